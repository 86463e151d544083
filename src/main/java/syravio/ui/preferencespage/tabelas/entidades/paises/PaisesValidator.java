/*
 * Sets the enabled state of the countries page's tool items. Each item starts from the user's
 * permission. Remover and Duplicar are disabled when no row is selected, and Remover also for the
 * row with code PT. Failures are passed to ExceptionHandler.
 */
package syravio.ui.preferencespage.tabelas.entidades.paises;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Paises;

public class PaisesValidator {
	
	private final PaisesPreference preference;
	
	public PaisesValidator(PaisesPreference preference) {
		this.preference = preference;
	}
	
	public void validateToolbar() {
		try {
			boolean button_novo = SyraVio.hasPermission("paises", "Novo");
			boolean button_remover = SyraVio.hasPermission("paises", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("paises", "Duplicar");
			
			Paises pais = (Paises) preference.getTableContainer().getSelectedObject();
			
			if(pais == null) {
				button_remover = false;
				button_duplicar = false;
			}
			// The null test comes first, so getCodigo is only called on a selected row.
			if(pais != null && pais.getCodigo().equals("PT")) {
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
