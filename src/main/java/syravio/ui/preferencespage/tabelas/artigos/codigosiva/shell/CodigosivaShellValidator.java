package syravio.ui.preferencespage.tabelas.artigos.codigosiva.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class CodigosivaShellValidator extends FieldValidator implements IFieldValidator {

  private final CodigosivaShell shell;

  public CodigosivaShellValidator(CodigosivaShell shell) {
    this.shell = shell;
  }

  /**
   * Indica se esta em modo edição ou não
   *
   * @return boolean
   */
  public boolean isEdited() {
    // Only the exact string "Editar" counts as edit mode. Any other value is treated as an insert,
    // and a null comando throws here.
    return shell.getComando().equals("Editar");
  }

  /**
   * Fora do modo edição, verifica se o código já existe na BD
   */
  public void validateInput() {
    try {
      // The duplicate check runs only when inserting, so editing an existing code does not flag
      // its own value.
      if (!isEdited() && DatabaseManager.existsCodigosiva(getProperty("codigo").getText())) {
        getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
      }
    }
    catch (Exception e) {
      // If the lookup fails, the field is not marked as an error and the failure is only reported.
      ExceptionHandler.error(e);
    }
  }

  /**
   * Ativa o botão gravar apenas quando não há erros de validação;
   * o botão sair fica sempre ativo
   */
  public void validateToolbar() {
    boolean button_gravar = true;
    boolean button_sair = true;

    // Any error in the manager disables saving, even one from another registered field.
    if (shell.getValidationManager().hasError()) {
      button_gravar = false;
    }
    shell.getButton_gravar().setEnabled(button_gravar);
    shell.getButton_sair().setEnabled(button_sair);
  }
}
