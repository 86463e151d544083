/*
 * Sets the enabled state of the new, remove and duplicate buttons from the user's permissions on
 * "tiposmovimento", then narrows it by the table's state. The page calls it once after building
 * and again on each selection change.
 */
package syravio.ui.preferencespage.tabelas.bancos.tiposmovimento;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

/**
 * Validador da página de tipos de movimento.
 */
public class TiposmovimentoValidator
{
	private final TiposmovimentoPreference preference;
	
	public TiposmovimentoValidator(TiposmovimentoPreference preference)
	{
		this.preference = preference;
	}
	
	/**
	 * Valida barra com os botões Novo, Remover, Duplicar. 
	 */
	public void validateToolbar()
	{
		try
		{
			boolean button_novo 	= SyraVio.hasPermission("tiposmovimento", "Novo");
			boolean button_remover  = SyraVio.hasPermission("tiposmovimento", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("tiposmovimento", "Duplicar");
	        // With no selected row, there is nothing to remove or copy, whatever the permissions.
	        if(preference.getTableContainer().getSelectedObject() == null)
	        { 
	        	button_remover = false;
	        	button_duplicar = false;	
	        }
	        
	        // For example, with exactly one row selected and permission granted, remove still
	        // stays disabled, so the table can never be emptied from this page.
	        if(preference.getTableContainer().getNumberOfObjects() == 1) // não remover o último registo
	        	button_remover = false;
	        
	        preference.getButton_novo().setEnabled(button_novo);
	        preference.getButton_remover().setEnabled(button_remover);
	        preference.getButton_duplicar().setEnabled(button_duplicar);
	        
		}
		catch(Exception e)
		{
			// If anything fails, the buttons keep their previous enabled state.
			ExceptionHandler.error(e);
		}	
	}

}
