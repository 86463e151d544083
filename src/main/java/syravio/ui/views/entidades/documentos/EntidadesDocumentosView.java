/*
 * Shows the documents of one entity type in a table, with an upper bar holding combos for saved
 * filters, report templates and column layouts, and a lower search bar. createPartControl builds
 * the widgets and registers the combos with ComboManager. The data-dependent step,
 * createPartControl2, runs only once ViewParameters are set: either in init, from the memento and
 * the view's secondary id, or later through initialize. It creates the
 * EntidadesDocumentosContainer and the validator, then wires listeners, so tableContainer and
 * validator stay null until parameters exist.
 */
package syravio.ui.views.entidades.documentos;

import org.dma.utils.eclipse.swt.copypaste.CopyPasteManager;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.ComboViewer;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Templates;
import syravio.ui.ColibriUI;
import syravio.ui.views.entidades.documentos.actions.CopiarRegistoAction;
import syravio.ui.views.entidades.documentos.actions.PreverRelatorioJob;
import syravio.ui.workbench.helpers.IconHelper;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.views.ColibriViewPart;
import syravio.ui.workbench.views.IBrowserView;
import syravio.ui.workbench.views.IStateSupportView;
import syravio.ui.workbench.views.ITableView;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.database.DefaultVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class EntidadesDocumentosView extends ColibriViewPart implements ITableView, IBrowserView, IStateSupportView {
	
	// variaveis globais
	private Composite composite_container;
	private Composite composite_uppertoolbar, composite_lowertoolbar;
	private Composite composite_tabela;
	private IAction button_copiar;
	private Combo combo_pesquisar, combo_operador; private Text text_pesquisar; private Button button_pesquisar, button_actualizar;
	private Combo combo_filtro; private ComboViewer comboViewer_filtro; private Button button_aplicarfiltro, button_editarfiltro;
	private Combo combo_template; private ComboViewer comboViewer_template; private Button button_preverrelatorio;
	private Combo combo_layout; private ComboViewer comboViewer_layout; private Button button_aplicarlayout;
	private TableViewer tableViewer;
	private TableLayout tableLayout;
	private EntidadesDocumentosContainer tableContainer;
	/**
	 * Built at field initialisation with this view, before any widget exists. The copy handler
	 * only touches the table container when copy is executed.
	 */
	private final CopyPasteManager copyPasteManager = new CopyPasteManager(new EntidadesDocumentosCopyPaste(this));
	private EntidadesDocumentosValidator validator;
 
	@Override
	public void createPartControl(Composite parent) {
		Debug.info();
		try {
			// Order matters because the GridLayout on composite_container places children in
			// creation order, top to bottom: upper toolbar, table, lower toolbar. The toolbar
			// action is added to the view site first.
			createComposite(parent);
			createToolbarManager();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			
			// registar todos os combos
			registerCombos();
			
			// initPartControl
			createPartControl2();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	// initPartControl
	public void createPartControl2() {
		try {
			// Null when the view opens without a memento. Wiring then waits for initialize, which
			// avoids dereferencing getTipoentidade() in createContainer and setIcon.
			if (getParameters() != null) {
				Debug.info();
				
				// inicializar informacao
				initializeData();
				
				// inicializar container
				createContainer();
				
				// inicializar validador
				createValidator();
		
				// inicializar listeners
				addToolbarListeners();
				// Needs both tableContainer and validator, so it runs after createContainer and
				// createValidator.
				addTableListeners();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
///////////////////////////////////////////////////////////////////////////////

	// inicializar informacao
	private void initializeData() {
		Debug.info();
		try {
			// inicializar filtro geral
			combo_filtro.select(0);
			
			// inicializar template
			combo_template.select(0);
			
			// inicializar layout geral
			combo_layout.select(0);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// criar composite de container
	private void createComposite(Composite parent) {
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayout(new GridLayout());
	}

	// criar tabela
	private void createTable() {
		try {
			composite_tabela = new Composite(composite_container, SWT.NONE);
			// Grabbing excess space in both directions lets the table take all height not used by
			// the two toolbars. SWT.MULTI allows several rows to be selected for copying.
			composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			composite_tabela.setLayout(new FillLayout());
			tableViewer = new TableViewer(composite_tabela, SWT.BORDER|SWT.FULL_SELECTION|SWT.MULTI);
			tableLayout = new TableLayout(tableViewer.getTable(), "entidadesdocumentos", LayoutVARS.GRID_SIZE[6]);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	// criar tableContainer
	private void createContainer() {
		try {
			// inicializar layout
			tableLayout.disposeColumns();
			if (combo_layout.getItemCount() > 0) {
				// Uses the same "layouts" key and number 6 under which comboViewer_layout is
				// registered in registerCombos.
				tableLayout.createColumns(((Layouts) ComboManager.getSelectedObject("layouts", Integer.valueOf(6), comboViewer_layout.getCombo())).getLayout());
			} else {
				tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.entidadesdocumentos));
			}
			
			// inicializar tableContainer
			if (tableContainer != null) {
				// actualizar layout
				tableContainer.initLayout(tableLayout);
			} else {
				// criar container
				tableContainer = new EntidadesDocumentosContainer(tableViewer, new EntidadesDocumentosLabelProvider(tableLayout), tableLayout, getParameters().getTipoentidade());
				
				// inicializar search
				tableContainer.initSearch(combo_pesquisar, combo_operador, text_pesquisar, button_pesquisar);
			}
			
			// Optimizar tamanhos componentes
			composite_lowertoolbar.pack();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	// criar toolbar_gui
	private void createToolbarManager() {
		try {
			// The action receives the view, and its enabled state is later driven by
			// EntidadesDocumentosValidator through getButton_copiar.
			button_copiar = new CopiarRegistoAction(this);
			button_copiar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_copiarregisto));
			button_copiar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_COPIAR));
			
			IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_copiar);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	// criar upper_toolbar
	private void createUpperToolbar() {
		try {
			composite_uppertoolbar = new Composite(composite_container, SWT.NONE);
			composite_uppertoolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			// RowLayout places the filter, template and layout groups left to right in creation
			// order, each combo followed by its buttons.
			composite_uppertoolbar.setLayout(new RowLayout());
	
			// filtros
			combo_filtro = new Combo(composite_uppertoolbar, 2064);
			combo_filtro.setVisibleItemCount(20);
			comboViewer_filtro = new ComboViewer(combo_filtro);
			button_aplicarfiltro = new Button(composite_uppertoolbar, SWT.NONE); button_aplicarfiltro.setToolTipText(LabelVARS.operacao_aplicarfiltro); button_aplicarfiltro.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_FILTRO));
			button_editarfiltro = new Button(composite_uppertoolbar, SWT.NONE); button_editarfiltro.setToolTipText(LabelVARS.operacao_editarfiltro); button_editarfiltro.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
			
			// templates
			combo_template = new Combo(composite_uppertoolbar, 2064);
			combo_template.setVisibleItemCount(20);
			comboViewer_template = new ComboViewer(combo_template);
			button_preverrelatorio = new Button(composite_uppertoolbar, SWT.NONE); button_preverrelatorio.setToolTipText(LabelVARS.operacao_preverrelatorio[0]); button_preverrelatorio.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PREVER));
			
			// layout
			combo_layout = new Combo(composite_uppertoolbar, 2064);
			combo_layout.setVisibleItemCount(20);
			comboViewer_layout = new ComboViewer(combo_layout);
			button_aplicarlayout = new Button(composite_uppertoolbar, SWT.NONE); button_aplicarlayout.setToolTipText(LabelVARS.operacao_aplicarlayout); button_aplicarlayout.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_LAYOUT));
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	// criar lower_toolbar
	private void createLowerToolbar() {
		try {
			composite_lowertoolbar = new Composite(composite_container, SWT.NONE);
			composite_lowertoolbar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			composite_lowertoolbar.setLayout(new RowLayout());
	
			// search
			combo_pesquisar = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
			combo_pesquisar.setVisibleItemCount(20);
			combo_operador = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
			combo_operador.setVisibleItemCount(20);
			text_pesquisar = new Text(composite_lowertoolbar, SWT.BORDER);
			// Fixed width hint of 200 pixels for the search text inside the RowLayout.
			RowData rd_text_pesquisar = new RowData(); rd_text_pesquisar.width = 200; text_pesquisar.setLayoutData(rd_text_pesquisar);
			button_pesquisar = new Button(composite_lowertoolbar, SWT.NONE); button_pesquisar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_pesquisarregistos)); button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
			button_actualizar = new Button(composite_lowertoolbar, SWT.NONE); button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos)); button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
///////////////////////////////////////////////////////////////////////////////

	// registar combos
	private void registerCombos() {
		// The keys and numbers here must match the lookups elsewhere, such as createContainer's
		// getSelectedObject call for layouts.
		ComboManager.register("pesquisas", Integer.valueOf(5), comboViewer_filtro); // filtros
		ComboManager.register("templates", Integer.valueOf(5), comboViewer_template); // templates
		ComboManager.register("layouts", Integer.valueOf(6), comboViewer_layout); // layouts
	}
	
	// limpar combos
	private void disposeCombos() {
		// Counterpart of registerCombos, run when the part closes.
		ComboManager.dispose(comboViewer_filtro);
		ComboManager.dispose(comboViewer_template);
		ComboManager.dispose(comboViewer_layout);
	}

	// toolbar listeners
	private void addToolbarListeners() {
		// One listener serves all buttons and dispatches on the event source's identity. Applying
		// a layout calls createContainer directly, rebuilding the columns and keeping the existing
		// container.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_actualizar) {
					actionActualizar();
				} else if (e.getSource() == button_aplicarfiltro) {
					actionAplicarFiltro();
				} else if (e.getSource() == button_editarfiltro) {
					actionEditarFiltro();
				} else if (e.getSource() == button_preverrelatorio) {
					actionPreverRelatorio();
				} else if (e.getSource() == button_aplicarlayout) {
					createContainer();
				}
			}
		};
		button_pesquisar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
		button_aplicarfiltro.addSelectionListener(selectionListener);
		button_editarfiltro.addSelectionListener(selectionListener);
		button_preverrelatorio.addSelectionListener(selectionListener);
		button_aplicarlayout.addSelectionListener(selectionListener);
	}
	
	// table listeners
	private void addTableListeners() {
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Re-evaluates the copy action on every selection change, so the action follows
				// the rows selected.
				validator.validateToolbar();
			}
		});
	}

