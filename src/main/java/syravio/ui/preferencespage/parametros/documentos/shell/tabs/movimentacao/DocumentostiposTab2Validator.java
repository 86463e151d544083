/*
 * Applies dependency rules between the fields registered by DocumentostiposTab2: when a
 * controlling combo is at index 0, the fields it governs are disabled and most of them are reset
 * to index 0. The rules read the general tab's validator through the shell, so that tab must exist
 * and have a "tabela" property when validateInput runs. isEdited reports edit mode from the
 * shell's command string.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.movimentacao;

import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class DocumentostiposTab2Validator extends FieldValidator implements IFieldValidator
{
  // GLOBALS
  // ==========================================================================
  // PARENT SHELL
  // ==========================================================================
  private final DocumentostiposShell shell;
  // ==========================================================================
  /**
   * Constrtutor do validador
   */
  // ************************************************************************************
  public DocumentostiposTab2Validator(DocumentostiposShell shell)
  {
    super();
    this.shell = shell;
  }
  // ************************************************************************************
  /**
   * Método para indicar se o documento se encontra em modo de edição
   */
  // ************************************************************************************
  @Override
  public boolean isEdited()
  {
    // True only for the exact, case-sensitive command "Editar".
    return shell.getComando().equals("Editar");
  }
  // *********************************************************************************
  /**
   * Implementation of the abstract method invoked when a key message is validated
   */
  // ************************************************************************************
  @Override
  public void validateInput()
  { // try
    try
    {
      // The rules run in order, so a reset can trigger a later rule. With tabela at index 0,
      // movimentaentidades is set to 0, and the third check then disables and resets
      // saldoentidades in the same pass. The branches for a non-zero index are empty, so nothing
      // here re-enables a field.
      if (!(shell.getTab_geral().getValidator().getProperty("tabela").getComboSelectedIndex() == 0))
      {
      }
      else
      {
        getProperty("movimentaentidades").disable();
        getProperty("movimentaentidades").setComboSelectedIndex(0);
        getProperty("tipocarregamento").disable();
        getProperty("tipocarregamento").setComboSelectedIndex(0);
        // tipomercado is disabled here but keeps its selection.
        getProperty("tipomercado").disable();
      }
      if (!(getProperty("movimentaartigos").getComboSelectedIndex() == 0))
      {
      }
      else
      {
        getProperty("stockartigos").disable();
        getProperty("stockartigos").setComboSelectedIndex(0);
        getProperty("movimentaproducao").disable();
        getProperty("movimentaproducao").setComboSelectedIndex(0);
      }
      if (!(getProperty("movimentaentidades").getComboSelectedIndex() == 0))
      {
      }
      else
      {
        getProperty("saldoentidades").disable();
        getProperty("saldoentidades").setComboSelectedIndex(0);
      }
    }
    catch (Exception e)
    {
      // An exception from any step is reported here, and the rules after that step are skipped for
      // this call.
      ExceptionHandler.error(e);
    }
  }
  // *********************************************************************************
  /**
   * Implementation of the abstract method invoked when a command message is validated
   */
  // ************************************************************************************
  @Override
  public void validateToolbar()
  {
  }
}
