/*
 * Sets the enabled state of the new, remove and duplicate buttons on LayoutsPreference. Each
 * button starts from the user's permission on layouts. Remove and duplicate are then turned off
 * when no row is selected, and remove is also turned off when only one layout exists.
 */
package syravio.ui.preferencespage.parametros.layouts;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class LayoutsValidator {
	
	private final LayoutsPreference preference;
	
	public LayoutsValidator(LayoutsPreference preference){
		this.preference = preference;
	}		

	public void validateToolbar(){
		try
		{
			// Variveis para controlo de DIREITOS 
			boolean button_novo    		= SyraVio.hasPermission("layouts", "Novo");
			boolean button_remover 		= SyraVio.hasPermission("layouts", "Remover");
			boolean button_duplicar   	= SyraVio.hasPermission("layouts", "Duplicar");
			
			if(preference.getTableContainer().getSelectedObject() == null){
				button_remover = false;
				button_duplicar = false;
			}
				
			
			// For example, with every permission, a selected row and one layout in total, new and
			// duplicate stay enabled and remove is disabled, so the last layout cannot be removed.
			if (preference.getTableContainer().getNumberOfObjects() == 1){
				button_remover = false;
			}

			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}
		catch(Exception e)
		{
			// Any exception goes to ExceptionHandler instead of reaching the caller.
			ExceptionHandler.error(e);
		}			
	}		
}
