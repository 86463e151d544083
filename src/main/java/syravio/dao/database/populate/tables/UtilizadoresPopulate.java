/*
 * Ensures two built-in user accounts exist, creating each missing one with full permissions, state
 * 1 and type 0. Each account is checked and created on its own, so an existing first account does
 * not stop the second from being created. An exception in either branch ends the run and returns
 * false.
 */
package syravio.dao.database.populate.tables;

import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.permissions.PermissionsMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.security.PermissionVARS;

public class UtilizadoresPopulate implements IProgressAction {
 public boolean run() {
  Debug.info();
  
  try {
   if(!DatabaseManager.existsUtilizador("admin")) {
    // new object
    Utilizadores utilizador = new Utilizadores();
    
    // init fields
    utilizador.init();
    
    // set/update fields
    utilizador.setUser("admin");
    utilizador.setNome("Administrador");
    utilizador.setPasswordMD5("admin");
    utilizador.setEstado(1);
    utilizador.setTipo(0);
    utilizador.setPermissoes(PermissionsMap.toString(PermissionVARS.FULL_PERMISSIONS));
    // The checksum is set last, so the hash is taken after every other field has its final value.
    utilizador.setChecksum(utilizador.hashCode());
    
     // save object into DB
    DatabaseManager.storeUtilizador(utilizador);
   }
   
   // Checked separately from the first account, so this one is created even when the first already
   // existed.
   if(!DatabaseManager.existsUtilizador("colibri")) {
    // new object
    Utilizadores utilizador = new Utilizadores();
    
    // init fields
    utilizador.init();
    
    // set/update fields
    utilizador.setUser("colibri");
    utilizador.setNome("Colibri");
    utilizador.setPasswordMD5("colibri");
    utilizador.setEstado(1);
    utilizador.setTipo(0);
    utilizador.setPermissoes(PermissionsMap.toString(PermissionVARS.FULL_PERMISSIONS));
    utilizador.setChecksum(utilizador.hashCode());
    
    // save object into DB
    DatabaseManager.storeUtilizador(utilizador);
   }
   
   return true;
  }
  catch(Exception e) {
   ExceptionHandler.error(e);
   return false;
  }
 }
}
