/*
 * Validates the PrecariosShell fields and sets the enabled state of its buttons from the result.
 * validateInput marks the codigo field with an error when that code already exists in the
 * database, unless the shell is editing. validateToolbar disables Gravar whenever the shell's
 * ValidationManager reports any error.
 */
package syravio.ui.preferencespage.tabelas.artigos.precarios.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class PrecariosShellValidator extends FieldValidator implements IFieldValidator {
	private final PrecariosShell	shell;
	
	public
	PrecariosShellValidator(PrecariosShell shell) {
		this.shell = shell;
	}
	
	@Override
	public boolean
	isEdited() {
		return shell.getComando().equals("Editar");
	}
	
	@Override
	public void
	validateInput() {
		try {
			// When editing, the code belongs to the record being changed, so the existence check
			// runs only for other commands. A failing lookup is reported and leaves the field
			// without an error.
			if (!isEdited() && DatabaseManager.existsPrecarios((getProperty("codigo").getText()))) {
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public void
	validateToolbar() {
		boolean button_gravar = true;
		boolean button_sair = true;
		
		// Sair is enabled in every case, so the user can always leave the dialog.
		if (shell.getValidationManager().hasError())
			button_gravar = false;
			
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
