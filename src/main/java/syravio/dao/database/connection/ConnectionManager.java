package syravio.dao.database.connection;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.jdo.JDOHelper;

import org.datanucleus.jdo.JDOPersistenceManagerFactory;
import org.dma.utils.java.Debug;
import org.eclipse.core.runtime.Platform;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.xml.empresas.EmpresaDocument.Empresa;

/**
 * The Class ConnectionManager.
 */

public class ConnectionManager {

	/**
	 * Instantiates a new connection manager.
	 */
	public ConnectionManager() {
	}
	
	/**
	 * Check connection.
	 *
	 * @param empresa the empresa
	 * @return true, if successful
	 */
	public static boolean checkConnection(final Empresa empresa) {
		
		Debug.info();
		
		try {
			
			ConnectionParameters parameters = getConnectionParameters(empresa);
			
			Debug.info("getDriver", parameters.getDriver());
			Debug.info("getUrl", parameters.getUrl());
			Debug.info("getUser", parameters.getUser());
			
			// Loads the driver class so DriverManager can find it; an unrecognised driver name
			// leaves it null, which throws here and ends in false.
			Class.forName(parameters.getDriver());
				
			Connection connection = DriverManager
						.getConnection(parameters.getUrl(), parameters.getUser(), parameters.getPassword());
			
			if (connection != null) {
				connection.close();
				return true;
			}				
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
		return false;
	}
	
	/**
	 * Inits the persistence manager factory.
	 *
	 * @param empresa the empresa
	 * @return jdo persistence manager factory
	 */
	public static JDOPersistenceManagerFactory initPersistenceManagerFactory(final Empresa empresa) {

		Debug.info();
		
		JDOPersistenceManagerFactory pmf = null;
		
		try {
			
			ConnectionParameters parameters = getConnectionParameters(empresa);

			// The URL is null for an unrecognised driver name or after a failure building it, and
			// the factory is then left null.
			if (parameters.getUrl() != null) {
				
				boolean isSQLServer = empresa.getDbcolibri().getDriver().equals("SQLServer");
				
				ConnectionProperties properties = new ConnectionProperties(parameters, isSQLServer);
				
				// The factory class is resolved through the org.datanucleus bundle, so lookup uses
				// that bundle's class loader rather than the caller's.
				final Class<?> pmfClass = Platform.getBundle("org.datanucleus")
						.loadClass((String) properties.getMap().get(ConnectionProperties.PMF_CLASS_PROP));
				
				Debug.info("pmfClass", pmfClass);
				
				pmf = (JDOPersistenceManagerFactory) JDOHelper.getPersistenceManagerFactory(properties.getMap(), pmfClass.getClassLoader());
				
				Debug.info("getProperties", pmf.getProperties());
			}

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		// Null when no URL could be built or creation failed, so callers must check it.
		return pmf;
	}
	
	/**
	 * Gets the connection parameters.
	 *
	 * @param empresa the empresa
	 * @return the connection parameters
	 */
	private static ConnectionParameters getConnectionParameters(final Empresa empresa) {
		return new ConnectionParameters(getDatabaseDriver(empresa), getConnectionUrl(empresa), empresa.getDbcolibri().getUtilizador(), empresa.getDbcolibri().getPassword());
	}
	
	/**
	 * Gets the database driver.
	 *
	 * @param empresa the empresa
	 * @return the database driver
	 */
	private static String getDatabaseDriver(final Empresa empresa) {
		
		// Names are compared exactly, case included; any other value gives null.
		String driver = null;
			
		if (empresa.getDbcolibri().getDriver().equals("H2")) {
			driver = "org.h2.Driver";
		} else if (empresa.getDbcolibri().getDriver().equals("PostgreSQL")) {
			driver = "org.postgresql.Driver";
		} else if (empresa.getDbcolibri().getDriver().equals("MySQL")) {
			driver = "com.mysql.jdbc.Driver";
		} else if (empresa.getDbcolibri().getDriver().equals("SQLServer")) {
			driver = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
		}
			
		return driver;
	}
	
	/**
	 * Gets the connection url.
	 *
	 * @param empresa the empresa
	 * @return the connection url
	 */
	private static String getConnectionUrl(final Empresa empresa) {
	
		String url = null;
		
		try {
		
			// without a PRO licence a configured host is always replaced by localhost
			final String host = ((!LicenceManager.isLicencaPRO()) && !empresa.getDbcolibri().getHost().isEmpty()) ? "localhost" : empresa.getDbcolibri().getHost();
		
			if (empresa.getDbcolibri().getDriver().equals("H2")) {
			if (host.isEmpty()) {
				url = "jdbc:h2:file:" + empresa.getDbcolibri().getDatabase();
			} else {
				url = "jdbc:h2:tcp://" + host + "/" + empresa.getDbcolibri().getDatabase();
			}
			url += "";
		}
		
		// H2 is not part of this chain, so its URL is kept; an unmatched driver name leaves the
		// URL null.
		if (empresa.getDbcolibri().getDriver().equals("PostgreSQL")) {
			// DataNucleus 2.0 writes LIKE ... ESCAPE '\\', which PostgreSQL reads as one character only
			// with standard_conforming_strings off, as it was by default in its time.
			url = "jdbc:postgresql://" + host + "/" + empresa.getDbcolibri().getDatabase() + "?options=-c%20standard_conforming_strings=off";
		} else if (empresa.getDbcolibri().getDriver().equals("MySQL")) {
			url = "jdbc:mysql://" + host + "/" + empresa.getDbcolibri().getDatabase();
		} else if (empresa.getDbcolibri().getDriver().equals("SQLServer")) {
			url = "jdbc:sqlserver://" + host + ";databaseName=" + empresa.getDbcolibri().getDatabase() + ";SelectMethod=cursor";
		}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	
		return url;
	}

}
