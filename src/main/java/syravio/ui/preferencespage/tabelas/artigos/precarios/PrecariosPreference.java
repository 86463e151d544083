package syravio.ui.preferencespage.tabelas.artigos.precarios;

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

/**
 * Classe de representação da interface gráfica principal do tab Precarios.
 * 
 */
public class PrecariosPreference extends PreferencePage implements IChangeablePreferencePage {
  
  // Slots da página.   
  private Composite               composite_container;
  private Composite               composite_toolbar;
  private Composite               composite_tabela;
  
  private ToolItem                button_novo;
  private ToolItem                button_remover;
  private ToolItem                button_duplicar;
  
  
  private Combo                   combo_pesquisar;
  private Text                    text_pesquisar;
  private Button                  button_pesquisar;
  private Button                  button_actualizar;
  
  
  
  private PrecariosContainer tableContainer;      // TableViewerContainer (Contentor da tabela; coração da preferencepage).
  private PrecariosValidator preferenceValidator; // Validator.
  
  // Composite pai.
  private Composite parent;
  
  /**
   * Construtor do PreferencePage.
   * 
   * @param title Titulo do PreferencePage.
   */
  public PrecariosPreference(final String title) {
    super(title);
    // No Defaults/Apply buttons: changes are stored directly through the edit dialogs, not when
    // the page is applied.
    super.noDefaultAndApplyButton();
  }
  
  /*****************************************************************************************************************/
  
  /**
   * Cria o conteúdo da PreferencePage. 
   * Este método é invocado pela framework para a criação da página. Cria os slots e inicializa o objecto PreferenceContainer.
   * 
   * @param parent Composite pai.
   */
  @Override
  public Control createContents(final Composite parent) {
    
    try {
      this.parent = parent;
      
      setTitle(LabelVARS.menu_tabelas_artigos_precarios); // Define o titulo do tab.
      
      // Creation order sets the visual order in the GridLayout: upper toolbar, then table, then
      // lower toolbar.
      createComposite();   // Cria o contentor principal.
      createUpperToolbar();   // Cria a toolbar superior.
      createTable();       // Cria a tabela.
      // Must come after createTable because it calls tableContainer.initSearch.
      createLowerToolbar();   // Cria a toolbar inferior.
      // Must come after both toolbars and the table, because validateToolbar reads the buttons and
      // the table selection.
      createValidator();   // Cria o object validator para a validação da preferencepage.
      addToolbarListeners();  // Adiciona os listeners associados aos botões da toolbar.
      addTableListeners();
    } catch (Exception e) {
      // On failure the error is reported and the partly built container is still returned.
      ExceptionHandler.error(e);
    }
    
    return composite_container;
  }
  
  /**
   * Cria o contentor principal.
   */
  private void createComposite() {
    composite_container = new Composite(parent, SWT.NONE);
    composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    composite_container.setLayout(new GridLayout());
  }
  
