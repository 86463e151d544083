/*
 * Disables the view's gravar button, cancels editing in the view, then calls insertObject and
 * postInsertObject on the table container, in that order. Exceptions go to ExceptionHandler.error.
 */
package syravio.ui.views.artigos.registo.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

public class GravarRegistoAction extends CustomAction {

	private final ArtigosRegistoView view;

	/**
	 * The constructor.
	 */
	public GravarRegistoAction(final ArtigosRegistoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			view.getButton_gravar().setEnabled(false);
			// Editing is cancelled before the container inserts.
			view.cancelEditing();
			view.getTableContainer().insertObject();
			view.getTableContainer().postInsertObject();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
