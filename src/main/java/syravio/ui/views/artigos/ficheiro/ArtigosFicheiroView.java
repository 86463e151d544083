/*
 * Builds an SWT screen for browsing articles. A grid-stacked container holds an upper strip with
 * filter, template and layout combos and their buttons, then a table, then a lower strip with
 * search widgets and a refresh button, and four actions go on the view's own toolbar. Setup has
 * two phases: createPartControl builds the widgets and registers the combos, and
 * createPartControl2 fills data, builds the table container, validator, listeners and executions,
 * but only once view parameters exist; initialize supplies them and reruns phase two. Button
 * clicks route to action methods that check the matching control's enabled state, and table
 * selection changes re-run the validator. Closing the part unregisters the table execution,
 * disposes the combos and then the part.
 */
package syravio.ui.views.artigos.ficheiro;

import org.dma.utils.eclipse.swt.copypaste.CopyPasteManager;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;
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
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Templates;
import syravio.ui.ColibriUI;
import syravio.ui.views.artigos.ficheiro.actions.CopiarRegistoAction;
import syravio.ui.views.artigos.ficheiro.actions.DuplicarRegistoAction;
import syravio.ui.views.artigos.ficheiro.actions.NovoRegistoAction;
import syravio.ui.views.artigos.ficheiro.actions.PreverRelatorioJob;
import syravio.ui.views.artigos.ficheiro.actions.RemoverRegistoAction;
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

/**
 * Implements three view contracts: the table contract is met through getTableContainer, setBrowser
 * does nothing, and isViewStateValid always returns true.
 */
public class ArtigosFicheiroView extends ColibriViewPart implements ITableView, IBrowserView, IStateSupportView {

	private Composite composite_container;
	private Composite composite_uppertoolbar, composite_lowertoolbar;
	private Composite composite_tabela;

	/**
	 * These action instances live on the view toolbar, and the actionX methods read their
	 * isEnabled state to decide whether to run a fresh action.
	 */
	private IAction button_novo, button_remover, button_duplicar, button_copiar;
	/**
	 * The search combos, text and button are handed to the table container through initSearch the
	 * first time the container is built.
	 */
	private Combo combo_pesquisar, combo_operador;
	private Text text_pesquisar;
	private Button button_pesquisar, button_actualizar;
	private Combo combo_filtro;
	/**
	 * Each ComboViewer is registered with ComboManager under a key and index 0, and must be
	 * disposed through ComboManager when the part closes.
	 */
	private ComboViewer comboViewer_filtro;
	private Button button_aplicarfiltro, button_editarfiltro;
	private Combo combo_template;
	private ComboViewer comboViewer_template;
	private Button button_preverrelatorio;
	private Combo combo_layout;
	private ComboViewer comboViewer_layout;
	private Button button_aplicarlayout;

	private TableViewer tableViewer;
	private TableLayout tableLayout;
	/**
	 * Stays null until phase two runs createContainer; after that it is reused, so later layout
	 * changes only re-init its layout.
	 */
	private ArtigosFicheiroContainer tableContainer;
	/**
	 * Built at field initialisation, before any widget exists, with the view itself passed to its
	 * copy-paste helper.
	 */
	private final CopyPasteManager copyPasteManager = new CopyPasteManager(new ArtigosFicheiroCopyPaste(this));
	/**
	 * Created in createValidator, before the table listener that calls it is attached.
	 */
	private ArtigosFicheiroValidator validator;

	// ---------------------------------------------------------------------------
	// GUI (PART) METHODS
	// ---------------------------------------------------------------------------
	@Override
	public void createPartControl(final Composite parent) {

		// Order matters: the container must exist before any child composite, and the upper strip,
		// table and lower strip are stacked by the GridLayout in creation order. The combos can
		// only be registered after createUpperToolbar has made their viewers.
		try {
			Debug.info("### PART 1 STARTED ###");

			// CRIAR VISTA
			createComposite(parent);
			createToolbarManager();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			registerCombos();

			// Phase two is tried right away and only logs that it is not ready when no parameters
			// are set yet; initialize triggers it again later.
			createPartControl2();

			Debug.info("### PART 1 DONE! ###");

		} catch (final Exception e) {
			// Errors are passed to ExceptionHandler and not rethrown, so the part can stay open
			// with only some widgets built.
			ExceptionHandler.error(e);
		}
	}

