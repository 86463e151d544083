/*
 * Decides which buttons of an EmpresasShell are enabled. Gravar is disabled while the shell's
 * validation manager reports an error, and Testar is disabled while the host is empty. Sair always
 * stays enabled. Edit mode is read from the shell's command.
 */
package syravio.ui.shells.empresas;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EmpresasShellValidator extends FieldValidator implements IFieldValidator{

	private final EmpresasShell shell;
	/**
	 * Constructor
	 * 
	 * @param shell
	 */
	public EmpresasShellValidator(EmpresasShell shell){
		this.shell = shell;
	}

	/**
	 * Returns if this Shell is being edited
	 */
	@Override
	public boolean isEdited(){
		// Only the exact, case-sensitive command "Editar" counts as editing.
		return shell.getComando().equals("Editar");
	}

	/**
	 * Field validations
	 */
	@Override
	public void validateInput(){

	}

	/**
	 * Toolbar buttons validations 
	 */
	@Override
	public void validateToolbar(){
		boolean button_gravar = true;
		boolean button_sair = true;
		boolean button_testar = true;
		if (shell.getValidationManager().hasError()) button_gravar = false;
		if (shell.getHost().isEmpty()) button_testar = false;
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
		shell.getButton_testar().setEnabled(button_testar);
	}
}
