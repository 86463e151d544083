/*
 * Sets the enabled state of the toolbar items on the retencoes page. Each item starts from the
 * user's permission for its command. Remover and duplicar are then turned off when no row is
 * selected, so novo depends on permission alone. An exception is reported and stops the update.
 */
package syravio.ui.preferencespage.tabelas.artigos.retencoes;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class RetencoesValidator {
	private final RetencoesPreference	preference;
	
	public
	RetencoesValidator(RetencoesPreference preference) {
		this.preference = preference;
	}
	
	public void
	validateToolbar() {
		try {
			boolean button_novo = SyraVio.hasPermission("retencoes", "Novo");
			boolean button_remover = SyraVio.hasPermission("retencoes", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("retencoes", "Duplicar");
			
			if (preference.getTableContainer().getSelectedObject() == null) {
				button_remover = false;
				button_duplicar = false;
			}
			
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
