/*
 * Sets the toolbar state of a FilterEditorShell. Import and export stay enabled, while Gravar is
 * enabled only when the shell's FilterMapValidator reports no errors. The shell always counts as
 * edited, and no per-field checks run. The shell calls validateToolbar after each re-validation of
 * its text.
 */
package syravio.ui.shells.filters;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class FilterEditorShellValidator extends FieldValidator implements IFieldValidator{

	private final FilterEditorShell shell;

	/**
	 * @param shell
	 */
	public FilterEditorShellValidator(FilterEditorShell shell){
		this.shell = shell;
	}

	/**
	 * Return if this Shell is being edited
	 */
	@Override
	public boolean isEdited(){
		return(true);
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
		boolean button_importar = true;
		boolean button_exportar = true;
		boolean button_gravar = true;
		if (this.shell.getFilterMapValidator().hasErrors()) button_gravar = false;
		this.shell.getButton_importar().setEnabled(button_importar);
		this.shell.getButton_exportar().setEnabled(button_exportar);
		this.shell.getButton_gravarar().setEnabled(button_gravar);
	}
}
