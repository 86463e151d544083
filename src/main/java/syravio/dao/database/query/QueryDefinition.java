/*
 * Holds the fixed parameters of one query (filter, fetchplan field paths, ordering fields,
 * direction and an index range) and turns them into a PreparedQuery on demand. The four
 * constructors chain down to the long one, which stores the values and logs them; the shorter ones
 * derive the fetchplan, the ordering or the index range. prepareQuery stores the persistence
 * manager before handing this object to QueryMap, so getPm already returns it while the query is
 * built, and then sets up the manager's fetch plan. closeQuery closes the most recently prepared
 * query.
 */
package syravio.dao.database.query;

import javax.jdo.PersistenceManager;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.query.QueryMap;
import syravio.vars.database.FetchplanVARS;

public class QueryDefinition {
   
   /* ATTRIBUTES */
   
   public static final String ORDER_ASCENDING = "ascending";
   public static final String ORDER_DESCENDING = "descending";   
   
   private final FilterMap filterMap;
   private final String[] fetchplan;
   private final String[] ordering;
   private final String direction;
   /**
    * Both indexes are -1 when the object is built through the optional-index or fetchplan
    * constructors.
    */
   private final int startIndex;
   private final int endIndex;
   
   // Auxiliar attributes
   private final String tableName;
   /**
    * pm and preparedQuery are set only by prepareQuery and stay null until it runs.
    */
   private PersistenceManager pm;
   private PreparedQuery preparedQuery;
   
   
   /* CONSTRUCTORS */
   
   /*** LONG CONSTRUCTOR ***/
   public QueryDefinition(final FilterMap filterMap,
                          final String[] fetchplan,
                          final String[] ordering,
                          final String direction,
                          final int startIndex, final int endIndex)
   {
      this.filterMap = filterMap;
      this.fetchplan = fetchplan;
      this.ordering = ordering;
      this.direction = direction;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      // The table name comes from the filter map, so a null filterMap throws NullPointerException
      // here before anything is logged.
      tableName = filterMap.getTableName();
      
      Debug.info("tableName", tableName);
      Debug.info("filterMap", filterMap.toString());
      Debug.info("fetchplan", ArrayUtils.toList(fetchplan));
      Debug.info("Ordering", ArrayUtils.toList(ordering));
      Debug.info("Direction", direction);
      Debug.info("Startindex", startIndex);
      Debug.info("Endindex", endIndex);
   }
   
   /*** SHORT CONSTRUCTOR ***/
   public QueryDefinition(final FilterMap filterMap,
                          final String[] fetchplan,
                          final int orderingIndex, final int direction,
                          final int startIndex, final int endIndex)
   {
      // direction flag 128 selects descending order
      this(filterMap, ArrayUtils.merge(fetchplan, FetchplanVARS.getField(filterMap.getTableName())),
                      new String[] { DatabaseMap.getOrderingField(filterMap.getTableName(), fetchplan, orderingIndex) },
                      direction == 128 ? ORDER_DESCENDING : ORDER_ASCENDING,
                      startIndex, endIndex);
   }
   
   /*** (OPTIONAL INDEX) CONSTRUCTOR ***/
   public QueryDefinition(final FilterMap filterMap,
                          final String[] fetchplan,
                          final String[] ordering,
                          final String direction)
   {
      this(filterMap, fetchplan, ordering, direction, -1, -1);
   }
   
   /*** (FETCHPLAN) CONSTRUCTOR ***/
   public QueryDefinition(final FilterMap filterMap,
                          final String[] ordering,
                          final String direction)
   {
      // The fetchplan is reduced to the table's key field alone; through the chained constructor
      // both indexes end up as -1.
      this(filterMap, new String[] { DatabaseMap.getTableKey(filterMap.getTableName()) }, ordering, direction);
   }
   
   
   /* PREPARE QUERY */
   
   /*** PREPARE QUERY ***/
   public PreparedQuery prepareQuery(final PersistenceManager pm, final boolean generateFetchplans) {
      // Any failure in building the query or its fetch plan goes to ExceptionHandler and the
      // method returns null, so callers must check the result.
      try {
         // Stored before the QueryMap is created because QueryMap receives this object and can
         // reach the manager through getPm.
         this.pm = pm;
         final PreparedQuery pquery = new QueryMap(this).buildQuery();
         // Only the latest prepared query is kept, and it is the one closeQuery closes.
         preparedQuery = pquery;
         Debug.info("### QUERY PREPARED ###");
         
         // Create Query Fetchplan
         if (generateFetchplans) {
            // Replaces the manager's fetch groups with groups derived from this definition's field
            // paths.
            new QueryFetchplans().addFetchPlan(pm, tableName, fetchplan);
         }
         else {
            // Without generation, the groups are still cleared, so groups left on this manager by
            // an earlier query do not apply to this one.
            pm.getFetchPlan().clearGroups();
         }
         
         return pquery;
      }
      catch (Exception e) {
         ExceptionHandler.error(e);
      }
      return null;
   }
   
   /*** CLOSE QUERY ***/
   public void closeQuery() {
      // Guards the cases where prepareQuery never ran or failed before the query was stored.
      if (preparedQuery != null) {
         preparedQuery.close();
         Debug.info("### QUERY CLOSED ###");
      }
   }
   

   /* GETTERS */

   public String getTableName() {
      return tableName;
   }
   
   public PersistenceManager getPm() {
      return pm;
   }
   
   public FilterMap getFilterMap() {
      return filterMap;
   }
   
   /**
    * Returns the stored array itself, so changes made by the caller affect this definition.
    */
   public String[] getFetchplan() {
      return fetchplan;
   }
   
   public String[] getOrdering() {
      return ordering;
   }
   
   public String getDirection() {
      return direction;
   }
   
   public int getStartIndex() {
      return startIndex;
   }
   
   public int getEndIndex() {
      return endIndex;
   }
   
}
