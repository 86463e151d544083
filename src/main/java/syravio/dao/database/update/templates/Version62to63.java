/*
 * Upgrades every stored template by refreshing its design parameters and setting its grid
 * alignment to left, using one temporary file shared by all templates. A template whose open fails
 * is skipped.
 */
package syravio.dao.database.update.templates;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.vars.rcp.FileVARS;

public class Version62to63 implements IProgressAction {

	/************************************************************************************ 
	 * PUBLICS
	 ************************************************************************************/

	// UPDATE DE TEMPLATES versão 6.2 para a 6.3
	@Override
	public boolean run(){
		Debug.info();

		String tempFile = null;
				
		try {

			tempFile = FileUtils.createTempFile(FileVARS.TEMPLATE_FILE_PARAMETERS);
			
			// CODIGOS DA TABELA TEMPLATES METADATA
			Collection<Templates> collection = DatabaseManager.getTemplatesCollection();
			Iterator<Templates> iterator = collection.iterator();
			
			while(iterator.hasNext()){
				
				Templates templates = iterator.next();

				String codigo = templates.getCodigo();
				Debug.info("codigo", codigo);
				
				// LIVRARIA BIRT
				TemplatesUpdate update = new TemplatesUpdate(codigo, tempFile);
				
				// ABRE UMA INSTANCIA DA LIVRARIA BIRT
				if(!update.open())
					continue;
				
				// close runs in finally, so once open succeeds the template is written back even
				// if an edit step throws.
				try{
					// PARAMETROS
					update.getBirt().updateDesignParameters();

					// GRID ALIGMENT
					update.getBirt().updateGridAlignment("left");
				}finally{

					// GRAVA O TEMPLATES METADATA
					update.close();
				}

			}

			// DELETE TEMP FILE
			FileUtils.deleteFile(tempFile);
			// Setting tempFile to null after it is deleted keeps the outer finally from deleting
			// it a second time. If an exception ends the loop instead, that finally removes the
			// file.
			tempFile = null;
			
		}catch(Exception e){
			ExceptionHandler.error(e);
			return false;
		}finally{
			if(tempFile!=null)
				FileUtils.deleteFile(tempFile);
		}

		return true;

	}

}
