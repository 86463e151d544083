/*
 * Enables the page's three toolbar items from the user's permissions on documentostipos, then
 * narrows them by the table state, turning items off but never on.
 */
package syravio.ui.preferencespage.parametros.documentos;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class DocumentostiposValidator {

	private final DocumentostiposPreference preference;

	public DocumentostiposValidator(DocumentostiposPreference preference) {
		this.preference = preference;
	}

	public void validateToolbar() {
		try {
			boolean button_novo     = SyraVio.hasPermission("documentostipos", "Novo");
			boolean button_remover  = SyraVio.hasPermission("documentostipos", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("documentostipos", "Duplicar");
			
			// With no selection, remove and duplicate are off. With exactly one row, remove also
			// stays off even when that row is selected, which leaves only new and duplicate
			// enabled.
			if (this.preference.getTableContainer().getSelectedObject() == null) {
				// Nothing is selected
				button_remover  = false;
				button_duplicar = false;
			}
			if (this.preference.getTableContainer().getNumberOfObjects() == 1) {
				// Avoid removing last record
				button_remover  = false;
			}
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}
		catch (Exception e) {
			// Errors are reported instead of thrown, so a selection event never propagates an
			// exception.
			ExceptionHandler.error(e);
		}
	}
}
