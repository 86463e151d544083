/*
 * Field validator for MetodostransporteShell. In any mode other than Editar, it flags the code
 * field with an error when DatabaseManager already has a record with that code. validateToolbar
 * then disables Gravar while the shell's ValidationManager reports any error, and always leaves
 * Sair enabled.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodostransporte.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class MetodostransporteShellValidator extends FieldValidator implements IFieldValidator {
	
	private final MetodostransporteShell shell;
	
	public MetodostransporteShellValidator(MetodostransporteShell shell) {
		this.shell = shell;
	}
	
	
	@Override
	public boolean isEdited() {
		return shell.getComando().equals("Editar");
	}
	

	@Override
	public void validateInput() {
		try {
			// In Editar mode the code belongs to the record being edited, so the existence check
			// would find it; Novo and Duplicar both go through the check.
			if(!isEdited())
				if(DatabaseManager.existsMetodostransporte(getProperty("codigo").getText()))
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	
	@Override
	public void validateToolbar() {
		boolean button_gravar = true;
		boolean button_sair = true;
		
		if(shell.getValidationManager().hasError())
			button_gravar = false;
		
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
	}
	
}
