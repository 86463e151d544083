/*
 * Validates the unit-of-measure dialog. For a new record, it marks the code field as an error when
 * DatabaseManager already has a unit with that code. The toolbar step disables Gravar while the
 * shell's ValidationManager reports any error, and always leaves Sair enabled.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class UnidadesmedidaShellValidator extends FieldValidator implements IFieldValidator {	
	private final UnidadesmedidaShell shell;
	
	/**
	 * Construtor.
	 * @param shell
	 */
	public UnidadesmedidaShellValidator(final UnidadesmedidaShell shell) {
		this.shell=shell;
	}

	// DEFAULT IMPLEMENTATION
	@Override
	public boolean isEdited() {
		// Exact, case-sensitive comparison; any other comando counts as a new record.
		return shell.getComando().equals("Editar");
	}
	
	// PROPRIEDADE -> ERRO ESPECIFICO	
	@Override
	public void validateInput() {
		try {
			if (isEdited()==false) {
				if (DatabaseManager.existsUnidadesmedida(getProperty("codigo").getText())) {
					getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);	
				}
			}
		} catch(final Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	// SHELL -> TOOLBAR
	@Override
	public void validateToolbar() {
		boolean button_gravar=true;
		boolean button_sair=true;			
		//
		if (shell.getValidationManager().hasError()) {
			button_gravar=false;
		}
		//
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);						
	}
}
