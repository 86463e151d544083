/*
 * Sets the enabled state of the new, remove and duplicate toolbar items from the user's
 * permissions, then narrows remove and duplicate by the selected record.
 */
package syravio.ui.preferencespage.tabelas.bancos.contasbancarias;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Contasbancarias;

public class ContasbancariasValidator
{
	private final ContasbancariasPreference preference;
	
	
	public ContasbancariasValidator(final ContasbancariasPreference preference)
	{
		this.preference = preference;
	}

	public void validateToolbar()
	{
		try
		{
			boolean button_novo = SyraVio.hasPermission("contasbancarias", "Novo");
			boolean button_remover = SyraVio.hasPermission("contasbancarias", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("contasbancarias", "Duplicar");
			// This is null when no row is selected; the new button stays governed by its
			// permission alone.
			final Contasbancarias contabancaria = (Contasbancarias) preference.getTableContainer().getSelectedObject();
			
			if (contabancaria == null)
			{
				button_remover = false;
				button_duplicar = false;
			}

			// o registo com código '101' não pode ser removido
			if (contabancaria != null && contabancaria.getCodigo().equals("101"))
				button_remover = false;
			
			// A failure before these lines is only reported and leaves the buttons unchanged.
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}
		catch (final Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
}