  /**
   * Cria a tabela.
   */
  private void createTable() {
    composite_tabela = new Composite(composite_container, SWT.NONE);
    final GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
    gd_composite_tabela.heightHint = 0; // For the table not to expand the cell vertically.
    composite_tabela.setLayoutData(gd_composite_tabela);
    composite_tabela.setLayout(new FillLayout());
    
    final TableViewer tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER); 
    // "precarios" is the table name that the label provider passes to ModelObjects for each cell.
    final TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "precarios", 0);
    tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.precarios));
    
    tableContainer = new PrecariosContainer(tableViewer,
                                                new PrecariosLabelProvider(tableLayout),
                                                tableLayout,
                                                parent.getShell());
  }
  
  
  /*****************************************************************************************************************/
  
  /**
   * Cria a toolbar superior.
   */
  private void createUpperToolbar() {
    // The same field is reassigned in createLowerToolbar, so afterwards it refers to the lower
    // toolbar.
    composite_toolbar = new Composite(composite_container, SWT.NONE);
    composite_toolbar.setLayoutData(new GridData(SWT.LEAD, SWT.CENTER, true, false));
    composite_toolbar.setLayout(new RowLayout());
    
    final ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
    
    button_novo = new ToolItem(toolbar, SWT.PUSH);
    button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
    button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));
    
    button_remover = new ToolItem(toolbar, SWT.PUSH);
    button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
    button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));
    
    button_duplicar = new ToolItem(toolbar, SWT.PUSH);
    button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
    button_duplicar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR));        
  }
  
  /**
   * Cria a toolbar inferior.
   */
  private void createLowerToolbar() {
    composite_toolbar = new Composite(composite_container, SWT.NONE);
    composite_toolbar.setLayoutData(new GridData(SWT.LEAD, SWT.CENTER, true, false));
    composite_toolbar.setLayout(new RowLayout());
    
    combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
    combo_pesquisar.setVisibleItemCount(20);
    combo_pesquisar.select(0);
    
    text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
    final RowData rd_text_pesquisar = new RowData();
    rd_text_pesquisar.width = 100;
    text_pesquisar.setLayoutData(rd_text_pesquisar);
    
    button_pesquisar = new Button(composite_toolbar, SWT.NONE);
    button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
    button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
    
    button_actualizar = new Button(composite_toolbar, SWT.NONE);
    button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
    button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
    
    // Gives the search combo, text and button to the container.
    tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
  }
  
  /*****************************************************************************************************************/
  
  /**
   * Cria o object validator, responsável pela validação dos slots actuais.
   */
  public void createValidator() {
    
    try {
      preferenceValidator = new PrecariosValidator(this);
      
      // Runs once at creation so the buttons start in a state consistent with permissions and the
      // empty selection.
      preferenceValidator.validateToolbar();
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }
  
  /*****************************************************************************************************************/
  
  /**
   * Cria os listeners para a gestão dos eventos dos botões.
   */
  private void addToolbarListeners() {
    final SelectionListener selectionListener = new SelectionAdapter() {
      @Override
      public void widgetSelected(final SelectionEvent e) {    
        // Search is not handled here; only the four buttons below are registered with this
        // listener.
        if (e.getSource() == button_novo) {
          // Acção ao clicar no botão novo.
          actionNovo();      
        } else if (e.getSource() == button_remover) {            
          // Acção ao clicar no botão remover.
          actionRemover();      
        } else if (e.getSource() == button_duplicar) {            
          // Acção ao clicar no botão duplicar.
          actionDuplicar();
        } else if (e.getSource() == button_actualizar) {            
          // Acção ao clicar no botão actualizar.
          actionActualizar();      
        }
      }
    };
    
    button_novo.addSelectionListener(selectionListener);
    button_remover.addSelectionListener(selectionListener);
    button_duplicar.addSelectionListener(selectionListener);
    button_actualizar.addSelectionListener(selectionListener);
  }
  
  /**
   * Cria os listeners para a gestão dos eventos da tabela.
   */
  private void addTableListeners() {
    // Listener de selecção.
    tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
      public void  selectionChanged(final SelectionChangedEvent event) {
        // Revalidating on every selection change keeps remover and duplicar in line with the
        // selected row.
        preferenceValidator.validateToolbar();         
      }
    }); 
  }
  
  /*****************************************************************************************************************/
  
  /**
   * Acção para o evento de clique no botão 'novo'.
   */
  public void actionNovo() {
    // These actions are public, so each one rechecks the enabled state that the validator set
    // before acting.
    if (button_novo.isEnabled())
      tableContainer.createObject();
  }
  
  /**
   * Acção para o evento de clique no botão 'remover'.
   */
  public void actionRemover() {
    // The confirmation question is asked only when the button is enabled, because the && stops
    // evaluation early.
    if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) 
      tableContainer.removeObject();
  }
  
  /**
   * Acção para o evento de clique no botão 'duplicar'.
   */
  public void actionDuplicar() {
    if (button_duplicar.isEnabled())
      tableContainer.copyObject();
  }
  
  /**
   * Acção para o evento de clique no botão 'actualizar'.
   */
  public void actionActualizar() {
    // validateToolbar never changes this button, so it stays enabled.
    if (button_actualizar.isEnabled()) {          
      tableContainer.resetTable();        
    }    
  }
  
  
  /******************************************************************************************************************/
  
  /**
   * Define o focus inicial para o objecto pesquisar.
   */  
  @Override
  public void setFocus() {
    // Initial focus goes to the search text so that the user can type a query straight away.
    text_pesquisar.setFocus();
  }
  
  /******************************************************************************************************************/
  
  /**
   * Retorna o objecto que encapsula a tabela.
   * 
   * @return Objecto do tipo 'PrecariosContainer'.
   */
  @Override
  public PrecariosContainer getTableContainer() {
    return tableContainer;
  }
  
  /**
   * Retorna o botão novo.
   * 
   * @return Botão novo.
   */  
  public ToolItem getButton_novo() {
    return button_novo;
  }
  
  /**
   * Retorna o botão remover.
   * 
   * @return Botão remover.
   */  
  public ToolItem getButton_remover() {
    return button_remover;
  }
  
  /**
   * Retorna o botão duplicar.
   * 
   * @return Botão duplicar.
   */  
  public ToolItem getButton_duplicar() {
    return button_duplicar;
  }
  
  /******************************************************************************************************************/
}
