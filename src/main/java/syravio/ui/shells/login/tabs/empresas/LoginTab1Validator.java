/*
 * Sets the enabled state of the company tab's four toolbar buttons from the current selection and
 * the licence, reaching the buttons through the shell. isEdited always reports true and
 * validateInput does nothing, so only the toolbar is affected.
 */
package syravio.ui.shells.login.tabs.empresas;

import syravio.core.security.LicenceManager;
import syravio.ui.shells.login.LoginShell;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class LoginTab1Validator extends FieldValidator implements IFieldValidator{
	
	// Shell
	private final LoginShell shell;
	
	public LoginTab1Validator(LoginShell shell){
		this.shell = shell;
	}
	
	public boolean isEdited(){
		return true;
	}
	
	public void validateInput(){}
	
	public void validateToolbar(){
		boolean button_novo = true;
		boolean button_remover = true;
		boolean button_importar = true;
		boolean button_exportar = true;
		
		// Without a selected row, remove and export are turned off.
		if(shell.getTab_empresas().getTableContainer().getSelectedObject()==null){
			button_remover=false;
			button_exportar=false;
		}
		
		// Without a PRO licence only one company is allowed: a list of 1 or more disables new, and
		// an empty list leaves it enabled.
		if(!LicenceManager.isLicencaPRO()){if(shell.getTab_empresas().getTableContainer().getSize()>0)button_novo=false;}
	
		shell.getTab_empresas().getButton_novo().setEnabled(button_novo);
		shell.getTab_empresas().getButton_remover().setEnabled(button_remover);
		// Import is never disabled here.
		shell.getTab_empresas().getButton_importar().setEnabled(button_importar);
		shell.getTab_empresas().getButton_exportar().setEnabled(button_exportar);
	}

}
