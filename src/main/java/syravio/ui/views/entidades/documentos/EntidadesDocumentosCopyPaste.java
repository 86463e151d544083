/*
 * Handles copy for the documents view by placing the selected table rows on the clipboard and then
 * notifying executions that depend on this view for its entity type; paste does nothing.
 */
package syravio.ui.views.entidades.documentos;

import org.dma.utils.eclipse.swt.copypaste.ICopyPaste;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;

import syravio.core.ExceptionHandler;

public final class EntidadesDocumentosCopyPaste implements ICopyPaste {
	
	// variaveis globais
	private final EntidadesDocumentosView view;
	
	// construtor
	public EntidadesDocumentosCopyPaste(EntidadesDocumentosView view) {
		this.view = view;
	}
	
	@Override
	public void executeCopy() {
		try {
			view.getTableContainer().transferSelectionToClipboard();
			
			// notificar execucoes dependentes
			ExecutionManager.notifyDependentExecutions("EntidadesDocumentosView", view.getParameters().getTipoentidade().getCodigo());			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public void executePaste() {
	}

}
