package syravio.ui.preferencespage.tabelas.artigos.cores;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Cores;

public class CoresValidator {
	
	/* Objectos, atributos e variaveis */
	private final CoresPreference preference;
	
	/* Construtores */
	public CoresValidator(final CoresPreference preference) {
		this.preference = preference;
	}	
	
	//=========================================================== MÉDOTOS =================================================\\
	/*Método utilizado pelo validador para actualizar os botões
	 * da toolbar conforme as permissões e a linha seleccionada na tabela*/
	public void validateToolbar() {
		try {
			boolean button_novo = SyraVio.hasPermission("cores", "Novo");
			boolean button_remover = SyraVio.hasPermission("cores", "Remover");
			boolean button_duplicar = SyraVio.hasPermission("cores", "Duplicar");
			final Cores cor = (Cores) preference.getTableContainer().getSelectedObject();
			//Verificar seleccao de registo na tabela
			if (cor == null) {
				button_remover = false;
				button_duplicar = false;
			}
			//O registo com codigo 01 nao pode ser removido
			if (cor != null && cor.getCodigo().equals("01")) {
				button_remover = false;
			}
			preference.getButton_novo().setEnabled(button_novo);
			preference.getButton_remover().setEnabled(button_remover);
			preference.getButton_duplicar().setEnabled(button_duplicar);
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
