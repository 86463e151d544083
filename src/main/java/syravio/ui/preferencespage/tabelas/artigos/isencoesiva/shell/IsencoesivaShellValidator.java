package syravio.ui.preferencespage.tabelas.artigos.isencoesiva.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

/**
 * Classe responsável pela validação de campos da shell de operações de Isencoesiva.
 * 
 */
public class IsencoesivaShellValidator extends FieldValidator implements IFieldValidator {
  
  // Variáveis globais da classe.
  private final IsencoesivaShell shell;   // Referência ao objecto do tipo 'IsencoesivaShell'.
  
  
  /**
   * Constrói o Validator.
   * 
   * @param shell Shell.
   */        
  public IsencoesivaShellValidator(final IsencoesivaShell shell) {
    // Keeps the shell so that its mode, validation manager and buttons can be read during
    // validation.
    this.shell = shell;
  }
  
  /********************************************************************************************************************/
  
  /**
   * Verifica se o estado da shell é de edição.
   * 
   * @return 'true' se o estado do shell é de edição, 'false' caso não seja.
   */
  public boolean isEdited() {
    // Exact, case-sensitive match: only "Editar" counts as editing, and "Novo" or any other value
    // is treated as new.
    return shell.getComando().equals("Editar");
  } 
  
  /********************************************************************************************************************/
  
  /**
   * Verifica se o código já existe.
   *
   */    
  public void validateInput() {
    try {
      // Código já existe ?
      if (!isEdited()) 
        if (DatabaseManager.existsIsencoesiva(getProperty("codigo").getText())) getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
      
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }
  
  /********************************************************************************************************************/
  
  /**
   * Valida a toolbar da shell.
   * 
   */      
  public void validateToolbar() {    
    boolean button_gravar = true;
    // Sair is never disabled, so the shell can always be closed. Gravar is disabled while any
    // registered field has an error.
    boolean button_sair   = true;   
    
    if (shell.getValidationManager().hasError()) button_gravar = false;
    
    shell.getButton_gravar().setEnabled(button_gravar);
    shell.getButton_sair().setEnabled(button_sair);
  }
}
