/*
 * Validation rules for CodigospostaisShell. validateInput marks the codigo field with an error
 * when a new entry's code already exists in the database. validateToolbar enables the save button
 * only when the shell's validation manager reports no error. Both read state through the shell's
 * getters, so the shell must be fully built before either runs.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class CodigospostaisShellValidator extends FieldValidator implements IFieldValidator {

	//Shell
	private final CodigospostaisShell shell;
	
	//CONSTRUCTOR
	public CodigospostaisShellValidator(CodigospostaisShell shell) {
		this.shell = shell;
	}

	//STATUS-----------------------------------------------------------------------------------------------------------
	
	//IS EDITED
	public boolean isEdited() {
		// Only the exact, case-sensitive mode "Editar" counts as editing; any other command gets
		// the uniqueness check.
		return shell.getComando().equals("Editar");
	}

	//VALIDATE-INPUT---------------------------------------------------------------------------------------------------
	
	//VALIDATE
	public void validateInput() {
		try {
			//Verificar se o campo já existe
			if (!isEdited() && DatabaseManager.existsCodigospostais( getProperty("codigo").getText()) ) {
				getProperty("codigo").setError( LabelVARS.msgbar_erro_campoexiste );
			}
		} catch (Exception e) {
			// A failed database lookup is only reported, so the field is left without an error.
			ExceptionHandler.error(e);
		}
	}

	//VALIDATE-TOOLBAR-------------------------------------------------------------------------------------------------
	
	//VALIDATE TOOLBAR
	public void validateToolbar() {
		//Booleans
		boolean button_gravar = true;
		// The exit button is always enabled, so the dialog can be closed even while fields are
		// invalid.
		boolean button_sair = true;
		//Verificar se existe algum erro
		if ( shell.getValidationManager().hasError() ) {
			button_gravar = false;
		}
		//Set enabled
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
