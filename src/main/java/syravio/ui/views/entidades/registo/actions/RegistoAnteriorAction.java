/*
 * Moves the entity record view to the previous object from its table container and opens it with
 * the "Editar" command. Unsaved changes trigger the save prompt first, and a cancel answer leaves
 * the current record in place.
 */
package syravio.ui.views.entidades.registo.actions;

import javax.swing.JOptionPane;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;

public class RegistoAnteriorAction extends CustomAction {

	private final EntidadesRegistoView view;

	public RegistoAnteriorAction(EntidadesRegistoView view) {
		this.view = view;
	}

	public final void run() {

		try {

			if (view.isDirty()) {

				int i = view.promptToSaveOnClose();
					
				// Only cancel aborts; any other answer lets navigation continue.
				if (i == JOptionPane.CANCEL_OPTION) return;
			}
			
			view.getTableContainer().navigateToObject(view.getTableContainer().retrievePreviousObject(), "Editar");

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
