/*
 * Validates the Familias dialog fields and sets the dialog's button states from the result.
 * validateInput flags the code field when a new code already exists in the database.
 * validateToolbar reads the shell's ValidationManager and enables Gravar only when no error is
 * recorded.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class FamiliasShellValidator extends FieldValidator
implements IFieldValidator {
	private final FamiliasShell shell;

	public FamiliasShellValidator(FamiliasShell shell) {
		this.shell = shell;
	}
	
	//****************************************************************************************
	// AuxiliaryMethods
    //****************************************************************************************
	@Override
	public boolean isEdited() {
		// True only for the exact string "Editar"; any other command counts as a new record.
		return shell.getComando().equals("Editar");
	}

	//****************************************************************************************
	// FieldValidations
    //****************************************************************************************
	@Override
    public void validateInput() {
		try {
		    // When editing, the code already belongs to this record, so the existence check is
		    // skipped; a failed lookup is reported and sets no field error.
		    if (!isEdited() && DatabaseManager.existsFamilias(getProperty("codigo").getText()))
		        getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
		                 
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
    public void validateToolbar() {
		boolean button_gravar = true;
        // Sair stays enabled in every case so the dialog can always be closed.
        boolean button_sair = true;
        
        if (shell.getValidationManager().hasError())
        	button_gravar = false;

    	shell.getButton_gravar().setEnabled(button_gravar);
        shell.getButton_sair().setEnabled(button_sair);
	}
}
