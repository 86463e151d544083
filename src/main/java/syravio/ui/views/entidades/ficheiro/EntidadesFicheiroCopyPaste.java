/*
 * Copies the selected table rows of an entity-file view to the clipboard, then notifies executions
 * that depend on that view; paste has no effect.
 */
package syravio.ui.views.entidades.ficheiro;

import org.dma.utils.eclipse.swt.copypaste.ICopyPaste;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;

import syravio.core.ExceptionHandler;

public final class EntidadesFicheiroCopyPaste implements ICopyPaste {
	
	private final EntidadesFicheiroView view;

	public EntidadesFicheiroCopyPaste(EntidadesFicheiroView view) {
		this.view = view;
	}

	public void executeCopy() {
		try {
			view.getTableContainer().transferSelectionToClipboard();
			// The notification carries the view name and the current entity type code, so only
			// dependents of that type are signalled.
			ExecutionManager.notifyDependentExecutions("EntidadesFicheiroView", view.getParameters().getTipoentidade().getCodigo());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void executePaste() {
	
	}
	
}
