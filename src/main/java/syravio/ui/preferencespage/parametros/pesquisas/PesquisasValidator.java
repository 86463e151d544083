package syravio.ui.preferencespage.parametros.pesquisas;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class PesquisasValidator {

	//Variáveis de objecto privadas
	private final PesquisasPreference preference;

	//Construtor principal
	public PesquisasValidator(PesquisasPreference preference) {
		this.preference = preference;
	}

	//Método utilizado para validar os botões da toolbar
	public void validateToolbar() {
		try {
			//Obter as permissões
			boolean button_novo 			= SyraVio.hasPermission("pesquisas", "Novo");
			boolean button_remover 			= SyraVio.hasPermission("pesquisas", "Remover");
			boolean button_duplicar 		= SyraVio.hasPermission("pesquisas", "Duplicar");
			boolean button_editarfiltro		= SyraVio.hasPermission("pesquisas", "Filtro");
			//Somente se existir registo seleccionado
			if (preference.getTableContainer().getSelectedObject() == null) { 
				button_remover = false;
				button_duplicar = false;
				button_editarfiltro = false;
			}
			//Se existir somente um registo na lista não permitir apagá-lo
			if (preference.getTableContainer().getNumberOfObjects() == 1) {
				button_remover = false;
			}
			//Definir as permissões
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
			preference.getButton_editarfiltro().setEnabled(button_editarfiltro);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
