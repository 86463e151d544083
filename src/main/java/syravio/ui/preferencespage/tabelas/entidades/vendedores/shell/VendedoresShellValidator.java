/*
 * Validates the vendedor dialog and drives its button state. On insert it reports an error on
 * codigo when DatabaseManager finds that codigo already exists. It then enables gravar only while
 * the shell's ValidationManager has no errors.
 */
package syravio.ui.preferencespage.tabelas.entidades.vendedores.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class VendedoresShellValidator extends FieldValidator implements IFieldValidator {

	private final VendedoresShell shell;

	public VendedoresShellValidator(VendedoresShell shell) {
		this.shell = shell;
	}

	@Override
	public boolean isEdited() {
		// Any comando other than "Editar" counts as an insert.
		return shell.getComando().equals("Editar");
	}

	/**
	 * Na insercao, verifica se o codigo ja existe
	 */
	@Override
	public void validateInput() {
		try {
			// Editing keeps the existing codigo, so the duplicate check runs only on insert.
			if (!isEdited()) {
				if (DatabaseManager.existsVendedores(getProperty("codigo").getText())) {
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Estado do botao gravar
	 */
	@Override
	public void validateToolbar() {
		boolean button_gravar = true;
		boolean button_sair = true;

		// check de erros
		if (shell.getValidationManager().hasError()) {
			button_gravar = false;
		}

		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
