/*
 * Saves the record in the entity record view by handing the bound object to the view's table
 * container. Any exception is routed to the shared error handler rather than propagating.
 */
package syravio.ui.views.entidades.registo.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;

public class GravarRegistoAction extends CustomAction {

	private final EntidadesRegistoView view;

	public GravarRegistoAction(EntidadesRegistoView view) {
		this.view = view;
	}

	public final void run() {

		try {
			
			// The save button is disabled before anything else and is not re-enabled here, even
			// when the insert throws.
			view.getButton_gravar().setEnabled(false);
			view.cancelEditing();
			
			// Insert and post-insert are two separate calls on the same container, made in this
			// order.
			view.getTableContainer().insertObject();
			view.getTableContainer().postInsertObject();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
	}
}