	public void createPartControl2() {

		try {
			Debug.info("### PART 2 STARTED ###");

			// Without parameters nothing below runs, which leaves tableContainer and validator
			// null until initialize supplies them.
			if (getParameters() != null) {

				// IMPORTANTE: PREENCHER CAMPOS
				initializeData();

				// PREENCHER TABELA
				createContainer();

				// HANDLERS:
				createValidator();
				addToolbarListeners();
				addTableListeners();
				registerExecutions();

				Debug.info("### PART 2 DONE ###");

			} else {
				Debug.info("### PART 2 NOT READY ###");
			}

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void initializeData() {

		Debug.info();

		try {

			// PREENCHER COMBOS:
			combo_filtro.select(0);
			combo_template.select(0);
			combo_layout.select(0);

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createComposite(Composite parent) {

		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayout(new GridLayout());
	}

	private void createTable() {

		try {
			composite_tabela = new Composite(composite_container, SWT.NONE);
			// The table composite grabs both directions, so it takes all space left between the
			// two toolbar strips.
			composite_tabela.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
			composite_tabela.setLayout(new FillLayout());

			tableViewer = new TableViewer(composite_tabela, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);

			// The column manager is bound to the table under the key "artigos" with the first grid
			// size entry.
			tableLayout = new TableLayout(tableViewer.getTable(), "artigos", LayoutVARS.GRID_SIZE[0]);

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ---------------------------------------------------------------------------
	// GUI METHODS
	// ---------------------------------------------------------------------------

	private void createContainer() {

		try {

			// Existing columns are removed first, because this method also runs when the
			// apply-layout button rebuilds the columns.
			tableLayout.disposeColumns();

			// CRIAR TABELA:
			if (combo_layout.getItemCount() > 0) {
				tableLayout.createColumns(((Layouts) ComboManager.getSelectedObject("layouts", 0, comboViewer_layout.getCombo())).getLayout());
			} else {
				tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.artigos));
			}

			// On a repeat call only the layout is re-applied, so initSearch binds the search
			// widgets just once, on first construction.
			if (tableContainer != null) {
				tableContainer.initLayout(tableLayout);
			} else {

				tableContainer = new ArtigosFicheiroContainer(tableViewer, new ArtigosFicheiroLabelProvider(tableLayout), tableLayout);
				tableContainer.initSearch(combo_pesquisar, combo_operador, text_pesquisar, button_pesquisar);
			}

			// REPARAR CRIACAO DE COLUNAS
			composite_lowertoolbar.pack();

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Each action receives the view and gets a tooltip joined by ArrayUtils.toString from a label
	 * array plus an icon before being added to the site's toolbar.
	 */
	private void createToolbarManager() {

		try {
			button_novo = new NovoRegistoAction(this);
			button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
			button_novo.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_NOVO));

			button_remover = new RemoverRegistoAction(this);
			button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
			button_remover.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_REMOVER));

			button_duplicar = new DuplicarRegistoAction(this);
			button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
			button_duplicar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_DUPLICAR));

			button_copiar = new CopiarRegistoAction(this);
			button_copiar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_copiarregisto));
			button_copiar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_COPIAR));

			IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_novo);
			toolbarManager.add(button_remover);
			toolbarManager.add(button_duplicar);
			toolbarManager.add(button_copiar);

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createUpperToolbar() {

		try {
			// The upper strip is left-aligned and does not grab vertical space; its RowLayout
			// places the filter, template and layout controls side by side in creation order.
			composite_uppertoolbar = new Composite(composite_container, SWT.NONE);
			composite_uppertoolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			composite_uppertoolbar.setLayout(new RowLayout());

			//
			// FILTROS
			//

			combo_filtro = new Combo(composite_uppertoolbar, 2064);
			combo_filtro.setVisibleItemCount(20);
			comboViewer_filtro = new ComboViewer(combo_filtro);

			button_aplicarfiltro = new Button(composite_uppertoolbar, SWT.NONE);
			button_aplicarfiltro.setToolTipText(LabelVARS.operacao_aplicarfiltro);
			button_aplicarfiltro.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_FILTRO));

			button_editarfiltro = new Button(composite_uppertoolbar, SWT.NONE);
			button_editarfiltro.setToolTipText(LabelVARS.operacao_editarfiltro);
			button_editarfiltro.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));

			combo_template = new Combo(composite_uppertoolbar, 2064);
			combo_template.setVisibleItemCount(20);
			comboViewer_template = new ComboViewer(combo_template);
			// LIGADO MAIS TARDE...

			button_preverrelatorio = new Button(composite_uppertoolbar, SWT.NONE);
			button_preverrelatorio.setToolTipText(LabelVARS.operacao_preverrelatorio[0]);
			button_preverrelatorio.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PREVER));

			//
			// LAYOUT
			//

			combo_layout = new Combo(composite_uppertoolbar, 2064);
			combo_layout.setVisibleItemCount(20);
			comboViewer_layout = new ComboViewer(combo_layout);
			// LIGADO MAIS TARDE...

			button_aplicarlayout = new Button(composite_uppertoolbar, SWT.NONE);
			button_aplicarlayout.setToolTipText(LabelVARS.operacao_aplicarlayout);
			button_aplicarlayout.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_LAYOUT));

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createLowerToolbar() {

		try {
			composite_lowertoolbar = new Composite(composite_container, SWT.NONE);
			composite_lowertoolbar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			composite_lowertoolbar.setLayout(new RowLayout());

			//
			// PESQUISAR
			//

			combo_pesquisar = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
			combo_pesquisar.setVisibleItemCount(20);
			// LIGADO MAIS TARDE...

			combo_operador = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
			combo_operador.setVisibleItemCount(20);
			// LIGADO MAIS TARDE...

			text_pesquisar = new Text(composite_lowertoolbar, SWT.BORDER);
			// The search text gets a fixed preferred width of 200 inside the row layout.
			RowData rd_text_pesquisar = new RowData();
			rd_text_pesquisar.width = 200;
			text_pesquisar.setLayoutData(rd_text_pesquisar);

			button_pesquisar = new Button(composite_lowertoolbar, SWT.NONE);
			button_pesquisar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_pesquisarregistos));
			button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

			//
			// ACTUALIZAR
			//

			button_actualizar = new Button(composite_lowertoolbar, SWT.NONE);
			button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
			button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void registerCombos() {

		// The keys and the index 0 here must match the ones createContainer passes to
		// ComboManager.getSelectedObject for the layouts combo.
		ComboManager.register("pesquisas", 0, comboViewer_filtro);
		ComboManager.register("templates", 0, comboViewer_template);
		ComboManager.register("layouts", 0, comboViewer_layout);
	}

	private void disposeCombos() {

		// Mirrors registerCombos, using the same viewer instances; it is called from
		// executeOnPartClosed.
		ComboManager.dispose(comboViewer_filtro);
		ComboManager.dispose(comboViewer_template);
		ComboManager.dispose(comboViewer_layout);
	}

	// ---------------------------------------------------------------------------
	// EXECUTIONS
	// ---------------------------------------------------------------------------
	public void registerExecutions() {

		// Binds a separate CopiarRegistoAction instance to the table widget under code 32. It
		// needs tableContainer, so it is only called from phase two after createContainer.
		ExecutionManager.registerExecution(tableContainer.getViewer().getTable(), 32, new CopiarRegistoAction(this));
	}

	public void unregisterExecutions() {

		// The guard covers parts closed before phase two ever built the container.
		if (tableContainer != null) {
			ExecutionManager.unregisterExecution(tableContainer.getViewer().getTable());
		}
	}

	// ---------------------------------------------------------------------------
	// GUI LISTENERS
	// ---------------------------------------------------------------------------
	private void addToolbarListeners() {

		// One listener serves all buttons and picks the branch by comparing the event source by
		// identity; the apply-layout button rebuilds the columns through createContainer.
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

	private void addTableListeners() {

		// Each selection change re-validates the toolbar, so the enabled state of the actions
		// follows what is selected in the table.
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {

				validator.validateToolbar();
			}
		});
	}

	/**
	 * The action methods apply the same enabled gate as the toolbar, so callers outside the
	 * toolbar cannot run a disabled operation.
	 */
	public void actionNovo() {

		if (button_novo.isEnabled()) {
			new NovoRegistoAction(this).run();
		}
	}

	public void actionRemover() {

		if (button_remover.isEnabled()) {
			new RemoverRegistoAction(this).run();
		}
	}

	public void actionDuplicar() {

		if (button_duplicar.isEnabled()) {
			new DuplicarRegistoAction(this).run();
		}
	}

	public void actionCopiar() {

		if (button_copiar.isEnabled()) {
			new CopiarRegistoAction(this).run();
		}
	}

	public void actionAplicarFiltro() {

		// Runs only when the filter button is enabled and the combo has items. It maps the
		// search's table number through DefaultVARS.TABLES to a table name and pairs it with the
		// search's filter in a FilterMap, which refreshes the table.
		if (button_aplicarfiltro.isEnabled() && combo_filtro.getItemCount() > 0) {

			Pesquisas pesquisa = (Pesquisas) comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex());

			FilterMap filterMap = new FilterMap(DefaultVARS.TABLES[pesquisa.getTabela()], pesquisa.getFiltro());

			getTableContainer().updateTable(filterMap);
		}
	}

	public void actionEditarFiltro() {

		if (button_editarfiltro.isEnabled() && combo_filtro.getItemCount() > 0) {

			// Works on the result of cloneCopy, not on the combo's element, before replacing the
			// filter with the user's filter for that code and opening "FilterView" with it.
			Pesquisas pesquisa = ((Pesquisas) comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex())).cloneCopy();
			pesquisa.setFiltro(FilterUtils.getUserFilter(pesquisa.getCodigo()));

			new OpenViewAction("FilterView", pesquisa).run();
		}
	}

	public void actionPreverRelatorio() {

		if (button_preverrelatorio.isEnabled() && combo_template.getItemCount() > 0) {

			// The selected template is found by the combo's selection index, and only its code is
			// passed on.
			Templates template = (Templates) comboViewer_template.getElementAt(combo_template.getSelectionIndex());

			// gerar relatorio
			new PreverRelatorioJob(this, template.getCodigo());
		}
	}

	public void actionPesquisar() {

		if (button_pesquisar.isEnabled()) {
			// Delegates to the container, which was bound to the search widgets in initSearch.
			tableContainer.executeFastSearch();
		}
	}

	public void actionActualizar() {

		if (button_actualizar.isEnabled()) {
			// Refresh restores the container's table through resetTable; the current filter or
			// layout selection is not consulted here.
			tableContainer.resetTable();
		}
	}

	// ---------------------------------------------------------------------------
	// GENERIC METHODS
	// ---------------------------------------------------------------------------
	@Override
	public void initialize(ViewParameters parameters) {

		Debug.info("### INITIALIZE ###");

		// Parameters must be set first because createPartControl2 checks them before doing any
		// work.
		setParameters(parameters);

		createPartControl2();
	}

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

		// The execution is unregistered while the table still exists, then the combos are
		// released, and only then is the part disposed.
		unregisterExecutions();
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

	// ---------------------------------------------------------------------------
	// OVERRIDDEN METHODS
	// ---------------------------------------------------------------------------
	@Override
	public void setIcon() {

		setTitleImage(IconHelper.getIconImage(1, "", null));
	}

	@Override
	public void setTitle() {

		setPartName(LabelVARS.menu_artigos_ficheiro);
	}

	@Override
	public void setFocus() {

		// Focus goes to the search text, so typing starts a search criterion straight away.
		text_pesquisar.setFocus();
	}

	@Override
	public void createValidator() {

		// Validating right after creation sets the initial toolbar state before any table
		// selection has happened.
		validator = new ArtigosFicheiroValidator(this);
		validator.validateToolbar();
	}

	// ---------------------------------------------------------------------------
	// CLIENT METHODS
	// ---------------------------------------------------------------------------
	@Override
	public ArtigosFicheiroContainer getTableContainer() {
		return tableContainer;
	}

	@Override
	public void setBrowser(String url) {
	}

	// ---------------------------------------------------------------------------
	// MEMENTO METHODS
	// ---------------------------------------------------------------------------
	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {

		// The superclass init runs first so the site is set before the parameters, icon and title
		// are restored.
		super.init(site, memento);

		// A non-null memento means the view is being restored, so parameters, icon and title are
		// set up here rather than by a later initialize call.
		if (memento != null) {

			Debug.info("### MEMENTO ###");

			initParameters();
			setIcon();
			setTitle();
		}
	}

	@Override
	public boolean isViewStateValid() {

		return true;
	}

	// ---------------------------------------------------------------------------
	// GETTERS / SETTERS
	// ---------------------------------------------------------------------------
	public CopyPasteManager getCopyPasteManager() {
		// These getters expose the copy-paste manager and the four toolbar actions to code that
		// holds a reference to the view.
		return copyPasteManager;
	}

	public IAction getButton_novo() {
		return button_novo;
	}

	public IAction getButton_remover() {
		return button_remover;
	}

	public IAction getButton_duplicar() {
		return button_duplicar;
	}

	public IAction getButton_copiar() {
		return button_copiar;
	}
}
