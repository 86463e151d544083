/*
 * Checks the conversion dialog's inputs and sets its buttons. The typed code must differ from the
 * code of the chosen Codigosiva, otherwise "codigo2" is flagged with the content error message.
 * Execute is enabled only while the shell's ValidationManager has no error, and exit stays
 * enabled. The shell always counts as edited.
 */
package syravio.ui.shells.ivas;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Codigosiva;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class IvasConversorShellValidator extends FieldValidator implements IFieldValidator{

	private final IvasConversorShell shell;

	/**
	 * @param shell
	 */
	public IvasConversorShellValidator(IvasConversorShell shell){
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
		try{
			Codigosiva codigoiva = (Codigosiva) this.shell.getComboViewer_codigoiva().getElementAt(this.getProperty("codigo2").getComboSelectedIndex());
			// For example, typing "A1" while the chosen entry's code is "A1" marks "codigo2" as an
			// error.
			if (this.getProperty("codigo").getText().equals(codigoiva.getCodigo())) this.getProperty("codigo2").setError(LabelVARS.msgbar_erro_campoconteudo);
		}catch (Exception e){
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Toolbar buttons validations 
	 */
	@Override
	public void validateToolbar(){
		boolean button_executar = true;
		boolean button_sair = true;
		if (this.shell.getValidationManager().hasError()) button_executar = false;
		this.shell.getButton_executar().setEnabled(button_executar);
		this.shell.getButton_sair().setEnabled(button_sair);
	}
}
