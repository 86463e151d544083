/*
 * Builds the export tab of the Saft preference page, where two calendar pickers bound a period and
 * a button starts the export. Its validator checks the period through the page's shared
 * ValidationManager, reading the pickers by the DATA_INICIAL and DATA_FINAL keys. A click asks for
 * a target directory, builds a SaftPTExport from the two picked dates and gives it, with this tab,
 * to a new SaftJobExportar. The tab implements IJobSupport and holds the jobRunning flag for that
 * work.
 */
package syravio.ui.preferencespage.mapas.saft.tabs.exportar;

import org.dma.utils.eclipse.core.jobs.IJobSupport;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.dma.utils.java.file.FileExport;
import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.business.saft.SaftPTExport;
import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.mapas.saft.SaftPreference;
import syravio.ui.preferencespage.mapas.saft.tabs.exportar.jobs.SaftJobExportar;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

public class SaftTab1 extends CustomTabItem implements IJobSupport, IFieldValidationSupport
  {
  /**
   * Keys shared with SaftTab1Validator, which reads the pickers back by these names.
   */
  public static final String DATA_INICIAL = "datainicial";
  public static final String DATA_FINAL = "datafinal";

  private final TabFolder tabFolder;

  private Composite composite_exportar;

  private Label label_periodo;
  private DateTime date_datainicial;
  private DateTime date_datafinal;
  private Label label_separador;

  private Button button_exportar;

  private final SaftPreference preference;
  private boolean jobRunning = false;

 /* ************************************************************************************* */
 /* CONSTRUTOR                                                                            */

  public SaftTab1(TabFolder tabFolder, SaftPreference preference)
    {
    super(tabFolder);
    this.tabFolder = tabFolder;
    this.preference = preference;

    setText(LabelVARS.mapas_tab1);

    // The widgets must exist before createValidator registers the pickers and addButtonsListeners
    // attaches to them, hence this order.
    createComposite();

    createValidator();

    addButtonsListeners();
    }

 /* ************************************************************************************* */
 /* CREATE COMPOSITE                                                                      */

  private void createComposite()
    {
    try
      {
      composite_exportar = new Composite(tabFolder, SWT.NONE);

      // Three columns. The first row holds the period label and two empty fillers; the second
      // holds the start picker, a "/" separator and the end picker; the button starts a third row.
      SWTFactory.setGridLayout(composite_exportar, 3);

      setControl(composite_exportar);

      label_periodo = new Label(composite_exportar, SWT.NONE);
      label_periodo.setLayoutData(new GridData());
      label_periodo.setText(LabelVARS.mapas_tab1_periodo[0]);

      new Label(composite_exportar, SWT.NONE);

      new Label(composite_exportar, SWT.NONE);

      date_datainicial = new DateTime(composite_exportar, SWT.CALENDAR);

      label_separador = new Label(composite_exportar, SWT.NONE);
      label_separador.setText("/");

      date_datafinal = new DateTime(composite_exportar, SWT.CALENDAR);

      button_exportar = new Button(composite_exportar, SWT.NONE);
      button_exportar.setLayoutData(new GridData(SWT.NONE));
      button_exportar.setText(LabelVARS.botao_exportar);

      // Sets the start picker to the first of January in the shown year, since DateTime months
      // start at zero. Setting the day to 1 first keeps each step a valid date: a shown 31 March
      // becomes 1 March, then 1 January.
      date_datainicial.setDay(1);
      date_datainicial.setMonth(0);
      }
    catch(Exception e)
      {
      ExceptionHandler.error(e);
      }
    }

 /* ************************************************************************************* */
 /* VALIDATOR                                                                             */

  public void createValidator()
    {
    SaftTab1Validator validator = new SaftTab1Validator(preference);

    validator.register(DATA_INICIAL, date_datainicial, SWT.NONE);
    validator.register(DATA_FINAL, date_datafinal, SWT.NONE);

    // Registered under the tab text, which the constructor sets before calling this.
    preference.getValidationManager().register(getText(), validator);
    }

 /* ************************************************************************************* */
 /* LISTENERS                                                                             */

  private void addButtonsListeners()
    {
    // One listener serves both the button and the start picker. Only button events trigger the
    // export, so start picker selections pass through with no action.
    SelectionListener selectionListener = new SelectionAdapter()
      {
      @Override
      public void widgetSelected(SelectionEvent e)
        {
        if(e.getSource() == button_exportar)
          actionExportar();
        }
      };

    button_exportar.addSelectionListener(selectionListener);

    date_datainicial.addSelectionListener(selectionListener);
    }

 /* ************************************************************************************* */
 /* ACTION                                                                                */

  public void actionExportar()
    {
    try
      {
      // Does nothing while the button is disabled, so a direct call follows the same rule as a
      // click.
      if(button_exportar.isEnabled())
        {
        String directory = new FileExport().directoryPicker(preference.getShell());
        // A null directory ends the action without building an export or a job.
        if(directory != null)
          {
          // Year, month and day are passed straight from each picker to TimeDateUtils.getCalendar,
          // with the month still in DateTime's zero-based form.
          SaftPTExport SaftPT = new SaftPTExport(directory,
                                                 TimeDateUtils.getCalendar(date_datainicial.getYear(), date_datainicial.getMonth(), date_datainicial.getDay()),
                                                 TimeDateUtils.getCalendar(date_datafinal.getYear(), date_datafinal.getMonth(), date_datafinal.getDay()));

          // The job gets this tab as its IJobSupport; no reference to the job is kept here.
          new SaftJobExportar(this, SaftPT);
          }
        }
      }
    catch(Exception e)
      {
      ExceptionHandler.error(e);
      }
    }

 /* ************************************************************************************* */
 /* GETTERS/SETTERS                                                                       */

  public boolean isJobRunning()
    {
    return jobRunning;
    }

  public void setJobRunning(boolean jobRunning)
    {
    this.jobRunning = jobRunning;
    }
  }
