/*
 * Validation rules for CoresShell: the codigo field is rejected when a colour with that code
 * already exists, unless the dialog was opened with the "Editar" command, and the save button
 * follows the shell's validation error state.
 */
package syravio.ui.preferencespage.tabelas.artigos.cores.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class CoresShellValidator extends FieldValidator implements IFieldValidator {
	
	// Variáveis de instância do objecto
	private final CoresShell shell;
	
	public CoresShellValidator(CoresShell shell) {
		this.shell = shell;
	}
	
	@Override
	public boolean isEdited() {
		// Editing keeps the record's existing code, so only the other commands need the uniqueness
		// check below.
		return shell.getComando().equals("Editar");
	}

	@Override
	public void validateInput() {
		try {
			if (!isEdited() && DatabaseManager.existsCores(getProperty("codigo").getText()))
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		boolean button_gravar = true;
		boolean button_sair   = true;
		
		// Sair stays enabled in every case; Gravar is disabled while any registered validator
		// reports an error.
		if (shell.getValidationManager().hasError())
			button_gravar = false;
		
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
