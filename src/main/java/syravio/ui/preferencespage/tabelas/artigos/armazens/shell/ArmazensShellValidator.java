/*
 * Validates the ArmazensShell form and drives its buttons from the result. For a new record it
 * reports an error on the codigo field when the database already has that code; for an edit it
 * skips that check. After that, the save button is enabled only while the shell's validation
 * manager reports no errors.
 */
package syravio.ui.preferencespage.tabelas.artigos.armazens.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class ArmazensShellValidator extends FieldValidator implements IFieldValidator
  {
    private final ArmazensShell shell;
    
    public ArmazensShellValidator(final ArmazensShell shell) 
      {
         this.shell = shell;
      }
    
    @Override
    public boolean isEdited()
      {
         // Only the exact command "Editar" counts as an edit; any other command is treated as
         // creating a new record.
         return shell.getComando().equals("Editar");
      }
    
    @Override
    public void validateInput()
      {
         try 
           {
              // The duplicate-code check runs only for new records, so an edited record can keep
              // its current code.
              if(!isEdited()) 
                {
                   if(DatabaseManager.existsArmazens(getProperty("codigo").getText()))
                     getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
                   }
           }
         catch(Exception e) 
           {
              // A failing database lookup goes to ExceptionHandler and sets no field error.
              ExceptionHandler.error(e);
           }
      }
    
    @Override
    public void validateToolbar() 
      {
         boolean button_gravar = true;
         boolean button_sair = true;
         
         // Any error in the manager disables saving; the exit button is always enabled, so the
         // user can leave the dialog.
         if(shell.getValidationManager().hasError())
            button_gravar = false;
         
         shell.getButton_gravar().setEnabled(button_gravar);
         shell.getButton_sair().setEnabled(button_sair);
      }
 }
