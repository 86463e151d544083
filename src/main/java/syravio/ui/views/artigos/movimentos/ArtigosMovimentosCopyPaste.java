/*
 * Copy-paste handler for the articles movements view. Copying places the table selection on the
 * clipboard and then notifies executions that depend on this view. Pasting does nothing.
 */
package syravio.ui.views.artigos.movimentos;

import org.dma.utils.eclipse.swt.copypaste.ICopyPaste;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;

import syravio.core.ExceptionHandler;

public final class ArtigosMovimentosCopyPaste implements ICopyPaste {

	private final ArtigosMovimentosView view;


	public ArtigosMovimentosCopyPaste(final ArtigosMovimentosView view) {
		this.view = view;
	}


	/* (non-Javadoc)
	 * @see org.dma.utils.eclipse.swt.copypaste.ICopyPaste#executeCopy() */
	public void executeCopy() {
		try {
			this.view.getTableContainer().transferSelectionToClipboard();
			// The notification follows the clipboard transfer, so dependents are told only after a
			// copy that did not throw.
			ExecutionManager.notifyDependentExecutions("ArtigosMovimentosView", null);
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}


	/* (non-Javadoc)
	 * @see org.dma.utils.eclipse.swt.copypaste.ICopyPaste#executePaste() */
	public void executePaste() {}

}
