/*
 * Builds a modal update dialog showing the offered version, a platform choice and a target folder,
 * then starts UpdateJobCheck on itself. initializeData receives the version and a list of string
 * pairs, shows element 0 of each pair in the combo and keeps the list so actionExecutar can use
 * element 1 as the download source. UpdateShellValidator, registered under the dialog title, marks
 * a folder that does not exist or a version failing VersionsCheck.isSmallerThan as an error and
 * disables Executar while any error exists. Executar starts UpdateJobDownload into the chosen
 * folder and closes the dialog, Sair just closes it, and every dispose clears the status bar
 * message.
 */
package syravio.ui.shells.update;

import java.io.File;
import java.util.List;

import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.core.jobs.IJobSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileExport;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.ui.shells.update.jobs.UpdateJobCheck;
import syravio.ui.shells.update.jobs.UpdateJobDownload;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.textinput.format.FormatFactory;
import syravio.ui.workbench.support.textinput.format.IFormatSupport;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class UpdateShell extends CustomShell implements IJobSupport, IFormatSupport, IFieldValidationSupport
{

// ATRIBUTOS ################################################################################################################## <editor-fold defaultstate="collapsed" desc="ATRIBUTOS">

  // COMPOSITE
  private Composite composite_container;
  private Composite composite_botoes;
  // UI
  private Text text_versao;
  private Label label_versao;
  private Label label_plataforma;
  /**
   * Read-only combo whose items are element 0 of each plataformas entry in list order, so its
   * selection index is also the index into plataformas.
   */
  private Combo combo_plataforma;
  private Label label_folder;
  /**
   * Destination folder; UpdateShellValidator flags it when nothing exists at this path.
   */
  private Text text_folder;
  private Button button_procurar;
  private Button button_sair;
  private Button button_executar;
  // SUPORTE AO BINDINGS
  private final BindingSupport bindingSupport=new BindingSupport();
  // SUPORTE AO VALIDADORES
  private final ValidationManager validationManager=new ValidationManager();
  // SUPORTE As TECLAS
  private TraverseSupport traverseSupport;
  // EXECUÇÃO LONGA
  private boolean jobRunning=false;
  // ENCAPSULAMENTO
  private List<String[]> plataformas;

// </editor-fold>

// CONSTRUCTORS ############################################################################################################### <editor-fold defaultstate="collapsed" desc="CONSTRUCTORS">

  /**
   * Constructor
   */
  public UpdateShell(Shell parent)
  {
    // PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
    super(parent,SWT.SHELL_TRIM|SWT.PRIMARY_MODAL);
    setText(LabelVARS.toolbar_actualizar);
    setImage(ColibriUI.getImage(IconVARS.WORKBENCH_COLIBRI));

    createComposite();
    createButtons();
    // Must follow setText, because createValidator registers under getText(), and must follow
    // widget creation, as must the key and button listeners that use those widgets.
    createValidator();
    addKeysListeners();
    addButtonsListeners();

    // Layout, pack and centring run after all children exist so the computed size includes them.
    setGridLayout();
    pack();
    setCenteredLocation();

    // The check job is created only once the dialog is fully built, since it receives this shell.
    new UpdateJobCheck(this);
  }

  @Override
  public void dispose()
  {
    // Clears the status bar first, whether the close comes from Sair or from Executar.
    ColibriUI.getStatusbar().clearMessage();
    super.dispose();
  }

  /**
   * Inicializar os dados
   */
  public void initializeData(String versao, List<String[]> plataformas)
  {
    // dados da versao
    this.plataformas=plataformas;
    // Copies element 0 of each pair into the combo, e.g. pairs {A, a/setup.zip} and {B,
    // b/setup.tgz} give the items A and B.
    String[] items=new String[plataformas.size()];
    for (int i=0; i<plataformas.size(); i++)
    {
      items[i]=plataformas.get(i)[0];
    }
    text_versao.setText(versao);
    combo_plataforma.setItems(items);
    combo_plataforma.pack();
    // Preselects the first platform, then runs the validators again so UpdateShellValidator checks
    // the version just shown.
    combo_plataforma.select(0);

    validationManager.processValidators();
  }

// </editor-fold>

// CREATE ######################################################################################################################## <editor-fold defaultstate="collapsed" desc="CREATE">

  private void createComposite()
  {
    composite_container=new Composite(this,SWT.NONE);
    composite_container.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,false));
    SWTFactory.setGridLayout(composite_container,3);

    // VERSÃO
    label_versao=new Label(composite_container,SWT.NONE);
    label_versao.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
    label_versao.setText(LabelVARS.update_versao);
    text_versao=new Text(composite_container,SWT.BORDER);
    GridData gd_text_versao=new GridData(SWT.LEFT,SWT.CENTER,true,false);
    gd_text_versao.widthHint=100;
    text_versao.setLayoutData(gd_text_versao);
    text_versao.setEditable(false);

    // Empty third cell so the platform row starts again in column one.
    new Label(composite_container,SWT.NONE);

    // PLATAFORMA
    label_plataforma=new Label(composite_container,SWT.NONE);
    label_plataforma.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
    label_plataforma.setText(LabelVARS.update_plataforma);
    combo_plataforma=new Combo(composite_container,SWT.READ_ONLY);
    combo_plataforma.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false));
    // The drop-down shows up to 20 items before scrolling.
    combo_plataforma.setVisibleItemCount(20);

    new Label(composite_container,SWT.NONE);

    // PASTA DE ACTUALIZAÇÃO
    label_folder=new Label(composite_container,SWT.NONE);
    label_folder.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
    label_folder.setText(LabelVARS.update_pasta);
    text_folder=new Text(composite_container,SWT.BORDER);
    GridData gd_text_directory=new GridData(SWT.FILL,SWT.CENTER,true,false);
    gd_text_directory.widthHint=300;
    text_folder.setLayoutData(gd_text_directory);
    button_procurar=new Button(composite_container,SWT.NONE);
    button_procurar.setLayoutData(new GridData(80,SWT.DEFAULT));
    button_procurar.setText(LabelVARS.botao_procurar);
  }

  private void createButtons()
  {
    // COMPOSITE BOTOES
    composite_botoes=new Composite(this,SWT.NONE);
    composite_botoes.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
    SWTFactory.setGridLayout(composite_botoes,2);

    // BOTAO EXECUTAR
    button_executar=new Button(composite_botoes,SWT.NONE);
    button_executar.setLayoutData(new GridData(80,30));
    button_executar.setText(LabelVARS.botao_executar);

    // BOTAO SAIR
    button_sair=new Button(composite_botoes,SWT.NONE);
    button_sair.setLayoutData(new GridData(80,30));
    button_sair.setText(LabelVARS.botao_sair);
  }

  public void createValidator()
  {
    UpdateShellValidator validator=new UpdateShellValidator(this);

    // The keys are the LabelVARS captions that UpdateShellValidator passes to getProperty to fetch
    // the version and folder fields, so both sides must use the same keys.
    validator.register(LabelVARS.update_versao,label_versao,text_versao,FormatFactory.format("String",255),
            2);
    validator.register(LabelVARS.update_plataforma,label_plataforma,combo_plataforma,FormatFactory.format("Integer"),
            4);
    validator.register(LabelVARS.update_pasta,label_folder,text_folder,FormatFactory.format("String",255),
            4);

    validationManager.register(this.getText(),validator);
  }

  private void addKeysListeners()
  {
    traverseSupport=new TraverseSupport();
    traverseSupport.addTraverseListener(text_versao);
    traverseSupport.addTraverseListener(combo_plataforma);
    traverseSupport.addTraverseListener(text_folder);
  }

  private void addButtonsListeners()
  {
    SelectionListener selectionListener=new SelectionAdapter()
    {

      public void widgetSelected(SelectionEvent e)
      {
        if (e.getSource()==button_procurar)
        {
          actionProcurar();
        }
        else if (e.getSource()==button_executar)
        {
          actionExecutar();
        }
        //SAIR
        else
        {
          // Any other source, which here is only button_sair, closes the dialog.
          dispose();
        }
      }

    };
    button_procurar.addSelectionListener(selectionListener);
    button_executar.addSelectionListener(selectionListener);
    button_sair.addSelectionListener(selectionListener);
  }

