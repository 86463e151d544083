/*
 * Shows the movements of one entity type in a table, inside an Eclipse workbench view. An upper
 * toolbar holds filter, report template and layout combos, a lower bar holds quick search, and the
 * view toolbar has a copy action. Setup runs in two stages: createPartControl builds the widgets
 * and registers the combos with ComboManager, then createPartControl2 does the data-dependent
 * wiring once view parameters exist, either at once or when initialize supplies them later. Button
 * clicks go through one shared listener that dispatches to the action methods, and these read the
 * selected combo element and drive the EntidadesMovimentosContainer. When the view is restored
 * from a memento, init rebuilds the parameters from the view's secondary id before any controls
 * exist.
 */
package syravio.ui.views.entidades.movimentos;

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
import syravio.ui.views.entidades.movimentos.actions.CopiarRegistoAction;
import syravio.ui.views.entidades.movimentos.actions.PreverRelatorioJob;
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

public class EntidadesMovimentosView extends ColibriViewPart implements ITableView, IBrowserView, IStateSupportView {

	// Composites
	private Composite composite_container;
	private Composite composite_uppertoolbar;
	private Composite composite_lowertoolbar;
	private Composite composite_tabela;

	// Gestão de registos (toolbar): Copiar
	private IAction button_copiar;

	// Procura rápida (lower toolbar)
	private Combo combo_pesquisar;
	private Combo combo_operador;
	private Text text_pesquisar;
	private Button button_pesquisar;
	private Button button_actualizar;

	// Filtro (upper toolbar)
	private Combo combo_filtro;
	private ComboViewer comboViewer_filtro;
	private Button button_aplicarfiltro;
	private Button button_editarfiltro;

	// Template (upper toolbar)
	private Combo combo_template;
	private ComboViewer comboViewer_template;
	private Button button_preverrelatorio;

	// Layout (upper toolbar)
	private Combo combo_layout;
	private ComboViewer comboViewer_layout;
	private Button button_aplicarlayout;

	// Table
	private TableViewer tableViewer;
	private TableLayout tableLayout;
	/**
	 * Null until the first createContainer call; later layout changes reuse the same instance
	 * instead of replacing it.
	 */
	private EntidadesMovimentosContainer tableContainer;

	// Table CopyPaste
	private final CopyPasteManager copyPasteManager = new CopyPasteManager(new EntidadesMovimentosCopyPaste(this));
	
	// Validador
	private EntidadesMovimentosValidator validator;

	// ----------------------------------------------------------------------------------------------
	// Create methods
	// ----------------------------------------------------------------------------------------------

