/*
 * Turns a list of dot-separated field paths into JDO fetch groups on a PersistenceManager.
 * addFetchPlan builds a map from model class to member names through getFetchPlanMap, and
 * generateFetchPlan walks each path recursively through child tables. At every level it adds the
 * relation's root field, and for SET relations it also adds the child table's index field. Each
 * class then gets a factory fetch group named after the class, its members are replaced by the
 * collected ones, and the group is activated on the fetch plan. Max fetch depth and fetch size are
 * both set to the segment count of the longest path.
 */
package syravio.dao.database.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jdo.FetchGroup;
import javax.jdo.PersistenceManager;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.database.FieldPathMap;
import syravio.dao.model.ModelMethods;

public final class QueryFetchplans {
   
   /* PREPARE QUERY FETCHPLANS */
   
   /*** GENERATE FETCHPLANS ***/
   public void addFetchPlan(final PersistenceManager pm, final String tableName, final String[] fetchplan) {
      try {
         Debug.info(tableName, ArrayUtils.toList(fetchplan));
         final Map<Class, List<String>> fetchplanMap = getFetchPlanMap(tableName, fetchplan);
         
         // Add Fetchplans
         pm.getFetchPlan().clearGroups();
         // Groups have just been cleared, so only the classes collected in this map end up active.
         final Iterator<Class> iterator = fetchplanMap.keySet().iterator();
         while (iterator.hasNext()) {
            final Class fetchplanClass = iterator.next();
            // The group is looked up by class and class name, so any members it already holds from
            // an earlier call are removed before the collected ones are added.
            FetchGroup fetchgroup = pm.getPersistenceManagerFactory().getFetchGroup(fetchplanClass, fetchplanClass.getName());
            fetchgroup.removeMembers(CollectionUtils.toStringArray(fetchgroup.getMembers()));
            fetchgroup.addMembers(CollectionUtils.toStringArray(fetchplanMap.get(fetchplanClass)));
            pm.getFetchPlan().addGroup(fetchgroup.getName());
         }
         
         // Fetchplan depth and size
         final int fetchDepth = getFetchDepth(fetchplan);
         // Depth and fetch size both take the longest path's segment count; for {"nome",
         // "cliente.morada.pais"} both become 3.
         pm.getFetchPlan().setMaxFetchDepth(fetchDepth);
         pm.getFetchPlan().setFetchSize(fetchDepth);
      }
      catch (Exception e) {
         // Errors are logged, not rethrown; by then the groups may already be cleared and only
         // partly rebuilt.
         ExceptionHandler.error(e);
      }
   }
   
   /*** GENERATE FETCH-PLAN GROUPS ***/
   private Map<Class, List<String>> getFetchPlanMap(final String tableName, final String[] fetchplan) {
      // A HashMap gives no fixed order, so groups are activated in no defined order.
      final Map<Class, List<String>> fetchplanMap = new HashMap<Class, List<String>>();
      
      for (int i=0 ; i<fetchplan.length ; i++) {
         generateFetchPlan(tableName, fetchplan[i], fetchplanMap);
      }
      
      return fetchplanMap;
   }

   /*** GENERATE FETCHPLAN RECURSIVELY ***/
   private void generateFetchPlan(final String tableName, final String fieldPath, final Map<Class, List<String>> fetchplanMap) {
      try {
         final FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);
         final Class tableClass = Class.forName(ModelMethods.getClass(tableName));
         // Every table reached gets an entry, even if no member ends up added to it.
         if (!fetchplanMap.containsKey(tableClass)) {
            fetchplanMap.put(tableClass, new ArrayList<String>());
         }
         
         // Fetchplan is table field
         if (fieldPathMap.getLength() == 1) {
            // With a single segment, the path's field key goes on this table; addDistinct keeps
            // fields shared by several paths from repeating.
            CollectionUtils.addDistinct(fetchplanMap.get(tableClass), DatabaseMap.getFieldKey(fieldPath)); // table field
         }
         // Fetchplan is child table field
         else {
            // With several segments, the root field is added to the current class so the relation
            // itself is fetched, and the tail path is then resolved in the child table, one level
            // per recursive call.
            CollectionUtils.addDistinct(fetchplanMap.get(tableClass), fieldPathMap.getRootField()); // table FK field
            
            final String rootTable = DatabaseMap.getChildTable(tableName, fieldPathMap.getRootField());
            final String rootFieldtype = DatabaseMap.getFieldType(tableName, fieldPathMap.getRootField());
            // For a SET relation, also add the child table index field
            if (rootFieldtype.equals("SET")) {
               final Class rootTableClass = Class.forName(ModelMethods.getClass(rootTable));
               if (!fetchplanMap.containsKey(rootTableClass)) {
                  fetchplanMap.put(rootTableClass, new ArrayList<String>());
               }
               
               final String tableIndex = DatabaseMap.getTableIndex(rootTable);
               // The index field is added only when the child table defines one.
               if (tableIndex != null) {
                  CollectionUtils.addDistinct(fetchplanMap.get(rootTableClass), tableIndex); // child table index field
               }
            }
            
            // When no child table is found, recursion stops, but the root field added above is
            // kept.
            if (rootTable != null) {
               generateFetchPlan(rootTable, fieldPathMap.getTailPath(), fetchplanMap);
            }
         }
      }
      catch (Exception e) {
         // Each call catches its own errors, so a bad path is logged and the remaining paths in
         // getFetchPlanMap are still processed.
         ExceptionHandler.error(e);
      }
   }

   /*** CALCULATE FETCHPLANS DEPTH ***/
   private int getFetchDepth(final String[] fetchplan) {
      // Starting at 1 means an empty fetchplan still yields depth 1.
      int maxFetchDepth = 1;
      for (int i=0 ; i<fetchplan.length ; i++) {
         // Splits on a literal dot, so "a.b.c" counts 3 segments.
         int length = fetchplan[i].split("\\.").length;
         if (length > maxFetchDepth) {
            maxFetchDepth = length;
         }
      }
      return maxFetchDepth;
   }
   
}
