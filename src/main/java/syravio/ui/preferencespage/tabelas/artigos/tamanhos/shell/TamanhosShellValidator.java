/*
 * A field validator for TamanhosShell: when creating, it flags a code that already exists in the
 * database, and it enables Gravar only while the shell's validation manager reports no error. Sair
 * is always left enabled.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class TamanhosShellValidator extends FieldValidator implements IFieldValidator {

	private final TamanhosShell shell;

	public TamanhosShellValidator(final TamanhosShell shell) {
		this.shell = shell;
	}

	@Override
	public boolean isEdited() {
		// Only the exact command "Editar" counts as editing; any other command string is treated
		// as creating.
		return shell.getComando().equals("Editar");
	}

	@Override
	public void validateInput() {
		// The duplicate-code check is skipped when editing, since the record's own code is already
		// stored.
		try {
			//
			// Mensagens de erro
			//
			if (!isEdited() && DatabaseManager.existsTamanhos(getProperty("codigo").getText()))
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public void validateToolbar() {
		// Sair starts, and stays, enabled; Gravar is switched off only if any validator registered
		// with the shell's manager has an error.
		boolean button_gravar = true;
		boolean button_sair   = true;
		//
		if (shell.getValidationManager().hasError())
			button_gravar = false;
		//
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}

}
