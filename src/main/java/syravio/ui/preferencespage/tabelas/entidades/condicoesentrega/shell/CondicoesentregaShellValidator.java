/*
 * Field validator for the Condicoesentrega dialog. It rejects a codigo that already exists in the
 * database unless the dialog is editing. It enables the save button only while the shell's
 * validation manager reports no error.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class CondicoesentregaShellValidator extends FieldValidator implements IFieldValidator {

  private final CondicoesentregaShell shell;
  
  public CondicoesentregaShellValidator(CondicoesentregaShell shell){
	this.shell=shell;
  }
	
  public boolean isEdited(){
	// Exact, case-sensitive match; any other command, such as "Novo" or "Duplicar", counts as a
	// new record.
	return shell.getComando().equals("Editar");
  }
	
  public void validateInput(){
	try{
	  if(!isEdited()){
	    // If the database check throws, the error is reported and no field error is set.
	    if(DatabaseManager.existsCondicoesentrega(getProperty("codigo").getText())){
		  getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
		}
	  }
	}catch(Exception e){
	  ExceptionHandler.error(e);
	}
  }

  public void validateToolbar(){
	boolean button_gravar=true;
	// Sair stays enabled even with errors, so the dialog can always be closed.
	boolean button_sair=true;
	
	if(shell.getValidationManager().hasError()){
	  button_gravar=false;
	}
	
	shell.getButton_gravar().setEnabled(button_gravar);
	shell.getButton_sair().setEnabled(button_sair);
  }
}
