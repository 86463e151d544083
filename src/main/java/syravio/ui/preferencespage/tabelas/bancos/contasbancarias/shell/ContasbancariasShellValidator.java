/*
 * Validates the bank account shell: in create mode, a codigo already in the database is flagged as
 * an error, and the save button is enabled only while the shell's validation manager reports no
 * errors.
 */
package syravio.ui.preferencespage.tabelas.bancos.contasbancarias.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

/**
 * Validacao dos campos da shell ...
 */
public class ContasbancariasShellValidator extends FieldValidator implements IFieldValidator {

	// --- owner ---
	private final ContasbancariasShell shell;

	/**
	 * Construtor ....
	 */
	public ContasbancariasShellValidator(ContasbancariasShell shell) {
		this.shell = shell;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isEdited() {
		// Edit mode means exactly the command "Editar"; a null command would throw here.
		return shell.getComando().equals("Editar");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validateInput() {
		try {

			// The database lookup runs only in create mode, and any lookup failure is reported
			// rather than thrown.
			if (!isEdited() && DatabaseManager.existsContasbancarias(getProperty("codigo").getText()))
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void validateToolbar() {

		boolean button_gravar = true;
		boolean button_sair = true;

		if (shell.getValidationManager().hasError())
			button_gravar = false;

		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}

}
