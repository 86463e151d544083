/*
 * Action that starts a new article record: it asks the articles file view's table container for a
 * fresh Artigos object and opens the article record view on it in "Novo" mode.
 */
package syravio.ui.views.artigos.ficheiro.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigos;
import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class NovoRegistoAction extends CustomAction {

	private final ArtigosFicheiroView view;

	public NovoRegistoAction(final ArtigosFicheiroView view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.dma.utils.eclipse.swt.custom.CustomAction#run()
	 */
	@Override
	public final void run() {
		try {
			// The object comes from the container, so whatever it sets up is in place before the
			// record view opens.
			final Artigos artigo = this.view.getTableContainer().getNewObject(); // novo
			new OpenViewAction("ArtigosRegistoView", artigo, "Novo").run();
		} catch (final Exception e) {
			// Errors from creating the object or opening the view are reported here, not thrown.
			ExceptionHandler.error(e);
		}
	}

}
