/*
 * Field validator for the document type dialog. It reports edit mode from the shell's command, and
 * it enables save only when the shell's ValidationManager has no error, while exit always stays
 * enabled.
 */
package syravio.ui.preferencespage.parametros.documentos.shell;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class DocumentostiposShellValidator extends FieldValidator implements IFieldValidator {

	private final DocumentostiposShell shell;
	
	public DocumentostiposShellValidator(DocumentostiposShell shell) {
		this.shell = shell;
	}
	
	/**
	 * Comando == Editar
	 */
	@Override
	public boolean isEdited() {
		// Exact, case-sensitive match; any other command counts as not edited.
		return shell.getComando().equals("Editar");
	}
	
	@Override
	public void validateInput() {
	}

	/**
	 * Toolbar
	 */
	@Override
	public void validateToolbar() {
		boolean button_gravar = true;
		boolean button_sair = true;

		if (shell.getValidationManager().hasError()) {
			button_gravar = false;
		}
		
		this.shell.getButton_gravar().setEnabled(button_gravar);
		this.shell.getButton_sair().setEnabled(button_sair);
	}

}
