package syravio.ui.preferencespage.tabelas.entidades.funcionarios;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

/**
 * Enables or disables the page's three toolbar items from user permissions and table state.
 */
public class FuncionariosValidator {

	private final FuncionariosPreference preference;

	public FuncionariosValidator(FuncionariosPreference preference) {
		this.preference = preference;
	}

	/** Validates toolbar based on interface layout and user permissions. */
	public void validateToolbar() {
		try {
			// Each item starts from the user's permission; the table checks below can only turn an
			// item off, never on.
			boolean button_novo = SyraVio.hasPermission("funcionarios", "Novo");
			boolean button_remover = SyraVio.hasPermission("funcionarios", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("funcionarios", "Duplicar");

			// predefinições =====================

			if (preference.getTableContainer().getSelectedObject() == null) {
				button_remover = false;
				button_duplicar = false;
			}

			// With exactly one record in the table, remove stays disabled even when that row is
			// selected. For example, one selected record with all permissions gives new and
			// duplicate on and remove off.
			if (preference.getTableContainer().getNumberOfObjects() == 1) {
				button_remover = false;
			}

			// =================================

			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}
		catch (Exception e) {
			// If any check fails, the error is reported and the items keep their previous states.
			ExceptionHandler.error(e);
		}
	}
}
