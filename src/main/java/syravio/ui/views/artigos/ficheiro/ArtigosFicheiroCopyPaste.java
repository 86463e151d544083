/*
 * Copy puts the table's selected rows on the clipboard and then notifies executions that depend on
 * "ArtigosFicheiroView". Paste does nothing.
 */
package syravio.ui.views.artigos.ficheiro;

import org.dma.utils.eclipse.swt.copypaste.ICopyPaste;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;

import syravio.core.ExceptionHandler;

public final class ArtigosFicheiroCopyPaste implements ICopyPaste {

	private final ArtigosFicheiroView view;

	public ArtigosFicheiroCopyPaste(ArtigosFicheiroView view) {
		this.view = view;
	}

	public void executeCopy() {
		try {
			view.getTableContainer().transferSelectionToClipboard();
			ExecutionManager.notifyDependentExecutions("ArtigosFicheiroView", null);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void executePaste() {
	}

}
