/*
 * Enables or disables the copy button of the articles movements view according to the user's
 * permission and the current selection.
 */
package syravio.ui.views.artigos.movimentos;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigosmovimentos;

public class ArtigosMovimentosValidator {

	private final ArtigosMovimentosView view;


	public ArtigosMovimentosValidator(final ArtigosMovimentosView view) {
		this.view = view;
	}


	public void validateToolbar() {
		try {
			// The button is enabled only when the user holds the Copiar permission and a movement
			// is selected. Either one failing disables it.
			boolean button_copiar = SyraVio.hasPermission("artigosmovimentos", "Copiar");
			final Artigosmovimentos selected = (Artigosmovimentos) this.view.getTableContainer().getSelectedObject();
			if (selected == null) {
				button_copiar = false;
			}

			this.view.getButton_copiar().setEnabled(button_copiar);
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
