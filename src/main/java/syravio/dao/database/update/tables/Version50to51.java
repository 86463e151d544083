/*
 * Update step for version 50 to 51, loaded by UpdateManager from this package by name. It fills
 * two new fields on every Documentostipos record and stores each record back with its series.
 */
package syravio.dao.database.update.tables;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;

public final class Version50to51 implements IProgressAction {
   
   /*** CUSTOM IMPLEMENTATIONS ***/
   
   /*** RUN ***/
   public boolean run() {
      // The step succeeds only if the document type update returns true.
      if (
            /* Documentostipos */
            documentostipos()
          ) {
         return true;
      }
      return false;
   }
   
   
   /* TABLE UPDATES */
   
   /*** UPDATE DOCUMENTOSTIPOS ***/
   private boolean documentostipos() {
      Debug.info();
      
      try {
         // Get tipodocumentos collection
         final Collection<Documentostipos> collection = DatabaseManager.getDocumentostiposCollection();
         final Iterator<Documentostipos> iterator = collection.iterator();
         while (iterator.hasNext()) {
            final Documentostipos tipodocumento = iterator.next();
            
            // Each record gets documentopos 0 and a tipodocumentosaft taken from its codigo: CFA
            // is 1, CAD 2, CAC 3, CNC 8 and CVD 4, and any other code is 0. A null codigo throws
            // and ends the whole step.
            Debug.info("codigo", tipodocumento.getCodigo());
            
            // Put new 'documentopos' field content
            tipodocumento.setDocumentopos(0); // Default value
            
            // Put new 'tipodocumentosaft' field content
            if (tipodocumento.getCodigo().equals("CFA")) tipodocumento.setTipodocumentosaft(1);
            else if (tipodocumento.getCodigo().equals("CAD")) tipodocumento.setTipodocumentosaft(2);
            else if (tipodocumento.getCodigo().equals("CAC")) tipodocumento.setTipodocumentosaft(3);
            else if (tipodocumento.getCodigo().equals("CNC")) tipodocumento.setTipodocumentosaft(8);
            else if (tipodocumento.getCodigo().equals("CVD")) tipodocumento.setTipodocumentosaft(4);
            else tipodocumento.setTipodocumentosaft(0);
            
            // Update doc types
            DatabaseManager.storeDocumentostipos(tipodocumento, tipodocumento.getSeries());
         }
         
         // Records are stored one at a time, so a failure midway leaves the earlier records
         // already updated; an empty collection succeeds.
         return true;
      }
      catch (Exception e) {
         // The error is logged and false is returned, which makes run report failure.
         ExceptionHandler.error(e);
         return false;
      }
   }
   
}
