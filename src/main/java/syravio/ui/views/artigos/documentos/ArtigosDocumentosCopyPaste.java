/*
 * Handles copy and paste for the Artigosdocumentos view. Copy puts the table selection on the
 * clipboard and then notifies executions that depend on the view. Paste does nothing.
 */
package syravio.ui.views.artigos.documentos;

import org.dma.utils.eclipse.swt.copypaste.ICopyPaste;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;

import syravio.core.ExceptionHandler;

public final class ArtigosDocumentosCopyPaste implements ICopyPaste {
	
	private final ArtigosDocumentosView view;
	
	// Construtor
	public ArtigosDocumentosCopyPaste(ArtigosDocumentosView view) {
		this.view = view;
	}
	public void executeCopy() {
		try {
			view.getTableContainer().transferSelectionToClipboard();
			// Notificar as execuções dependentes
        	ExecutionManager.notifyDependentExecutions("ArtigosDocumentosView", null);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	public void executePaste() { }
}
