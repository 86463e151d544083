/*
 * Steps the database from its stored version to the last entry of versions. The expected order is
 * initialize to find the current index and status, confirm to ask the user, execute to run the
 * steps, and getResultString to describe the outcome. For each consecutive pair of versions from
 * the current one onwards, execute loads classes named Version<from>to<to> from the tables and
 * templates subpackages and runs them in a progress dialog. When all steps finish, it writes the
 * new version into Parametros. The result and className fields carry the outcome from execute to
 * getResultString.
 */
package syravio.dao.database.update;

import org.dma.utils.eclipse.core.progress.ProgressSupport;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.checkups.VersionsCheck;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Parametros;
import syravio.vars.gui.LabelVARS;

/**
 * Update manager.
 */
public class UpdateManager {
   
   /**
    * Status codes returned by initialize.
    */
   public static final int STATUS_UPTODATE = -1;
   public static final int STATUS_NEEDSUPDATE = 0;
   public static final int STATUS_ERROR = 1;
   
   /**
    * Outcome codes stored in result by execute.
    */
   public static final int UPDATE_EXCEPTION = -1;
   public static final int UPDATE_CANCELED = 0;
   public static final int UPDATE_SUCCESS = 1;
   public static final int UPDATE_ERROR = 2;
   
   /**
    * Ordered from oldest to newest; each adjacent pair is one update step, and the last entry is
    * the target.
    */
   private final String[] versions = { "50", "51", "52", "60", "61", "62", "63", "70" };
   
   private int versionIndex;
   private String className = "";
   private int result;
   
   
   /* CONSTRUCTOR */
   
   /*** CONSTRUCTOR ***/
   public UpdateManager() throws Exception {}
   
   /*** INITIALIZE ***/
   public int initialize() {
      Debug.info();
      // The status stays -1 (STATUS_UPTODATE) only when the stored version is the last entry. For
      // example, "63" gives index 6, which is below 7, so the status is NEEDSUPDATE; "70" gives
      // UPTODATE; an unlisted version gives ERROR.
      int status = -1;
      
      versionIndex = getVersionIndex();
      if (versionIndex == -1) {
         status = STATUS_ERROR;
      } else if (versionIndex < versions.length-1) {
         status = STATUS_NEEDSUPDATE;
      }
      
      return status;
   }
   
   /*** CONFIRM UPDATE PROCEDURE ***/
   public boolean confirm() {
      // Precondition: initialize returned STATUS_NEEDSUPDATE. If the index is -1, this array
      // access throws ArrayIndexOutOfBoundsException.
      return DialogHandler.question(LabelVARS.msgwin_pergunta_BDactualizar + "\n" + "v" + versions[versionIndex]);
   }
   
   /*** EXECUTE UPDATE PROCEDURE ***/
   public boolean execute() {
      Debug.info();
      
      try {
         // Starts as UPDATE_ERROR, so any outcome not mapped below, including a failed version
         // write, reports an error.
         result = UPDATE_ERROR;
         final ProgressSupport progress = new ProgressSupport(LabelVARS.msgwin_info_BDactualizacao);
         final String rootPackage = UpdateManager.class.getPackage().getName();
         
         for (int i=versionIndex ; i<versions.length-1 ; i++) {
            
            // For index 5 ("62"), the steps are 62to63 and then 63to70, each adding its tables
            // class before its templates class.
            final String methodSufix = versions[i] + "to" + versions[i+1];
            try {
               // A missing class is skipped silently, so a step may have only one of the two
               // classes or neither.
               progress.add(Class.forName(rootPackage + ".tables.Version" + methodSufix));
            }
            catch (ClassNotFoundException e) {}
            catch (Exception e) {
               ExceptionHandler.error(e);
            }
            try {
               progress.add(Class.forName(rootPackage + ".templates.Version" + methodSufix));
            }
            catch (ClassNotFoundException e) {}
            catch (Exception e) {
               ExceptionHandler.error(e);
            }
         }
         
         // Execute updates in Progress dialog
         progress.debug();
         // Maps the progress run codes; any other value leaves result at UPDATE_ERROR.
         switch (progress.run()) {
            case -1: // exception
               result = UPDATE_EXCEPTION;
               break;
            case 0: // canceled
               result = UPDATE_CANCELED;
               break;
            case 1: // terminated
               // The version record is written only after every step has terminated; if the write
               // fails, result stays UPDATE_ERROR.
               if (updateDatabaseVersion()) {
                  result = UPDATE_SUCCESS;
               }
               break;
         }
         
         // The last class run is kept so that the error message can name it.
         className = progress.getLastClass();
      } catch (Exception e) {
         result = UPDATE_EXCEPTION;
         ExceptionHandler.error(e);
      }
      
      if (result == UPDATE_SUCCESS) {
         return true;
      }
      
      return false;
   }
   
   /*** UPDATE DATABASE VERSION ***/
   private boolean updateDatabaseVersion() {
      try {
         // Loads the Parametros record with key 0 and sets a fixed version string that does not
         // come from the versions array.
         final Parametros parametros = DatabaseManager.loadParametros(0);
         parametros.setVersion("RCP 7.0.0");
         DatabaseManager.storeParametros(parametros);
         return true;
      }
      catch (Exception e) {
         ExceptionHandler.error(e);
         return false;
      }
   }
   
   /*** GETS CURRENT VERSION INDEX ***/
   private int getVersionIndex() {
      // The index is -1 both when the stored version is not listed and when reading it throws.
      int index = -1;
      
      try {
         String version = VersionsCheck.getDatabaseVersion();
         index = ArrayUtils.toList(versions).indexOf(version);
      }
      catch (Exception e) {}
      
      return index;
   }
   
   /*** RESULT INFORMATION STRING ***/
   public String getResultString() {
      switch (result) {
         case UPDATE_EXCEPTION:
            return LabelVARS.msgwin_erro_interno;
         case UPDATE_CANCELED:
            return LabelVARS.msgwin_info_BDactualizacaocancelada;
         case UPDATE_SUCCESS:
            return LabelVARS.msgwin_info_BDsucessoactualizacao + "\n" + "v" + versions[versions.length-1];
      }
      // UPDATE_ERROR and any unmatched value fall through to the error message with the last class
      // name.
      return LabelVARS.msgwin_erro_BDactualizacao + "\n" + className;
   }
   
}
