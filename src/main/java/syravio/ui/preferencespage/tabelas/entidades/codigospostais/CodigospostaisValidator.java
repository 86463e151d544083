/*
 * Sets the enabled state of the postal code page's three tool buttons. It starts from the user's
 * permission for each action, then narrows the result by table state.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class CodigospostaisValidator {
	
	private final CodigospostaisPreference preference;
	
	public CodigospostaisValidator(CodigospostaisPreference preference) {
		this.preference = preference;
	}

	/**
	 * Activa os botoes de acordo com as permissoes, a seleccao e o
	 * numero de registos na tabela.
	 */
	public void validateToolbar() {
		
		try {
			// Each button starts from the user's permission for its action.
			boolean button_novo = SyraVio.hasPermission("codigospostais","Novo");
			boolean button_remover = SyraVio.hasPermission("codigospostais", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("codigospostais", "Duplicar");
			
			// Remover and Duplicar need a selected row, so both are disabled without one.
			if(preference.getTableContainer().getSelectedObject() == null) {
				button_remover = false;
				button_duplicar = false;
			}
			
			// The total count from the database is used. With exactly 1 record, Remover is
			// disabled even with that row selected, so the last postal code cannot be removed;
			// Duplicar and Novo keep their permission values.
			if(preference.getTableContainer().getNumberOfObjects() == 1) {
				button_remover = false;
			}
			
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}
		catch(Exception e) {
			// On an exception the buttons keep their previous state.
			ExceptionHandler.error(e);
		}
	}
}
