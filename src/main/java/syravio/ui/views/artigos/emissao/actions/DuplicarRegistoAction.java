/*
 * Duplicate action: it offers to save pending changes, then has the container copy the stored
 * record and open the copy in Duplicar mode.
 */
package syravio.ui.views.artigos.emissao.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.eclipse.ui.ISaveablePart2;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;

/**
 * Acção de [Duplicar registo].
 */
public class DuplicarRegistoAction extends CustomAction {
	/** Vista */
	private final ArtigosEmissaoView view;

	/** Construtor */
	public DuplicarRegistoAction(ArtigosEmissaoView view) {
		this.view = view;
	}

	public final void run() {
		try {
			// Choosing cancel in the save prompt aborts; any other answer goes on to the
			// duplication.
			if (view.isDirty() && view.promptToSaveOnClose() == ISaveablePart2.CANCEL) return;
			view.getTableContainer().copyObject();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
