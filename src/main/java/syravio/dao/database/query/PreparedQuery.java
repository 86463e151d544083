package syravio.dao.database.query;

import java.util.Collection;

import javax.jdo.Query;

/**
 * A JDOQL query built by QueryMap together with the values of its declared parameters, in
 * declaration order.
 */
public class PreparedQuery {
   
   private final Query query;
   private final Object[] parameters;
   
   public PreparedQuery(final Query query, final Object[] parameters) {
      this.query = query;
      this.parameters = parameters;
   }
   
   /*** EXECUTE QUERY ***/
   public Collection execute() {
      return (Collection) query.executeWithArray(parameters);
   }
   
   /*** CLOSE QUERY ***/
   public void close() {
      query.closeAll();
   }
   
}
