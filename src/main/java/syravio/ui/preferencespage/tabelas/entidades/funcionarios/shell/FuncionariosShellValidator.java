/*
 * Adds database-backed and cross-field checks to the Funcionarios dialog and drives its buttons
 * from the result. validateInput looks up registered fields by key and sets errors on them.
 * validateToolbar reads the shell's ValidationManager to decide whether Gravar is enabled.
 */
package syravio.ui.preferencespage.tabelas.entidades.funcionarios.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class FuncionariosShellValidator extends FieldValidator implements IFieldValidator {

	private final FuncionariosShell shell;	
	
	public FuncionariosShellValidator(FuncionariosShell shell) {
		this.shell   = shell;		
	}
	
	@Override
	public boolean isEdited() {
		return shell.getComando().equals("Editar");
	}
	
	@Override
	public void validateInput() {
		try {
			// For a record that is not being edited, the typed code must not already exist in the
			// database.
			if (!isEdited() && DatabaseManager.existsFuncionarios(getProperty("codigo").getText())) {
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);   
			}
			
			// Outside edit mode, the confirmation must equal the password text exactly, so two
			// empty fields pass.
			if (!isEdited() && !getProperty("password2").getText().equals(getProperty("password").getText())) {
				getProperty("password2").setError(LabelVARS.msgbar_erro_campoconteudo);
			}
			
			// In edit mode, a mismatch is only an error when the password text also differs from
			// the stored one. For example, with "x" stored, password "x" and confirmation "y"
			// pass, but password "z" and confirmation "y" fail.
			if (isEdited() && !DatabaseManager.loadFuncionarios(getProperty("codigo").getText()).getPassword().equals(getProperty("password").getText()) && 
					          !getProperty("password2").getText().equals(getProperty("password").getText())) {
				getProperty("password2").setError(LabelVARS.msgbar_erro_campoconteudo);   
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		boolean button_gravar = true;
		boolean button_sair   = true;
		
		// Sair is always enabled; Gravar is enabled only when the manager reports no error.
		if (shell.getValidationManager().hasError())     button_gravar = false;
		
		shell.getButton_gravar().setEnabled(button_gravar);		
		shell.getButton_sair().setEnabled(button_sair);		
	}
	
}//class
