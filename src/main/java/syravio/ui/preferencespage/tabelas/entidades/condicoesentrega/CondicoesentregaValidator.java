/*
 * Sets the enabled state of the delivery-conditions toolbar items. Each item starts from the
 * user's permission for "Novo", "Remover" or "Duplicar". Remove and duplicate are then turned off
 * when no row is selected, and remove also when the database holds exactly one record.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class CondicoesentregaValidator {

	//VARS ------------------------------------------------------------------------------------------------------------
	
	//Preference
	private final CondicoesentregaPreference preference;
			
	//CONSTRUCTOR------------------------------------------------------------------------------------------------------
	
	//CONSTRUCTOR
	public CondicoesentregaValidator(CondicoesentregaPreference preference) {
		this.preference = preference;		
	}
	
	//VALIDATE TOOLBAR-------------------------------------------------------------------------------------------------
	
	//VALIDATE TOOLBAR
	public void validateToolbar() {
		try{
			//Booleans
			boolean button_novo = 		SyraVio.hasPermission("condicoesentrega","Novo");
			boolean button_remover = 	SyraVio.hasPermission("condicoesentrega","Remover");
			boolean button_duplicar = 	SyraVio.hasPermission("condicoesentrega","Duplicar");
			
			//Ajustar booleans
			if(preference.getTableContainer().getSelectedObject() == null ){
				button_remover = false;
				button_duplicar = false;
			}
			// Only a count of exactly 1 disables remove. For example, with one stored record
			// remove stays off even when its row is selected, so the last record cannot be removed
			// from this page; with 2 it follows permission and selection.
			if(preference.getTableContainer().getNumberOfObjects() == 1){
				button_remover = false;
			}
			//Set enabled
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
			
		} catch(Exception e){
			// On any error the items keep the enabled state they had before.
			ExceptionHandler.error(e);
		}
	}
}
