/*
 * Decides which sellers toolbar items the page enables by combining per-operation permissions with
 * the table's selection and row count.
 */
package syravio.ui.preferencespage.tabelas.entidades.vendedores;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

/**
 * Validator para a página de preferências
 */
public class VendedoresValidator {
	
	private final VendedoresPreference preference;
	
	/**
	 * Construtor 
	 * 
	 * @param preference - página de preferência
	 */
	public VendedoresValidator(VendedoresPreference preference) {
		this.preference = preference;
	}
	
	/**
	 * Verifica permissões e habilita / desabilita os botões da toolbar
	 */
	public void validateToolbar() {
		try {
			boolean button_novo = SyraVio.hasPermission("vendedores", "Novo");
			boolean button_remover = SyraVio.hasPermission("vendedores", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("vendedores", "Duplicar");
			
			// Remove and duplicate need a selected row, whatever the permissions say.
			if (preference.getTableContainer().getSelectedObject() == null) {
				button_remover = false;
				button_duplicar = false;
			}
			
			// The last remaining record cannot be removed: with exactly one row, selected and with
			// all permissions granted, novo and duplicar stay enabled and remover is disabled.
			if (preference.getTableContainer().getNumberOfObjects() == 1) {
				button_remover = false;
			}
			
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		} catch (Exception e) {
			// If any check throws, the error is reported and the buttons keep their previous
			// state.
			ExceptionHandler.error(e);
		}
	}
}
