/*
 * Builds the licence tab of the login shell: a three-column grid where the user picks a licence
 * file, types a code and sees the licence type and holder read back from LicenceManager. Loading
 * copies the chosen file to LicenceManager.getFile() and shows its source path. Validating stores
 * the code in the preference store, reloads the licence with it and refreshes the read-only
 * fields. Both buttons share one selection listener and act only while enabled, and
 * LoginTab2Validator, registered with the shell's validation manager, enables the validate button
 * only while the file field is non-empty, so a file must be loaded before a code can be checked.
 */
package syravio.ui.shells.login.tabs.licenca;

import java.io.File;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomCTabItem;
import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileImport;
import org.dma.utils.java.file.copy.FileCopy;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import syravio.Activator;
import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.ui.shells.login.LoginShell;
import syravio.ui.workbench.support.textinput.format.FormatFactory;
import syravio.ui.workbench.support.textinput.format.IFormatSupport;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;
import syravio.xml.licencas.LicencaDocument;

public class LoginTab2 extends CustomCTabItem implements IFormatSupport, IFieldValidationSupport
{

// ATRIBUTOS ###################################################################################################################### <editor-fold defaultstate="collapsed" desc="ATRIBUTOS">

  public static final String FICHEIRO="ficheiro";
  /**
   * Together with FICHEIRO, the key under which createValidator registers a field with
   * LoginTab2Validator.
   */
  public static final String CODIGO="codigo";

  private final CTabFolder tabFolder;
  // COMPOSITE
  private Composite composite_licenca;
  // UI FICHEIRO
  private Label label_licenca;
  /**
   * Not editable by the user; only actionCarregar writes it, and LoginTab2Validator reads its
   * length to decide whether button_validar is enabled.
   */
  private Text text_licenca;
  private Button button_carregar;
  // UI CODIGO
  private Label label_codigo;
  /**
   * The code typed by the user; actionValidar passes its text both to the preference store and to
   * LicenceManager.loadLicence.
   */
  private Text text_codigo;
  private Button button_validar;
  // UI TIPO LICENCA
  private Label label_tipolicenca;
  /**
   * This field and text_titularlicenca are read-only and written only by updateLicenca.
   */
  private Text text_tipolicenca;
  private Label label_titularlicenca;
  private Text text_titularlicenca;
  // REFERENCIAS
  private final LoginShell shell;
  // OUTROS
  private TraverseSupport traverseSupport;

// </editor-fold>

// CONSTRUCTORS ################################################################################################################# <editor-fold defaultstate="collapsed" desc="CONSTRUCTORS">

  /**
   * Constructor
   */
  public LoginTab2(CTabFolder tabFolder, LoginShell shell)
  {
    super(tabFolder);

    // ATRIBUTOS
    this.tabFolder=tabFolder;
    this.shell=shell;
    
    // The tab text must be set before createValidator, which registers the validator under
    // getText(); createComposite must also run before the validator and listeners, since they use
    // its widgets.
    setText(LabelVARS.login_tab2);
    createComposite();
    createValidator();
    addKeysListeners();
    addButtonsListeners();
  }

// </editor-fold>

// CREATE ######################################################################################################################## <editor-fold defaultstate="collapsed" desc="CREATE">

  private void createComposite()
  {
    // Three columns: each row is label, field, button, and rows without a button get an empty
    // Label as filler so the next row starts again in column one.
    composite_licenca=new Composite(tabFolder,SWT.NONE);
    composite_licenca.setLayout(new GridLayout(3,false));
    setControl(composite_licenca);

    // FICHEIRO
    label_licenca=new Label(composite_licenca,SWT.NONE);
    label_licenca.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
    label_licenca.setText(LabelVARS.login_licenca_ficheiro);
    text_licenca=new Text(composite_licenca,SWT.BORDER);
    text_licenca.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
    text_licenca.setEditable(false);
    button_carregar=new Button(composite_licenca,SWT.NONE);
    GridData gd_button_carregar=new GridData(80,SWT.DEFAULT);
    button_carregar.setLayoutData(gd_button_carregar);
    button_carregar.setText(LabelVARS.botao_carregar);

    // CODIGO
    label_codigo=new Label(composite_licenca,SWT.NONE);
    label_codigo.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
    label_codigo.setText(LabelVARS.login_licenca_codigo);
    text_codigo=new Text(composite_licenca,SWT.BORDER);
    text_codigo.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
    button_validar=new Button(composite_licenca,SWT.NONE);
    button_validar.setLayoutData(new GridData(80,SWT.DEFAULT));
    button_validar.setText(LabelVARS.botao_validar);

    // TIPO LICENCA
    label_tipolicenca=new Label(composite_licenca,SWT.NONE);
    label_tipolicenca.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
    label_tipolicenca.setText(LabelVARS.login_licenca_tipo);
    text_tipolicenca=new Text(composite_licenca,SWT.BORDER);
    text_tipolicenca.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
    text_tipolicenca.setEditable(false);
    // Filler for the third column of the type row.
    new Label(composite_licenca,SWT.NONE);
    // TITULAR LICENCA
    label_titularlicenca=new Label(composite_licenca,SWT.NONE);
    label_titularlicenca.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
    label_titularlicenca.setText(LabelVARS.login_licenca_titular);
    text_titularlicenca=new Text(composite_licenca,SWT.BORDER);
    text_titularlicenca.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
    text_titularlicenca.setEditable(false);
    new Label(composite_licenca,SWT.NONE);

    // Two empty cells open one more row that holds no content.
    new Label(composite_licenca,SWT.NONE);
    new Label(composite_licenca,SWT.NONE);

    // Fills type and holder from whatever licence LicenceManager already holds, so the tab shows
    // the current state as soon as it is built.
    updateLicenca();

  }

