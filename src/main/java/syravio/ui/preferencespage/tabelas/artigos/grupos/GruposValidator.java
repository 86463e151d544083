/*
 * Computes whether the groups page's novo, remover and duplicar buttons are enabled, from user
 * permissions, the table selection and the row count.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class GruposValidator {
    private final GruposPreference preference;
    
    public GruposValidator(GruposPreference preference) {
        this.preference = preference;
    }
    
    public void validateToolbar() {
    	try {
	    	// Update toolbar acording to permissions
	    	boolean button_novo = SyraVio.hasPermission("grupos", "Novo");
	    	boolean button_remover = SyraVio.hasPermission("grupos", "Remover");
	    	boolean button_duplicar = SyraVio.hasPermission("grupos", "Duplicar");
	    	
	    	// No selection
	    	if (preference.getTableContainer().getSelectedObject() == null) {
		    	button_remover = false;
		    	button_duplicar = false;
	    	}
	    	
	    	// One record
	    	if (preference.getTableContainer().getNumberOfObjects() == 1)
	    		button_remover = false;
	    	
	        preference.getButton_novo().setEnabled(button_novo);
	        preference.getButton_remover().setEnabled(button_remover);
	        preference.getButton_duplicar().setEnabled(button_duplicar);
	        
    	} catch (Exception e) {
    		// Any failure, such as in a permission or count lookup, leaves the buttons as they
    		// were and is reported.
    		ExceptionHandler.error(e);
    	}
    }
}
