/*
 * Pastes an entity held in the clipboard into the document shown by the emission view. It replaces
 * the document's entity and then runs the view's entity action.
 */
package syravio.ui.views.entidades.emissao;

import org.dma.utils.eclipse.swt.copypaste.ICopyPaste;
import org.dma.utils.java.ClipboardManager;
import org.dma.utils.java.Debug;

import syravio.business.paste.EntidadesPaste;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.ui.views.entidades.emissao.actions.ExecutionActions;

public final class EntidadesEmissaoCopyPaste implements ICopyPaste {

	public EntidadesEmissaoView view;
	
	public EntidadesEmissaoCopyPaste(EntidadesEmissaoView view) {
		this.view = view;
	}
	
	//**********************************************************************************************************************
	// GRAPHICAL USER INTERFACE
	//**********************************************************************************************************************
	
	public void executeCopy() {
		
	}
	
	public void executePaste() {
		Debug.info();
		try {
			// obter o registo guardado em memória
			Entidades entidade = (Entidades) ClipboardManager.getObject(Entidades.class);
			// Nothing happens when the clipboard holds no Entidades object. Of the clipboard
			// object, only its key is used, through the reload below.
			if (entidade != null) {
				// carregar o registo atual da base de dados
				Entidades entidade2 = DatabaseManager.loadEntidades(entidade.getKey());
	
				Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
				// só é possível substituir uma entidade do mesmo tipo
				if (entidade2.getTipoentidade().getCodigo().equals(documento.getTipoentidade().getCodigo())) {
					// Entity types are compared by code, and on a mismatch the paste is skipped
					// without any message. EntidadesPaste receives the Colar command, and the
					// Entidade action then runs on the view.
					EntidadesPaste.entidadesdocumentos(documento, entidade2, "Colar");
					new ExecutionActions.Entidade(view).run();
				}
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
    }
}
