/*
 * Opens the table container's next object with the "Editar" command. If the view is dirty, the
 * user is prompted first, and a CANCEL answer returns without moving. Exceptions go to
 * ExceptionHandler.error.
 */
package syravio.ui.views.artigos.registo.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.eclipse.ui.ISaveablePart2;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

public class ProximoRegistoAction extends CustomAction {

	private final ArtigosRegistoView view;

	/**
	 * The constructor.
	 */
	public ProximoRegistoAction(final ArtigosRegistoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			if (view.isDirty())
				if (view.promptToSaveOnClose() == ISaveablePart2.CANCEL)
					return;
			view.getTableContainer().navigateToObject(view.getTableContainer().retrieveNextObject(), "Editar");
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
