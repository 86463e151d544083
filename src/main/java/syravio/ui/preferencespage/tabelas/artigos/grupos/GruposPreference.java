/*
 * Builds the preference page for the groups table: a toolbar with novo, remover and duplicar, the
 * table itself, and a search and refresh bar beneath it. The table's GruposContainer does the data
 * work; the toolbar handlers only check that their button is enabled and call into it.
 * GruposValidator sets which toolbar buttons are enabled, first when the page is built and again
 * on every change of table selection. createContents must run before the getters or actions are
 * used, since it creates every widget they touch.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos;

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

public class GruposPreference extends PreferencePage
implements IChangeablePreferencePage {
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
	
	private GruposContainer tableContainer;
	private GruposValidator preferenceValidator;
	
	private Composite parent;
	
	/**
	 * Cria uma nova instância do <i>Preference</i>.
	 * 
	 * @param id  identificador do <i>Preference</i>
	 */
	public GruposPreference(String id) {
		super(id);
			
		// Hides the page's Restore Defaults and Apply buttons; JFace requires this call before the
		// page's control is created, hence it is made in the constructor.
		super.noDefaultAndApplyButton();
	}
	
	/**
	 * Cria o conteúdo do <i>Preference</i>.
	 */
	@Override
	public Control createContents(Composite parent) {
		// Order matters: the table must exist before the lower toolbar, which hands its search
		// widgets to the container, and the validator and listeners need both the buttons and the
		// container. An exception stops the remaining steps and is only reported, so the page may
		// come up with fewer widgets.
		try {
			this.parent = parent;

            setTitle(LabelVARS.menu_tabelas_artigos_grupos);
                
			createComposite();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			
			createValidator();
			addToolbarListeners();
			addTableListeners();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return composite_container;
	}
	
	/**
	 * Cria e configura o <i>Composite</i> principal do <i>Preference</i>.
	 */
	private void createComposite() {
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_container.setLayout(new GridLayout());
	}
	
	/**
	 * Cria e configura a tabela do <i>Preference</i>.
	 */
	private void createTable() {
		composite_tabela = new Composite(composite_container, SWT.NONE);
		
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's preferred height from sizing the page; the grab
		// flags still let it fill the space the toolbars leave.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "grupos", SWT.NONE);
        // Columns come from the grupos layout variable turned into a string; the same TableLayout
        // feeds the label provider, so column indices line up with cell text.
        tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.grupos));
        // The parent's shell becomes the parent of the dialogs the container opens.
        tableContainer = new GruposContainer(tableViewer, new GruposLabelProvider(tableLayout), tableLayout, parent.getShell());
	}
	
	/**
	 * Cria e configura a <i>toolbar</i> superior do <i>Preference</i>.
	 */
	private void createUpperToolbar() {
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());
		
        ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);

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
	 * Cria e configura a <i>toolbar</i> inferior do <i>Preference</i>.
	 */
	private void createLowerToolbar() {
		// Reuses the composite_toolbar field, so after createContents it refers to this lower bar,
		// not the upper one.
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());
		
        combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
	    // Shows up to 20 entries when the search combo drops down.
	    combo_pesquisar.setVisibleItemCount(20);
	    combo_pesquisar.select(0);
	    
    	text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
    	RowData rd_text_pesquisar = new RowData();
    	rd_text_pesquisar.width = 100;
    	text_pesquisar.setLayoutData(rd_text_pesquisar);
        
	    button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
	    button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
	    
	    button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
	    button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	    
	    // The search button gets no listener in this class; the combo, text and button are handed
	    // to the container's initSearch.
	    tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	/**
     * Cria e configura os validadores dos elementos do <i>Preference</i>.
     */
    public void createValidator() {
    	try {
    		preferenceValidator = new GruposValidator(this);
    		// Run once at build time, before any row is selected, so the buttons start in a state
    		// that matches the permissions.
    		preferenceValidator.validateToolbar();
    		
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
    
    /**
     * Adiciona <i>listeners</i> à <i>toolbar</i> do <i>Grupos</i>.
     */
    private void addToolbarListeners() {
    	SelectionListener selectionListener = new SelectionAdapter() {
    		public void widgetSelected(SelectionEvent e) {
    			// One listener serves all four buttons and dispatches on the event source; the
    			// search button is not among them.
    			if (e.getSource() == button_novo)
    				actionNovo();
    			
    			else if (e.getSource() == button_remover)
    				actionRemover();
    			
    			else if (e.getSource() == button_duplicar)
	    			actionDuplicar();
    			
    			else if (e.getSource() == button_actualizar)
    				actionActualizar();
    		}
        };
        button_novo.addSelectionListener(selectionListener);
        button_remover.addSelectionListener(selectionListener);
        button_duplicar.addSelectionListener(selectionListener);
        button_actualizar.addSelectionListener(selectionListener);
    }
    
    /**
     * Adiciona <i>listeners</i> à tabela do <i>Grupos</i>.
     */
    private void addTableListeners() {
    	tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
            	// Selecting or deselecting a row can change whether remover and duplicar apply, so
            	// the whole toolbar is rechecked.
            	preferenceValidator.validateToolbar();
            }
    	});
    }
    
    /**
     * AÇÃO: novo.
     */
    public void actionNovo() {
    	// Each action is public and checks its button first, so a call while the validator has
    	// disabled the button does nothing.
    	if (button_novo.isEnabled())
    		tableContainer.createObject();
    }
    
    /**
     * ACÇÃO: remover.
     */
    public void actionRemover() {
    	// Removal also needs a yes from the confirmation dialog; because && stops early, the
    	// question is asked only when the button is enabled.
    	if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
    		tableContainer.removeObject();
    }
    
    /**
     * AÇÃO: duplicar.
     */
    public void actionDuplicar() {
		if (button_duplicar.isEnabled())
			tableContainer.copyObject();
	}
    
    /**
     * AÇÃO: actualizar.
     */
    public void actionActualizar() {
		// resetTable reloads the table; GruposValidator never disables this button, so the check
		// only matters if other code disables it.
		if (button_actualizar.isEnabled())
			tableContainer.resetTable();
	}
    
    /**
     * Passa o foco inicial para o Preference.
     */
	@Override
	public void setFocus() {
		// Initial focus goes to the search text so the user can type a query at once.
		text_pesquisar.setFocus();
	}
	
	//****************************************************************************************
	// GET&SET Methods
    //****************************************************************************************
	/**
	 * Obtém o <i>Container</i> da tabela do <i>Preference</i>.
	 * 
     * @return <i>Container</i> com a tabela.
     */
	@Override
	public GruposContainer getTableContainer() {
		return tableContainer;
	}
	
	/**
	 * Obtém o botão Novo do <i>Preference</i>.
	 * 
     * @return botão Novo.
     */
	public ToolItem getButton_novo() {
		return button_novo;
	}
	
	/**
	 * Obtém o botão Remover do <i>Preference</i>.
	 * 
     * @return botão Remover.
     */
	public ToolItem getButton_remover() {
		return button_remover;
	}
	
	/**
	 * Obtém o botão Duplicar do <i>Preference</i>.
	 * 
     * @return botão Duplicar.
     */
	public ToolItem getButton_duplicar() {
		return button_duplicar;
	}
}
