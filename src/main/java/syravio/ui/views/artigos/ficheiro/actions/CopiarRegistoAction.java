/*
 * Action that copies the selection of the articles file view by handing the work to the view's
 * copy-paste manager.
 */
package syravio.ui.views.artigos.ficheiro.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;

public class CopiarRegistoAction extends CustomAction {

	private final ArtigosFicheiroView view;


	public CopiarRegistoAction(final ArtigosFicheiroView view) {
		this.view = view;
	}


	/* (non-Javadoc)
	 * @see org.dma.utils.eclipse.swt.custom.CustomAction#run() */
	@Override
	public final void run() {
		try {
			this.view.getCopyPasteManager().executeCopy();
		} catch (final Exception e) {
			// Any failure, including a missing manager or selection, is reported through the
			// shared error handler rather than escaping run().
			ExceptionHandler.error(e);
		}
	}
}
