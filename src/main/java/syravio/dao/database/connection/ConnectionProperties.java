/*
 * Builds, once per instance, the property map a DataNucleus JDO persistence manager factory is
 * created from: connection settings from a ConnectionParameters, a fixed BoneCP pool, and
 * transaction, caching, schema and autostart settings. The constructor stores the parameters and
 * the SQL Server flag and fills the map at once, so getMap only hands out the finished result.
 * ConnectionManager reads the factory class name from this map, loads that class from the
 * DataNucleus bundle and passes the whole map to JDOHelper. An exception while filling stops the
 * fill and is reported, leaving only the keys added before it.
 */
package syravio.dao.database.connection;

import java.util.HashMap;
import java.util.Map;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseSchema;

/**
 * The Class ConnectionProperties.
 */

public class ConnectionProperties {

	// JDO Properties
	
	/** The Constant PMF_CLASS_PROP. */
	public final static String PMF_CLASS_PROP = "javax.jdo.PersistenceManagerFactoryClass";
	
	/** The Constant BUNDLE_NAME_DN2. */
	public final static String BUNDLE_NAME_DN2 = "org.datanucleus";
	/** The Constant BUNDLE_NAME_DN3. */
	public final static String BUNDLE_NAME_DN3 = BUNDLE_NAME_DN2 +".api.jdo";
	/** The Constant PMF_CLASS_NAME_DN2. */
	public final static String PMF_CLASS_NAME_DN2 = "org.datanucleus.jdo.JDOPersistenceManagerFactory";
	/** The Constant PMF_CLASS_NAME_DN3. */
	public final static String PMF_CLASS_NAME_DN3 = "org.datanucleus.api.jdo.JDOPersistenceManagerFactory";
	
	/** The Constant POOL_DBCP. */
	// Connection Pooling Types
	public static final String POOL_DBCP = "DBCP";
	/** The Constant POOL_C3P0. */
	public static final String POOL_C3P0 = "C3P0";
	/** The Constant POOL_BONECP. */
	public static final String POOL_BONECP = "BoneCP";
	
	/** The parameters. */
	private final ConnectionParameters parameters;
	
	/** The is sql server. */
	private final boolean isSQLServer;
	
	/** The map. */
	private final Map<String, Object> map = new HashMap<String, Object>();
	
	/**
	 * Instantiates a new connection properties.
	 *
	 * @param parameters the parameters
	 * @param isSQLServer true if the database is SQL Server
	 */
	public ConnectionProperties(final ConnectionParameters parameters, final boolean isSQLServer) {
		this.parameters = parameters;
		this.isSQLServer = isSQLServer;
		
		// buildMap reads both parameters and isSQLServer, so the two assignments must come before
		// this call.
		buildMap();
	}

