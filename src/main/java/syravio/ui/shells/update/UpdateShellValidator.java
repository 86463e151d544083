package syravio.ui.shells.update;

import java.io.File;

import syravio.core.ExceptionHandler;
import syravio.core.checkups.VersionsCheck;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

/**
 * FieldValidator relacionado com o UpdateShell
 * <br /> = linked to the UpdateShell
 * @see UpdateShell
 */
public class UpdateShellValidator extends FieldValidator implements IFieldValidator
{

// ATRIBUTOS ################################################################################################################## <editor-fold defaultstate="collapsed" desc="ATRIBUTOS">

  private final UpdateShell shell;
// </editor-fold>

// CONSTRUCTORS ############################################################################################################### <editor-fold defaultstate="collapsed" desc="CONSTRUCTORS">

  /**
   * Constructor
   * <br /> ( previne instancias por omissão | prevent default instantiation )
   */
  public UpdateShellValidator(UpdateShell shell)
  {
    this.shell=shell;
  }

// </editor-fold>

// VALIDAÇÃO ################################################################################################################## <editor-fold defaultstate="collapsed" desc="VALIDAÇÃO">

  @Override
  public boolean isEdited()
  {
    // Always reports edited, so the input checks are never skipped for lack of edits.
    return true;
  }

  /**
   * Flags the folder when it does not exist, and the version when VersionsCheck.isSmallerThan
   * returns false for it.
   */
  @Override
  public void validateInput()
  {
    try
    {
      // verificar se a pasta de directório existe
      if (!new File(getProperty(LabelVARS.update_pasta).getText()).exists())
      {
        getProperty(LabelVARS.update_pasta).setError(LabelVARS.msgbar_erro_campoconteudo);
      }

      // verificar se a versão da aplicação é menor do que a actual
      if (!VersionsCheck.isSmallerThan(getProperty(LabelVARS.update_versao).getText()))
      {
        getProperty(LabelVARS.update_versao).setError(LabelVARS.msgbar_erro_campoconteudo);
      }

    }
    catch (Exception e)
    {
      // An exception is reported, and any check after the one that threw is skipped.
      ExceptionHandler.error(e);
    }
  }

  /**
   * Executar is enabled only while no registered field has an error. Sair is always enabled.
   */
  @Override
  public void validateToolbar()
  {
    boolean button_executar=true;
    boolean button_sair=true;

    // BOTAO EXECUTAR
    if (shell.getValidationManager().hasError())
    {
      button_executar=false;
    }
    shell.getButton_executar().setEnabled(button_executar);
    // BOTAO SAIR
    shell.getButton_sair().setEnabled(button_sair);
  }

// </editor-fold>

}
