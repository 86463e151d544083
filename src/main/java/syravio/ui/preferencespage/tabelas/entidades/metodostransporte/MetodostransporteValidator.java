/*
 * Sets which toolbar buttons are enabled on the transport-method preference page. Each button
 * starts from the user's permission for that action. Remover and Duplicar are then switched off
 * when no row is selected, and Remover also when the table holds exactly one record. Any error is
 * passed to ExceptionHandler.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodostransporte;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class MetodostransporteValidator {
	
	private final MetodostransportePreference preference;
	
	public MetodostransporteValidator(MetodostransportePreference preference) {
		this.preference = preference;
	}
	
	public void validateToolbar() {
		try {
			boolean button_novo = SyraVio.hasPermission("metodostransporte", "Novo");
			boolean button_remover = SyraVio.hasPermission("metodostransporte", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("metodostransporte", "Duplicar");
			
			if(preference.getTableContainer().getSelectedObject() == null) {
				button_remover = false;
				button_duplicar = false;
			}
			// With a count of 1, Remover stays disabled even if a row is selected, while Novo and
			// Duplicar keep their permission values.
			if(preference.getTableContainer().getNumberOfObjects() == 1) {
				button_remover = false;
			}
			
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
}
