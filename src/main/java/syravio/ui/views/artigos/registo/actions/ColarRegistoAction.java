/*
 * Pastes into the article register view by calling executePaste on the view's copy-paste manager;
 * any exception thrown is handed to ExceptionHandler.error instead of leaving run.
 */
package syravio.ui.views.artigos.registo.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

public class ColarRegistoAction extends CustomAction {

	private final ArtigosRegistoView view;

	/**
	 * The constructor.
	 */
	public ColarRegistoAction(final ArtigosRegistoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			view.getCopyPasteManager().executePaste();
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
