package syravio.ui.preferencespage.tabelas.bancos.moedas;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Moedas;

/**
 * Sets the toolbar buttons from user permissions and the selected currency.
 */
public class MoedasValidator
{
	private final MoedasPreference preference;

	
	/**
	 * Construtor da classe
	 * 
	 * @param preference		preference page
	 */ 
	public MoedasValidator(MoedasPreference preference)
	{
		this.preference= preference;
	}
	
	
	/**
	 * Valida a toolbar
	 * 
	 */
	public void validateToolbar()
	{
		// If anything throws, the error is reported and the buttons keep their previous state.
		try
		{
			boolean button_novo, button_remover, button_duplicar;
			
			// obtém as permissões do utilizador para cada permissão associada a esta preference page
			button_novo     = SyraVio.hasPermission("moedas", "Novo");
			button_remover  = SyraVio.hasPermission("moedas", "Remover");
			button_duplicar = SyraVio.hasPermission("moedas", "Duplicar");
			
			// obtém a última moeda seleccionada
			Moedas moeda;
			// Null when no row is selected. Remove and duplicate are then disabled.
			moeda= (Moedas) preference.getTableContainer().getSelectedObject();
			
			// desactiva o duplicar e remover se não existir nenhum registos seleccionado
	  	if (moeda == null)
	  	{
	  		button_remover= false;
	  		button_duplicar= false;
	  	}
	  	
	  	// não permite remover a moeda "Euro"
	  	if ((moeda != null) && (moeda.getCodigo().equals("EUR")))
  		  button_remover= false;

	  	// actualiza a toolbar
	  	preference.getButton_novo().setEnabled(button_novo);
			// New depends only on permission. Remove also needs a selection other than EUR.
			// Duplicate needs permission and a selection.
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}
		catch (Exception e)	{ ExceptionHandler.error(e); }
	}


}
