package syravio.ui.preferencespage.tabelas.entidades.condicoespagamento.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

/**
 * Field validator for the payment condition shell. It flags duplicate codes and keeps the save
 * button in step with the errors.
 */
public class CondicoespagamentoShellValidator extends FieldValidator implements IFieldValidator {

	private final CondicoespagamentoShell shell;

	public CondicoespagamentoShellValidator(CondicoespagamentoShell shell) {
		this.shell = shell;
	}

	// // GENERIC METHODS (to be overriden)///////////////////////////////////
	
	/** Used to enable or disable edit conditions. */
	@Override
	public boolean isEdited() {
		// Exact, case-sensitive match. Every other command, including "Duplicar", follows the
		// new-record rules.
		return shell.getComando().equals("Editar");
	}

	/** Validates input and sets error. */
	public void validateInput() {
		try {
			// validar existência em BD
			if (!isEdited() && DatabaseManager.existsCondicoespagamento(getProperty("codigo").getText())) {
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/** Validates toolbar based on interface layout. */
	public void validateToolbar() {
		boolean button_gravar = true;
		// Sair is never disabled, so the window can always be closed.
		boolean button_sair = true;
		
		// verificar se ainda restam erros
		if (shell.getValidationManager().hasError()) {
			button_gravar = false;
		}
		
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
