/*
 * Preference page listing entity record types, with a toolbar for new, remove and duplicate above
 * the table and a search bar with a refresh button below it. createContents builds these parts in
 * a fixed order. It then creates a validator that enables the toolbar items from permissions,
 * selection and record count, and finally attaches the listeners. Each action re-checks that its
 * button is enabled and passes the work to EntidadestiposContainer. Every table selection change
 * runs the validator again.
 */
package syravio.ui.preferencespage.parametros.entidades;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class EntidadestiposPreference extends PreferencePage implements IChangeablePreferencePage {

  private Composite composite_container;
  private Composite composite_toolbar;
  private Composite composite_tabela;

  private ToolItem button_novo;
  private ToolItem button_remover;
  private ToolItem button_duplicar;

  private Combo combo_pesquisar;
  private Text text_pesquisar;
  private Button button_pesquisar;  
  private Button button_actualizar;    
  
  private EntidadestiposContainer tableContainer;    
  private EntidadestiposValidator preferenceValidator;  

  private Composite parent;

  public EntidadestiposPreference(String title) {
    super(title);
    
    // This page shows neither the Restore Defaults nor the Apply button.
    super.noDefaultAndApplyButton();
  }

  public Control createContents(Composite parent) {
  
    try{
      this.parent = parent;     
      
      setTitle(LabelVARS.menu_parametros_entidades);
      
      // Order matters: the upper toolbar is created before the table so it sits above it in the
      // grid. The table must exist before the lower toolbar, which gives its search widgets to
      // tableContainer. Both must exist before the validator and the listeners, which read the
      // container and the buttons.
      createComposite();
      createUpperToolbar();
      createTable();
      createLowerToolbar();
      createValidator();  
      
      addToolbarListeners();
      addTableListeners();    
    }
    catch (Exception e){
      // Any failure is reported, and whatever was built of the container is still returned.
      ExceptionHandler.error(e);
    }

    return composite_container;
  }

  // Create composite
  private void createComposite(){ 
    composite_container = new Composite(parent, SWT.NONE);
    composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    composite_container.setLayout(new GridLayout());
  }
  
  // Create table
  private void createTable(){
    composite_tabela = new Composite(composite_container, SWT.NONE);

    GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
    // With heightHint 0, the table's row count does not drive the page's preferred height; the
    // table grows only into the space the grab flags give it.
    gd_composite_tabela.heightHint = 0;
    composite_tabela.setLayoutData(gd_composite_tabela);
    composite_tabela.setLayout(new FillLayout());   

    TableViewer tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
    // The table name given here is what the label provider passes to ModelObjects for every cell.
    TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "entidadestipos", 0);

    // Columns follow LayoutVARS.entidadestipos, the same layout array the label provider indexes
    // by column.
    tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.entidadestipos));

    // The parent shell is passed so the container can open its edit shells over it.
    tableContainer = new EntidadestiposContainer(tableViewer, new EntidadestiposLabelProvider(tableLayout), tableLayout, parent.getShell());    
  }
  
  // Create upper toolbar
  private void createUpperToolbar(){ 
    // Composite container
    composite_toolbar = new Composite(composite_container, SWT.NONE);
    composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
    composite_toolbar.setLayout(new RowLayout());
    
    //  ToolBar 
    final ToolBar toolBar       = new ToolBar(composite_toolbar, SWT.NONE);  
    button_novo     = new ToolItem(toolBar, SWT.PUSH);
    button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
    button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));
    
    button_remover  = new ToolItem(toolBar, SWT.PUSH);
    button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
    button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));
    
    button_duplicar = new ToolItem(toolBar, SWT.PUSH);
    button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
    button_duplicar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
  }

  // Create lower toolbar
  private void createLowerToolbar(){
    // Composite container
    composite_toolbar = new Composite(composite_container, SWT.NONE);
    // composite_toolbar now refers to the lower bar; the upper bar stays in place through its
    // parent composite.
    composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
    composite_toolbar.setLayout(new RowLayout());
    
    // Combo pesquisar
    combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
  	combo_pesquisar.setVisibleItemCount(20);
    combo_pesquisar.select(0);
    
    // Text pesquisa
    text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
    RowData rd_text_pesquisar = new RowData();
    // The search text is fixed at 100 pixels wide within the row layout.
    rd_text_pesquisar.width = 100;
    text_pesquisar.setLayoutData(rd_text_pesquisar);
    
    // Button pesquisar
    button_pesquisar = new Button(composite_toolbar, SWT.NONE);
    // Takes the first entry of the label array, while the other tooltips join the whole array with
    // ArrayUtils.toString.
    button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
    button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
    
    // Button actualizar tabela 
    button_actualizar = new Button(composite_toolbar, SWT.NONE);
    button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
    button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));    
     
    // Define search box's for the table
    tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
  }
  
  // Validator
  public void createValidator(){
    try{
      // Validator
      preferenceValidator = new EntidadestiposValidator(this);
      // Runs once at startup so the buttons match permissions before any selection. With nothing
      // selected yet, remove and duplicate start disabled.
      preferenceValidator.validateToolbar();         
    }
    catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }
  
  /*  ******************************************************************
   *  * LISTENERS *
   *  ****************************************************************** */ 
  
  // Add toolbar listeners
  private void addToolbarListeners(){
    // One listener serves all four buttons and dispatches on the event source.
    SelectionListener selectionListener = new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        if (e.getSource() == button_novo){
          actionNovo();
        }
        else if (e.getSource() == button_remover){
          actionRemover();
        }
        else if (e.getSource() == button_duplicar){
          actionDuplicar();
        }
        else if (e.getSource() == button_actualizar){
          actionActualizar();
        }
      }
    }; 

    // Listeners
    button_novo.addSelectionListener(selectionListener);
    button_remover.addSelectionListener(selectionListener);
    button_duplicar.addSelectionListener(selectionListener);
    button_actualizar.addSelectionListener(selectionListener);
  }
  
  // Add table listeners
  private void addTableListeners(){
    tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {      
      public void selectionChanged(SelectionChangedEvent event) {
        // Re-checks the toolbar on every selection change, so remove and duplicate follow whether
        // a row is selected.
        preferenceValidator.validateToolbar();          
      }
    });         
  }  
  
 /*  ******************************************************************
  *  * ACTIONS *
  *  ****************************************************************** */ 
  
  // Action novo
  public void actionNovo(){
    // The actions are public, so each one re-checks the button state and keeps the validator's
    // decisions even when called directly.
    if (button_novo.isEnabled()){
      tableContainer.createObject();      
    }
  }
  
  // Action remover
  public void actionRemover(){
    // Because of the short-circuit, no question is asked while remove is disabled, and removal
    // happens only if the user confirms.
    if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
      tableContainer.removeObject();      
  }
  
  // Action duplicar
  public void actionDuplicar(){
    if (button_duplicar.isEnabled()){  
      tableContainer.copyObject();
    }
  }
  
  // Action actualizar
  public void actionActualizar(){
    if (button_actualizar.isEnabled()){  
      // resetTable reloads the table from the database.
      tableContainer.resetTable();      
    }    
  }
  
  // Set preference focus
  public void setFocus(){
    // Focus goes to the search text.
    text_pesquisar.setFocus();
  }
  
  /*  ******************************************************************
   *  * GET'S *
   *  ****************************************************************** */ 
  
  // Get table container
  public EntidadestiposContainer getTableContainer() {
    // Read by EntidadestiposValidator to get the selection and the record count.
    return tableContainer;
  }

  //  Get 'button novo'
  public ToolItem getButton_novo() {
    return button_novo;
  }

  //  Get 'button remover'
  public ToolItem getButton_remover() {
    return button_remover;
  }

  //  Get 'button duplicar'
  public ToolItem getButton_duplicar() {
    return button_duplicar;
  }
}