/////////////////////////////////////////////////////////////////////////////

	// COPIAR //
	public void actionCopiar() {
		// Checking isEnabled makes any caller of actionCopiar obey the permission and selection
		// rules the validator applied.
		if (button_copiar.isEnabled()) {
			new CopiarRegistoAction(EntidadesDocumentosView.this).run();
		}
	}
	
	// APLICAR FILTRO //
	public void actionAplicarFiltro() {
		if (button_aplicarfiltro.isEnabled() && combo_filtro.getItemCount() > 0) {
			Pesquisas pesquisa = (Pesquisas) comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex());
			// pesquisa.getTabela() indexes DefaultVARS.TABLES to get the table name, which, with
			// the saved filter text, builds the FilterMap sent to the container.
			FilterMap filterMap = new FilterMap(DefaultVARS.TABLES[pesquisa.getTabela()], pesquisa.getFiltro());
			getTableContainer().updateTable(filterMap);
		}
	}

	// EDITAR FILTRO //
	public void actionEditarFiltro() {
		if (button_editarfiltro.isEnabled() && combo_filtro.getItemCount() > 0) {
			// A clone is edited, so the element shown in the filter combo keeps its own filter
			// while the copy takes the user's filter for that codigo before FilterView opens.
			Pesquisas pesquisa = ((Pesquisas) comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex())).cloneCopy();
			pesquisa.setFiltro(FilterUtils.getUserFilter(pesquisa.getCodigo()));
			new OpenViewAction("FilterView", pesquisa, getParameters().getTipoentidade()).run();
		}
	}

	// PREVER TEMPLATE //
	public void actionPreverRelatorio() {
		if (button_preverrelatorio.isEnabled() && combo_template.getItemCount() > 0) {
			Templates template = (Templates) comboViewer_template.getElementAt(combo_template.getSelectionIndex());
			// Only the selected template's codigo and this view are passed to the job.
			new PreverRelatorioJob(EntidadesDocumentosView.this, template.getCodigo());
		}
	}

	// PESQUISAR //
	public void actionPesquisar() {
		if (button_pesquisar.isEnabled()) {
			tableContainer.executeFastSearch();
		}
	}

	// ACTUALIZAR //
	public void actionActualizar() {
		if (button_actualizar.isEnabled()) {
			// Reloads the table through the container, which again applies the entity type
			// restriction in retrieveObjects.
			tableContainer.resetTable();
		}
	}
	
