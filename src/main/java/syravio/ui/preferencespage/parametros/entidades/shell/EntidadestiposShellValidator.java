/*
 * Validates the fields of EntidadestiposShell and maps the result onto its buttons. validateInput
 * marks errors on the properties registered by the shell. validateToolbar then asks the shell's
 * validation manager for errors and enables or disables Gravar accordingly.
 */
package syravio.ui.preferencespage.parametros.entidades.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class EntidadestiposShellValidator extends FieldValidator implements IFieldValidator {
	
	private final EntidadestiposShell shell;
	
	public EntidadestiposShellValidator(EntidadestiposShell shell) {
		this.shell = shell;
	}

	public boolean isEdited() {
		// Case-sensitive match; any other mode counts as a new record, so the duplicate-code
		// lookup runs.
		return shell.getComando().equals("Editar");
	}

	public void validateInput() {

		// SAF-T index 1 requires entity type index 0, and SAF-T index 2 requires index 1; any
		// other SAF-T index accepts any type. For example, SAF-T 2 with type 0 flags saftentidade.
		// A database failure skips the remaining checks.
		try {
			// Verificar se o tipo de entidade existe			
			if (! isEdited())
				if (DatabaseManager.existsEntidadestipos(getProperty("codigo").getText()))
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);			

			// Verificar se o tipo de entidade corresponde ao SAF-T
			if ((getProperty("saftentidade").getComboSelectedIndex() == 1 && getProperty("tipoentidade").getComboSelectedIndex() != 0) ||
				(getProperty("saftentidade").getComboSelectedIndex() == 2 && getProperty("tipoentidade").getComboSelectedIndex() != 1))
				getProperty("saftentidade").setError(LabelVARS.msgbar_erro_campoconteudo);	

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void validateToolbar() {
		
		// Sair is always enabled; only Gravar depends on the error state.
		boolean button_gravar = true;
		boolean button_sair = true;
		
		if (shell.getValidationManager().hasError())
			button_gravar = false;
		
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
