/*
 * Action that duplicates the selected record of the articles file view by asking the view's table
 * container to copy it.
 */
package syravio.ui.views.artigos.ficheiro.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;

public class DuplicarRegistoAction extends CustomAction {

	private final ArtigosFicheiroView view;


	public DuplicarRegistoAction(final ArtigosFicheiroView view) {
		this.view = view;
	}


	/* (non-Javadoc)
	 * @see org.dma.utils.eclipse.swt.custom.CustomAction#run() */
	@Override
	public final void run() {
		try {
			// This action only triggers copyObject, so what gets copied and how it is stored is
			// decided by the container.
			this.view.getTableContainer().copyObject();
		} catch (final Exception e) {
			// Errors go to the shared handler instead of leaving run().
			ExceptionHandler.error(e);
		}
	}
}
