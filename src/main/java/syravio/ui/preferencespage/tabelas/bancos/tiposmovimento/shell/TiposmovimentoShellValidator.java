/*
 * Validates the movement type dialog and sets its button states. When the mode is not "Editar",
 * validateInput looks up the typed code in the database and marks the code field with an error if
 * the code already exists. validateToolbar enables Gravar only while the shell's validation
 * manager reports no error; Sair is always enabled.
 */
package syravio.ui.preferencespage.tabelas.bancos.tiposmovimento.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class TiposmovimentoShellValidator extends FieldValidator implements IFieldValidator {
	
	private final TiposmovimentoShell shell;
	
	public TiposmovimentoShellValidator(TiposmovimentoShell shell) {
		this.shell = shell;
	}

	@Override
	public boolean isEdited() {
		// "Novo", "Duplicar" or any other mode counts as not edited.
		return shell.getComando().equals("Editar");
	}

	@Override
	public void validateInput() {
		
		try {
			// An edited record keeps its existing code, so only new or duplicated records are
			// checked for a code already in use.
			if(!isEdited()) {
				if(DatabaseManager.existsTiposmovimento(getProperty("codigo").getText())) {
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
				}
			}
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		
		boolean button_gravar = true;
		boolean button_sair = true;
		
		// Checks every validator registered with the manager, not only this one.
		if(shell.getValidationManager().hasError()) {
			button_gravar = false;
		}
		
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
