/*
 * Sets the families toolbar buttons from the user's permissions, the table selection and the
 * number of families.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class FamiliasValidator {
	
	// Variável de instância do objecto
	private final FamiliasPreference preference;

	/**
	 * Construtor.
	 * @param preference A preference page.
	 */
	public FamiliasValidator(FamiliasPreference preference) {
		this.preference = preference;
	}

	public void validateToolbar() {
		try {
			boolean button_novo      = SyraVio.hasPermission("familias", "Novo");
			boolean button_remover   = SyraVio.hasPermission("familias", "Remover");
			boolean button_duplicar  = SyraVio.hasPermission("familias", "Duplicar");
			
			// Remove and duplicate need a selected row, and remove is also blocked when only one
			// family is left; with all permissions, a row selected and a count of 1, new and
			// duplicate are enabled and remove is not.
			if (preference.getTableContainer().getSelectedObject() == null) {
				button_remover  = false;
				button_duplicar = false;
			}
			
			if (preference.getTableContainer().getNumberOfObjects() == 1) 
				button_remover = false;
			
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}
		catch (Exception e) {
			// If anything fails, the error is reported and the buttons keep their previous state.
			ExceptionHandler.error(e);
		}
	}
}
