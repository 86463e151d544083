/*
 * Keeps the ordered list of lowercase table names the database needs and turns it, through
 * ModelMethods.getClass, into the strings handed to DataNucleus. The persistence manager factory
 * always comes from DatabaseManager. getNumberOfTables checks each listed name against the live
 * database. create and delete pass the whole list to SchemaTool. Failures are reported to
 * ExceptionHandler rather than thrown.
 */
package syravio.dao.database;

import java.sql.Connection;

import javax.jdo.PersistenceManager;

import org.datanucleus.jdo.JDOPersistenceManagerFactory;
import org.datanucleus.store.rdbms.SchemaTool;
import org.datanucleus.store.rdbms.schema.RDBMSTableInfo;
import org.datanucleus.store.schema.StoreSchemaHandler;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.model.ModelMethods;

/**
 * The Class DatabaseSchema.
 */

public class DatabaseSchema {
	
	/** The database. */
	public static final String[] database = new String[] {
		"empresa",
		"parametros",
		"layouts",
		"templates",
		
		"pesquisas",
		
		"entidadestipos",
		
		"documentostipos",
		"documentosseries",
		
		"utilizadores",
		"utilizadoresicones",
		"utilizadoresfiltros",
		"logs",
		
		"armazens",
		
		"codigosiva",
		"isencoesiva",
		"retencoes",
		
		"unidadesmedida",
		"grupos",
		"familias",
		"tamanhos",
		"cores",
		
		"precarios",
		
		"condicoespagamento",
		"metodospagamento",
		
		"condicoesentrega",
		"metodostransporte",
		
		"codigospostais",
		"paises",
		
		"vendedores",
		"funcionarios",
		
		"contasbancarias",
		
		"tiposmovimento",
		
		"moedas",
		"moedascambios",
		
		"artigosunidades",
		"artigosprecos",
		
		"artigoscomposicao",
		"artigosexistencias",
		"artigos",
		"artigosdocumentos",
		"artigosdocumentoslinhas",
		"artigosmovimentos",
		
		"entidades",
		"entidadesartigos",
		
		"entidadesdocumentosentregas",
		"entidadesdocumentosivas",
		"entidadesdocumentos",
		"entidadesdocumentoslinhas",
		
		"entidadesmovimentosivas",
		"entidadesmovimentos",
	};
	
	/**
	 * Gets the tables array.
	 *
	 * @return the tables array
	 */
	public static String[] getTablesArray() {
		
		// One entry per listed table, in the same order, so index i of the result belongs to
		// database[i]; ConnectionProperties joins this same array into its autostart class list.
		String[] classArray = new String[database.length];
		
		for (int i=0; i<database.length; i++) {
			classArray[i] = ModelMethods.getClass(database[i]);
		}
		
		return classArray;
	}
	
	/**
	 * Gets the number of tables.
	 *
	 * @return the number of tables
	 */
	public static int getNumberOfTables() {
		
		int numberOfTables = 0;
		
		try {
			
			JDOPersistenceManagerFactory pmf = DatabaseManager.getPersistenceManagerFactory();
			
			StoreSchemaHandler schemaHandler = pmf.getStoreManager().getSchemaHandler();
			
			PersistenceManager pm = pmf.getPersistenceManager();
			
			try {
			
			Connection connection = (Connection) pm.getDataStoreConnection().getNativeConnection();
			
			try {
			
			for (int i=0; i<database.length; i++) {
				
				// Asks for the column info of the table with this name, with empty catalog and
				// schema strings; a null result means the table is absent, so only existing tables
				// are counted. The names are lowercase, matching the LowerCase identifier case set
				// in ConnectionProperties.
				RDBMSTableInfo tableInfo = (RDBMSTableInfo) schemaHandler.getSchemaData(connection, "columns", new Object[] {"", "", database[i]});
				
				if (tableInfo != null) {
					numberOfTables++;
				}
			}
			
			}
			finally {
				// The nested finally blocks close the native connection before the
				// PersistenceManager, even when a lookup throws.
				connection.close();
			}
			}
			finally {
				pm.close();
			}
			
			return numberOfTables;
		}
		catch (Exception e) {
			// On failure the count reached so far is returned, for example 0 if the factory could
			// not be obtained, so a caller cannot tell an empty database from an error.
			ExceptionHandler.error(e);
		}
		
		return numberOfTables;
	}
	
	/**
	 * Creates the database.
	 *
	 * @return true, if successful
	 */
	public static boolean create() {
		
		Debug.info();
		
 		try {
 
			JDOPersistenceManagerFactory pmf = DatabaseManager.getPersistenceManagerFactory();
						
 			// Creates tables for every class from getTablesArray; true only means no exception was
 			// thrown.
 			new SchemaTool().createSchema(pmf, ArrayUtils.toList(DatabaseSchema.getTablesArray()));
 			
 			return true;
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
 		
		return false;
	}
	
	/**
	 * Delete database.
	 */
	@SuppressWarnings("unused")
	private static void delete() {
		
		Debug.info();
		
 		try {
 			
 			JDOPersistenceManagerFactory pmf = DatabaseManager.getPersistenceManagerFactory();
 			
 			// Drops the schema for the same class list; errors are only reported, since nothing is
 			// returned.
 			new SchemaTool().deleteSchema(pmf, ArrayUtils.toList(DatabaseSchema.getTablesArray()));
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
