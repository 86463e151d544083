/*
 * Field validator for the Grupos dialog. It marks the code field with an error when a new entry's
 * code already exists in the database, and it enables or disables the dialog's buttons from the
 * ValidationManager's error state.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class GruposShellValidator extends FieldValidator implements IFieldValidator {
	private final GruposShell shell;
	
	/**
	 * Constructor
	 */
	public GruposShellValidator(GruposShell shell) {
		this.shell = shell;
	}
	
	/*
	 * (non-Javadoc)
	 * @see syravio.ui.workbench.support.validators.field.IFieldValidator#isEdited()
	 */
	public boolean isEdited() {
		// Exact, case-sensitive match on "Editar". An edit keeps the existing code, so the
		// duplicate check is skipped for it.
		return shell.getComando().equals("Editar");
	}
	
	/*
	 * (non-Javadoc)
	 * @see syravio.ui.workbench.support.validators.field.IFieldValidator#validateInput()
	 */
	public void validateInput() {
		// A database failure is reported through ExceptionHandler, and the code field is left
		// without an error.
		try {
			// Verificar se o "Codigo" já existe
			if (!isEdited() && DatabaseManager.existsGrupos(getProperty("codigo").getText()))
				getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see syravio.ui.workbench.support.validators.field.IFieldValidator#validateToolbar()
	 */
	public void validateToolbar() {
		boolean button_gravar = true;
		boolean button_sair = true;
		
		// Sair stays enabled in every case; Gravar is off whenever any registered field has an
		// error.
		if (shell.getValidationManager().hasError()) {
			button_gravar = false;
		}
			
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
	
}
