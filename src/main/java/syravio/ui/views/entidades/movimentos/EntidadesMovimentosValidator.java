/*
 * Keeps the movements view's copy button in step with the user's permission and the current table
 * selection.
 */
package syravio.ui.views.entidades.movimentos;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadesmovimentos;

public class EntidadesMovimentosValidator {

	private final EntidadesMovimentosView			view;


	public EntidadesMovimentosValidator(final EntidadesMovimentosView view) {
		this.view = view;
	}
	
	
	/************************
	 * Validate the status of the toolbar.
	 * Enables or disables the copy button.
	 ***********************/
	public void validateToolbar() {
		try {
			boolean button_copiar = SyraVio.hasPermission("entidadesmovimentos", "Copiar");
				
			Entidadesmovimentos movimento = (Entidadesmovimentos) this.view.getTableContainer().getSelectedObject();
			// Both conditions must hold. With the "Copiar" permission but no selected movement,
			// the button is still disabled; without the permission, the selection does not matter.
			if (movimento == null) {
				button_copiar = false;
			}	
	    	this.view.getButton_copiar().setEnabled(button_copiar);
		} catch (Exception ex) {
    		ExceptionHandler.error(ex);
		}
	}

}
