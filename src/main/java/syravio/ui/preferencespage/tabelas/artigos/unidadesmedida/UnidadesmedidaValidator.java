/*
 * Works out which toolbar items are enabled from the user's permissions and the current selection.
 * For example, a user with all three permissions who selects "UN" gets new and duplicate enabled
 * and remove disabled; with nothing selected, only new remains enabled.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Unidadesmedida;

public class UnidadesmedidaValidator {
	
	private final UnidadesmedidaPreference preference;
	
	public UnidadesmedidaValidator(final UnidadesmedidaPreference preference) {
		this.preference = preference;
	}
	
	public void validateToolbar() {
		try {
			// Each flag starts from the permission, and selection rules can only switch it off,
			// never on.
			boolean button_novo     = SyraVio.hasPermission("unidadesmedida", "Novo");
			boolean button_remover  = SyraVio.hasPermission("unidadesmedida", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("unidadesmedida", "Duplicar");
			//
			final Unidadesmedida unidademedida = (Unidadesmedida) preference.getTableContainer().getSelectedObject();
	    	//
	    	if (unidademedida == null) {
	    		// Without a selection there is nothing to remove or copy, whatever the
	    		// permissions.
	    		button_remover  = false;
	    		button_duplicar = false;
	    	}
	    	// The record with code "UN" can never be removed, though it can still be duplicated.
	    	if (unidademedida!=null && unidademedida.getCodigo().equals("UN")) {
	    		button_remover = false;
	    	}
	    	//
	    	preference.getButton_novo().setEnabled(button_novo);
	     	preference.getButton_remover().setEnabled(button_remover);
	     	preference.getButton_duplicar().setEnabled(button_duplicar);
		}
		catch (Exception e) {
			// On an exception the error is reported, and the buttons not yet updated keep their
			// previous state.
			ExceptionHandler.error(e);
		}
	}
	
}