	@Override
	public void createPartControl(Composite parent) {
		Debug.info();
		// The order matters: every widget is parented to composite_container, the single-column
		// grid stacks children in creation order (upper toolbar, table, lower toolbar), and
		// registerCombos needs the combo viewers to already exist.
		try {
			createComposite(parent);
			createToolbarManager();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			registerCombos();
			createPartControl2();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ----------------------------------------------------------------------------------------------

	public void createPartControl2() {
		try {
			// Without parameters only the bare widgets exist; initialize sets the parameters and
			// calls this method again to finish the wiring.
			if (getParameters() != null) {
				Debug.info();
				initializeData();
				// Must run before addTableListeners, which reads the viewer from tableContainer,
				// and before the validator looks at the table.
				createContainer();
				createValidator();
				addToolbarListeners();
				addTableListeners();
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ----------------------------------------------------------------------------------------------

	/** Initializes the widget data. */
	private void initializeData() {
		Debug.info();
		try {
			// Picks the first entry of each combo; SWT ignores an out-of-range index, so an empty
			// combo is simply left without a selection.
			combo_filtro.select(0);
			combo_template.select(0);
			combo_layout.select(0);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ----------------------------------------------------------------------------------------------
	// Construct methods
	// ----------------------------------------------------------------------------------------------

	/** Creates the main container. */
	private void createComposite(Composite parent) {
		composite_container = new Composite(parent, SWT.NONE);
		// A default GridLayout has one column, so each child composite takes a full row.
		composite_container.setLayout(new GridLayout());
	}

	// ----------------------------------------------------------------------------------------------

	/** Creates the table. */
	private void createTable() {
		try {
			// Create the composite for the table
			composite_tabela = new Composite(composite_container, SWT.NONE);
			// Only the table grabs extra space in both directions; the toolbars keep their natural
			// height.
			composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			composite_tabela.setLayout(new FillLayout());

			// Create the widget
			tableViewer = new TableViewer(
				composite_tabela,
				SWT.MULTI |
				SWT.BORDER |
				SWT.FULL_SELECTION);

			tableLayout = new TableLayout(tableViewer.getTable(), "entidadesmovimentos", LayoutVARS.GRID_SIZE[5]);
			
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ----------------------------------------------------------------------------------------------

	private void createContainer() {
		try {
			// Dispose the table columns
			tableLayout.disposeColumns();
			
			// Create the corresponding columns
			if (combo_layout.getItemCount() > 0) {
				// Looks up the selected layout with the same "layouts"/5 pair used when the combo
				// was registered, then builds the columns from that layout's stored definition.
				Layouts layout = (Layouts)ComboManager.getSelectedObject("layouts", 5, comboViewer_layout.getCombo());
				tableLayout.createColumns(layout.getLayout());
			}
			else {
				// Falls back to the built-in column list when no saved layout is available.
				tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.entidadesmovimentos));
			}

			// Create the main container, or reapply the layout to the existing one
			if (tableContainer != null) {
				// On later calls, such as from the apply-layout button, only the new layout is
				// pushed into the container, so its data source and search wiring stay in place.
				tableContainer.initLayout(tableLayout);
			}
			else {
				tableContainer = new EntidadesMovimentosContainer(
					tableViewer,
					new EntidadesMovimentosLabelProvider(tableLayout),
					tableLayout,
					getParameters().getTipoentidade());
				// Search widgets are handed to the container only once, at creation time.
				tableContainer.initSearch(combo_pesquisar, combo_operador, text_pesquisar, button_pesquisar);
			}

			// Update the toolbar
			composite_lowertoolbar.pack();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ----------------------------------------------------------------------------------------------

	/** Creates the view toolbar actions. */
	private void createToolbarManager() {
		try {
			// A single action instance serves as the toolbar button; its enabled state is what
			// actionCopiar checks.
			button_copiar = new CopiarRegistoAction(this);
			button_copiar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_copiarregisto));
			button_copiar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_COPIAR));
			IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_copiar);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ----------------------------------------------------------------------------------------------

	/** Creates the upper toolbar. */
	private void createUpperToolbar() {
		try {
			composite_uppertoolbar = new Composite(composite_container, SWT.NONE);
			composite_uppertoolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			composite_uppertoolbar.setLayout(new RowLayout());
			
			// Filtro
			combo_filtro = new Combo(composite_uppertoolbar, 2064);
			combo_filtro.setVisibleItemCount(20);
			comboViewer_filtro = new ComboViewer(combo_filtro);
			button_aplicarfiltro = new Button(composite_uppertoolbar, SWT.NONE);
			button_aplicarfiltro.setToolTipText(LabelVARS.operacao_aplicarfiltro);
			button_aplicarfiltro.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_FILTRO));
			button_editarfiltro = new Button(composite_uppertoolbar, SWT.NONE);
			button_editarfiltro.setToolTipText(LabelVARS.operacao_editarfiltro);
			button_editarfiltro.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
			
			// Template
			combo_template = new Combo(composite_uppertoolbar, 2064);
			combo_template.setVisibleItemCount(20);
			comboViewer_template = new ComboViewer(combo_template);
			button_preverrelatorio = new Button(composite_uppertoolbar, SWT.NONE);
			button_preverrelatorio.setToolTipText(LabelVARS.operacao_preverrelatorio[0]);
			button_preverrelatorio.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PREVER));
			
			// Layout
			combo_layout = new Combo(composite_uppertoolbar, 2064);
			combo_layout.setVisibleItemCount(20);
			comboViewer_layout = new ComboViewer(combo_layout);
			button_aplicarlayout = new Button(composite_uppertoolbar, SWT.NONE); 
			button_aplicarlayout.setToolTipText(LabelVARS.operacao_aplicarlayout);
			button_aplicarlayout.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_LAYOUT));
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ----------------------------------------------------------------------------------------------
	
	/** Creates the lower toolbar. */
	private void createLowerToolbar() {
		try {
			composite_lowertoolbar = new Composite(composite_container, SWT.NONE);
			composite_lowertoolbar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			composite_lowertoolbar.setLayout(new RowLayout());
			
			// Procura rápida
			combo_pesquisar = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
			combo_pesquisar.setVisibleItemCount(20);
			combo_operador = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
			combo_operador.setVisibleItemCount(20);
			text_pesquisar = new Text(composite_lowertoolbar, SWT.BORDER);
			RowData rd_text_pesquisar = new RowData();
			rd_text_pesquisar.width = 200; // Em pixels
			text_pesquisar.setLayoutData(rd_text_pesquisar);
			button_pesquisar = new Button(composite_lowertoolbar, SWT.NONE);
			// Labels stored as arrays are joined with ArrayUtils.toString before use as tooltips.
			button_pesquisar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_pesquisarregistos));
			button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
			button_actualizar = new Button(composite_lowertoolbar, SWT.NONE);
			button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
			button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ----------------------------------------------------------------------------------------------

	private void registerCombos() {
		// Each viewer is registered under a name and number; createContainer retrieves the layout
		// selection with the same pair, so the two must stay in step.
		ComboManager.register("pesquisas", 4, comboViewer_filtro);
		ComboManager.register("templates", 4, comboViewer_template);
		ComboManager.register("layouts", 5, comboViewer_layout);
	}

	// ----------------------------------------------------------------------------------------------

	private void disposeCombos() {
		// Counterpart of registerCombos, called when the part closes.
		ComboManager.dispose(comboViewer_filtro);
	    ComboManager.dispose(comboViewer_template);
	    ComboManager.dispose(comboViewer_layout);
	}
	
	// ----------------------------------------------------------------------------------------------

	private void addToolbarListeners() {
		// One adapter serves every button, matching the event source by identity; a source without
		// a matching branch does nothing.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() ==  button_actualizar) {
					actionActualizar();
				}
				else if (e.getSource() == button_aplicarfiltro) {
					actionAplicarFiltro();
				}
				else if (e.getSource() == button_editarfiltro) {
					actionEditarFiltro();
				}
				else if (e.getSource() == button_preverrelatorio) {
					actionPreverRelatorio();
				}
				else if (e.getSource() == button_aplicarlayout) {
					// Applying a layout rebuilds the table columns from the current layout combo
					// selection.
					createContainer();
				}
			}
		};

