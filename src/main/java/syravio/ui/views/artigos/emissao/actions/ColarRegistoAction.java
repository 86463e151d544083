/*
 * Paste action for the articles-emission view. It delegates to the view's copy/paste manager and
 * sends any exception to ExceptionHandler instead of letting it reach the caller.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;

/**
 * Acção de [Colar registo].
 */
public class ColarRegistoAction extends CustomAction {
	/** Vista */
	private final ArtigosEmissaoView view;

	/** Construtor */
	public ColarRegistoAction(ArtigosEmissaoView view) {
		this.view = view;
	}

	public final void run() {
		try {
			view.getCopyPasteManager().executePaste();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
