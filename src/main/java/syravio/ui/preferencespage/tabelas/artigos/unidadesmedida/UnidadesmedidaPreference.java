/*
 * A preference page that lists units of measure, with new, remove and duplicate items in the upper
 * toolbar and a search row plus a refresh button below the table. createContents builds the parts
 * in a set order: the table creates the container, which the lower toolbar needs for its search
 * wiring. The validator then reads the toolbar items and the container. UnidadesmedidaValidator
 * recomputes which toolbar items are enabled at start and on every selection change. Each action
 * checks that its control is enabled before delegating to the container.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida;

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

public class UnidadesmedidaPreference extends PreferencePage implements IChangeablePreferencePage {
	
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
	private UnidadesmedidaContainer tableContainer;
	private UnidadesmedidaValidator preferenceValidator;
	private Composite parent;

	/**
	 * Construtor da classe. Cria uma nova instância da classe.
	 * 
	 */
    public UnidadesmedidaPreference(final String id) {
		super(id);
		// Hides the Defaults and Apply buttons; changes take effect through the container's
		// operations rather than through the page.
		super.noDefaultAndApplyButton();
	}

    @Override
	public Control createContents(final Composite parent) {
		try {
			this.parent = parent;
			setTitle(LabelVARS.menu_tabelas_artigos_unidadesmedida);
			createComposite();
			createUpperToolbar();
			// createTable must run before createLowerToolbar, which calls initSearch on the
			// container, and before createValidator, which reads the selection from it.
			createTable();
			createLowerToolbar();
			createValidator();
			addToolbarListeners();
			addTableListeners();
		}
		catch (Exception e) {
			// Any failure while building is reported, and the container composite is still
			// returned, possibly only partly filled.
			ExceptionHandler.error(e);
		}
		return composite_container;
	}

	private void createComposite() {
		this.composite_container = new Composite(parent, SWT.NONE);
    	composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    	composite_container.setLayout(new GridLayout());
	}
	
	private void createTable() {
    	this.composite_tabela = new Composite(composite_container, SWT.NONE);
    	GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table from asking for room for all its rows; it takes
		// whatever vertical space the fill grants.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
    	composite_tabela.setLayout(new FillLayout());
    	final TableViewer tableViewer = new TableViewer(composite_tabela, 
    			SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
    	// The "unidadesmedida" name is the same key the label provider later passes to
    	// ModelObjects.
    	final TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "unidadesmedida", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.unidadesmedida));
    	// The page's shell is passed so that dialogs opened by the container have it as their
    	// parent.
    	tableContainer = new UnidadesmedidaContainer(tableViewer, new UnidadesmedidaLabelProvider(tableLayout),
    			tableLayout, parent.getShell());
	}

    private void createUpperToolbar() {
		this.composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		final ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		//
		this.button_novo = new ToolItem(toolbar, SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));
		this.button_remover = new ToolItem(toolbar, SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));
		this.button_duplicar = new ToolItem(toolbar, SWT.PUSH);
		button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
		button_duplicar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}
	
    private void createLowerToolbar() {
		// The field now refers to the lower row; the upper row stays a child of the container
		// composite.
		this.composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		//
		this.combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		this.text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		this.button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		this.button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		//
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}
    
	public void createValidator() {
		try {
			this.preferenceValidator = new UnidadesmedidaValidator(this);
			// Called once at creation, when nothing is selected yet, so remove and duplicate start
			// disabled.
			preferenceValidator.validateToolbar();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

    private void addToolbarListeners() {
		final SelectionListener selectionListener = new SelectionAdapter() {
        	@Override
			public void widgetSelected(final SelectionEvent e) {
        		// A single listener dispatches on the source for all four controls it is
        		// registered on.
        		if (e.getSource() == button_novo) {
        			actionNovo();
                }
        		else if (e.getSource() == button_remover) {
        			actionRemover();
        		}
        		else if (e.getSource() == button_duplicar) {
        			actionDuplicar();
        		}
        		else if (e.getSource() == button_actualizar) {
        			actionActualizar();
        		}
        	}
    	};
    	button_novo.addSelectionListener(selectionListener);
    	button_remover.addSelectionListener(selectionListener);
    	button_duplicar.addSelectionListener(selectionListener);
    	button_actualizar.addSelectionListener(selectionListener);
    }
    
    private void addTableListeners() {
    	tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(final SelectionChangedEvent event) {
				// Every selection change recomputes the toolbar state, for example enabling remove
				// once a row other than "UN" is picked.
				preferenceValidator.validateToolbar();
			}
		});
    }
    
    /**
     * Método que chama uma nova janela para
     * introduzir uma nova unidade de medida
     * na tabela de unidades de medida.
     * 
     */
	public void actionNovo() {
		// The enabled check stops a direct call from bypassing permissions that the validator has
		// applied.
		if (button_novo.isEnabled()) {
			tableContainer.createObject();
		}
	}

	/**
	 * Método que remove a unidade de medida
	 * que está selecionada na tabela.
	 * 
	 */
    public void actionRemover() {
    	if (button_remover.isEnabled()) {
    		// The record is removed only after the user confirms the question dialog.
    		if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
    			tableContainer.removeObject();
    		}
    	}
    	
	}

    /**
     * Método que duplica a unidade de medida
     * seleccionada na tabela para uma nova.
     * 
     */
	public void actionDuplicar() {
		if (button_duplicar.isEnabled()) {
			tableContainer.copyObject();
    	}
	}

	/**
	 * Método que actualiza a tabela de unidades de medida.
	 * 
	 */
    public void actionActualizar() {
    	if (button_actualizar.isEnabled()) {
    		// resetTable reloads the table.
    		tableContainer.resetTable();
    	}
	}
    
    @Override
    public void setFocus() {
    	// Inicializa o foco no campo de pesquisa
    	text_pesquisar.setFocus();
    }
    
	@Override
	public UnidadesmedidaContainer getTableContainer() {
		return tableContainer;
	}

	public ToolItem getButton_novo() {
		return button_novo;
	}

	public ToolItem getButton_remover() {
		return button_remover;
	}

	public ToolItem getButton_duplicar() {
		return button_duplicar;
	}

}
