/*
 * Sets which toolbar items of the Isencoesiva preference page are enabled, based on the user's
 * permissions and the current table selection.
 */
package syravio.ui.preferencespage.tabelas.artigos.isencoesiva;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Isencoesiva;

public class IsencoesivaValidator {
	private final IsencoesivaPreference preference;

	/**
	 * Constructor
	 * 
	 * @param preference
	 */
	public IsencoesivaValidator(IsencoesivaPreference preference) {
		this.preference = preference;
	}
	
	/**
	 * Validate toolbar items
	 */
	public void validateToolbar() {
		try {
			// Each item starts from the permission for its own operation.
			boolean button_novo = SyraVio.hasPermission("isencoesiva", "Novo");
			boolean button_remover = SyraVio.hasPermission("isencoesiva", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("isencoesiva", "Duplicar");
			Isencoesiva isencaoiva = (Isencoesiva)preference.getTableContainer().getSelectedObject();
	
			// With no row selected, there is nothing to remove or copy.
			if (isencaoiva == null) {
				button_remover = false;
				button_duplicar = false;
			}
			
			// A row whose code is "0" can still be duplicated but never removed.
			if (isencaoiva != null && isencaoiva.getCodigo().equals("0")) {
				button_remover = false;
			}
			
			// Set enabled toolbar buttons
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		} catch (Exception e) {
			// On failure the error is reported, and any item not yet set keeps its earlier state.
			ExceptionHandler.error(e);
		}
	}
	
}