	/**
	 * Builds the map.
	 */
	@SuppressWarnings("unchecked")
	private void buildMap() {
		
		Debug.info();
		
		try {

			// ConnectionManager looks this key up to choose the factory class to load; the
			// DataNucleus 2 class name is used here, not the DN3 one.
			map.put(PMF_CLASS_PROP, PMF_CLASS_NAME_DN2);

			// Database Connection

			map.put("datanucleus.ConnectionDriverName", parameters.getDriver());
			map.put("datanucleus.ConnectionURL", parameters.getUrl());
			map.put("datanucleus.ConnectionUserName", parameters.getUser());
			map.put("datanucleus.ConnectionPassword", parameters.getPassword());
			
			// Connection Pooling
			
			final String pool = POOL_BONECP;
			
			// The pool type is a constant, so only the BoneCP branch below takes effect; changing
			// the constant selects the DBCP or C3P0 settings instead.
			map.put("datanucleus.connectionPoolingType", pool);
			
			if (pool.equals(POOL_DBCP)) {
		        map.put("datanucleus.connectionPool.maxIdle", "10");
		        map.put("datanucleus.connectionPool.minIdle", "3");
		        map.put("datanucleus.connectionPool.maxActive", "5");
		        map.put("datanucleus.connectionPool.maxWait", "60");
		        map.put("datanucleus.connectionPool.maxStatements", "20");
			} else if (pool.equals(POOL_C3P0)) {
		        map.put("datanucleus.connectionPool.maxPoolSize", "5");
		        map.put("datanucleus.connectionPool.minPoolSize", "3");
		        map.put("datanucleus.connectionPool.initialPoolSize", "3");
		        map.put("datanucleus.connectionPool.maxStatements", "20");
			} else if (pool.equals(POOL_BONECP)) {
		        // BoneCP keeps between 3 and 5 pooled connections and caches up to 20 statements.
		        map.put("datanucleus.connectionPool.maxPoolSize", "5");
		        map.put("datanucleus.connectionPool.minPoolSize", "3");
		        map.put("datanucleus.connectionPool.maxStatements", "20");
			}
			
			// Properties
			
			map.put("datanucleus.IgnoreCache", "true");
			map.put("datanucleus.Multithreaded", "false");
			map.put("datanucleus.NontransactionalRead", "false");
			map.put("datanucleus.NontransactionalWrite", "false");
			map.put("datanucleus.Optimistic", "false");
			map.put("datanucleus.RetainValues", "false");
			map.put("datanucleus.RestoreValues", "true");
			
			map.put("datanucleus.DetachAllOnCommit", "false");

			if (isSQLServer) {
				// Only for SQL Server are tables mapped into the dbo schema; other databases keep
				// the connection's default schema.
				map.put("datanucleus.mapping.Schema", "dbo");
			}

			map.put("datanucleus.detachAllOnRollback", "false");
			map.put("datanucleus.CopyOnAttach", "true");

			map.put("datanucleus.storeManagerType", "rdbms");
			// DatabaseSchema looks the tables up by their lowercase names.
			map.put("datanucleus.identifier.case", "LowerCase");
			map.put("datanucleus.deletionPolicy", "JDO2");

			map.put("datanucleus.attachSameDatastore", "true");

			map.put("datanucleus.detachAsWrapped", "false");

			map.put("datanucleus.DetachOnClose", "false");
			map.put("datanucleus.detachmentFields", "load-unload-fields");

			map.put("datanucleus.manageRelationships", "false");
			map.put("datanucleus.manageRelationshipsChecks", "true");
			map.put("datanucleus.persistenceByReachabilityAtCommit", "false");

			map.put("datanucleus.maxFetchDepth", "1");
			// Class.forName throws when the driver cannot be loaded, which ends the fill here and
			// leaves every later key out of the map.
			map.put("datanucleus.primaryClassLoader", Class.forName(parameters.getDriver()).getClassLoader());

			// Schema

			map.put("datanucleus.autoCreateSchema", "false");
			// The schema itself is never created automatically, but missing tables, columns and
			// constraints inside the existing schema are.
			map.put("datanucleus.autoCreateTables", "true");
			map.put("datanucleus.autoCreateColumns", "true");
			map.put("datanucleus.autoCreateConstraints", "true");
			
        	// Validation is on unless the build is an export: EXPORT false gives the string "true"
        	// for all three keys.
        	map.put("datanucleus.validateTables", Boolean.toString(!SyraVio.VERSION.EXPORT));
        	map.put("datanucleus.validateColumns", Boolean.toString(!SyraVio.VERSION.EXPORT));
        	map.put("datanucleus.validateConstraints", Boolean.toString(!SyraVio.VERSION.EXPORT));

			// Transactions

			map.put("datanucleus.transactionIsolation", "read-committed");

			map.put("datanucleus.SerializeRead", "false");

			// Caching

			map.put("datanucleus.cache.collections", "true");
			map.put("datanucleus.cache.collections.lazy", "false");
			map.put("datanucleus.cache.level1.type", "strong");
			// Objects are cached only inside each PersistenceManager and held strongly; no cache
			// is shared between managers.
			map.put("datanucleus.cache.level2.type", "none");

			map.put("datanucleus.cache.queryCompilation.type", "soft");
			map.put("datanucleus.cache.queryCompilationDatastore.type", "soft");
			map.put("datanucleus.cache.queryResults.type", "soft");

			// Value Generation

			map.put("datanucleus.valuegeneration.transactionAttribute", "New");
			map.put("datanucleus.valuegeneration.transactionIsolation", "read-committed");

			// Auto Start

			map.put("datanucleus.autoStartMechanism", "Classes");

			map.put("datanucleus.autoStartMechanismMode", "Checked");

			// Comma-joined class names in the order of DatabaseSchema.database, so a table added
			// to that array is also added here.
			map.put("datanucleus.autoStartClassNames", ArrayUtils.concat(DatabaseSchema.getTablesArray(), ","));

		} catch (Exception e) {
			// All puts share this single try, so any failure leaves the map partly built and the
			// factory is then created from whatever keys were added.
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Get Map.
	 *
	 * @return the map
	 */
	public Map<String, Object> getMap() {
		// Returns the instance's own map, so changes made by a caller affect this object.
		return map;
	}
	
}
