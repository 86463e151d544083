package syravio.dao.database.update.tables;

import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.tables.LayoutsPopulate;
import syravio.dao.model.classes.Layouts;

/**
 * Actualiza os dados das tabelas
 * para o formato da versão 6.2.
 */
public final class Version61to62 implements IProgressAction {

	@Override
	public boolean run() {
		if(layouts()) {
			return true;
		}
		return false;
	}

	/**
	 * Método que altera os layout necessárias a serem 
	 * alteradas para os novos valores.
	 * 
	 * @return true se bem sucedido.
	 */
	@SuppressWarnings("unused")
	private boolean layouts() { Debug.info();
		
		try {
			// Repõe o layout 803 com o valor predefinido
			Layouts layout = DatabaseManager.loadLayouts("803");
			// Only an existing layout 803 is overwritten. If it is absent it is not created, and
			// the step still returns true.
			if(layout != null) { // Já existe na BD
				// The stored text is replaced by the predefined text for 803 from LayoutsPopulate,
				// so any local edits to it are lost.
				int index = LayoutsPopulate.getIndex("803");
				layout.setLayout((String) LayoutsPopulate.fields[
					index][ LayoutsPopulate.INDEX.layout.ordinal() ]);
				DatabaseManager.storeLayouts(layout);
			}
			return true;
		} catch(Exception exc) {
			ExceptionHandler.error(exc);
		}
		return false;
	}

}
