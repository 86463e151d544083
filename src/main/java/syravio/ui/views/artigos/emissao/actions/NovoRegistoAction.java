/*
 * Action that opens a blank record in the articles-emission view, first offering to save pending
 * changes.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.eclipse.ui.ISaveablePart2;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;

/**
 * Acção de [Novo registo].
 */
public class NovoRegistoAction extends CustomAction {
	/** Vista */
	private final ArtigosEmissaoView view;

	/** Construtor */
	public NovoRegistoAction(ArtigosEmissaoView view) {
		this.view = view;
	}

	public final void run() {
		try {
			// Choosing cancel in the save prompt aborts; otherwise execution falls through to
			// execute.
			if (view.isDirty() && view.promptToSaveOnClose() == ISaveablePart2.CANCEL) return;
			execute();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Skips the save prompt. The container calls this after a successful save or removal to load a
	 * new object in Novo mode and reset field focus.
	 */
	public void execute() {
		try {
			view.getTableContainer().navigateToObject(view.getNewObject(), "Novo");
			view.getFocusSupport().reset();
			view.setFocus();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