//////////////////////////////////////////////////////////////////////////////

	@Override
	public void initialize(ViewParameters parameters) {
		Debug.info();
		setParameters(parameters);
		// Runs the deferred, parameter-dependent setup for a view created without a memento.
		createPartControl2();
	}

	// eventos //
	@Override
	public void executeOnPartActivated() {
	}

	@Override
	public void executeOnPartDeactivated() {
	}

	@Override
	public void executeOnPartOpened() {
		
	}

	@Override
	public void executeOnPartClosed() {
		// Combos are released from ComboManager before the part itself is disposed.
		disposeCombos();
		dispose();
	}

	@Override
	public void executeOnPartVisible() {
	}

	@Override
	public void executeOnPartHidden() {
	}

	@Override
	public void executeOnPartBroughtToTop() {
	}
	
	@Override
	public void executeOnPartInputChanged() {
	}

	@Override
	public void setIcon() {
		// Requires a non-null tipoentidade, which is why init calls this only after
		// isViewStateValid.
		setTitleImage(IconHelper.getIconImage(7, "", getParameters().getTipoentidade()));
	}
	
	@Override
	public void setTitle() {
		setPartName(Labels.format(LabelVARS.menu_entidades_documentos, getParameters().getTipoentidade().getDescricao()));
	}

	@Override
	public void setFocus() {
		text_pesquisar.setFocus();
	}

	@Override
	public void createValidator() {
		validator = new EntidadesDocumentosValidator(this);
		// Validated at once, so the copy action starts disabled while nothing is selected.
		validator.validateToolbar();
	}
	
	@Override
	public EntidadesDocumentosContainer getTableContainer() {
		return tableContainer;
	}

	@Override
	public void setBrowser(String url) {
	}
	
	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
				
		// criar parametros
		if (memento != null) {
			// A non-null memento means the view is being restored, so parameters are rebuilt from
			// the secondary id, which is used as the key for loading the entity type.
			Debug.info("### MEMENTO ###");
			
			// definir parametros
			initParameters();
			getParameters().setTipoentidade(DatabaseManager.loadEntidadestipos(getViewSite().getSecondaryId()));
			
			// definir tituto
			if (isViewStateValid()) {
				setIcon();
				setTitle();
			}
		}
	}
	
	@Override
	public boolean isViewStateValid() {
		// Valid only when parameters exist and carry an entity type, the two things setIcon,
		// setTitle and createContainer dereference.
		if (getParameters() != null && getParameters().getTipoentidade() != null) return true;
		return false;
	}

/////////////////////////////////////////////////////////////////////////////

	public CopyPasteManager getCopyPasteManager() {
		return copyPasteManager;
	}

	public IAction getButton_copiar() {
		return button_copiar;
	}
	
}
