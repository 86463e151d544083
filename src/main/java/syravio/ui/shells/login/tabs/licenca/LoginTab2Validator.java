package syravio.ui.shells.login.tabs.licenca;

import syravio.ui.shells.login.LoginShell;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * FieldValidator relacionado com a LoginShell
 * <br /> = linked to the LoginShell =
 * @see LoginShell
 */
public class LoginTab2Validator extends FieldValidator implements IFieldValidator
{

// ATRIBUTOS ################################################################################################################## <editor-fold defaultstate="collapsed" desc="ATRIBUTOS">

  private final LoginShell shell;

// </editor-fold>

// CONSTRUCTORS ############################################################################################################### <editor-fold defaultstate="collapsed" desc="CONSTRUCTORS">

  /**
   * Constructor
   * <br /> ( previne instancias por omissão | prevent default instantiation )
   */
  public LoginTab2Validator(LoginShell shell)
  {
    this.shell=shell;
  }

// </editor-fold>

// VALIDAÇÃO ################################################################################################################## <editor-fold defaultstate="collapsed" desc="VALIDAÇÃO">

  @Override
  public boolean isEdited()
  {
    // Always reports edited. This validator does no per-field input checks, since validateInput is
    // empty.
    return true;
  }

  @Override
  public void validateInput()
  {
  }

  @Override
  public void validateToolbar()
  {
    boolean button_validar=true;

    // Validar is enabled only once a licence path is shown, i.e. after Carregar copied a file. The
    // code field is not checked here.
    if (shell.getTab_licenca().getText_licenca().getText().length()==0)
    {
      button_validar=false;
    }

    shell.getTab_licenca().getButton_validar().setEnabled(button_validar);
  }

// </editor-fold>

}