  /**
   * Shows type and holder name when a licence is present and clears both fields otherwise, so a
   * code that produced no licence leaves no earlier holder on screen.
   */
  private void updateLicenca()
  {
    LicencaDocument.Licenca licenca=LicenceManager.getLicenca();
    if (licenca!=null)
    {
      text_tipolicenca.setText(LicenceManager.getTipoLicenca());
      text_titularlicenca.setText(LicenceManager.getLicenca().getTitular().getNome());
    }
    else
    {
      text_tipolicenca.setText("");
      text_titularlicenca.setText("");
    }
  }

  /**
   * Registers the file field with a String format of 255 and the code field with a Decimal format
   * of 16, then hands the validator to the shell's validation manager keyed by this tab's text.
   */
  public void createValidator()
  {
    LoginTab2Validator validator=new LoginTab2Validator(shell);

    validator.register(FICHEIRO,
            label_licenca,
            text_licenca,
            FormatFactory.format("String",255),
            0);
    validator.register(CODIGO,
            label_codigo,
            text_codigo,
            FormatFactory.format("Decimal",16),
            0);

    shell.getValidationManager().register(this.getText(),validator);
  }

  private void addKeysListeners()
  {
    traverseSupport=new TraverseSupport();
    traverseSupport.addTraverseListener(text_licenca);
    traverseSupport.addTraverseListener(text_codigo);
  }

  private void addButtonsListeners()
  {
    // One listener serves both buttons and dispatches on the event source.
    SelectionListener selectionListener=new SelectionAdapter()
    {

      public void widgetSelected(SelectionEvent e)
      {
        if (e.getSource()==button_carregar)
        {
          actionCarregar();
        }
        else if (e.getSource()==button_validar)
        {
          actionValidar();
        }
      }

    };

    button_carregar.addSelectionListener(selectionListener);
    button_validar.addSelectionListener(selectionListener);
  }

// </editor-fold>

// ACTIONS ###################################################################################################################### <editor-fold defaultstate="collapsed" desc="ACTIONS">

  private void actionCarregar()
  {
    try
    {
      // The action runs only while its button is enabled; actionValidar uses the same guard.
      if (button_carregar.isEnabled())
      {
        // seleccionar o ficheiro
        File file=new FileImport("*.rcplicence").openFile(shell);
        // A null file means the picker closed without a choice, so nothing is copied and the path
        // field keeps its text.
        if (file!=null)
        {
          // copiar ficheiro
          File destino=LicenceManager.getFile();
          Debug.info("file",file);
          Debug.info("destino",destino);
          // Copies the chosen file to the path LicenceManager reports; the anonymous subclass
          // supplies a cancel() that always returns false, so this caller never asks the copy to
          // stop.
          new FileCopy()
          {

            public boolean cancel()
            {
              return false;
            }
          }.copyFile(file,destino);

          // Backslashes become forward slashes for display, so C:\lic\a.rcplicence shows as
          // C:/lic/a.rcplicence; validators run again afterwards so LoginTab2Validator sees the
          // now non-empty path.
          text_licenca.setText(file.getAbsolutePath().replace("\\","/"));
          this.shell.getValidationManager().processValidators();
        }
      }
    }
    catch (Exception e)
    {
      // Any failure, including a failed copy, is reported here instead of escaping the listener;
      // because setText comes after the copy, a failed copy leaves the path field unchanged.
      ExceptionHandler.error(e);
    }
  }

  private void actionValidar()
  {
    try
    {
      if (button_validar.isEnabled())
      {
        // The code is saved under LICENCE_CODE before loading, so it is kept even when the load
        // yields no licence.
        Activator.getDefault().getPreferenceStore().setValue("LICENCE_CODE",text_codigo.getText());
        // carregar o ficheiro de licença
        LicenceManager.loadLicence(text_codigo.getText());
        // Refresh order is fields, then the warning tab, then validators, so each step sees the
        // licence state just loaded.
        updateLicenca();
        // actualizar mensagens
        shell.getTab_aviso().updateAviso();
        // processar validadores
        shell.getValidationManager().processValidators();
        // A null licence after loading means the code did not produce a licence; updateLicenca has
        // already cleared the type and holder fields.
        if (LicenceManager.getLicenca()==null)
        {
          DialogHandler.error(LabelVARS.msgwin_erro_licencainvalida);
        }
      }
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
  }

// </editor-fold>

// GETTERS & SETTERS ############################################################################################################ <editor-fold defaultstate="collapsed" desc="GETTERS & SETTERS">

  public Text getText_licenca()
  {
    return text_licenca;
  }

  public Button getButton_carregar()
  {
    return button_carregar;
  }

  /**
   * LoginTab2Validator reaches this button through the shell to enable or disable it.
   */
  public Button getButton_validar()
  {
    return button_validar;
  }

// </editor-fold>

}
