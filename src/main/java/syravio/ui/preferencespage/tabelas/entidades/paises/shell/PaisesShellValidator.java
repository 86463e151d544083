/*
 * Field validator for PaisesShell that adds a duplicate-code check for new and duplicated
 * countries and keeps the dialog's buttons in step with the overall validation state.
 */
package syravio.ui.preferencespage.tabelas.entidades.paises.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

/**
 * Validator para a shell de edição / inserção
 */
public class PaisesShellValidator extends FieldValidator implements IFieldValidator {
	
	private final PaisesShell shell;

	/**
	 * Construtor 
	 * 
	 * @param shell - shell de edição / inserção
	 */
	public PaisesShellValidator(PaisesShell shell) {
		this.shell = shell;
	}
	
	@Override
	public boolean isEdited() {
		// Only the exact command "Editar" counts as an edit; "Novo" and "Duplicar" both return
		// false.
		return shell.getComando().equals("Editar");
	}

	@Override
	public void validateInput() {
		try {
			// Editing skips the lookup, so a record does not flag its own existing code.
			// Otherwise, a code already in the database marks codigo with the field-exists
			// message. A failing lookup is reported and leaves the field unflagged.
			if (!isEdited() && DatabaseManager.existsPaises(getProperty("codigo").getText())) {
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		boolean button_gravar = true;
		boolean button_sair = true;
		// sair is never disabled, so the dialog can be left even while errors remain.
		if (shell.getValidationManager().hasError()) { button_gravar = false; }
		
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
