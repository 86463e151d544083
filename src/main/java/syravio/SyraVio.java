/*
 * Holds application-wide static state and build constants: the selected Versions variant, version
 * and error strings, the logger, the current company, the user's permissions and a hash manager.
 * initColibri must run first, from Activator.start, because it creates the logger and checks
 * folders, language and BIRT. initDatabase stores the company and sets up persistence.
 * initUtilizador must run before getUtilizador or hasPermission, since both read the permissions
 * map it creates.
 */
package syravio;

import org.dma.utils.eclipse.core.Logger;
import org.dma.utils.java.Debug;

import syravio.core.BIRT.BIRTEngine;
import syravio.core.ExceptionHandler;
import syravio.core.checkups.FoldersCheck;
import syravio.core.checkups.LabelsCheck;
import syravio.core.language.Language;
import syravio.core.mappers.permissions.PermissionsMap;
import syravio.core.security.HashManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.connection.ConnectionManager;
import syravio.dao.model.classes.Utilizadores;
import syravio.xml.empresas.EmpresaDocument;

public class SyraVio
{				
  public static enum Versions
  {
	INTERNAL_VERSION(false,false,false),
	DELTAFIL_VERSION(true, false,false),		
	COMERCIAL_VERSION(true, false,true),
	PLUGIN_VERSION   (true, true, true);
	
	public final boolean EXPORT;
	public final boolean PLUGIN;
	public final boolean PROTECTED;
	
	/**
	 * The licenca argument sets PROTECTED.
	 */
	Versions(boolean export, boolean plugin, boolean licenca) { EXPORT = export; PLUGIN = plugin; PROTECTED = licenca; }
  }
	
  /**
   * PLUGIN_VERSION sets all three flags true: EXPORT, PLUGIN and PROTECTED.
   */
  public static final Versions           VERSION          = Versions.PLUGIN_VERSION;    
	
  public static final boolean            BETA_VERSION     = true;
  public static final String             BETA_EXPIRATION  = "31/12/2011";	
	
  public static final String             VERSION_HEADER   = "RCP";
  public static final String             VERSION_NUMBER   = "7.0.0";	
  
  public static final int                BETA_NUMBER      = 5;
	
  /**
   * Built from the header and number, giving "RCP 7.0.0".
   */
  public static final String             VERSAO_PROJECTO = VERSION_HEADER + " " + VERSION_NUMBER;
  public static final String             DEPOSITO_NUMERO = "1419/D/07";
  public static final String             CERTIFICADO_NUMERO = "38";	
	
  public static final boolean            POOLING          = true;	
  public static final String             POOLMANAGER      = "BoneCP";
  
  public static final String             ERROR_RESOURCE   = "Unavailable resource access";
  public static final String             ERROR_PLUGIN     = "Invalid folder structure";
  public static final String             ERROR_LANGUAGE   = "Invalid language file";
  public static final String             ERROR_BIRT       = "Could not initialize BIRT";
  public static final String             ERROR_EXPORT     = "Export is not a PLUGIN";
  
  private static Logger                  logger;
  
  private static EmpresaDocument.Empresa empresa;

  private static PermissionsMap          permissions;
  
  private static HashManager             hashManager;
  
  static 
  {  
	hashManager   = new HashManager();   
  }

  public static boolean initColibri()
  {    
	// Export builds set the debug level to 0 and all others to 1. For PLUGIN_VERSION that gives 0.
	Debug.LEVEL = (VERSION.EXPORT) ? 0 : 1;
	   
    // The logger is created before any check can fail, so Application.start can still ask it for
    // recorded exceptions.
    logger = new Logger(Activator.PLUGIN_ID);	 
	  
	try
	{
	  // The checks run in order, and the first failure throws and skips the rest. If the folder
	  // check fails, for example, the language is never initialised and BIRT never starts.
	  if (!FoldersCheck.check()) throw new Exception(ERROR_PLUGIN);
    	  
	  Language.initialize("language");   

	  if (!LabelsCheck.check())   throw new Exception(ERROR_LANGUAGE); 
	 	  	
	  if (!BIRTEngine.initialize()) throw new Exception(ERROR_BIRT);
		
	  return true;  
	}
	catch (Exception e) { ExceptionHandler.error(e); return false; }
  }
  
  public static boolean checkPlugin() throws Exception
  {	  
	// A non-plugin variant throws instead of returning false, so a normal return is always true.
	if (!VERSION.PLUGIN) throw new Exception(ERROR_EXPORT);
	
	return VERSION.PLUGIN;  
  }
  
  public static Logger getLogger() 
  {
	return logger;
  }
  
  public static void initUtilizador(String loginName)
  {    	
	// Each call replaces the whole permissions map with one built from the loaded user.
	permissions = new PermissionsMap(DatabaseManager.loadUtilizador(loginName));
  }
  
  public static Utilizadores getUtilizador()
  {  	
	return permissions.getUtilizador();
  }
  
  public static boolean hasPermission(String table, String command) 
  {  	
    return permissions.hasPermission(table, command);
  }
  
  public static boolean initDatabase(EmpresaDocument.Empresa emp)  
  {	  	
    // The company is stored before the database is set up, so getEmpresa returns it even when
    // initialisation fails.
    empresa = emp;
	
	DatabaseManager.initialize(ConnectionManager.initPersistenceManagerFactory(empresa));
		  
	// Success is judged only by whether DatabaseManager now holds a non-null factory.
	if (DatabaseManager.getPersistenceManagerFactory() != null) return true;
		
	return false;
  }
  
  public static EmpresaDocument.Empresa getEmpresa()
  {
	return empresa;
  }
  
  public static HashManager getHashManager()
  {
	return hashManager;  
  }
}