		// Procura  rápida
		button_pesquisar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
		
		// Filtros
		button_aplicarfiltro.addSelectionListener(selectionListener);
		button_editarfiltro.addSelectionListener(selectionListener);

		// Template
		button_preverrelatorio.addSelectionListener(selectionListener);
		
		// Layout
		button_aplicarlayout.addSelectionListener(selectionListener);
	}
	
	// ----------------------------------------------------------------------------------------------

	private void addTableListeners() {
		// The toolbar enabled states are recomputed on every table selection change, so actions
		// follow whatever rows are selected.
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				validator.validateToolbar();
			}
		});
	}

	// ----------------------------------------------------------------------------------------------
	// Toolbar actions
	// ----------------------------------------------------------------------------------------------

	public void actionCopiar() {
		// Runs a fresh CopiarRegistoAction rather than the toolbar instance, gated on the toolbar
		// action's enabled state.
		if (button_copiar.isEnabled()) new CopiarRegistoAction(this).run();
	}

	public void actionAplicarFiltro() {
		// The item-count check skips the action when no searches are loaded; initializeData
		// normally leaves index 0 selected.
		if (button_aplicarfiltro.isEnabled() && combo_filtro.getItemCount() > 0) {
			Pesquisas pesquisa = (Pesquisas)comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex());
			// The search's table number indexes DefaultVARS.TABLES to get the table that the
			// stored filter applies to.
			FilterMap filterMap = new FilterMap(DefaultVARS.TABLES[pesquisa.getTabela()], pesquisa.getFiltro());
			getTableContainer().updateTable(filterMap);
		}
	}

	public void actionEditarFiltro() {
		if (button_editarfiltro.isEnabled() && combo_filtro.getItemCount() > 0) {
			// Works on a clone so that replacing the filter below leaves the element held by the
			// combo viewer unchanged.
			Pesquisas pesquisa = ((Pesquisas)comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex())).cloneCopy();
			pesquisa.setFiltro(FilterUtils.getUserFilter(pesquisa.getCodigo()));
			// Opens the filter editor view with the edited copy and this view's entity type.
			new OpenViewAction("FilterView", pesquisa, getParameters().getTipoentidade()).run();
		}
	}

	public void actionPreverRelatorio() {
		if (button_preverrelatorio.isEnabled() && combo_template.getItemCount() > 0) {
			Templates template = (Templates)comboViewer_template.getElementAt(combo_template.getSelectionIndex());
			// Only the template code is passed along with this view; the job object is not kept
			// and nothing else is called on it here.
			new PreverRelatorioJob(this, template.getCodigo());
		}
	}

	public void actionPesquisar() {
		if (button_pesquisar.isEnabled()) {
			// Runs the search with whatever the container read from the quick-search widgets.
			tableContainer.executeFastSearch();
		}
	}

	public void actionActualizar() {
		if (button_actualizar.isEnabled()) {
			// Drops the current filter or search by resetting the container's table.
			tableContainer.resetTable();
		}
	}

	// ----------------------------------------------------------------------------------------------
	// Interface Methods
	// ----------------------------------------------------------------------------------------------

	@Override
	public void initialize(ViewParameters parameters) {
		Debug.info();
		// Parameters must be stored first, because createPartControl2 does nothing while they are
		// null.
		setParameters(parameters);
		createPartControl2(); // Executes after CreatePartControl, creating the table with data and adding listeners
	}

	// ----------------------------------------------------------------------------------------------

	@Override
	public void executeOnPartActivated() {};

	// ----------------------------------------------------------------------------------------------

	@Override
	public void executeOnPartDeactivated() {};

	// ----------------------------------------------------------------------------------------------

	@Override
	public void executeOnPartOpened() {};

	// ----------------------------------------------------------------------------------------------

	@Override
	public void executeOnPartClosed() {
		// Combos are unregistered from ComboManager before the part itself is disposed.
		disposeCombos();
		dispose();
	};

	// ----------------------------------------------------------------------------------------------

	@Override
	public void executeOnPartVisible() {};

	// ----------------------------------------------------------------------------------------------

	@Override
	public void executeOnPartHidden() {};

	// ----------------------------------------------------------------------------------------------

	@Override
	public void executeOnPartBroughtToTop() {};

	// ----------------------------------------------------------------------------------------------

	@Override
	public void executeOnPartInputChanged() {};

	// ----------------------------------------------------------------------------------------------

	@Override
	public void setIcon() {
		// Both the icon here and the title below dereference the entity type, so they need
		// isViewStateValid to be true.
		setTitleImage(IconHelper.getIconImage(6, "", getParameters().getTipoentidade()));
	}

	// ----------------------------------------------------------------------------------------------

	@Override
	public void setTitle() {
		// The menu label is formatted with the entity type's description.
		setPartName(Labels.format(LabelVARS.menu_entidades_movimentos, getParameters().getTipoentidade().getDescricao()));
	}

	// ----------------------------------------------------------------------------------------------

	@Override
	public void setFocus() {
		// Keyboard focus goes to the quick-search text field when the view is activated.
		text_pesquisar.setFocus();
	}

	// ----------------------------------------------------------------------------------------------

	@Override
	public void createValidator() {
		validator = new EntidadesMovimentosValidator(this);
		// Validates once right away so the initial enabled states reflect a table with no
		// selection.
		validator.validateToolbar();
	}

	// ----------------------------------------------------------------------------------------------
	// Interface methods
	// ----------------------------------------------------------------------------------------------

	@Override
	public EntidadesMovimentosContainer getTableContainer() {
		return tableContainer;
	}

	// ----------------------------------------------------------------------------------------------

	@Override
	public void setBrowser(String url) {
		; // Unused
	}

	// ----------------------------------------------------------------------------------------------
	// State Support
	// ----------------------------------------------------------------------------------------------
	
	/**
	 * When restored from a memento, rebuilds the view parameters with the entity type
	 * given by the secondary id and updates the icon and title.
	 */
	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		// The superclass init must run first so that getViewSite returns this site.
		super.init(site, memento);
		if (memento != null) {
			Debug.info("### MEMENTO ###");
			// A restored view has no parameters, so fresh ones are created and the entity type is
			// loaded from the database using the secondary id as its key.
			initParameters();
			getParameters().setTipoentidade(DatabaseManager.loadEntidadestipos(getViewSite().getSecondaryId()));
			// If no entity type was loaded, icon and title are left unset, since both dereference
			// it.
			if (isViewStateValid()) {
				setIcon();
				setTitle();
			}
		}
	}
	
	// ----------------------------------------------------------------------------------------------

	@Override
	public boolean isViewStateValid() {
		// Valid only when the parameters and their entity type are both present.
		if (getParameters() != null && getParameters().getTipoentidade() != null) {
			return true;
		}
		return false;
	}

	// ----------------------------------------------------------------------------------------------
	// Getters and Setters
	// ----------------------------------------------------------------------------------------------

	public CopyPasteManager getCopyPasteManager() {
		// Gives access to the copy/paste support that was built with this view.
		return copyPasteManager;
	}

	/**
	 * Lets other classes read the enabled state of the copy action.
	 */
	public IAction getButton_copiar() {
		return button_copiar;
	}
		
}