// </editor-fold>

// ACTIONS ###################################################################################################################### <editor-fold defaultstate="collapsed" desc="ACTIONS">

  public void actionProcurar()
  {
    try
    {
      if (button_procurar.isEnabled())
      {
        // A null result means the picker was cancelled and the folder keeps its text; focus
        // returns to the field either way.
        String directory=new FileExport().directoryPicker(this.getShell());
        if (directory!=null)
        {
          text_folder.setText(directory);
        }
        text_folder.setFocus();
      }
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
  }

  public void actionExecutar()
  {
    try
    {
      if (button_executar.isEnabled())
      {
        // obter url
        String[] plataforma=ArrayUtils.trim(plataformas.get(combo_plataforma.getSelectionIndex()));
        // calcular local de descarga
        String dst=text_folder.getText()+File.separator+new File(plataforma[1]).getName();
        Debug.info("dst",dst);
        // executar o procedimento de descarga
        new UpdateJobDownload(this,plataforma[1],dst);
        // fechar a janela
        this.dispose();
      }
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
  }

// </editor-fold>

// GETTERS & SETTERS ############################################################################################################ <editor-fold defaultstate="collapsed" desc="GETTERS & SETTERS">

  public boolean isJobRunning()
  {
    return jobRunning;
  }

  /**
   * Within this class, jobRunning changes only through this setter.
   */
  public void setJobRunning(boolean jobRunning)
  {
    this.jobRunning=jobRunning;
  }

  public ValidationManager getValidationManager()
  {
    // Exposed so UpdateShellValidator can ask whether any registered field has an error.
    return validationManager;
  }

  public String getVersao()
  {
    return text_versao.getText();
  }

  public Button getButton_executar()
  {
    // UpdateShellValidator enables this button only when the validation manager reports no error.
    return button_executar;
  }

  public Button getButton_sair()
  {
    return button_sair;
  }

// </editor-fold>


}
