/*
 * Builds the SAF-T import tab: a two-column grid of labelled check boxes, an entity-type combo and
 * an import button. Pressing the button reads the choices into a SaftPTImport and loads the file.
 * Only a file that loads and validates is handed to SaftJobImportar. The tab registers its combo
 * with ComboManager and its fields with a SaftTab2Validator, which is itself registered with the
 * parent preference's validation manager. It also carries the job-running flag required by
 * IJobSupport.
 */
package syravio.ui.preferencespage.mapas.saft.tabs.importar;

import static syravio.vars.gui.LabelVARS.*;

import org.dma.utils.eclipse.core.jobs.IJobSupport;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.dma.utils.java.Debug;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.business.saft.SaftPTImport;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.preferencespage.mapas.saft.SaftPreference;
import syravio.ui.preferencespage.mapas.saft.tabs.importar.jobs.SaftJobImportar;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;

public class SaftTab2 extends CustomTabItem implements IJobSupport, IFieldValidationSupport
{
  // Variáveis
  private final TabFolder tabFolder;

  // Composite
  private Composite composite_importar;

  private Label label_importarempresa;

  private Button button_importarempresa;

  private Label label_importarclientes;

  private Button button_importarclientes;

  private Label label_tipoentidade;

  private Combo combo_tipoentidade;

  private ComboViewer comboViewer_tipoentidade;

  private Label label_importarartigos;

  private Button button_importarartigos;

  private Label label_importarivas;

  private Button button_importarivas;

  private Button button_importar;

  // Preferência pai
  private final SaftPreference preference;

  /**
   * Starts false and changes only through setJobRunning.
   */
  private boolean jobRunning = false;

  public SaftTab2(TabFolder tabFolder, SaftPreference preference)
  {
    super(tabFolder);

    this.tabFolder = tabFolder;
    this.preference = preference;

    setText(mapas_tab2);

    // Order matters: the widgets must exist before the combo is registered, selected, validated or
    // given listeners. registerCombos runs before initializeData so that select(0) can find an
    // entry. SWT ignores select on an index the combo does not have.
    createComposite();
    registerCombos();
    initializeData();
    createValidator();
    addButtonsListeners();
  }

  public void initializeData()
  {
    combo_tipoentidade.select(0);
  }

  /**
   * Each label is right-aligned in the first column and its control goes in the second, so the
   * two-column grid pairs them row by row. The import button ends up alone in the first column of
   * the last row.
   */
  private void createComposite()
  {
    try
    {
      composite_importar = new Composite(tabFolder, SWT.NONE);
      SWTFactory.setGridLayout(composite_importar, 2);
      // Makes the composite the content shown by this tab item.
      setControl(composite_importar);

      label_importarempresa = new Label(composite_importar, SWT.NONE);
      label_importarempresa.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
      // The [0] entry of each label array is also the key the validator uses to find this field.
      label_importarempresa.setText(mapas_tab2_importarempresa[0]);

      button_importarempresa = new Button(composite_importar, SWT.CHECK);
      button_importarempresa.setLayoutData(new GridData());

      label_importarclientes = new Label(composite_importar, SWT.NONE);
      label_importarclientes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
      label_importarclientes.setText(mapas_tab2_importarclientes[0]);

      button_importarclientes = new Button(composite_importar, SWT.CHECK);
      button_importarclientes.setLayoutData(new GridData());

      label_tipoentidade = new Label(composite_importar, SWT.NONE);
      label_tipoentidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
      label_tipoentidade.setText(mapas_tab2_tipoentidade[0]);

      combo_tipoentidade = new Combo(composite_importar, SWT.BORDER);
      combo_tipoentidade.setVisibleItemCount(20);
      // The viewer maps combo positions to Entidadestipos objects, which actionImportar reads back
      // by index.
      comboViewer_tipoentidade = new ComboViewer(combo_tipoentidade);

      label_importarartigos = new Label(composite_importar, SWT.NONE);
      label_importarartigos.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
      label_importarartigos.setText(mapas_tab2_importarartigos[0]);

      button_importarartigos = new Button(composite_importar, SWT.CHECK);
      button_importarartigos.setLayoutData(new GridData());

      label_importarivas = new Label(composite_importar, SWT.NONE);
      label_importarivas.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
      label_importarivas.setText(mapas_tab2_importarivas[0]);

      button_importarivas = new Button(composite_importar, SWT.CHECK);
      button_importarivas.setLayoutData(new GridData());

      button_importar = new Button(composite_importar, SWT.NONE);
      button_importar.setLayoutData(new GridData(SWT.NONE));
      button_importar.setText(botao_importar);
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
  }

  private void registerCombos()
  {
    // Registered under the key "entidadestipos"; disposeCombos releases this registration.
    ComboManager.register("entidadestipos", comboViewer_tipoentidade);
  }

  public void disposeCombos()
  {
    ComboManager.dispose(comboViewer_tipoentidade);
  }

  public void actionImportar()
  {
    Debug.info();
    try
    {
      // Takes the four check box states and the chosen entity type. With no combo selection,
      // getSelectionIndex gives -1, and the viewer's getElementAt then yields null.
      SaftPTImport SaftPT = new SaftPTImport(button_importarempresa.getSelection(), button_importarclientes
              .getSelection(), (Entidadestipos) comboViewer_tipoentidade.getElementAt(combo_tipoentidade
              .getSelectionIndex()), button_importarartigos.getSelection(), button_importarivas.getSelection());

      // loadFile has three outcomes. null ends the action with no dialog, false shows the
      // invalid-XML error, and true goes on to the validity check. Only a loaded and valid import
      // starts the job.
      Boolean result = SaftPT.loadFile();
      if (result != null)
      {
        if (!result)
        {
          DialogHandler.error(msgwin_erro_SAFTxmlinvalido);
        }
        else if (!SaftPT.isValid())
        {
          DialogHandler.error(msgwin_erro_SAFTinvalido);
        }
        else
        {
          // The job object is not kept; constructing it registers and executes the job against
          // this tab.
          new SaftJobImportar(this, SaftPT);
        }
      }
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
  }

  // ----------------------------------------------------------------------------------
  // Validator
  // ----------------------------------------------------------------------------------

  public void createValidator()
  {
    SaftTab2Validator validator = new SaftTab2Validator(preference);

    validator.register(mapas_tab2_importarempresa[0], button_importarempresa, 0);
    validator.register(mapas_tab2_importarclientes[0], button_importarclientes, 0);
    validator.register(mapas_tab2_tipoentidade[0], combo_tipoentidade, 0);
    validator.register(mapas_tab2_importarartigos[0], button_importarartigos, 0);
    validator.register(mapas_tab2_importarivas[0], button_importarivas, 0);

    // The validator is registered under this tab's text, set in the constructor.
    preference.getValidationManager().register(getText(), validator);
  }

  // ----------------------------------------------------------------------------------
  // Listeners
  // ----------------------------------------------------------------------------------

  private void addButtonsListeners()
  {
    SelectionListener selectionListener = new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e)
      {
        // One listener serves both buttons, and only the import button triggers an action here. A
        // click on button_importarclientes passes through with no effect in this method.
        if (e.getSource() == button_importar)
        {
          actionImportar();
        }
      }
    };

    button_importar.addSelectionListener(selectionListener);
    button_importarclientes.addSelectionListener(selectionListener);
  }

  // ----------------------------------------------------------------------------------
  // Gets & Sets
  // ----------------------------------------------------------------------------------

  public boolean isJobRunning()
  {
    return jobRunning;
  }

  public void setJobRunning(boolean jobRunning)
  {
    this.jobRunning = jobRunning;
  }
}
