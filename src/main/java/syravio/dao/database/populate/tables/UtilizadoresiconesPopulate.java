/*
 * Creates a set of icon records for every user. run walks all users from the database. For each
 * user, populate goes through the fields rows, loads the entity type named in the row and passes
 * the branch number, code and that type to storeIcon. storeIcon reads the icon bytes chosen by
 * IconHelper and stores a visible icon record.
 */
package syravio.dao.database.populate.tables;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Utilizadores;
import syravio.dao.model.classes.Utilizadoresicones;
import syravio.ui.workbench.helpers.IconHelper;

public class UtilizadoresiconesPopulate implements IProgressAction {
 /**
  * The ordinals of INDEX give the column positions in each fields row: ramo is 0, codigo is 1 and
  * tipoentidade is 2.
  */
 public static enum INDEX {ramo, codigo, tipoentidade}
 
 /**
  * Fifteen rows, giving one icon per row for each user. The same branch number can appear with
  * different entity types, as 0x05 does with CL and with FO.
  */
 public static final Object[][] fields = new Object[][] {
  /* other */
  {0x01, "",    ""},
  {0x02, "",    ""},
  /* artigos */
  {0x04, "AEN", ""},
  {0x04, "ASA", ""},
  {0x04, "ATR", ""},
  /* clientes */
  {0x05, "",    "CL"},
  {0x06, "",    "CL"},
  {0x08, "CFA", "CL"},
  {0x08, "CGR", "CL"},
  {0x08, "CRE", "CL"},
  /* fornecedores */
  {0x05, "",    "FO"},
  {0x06, "",    "FO"},
  {0x08, "FFA", "FO"},
  {0x08, "FGR", "FO"},
  {0x08, "FRE", "FO"} };
 
 public boolean run() {
  Debug.info();
  
  try {
   Collection<Utilizadores> utilizadorCollection = DatabaseManager.getUtilizadoresCollection();
   Iterator<Utilizadores> iterator = utilizadorCollection.iterator();
   
   while(iterator.hasNext()) {
    Utilizadores utilizador = iterator.next();
    Debug.info("user", utilizador);
    populate(utilizador);
   }
   
   return true;
  }
  catch(Exception e) {
   ExceptionHandler.error(e);
   return false;
  }
 }
 
 /**
  * Nothing checks for existing icons, so each call stores every row again for the user. An
  * exception from loadEntidadestipos ends this loop and reaches run, which then skips the
  * remaining users.
  */
 private void populate(Utilizadores utilizador) throws Exception {
  for(int i=0; i<fields.length; i++) {
   // read user icon ENTIDADESTIPOS
   Entidadestipos entidadestipo = DatabaseManager.loadEntidadestipos((String) fields[i][INDEX.tipoentidade.ordinal()]);
   
   // store user icons into database
   storeIcon(utilizador, (Integer) fields[i][INDEX.ramo.ordinal()], (String) fields[i][INDEX.codigo.ordinal()], entidadestipo);
  }
 }
 
 /**
  * Failures in reading or storing are handled here and not rethrown, so one bad icon leaves the
  * caller's loop running.
  */
 public static void storeIcon(Utilizadores utilizador, int ramo, String codigo, Entidadestipos entidadestipo) {
  try {
   // create new UTILIZADORESICONES object
   Utilizadoresicones utilizadoricone = new Utilizadoresicones(utilizador);
   
   // set fields' value
   utilizadoricone.setIcone(FileUtils.readBytesStream(IconHelper.getIconVar(ramo, entidadestipo)));
   utilizadoricone.setUser(utilizador);
   utilizadoricone.setRamo(ramo);
   utilizadoricone.setCodigo(codigo);
   utilizadoricone.setTipoentidade(entidadestipo);
   utilizadoricone.setVisivel(true);
   
   // store UTILIZADORESICONES object into database
   DatabaseManager.storeUtilizadoresicones(utilizadoricone);
  }
  catch(Exception e) {
   ExceptionHandler.error(e);
  }
 }
}
