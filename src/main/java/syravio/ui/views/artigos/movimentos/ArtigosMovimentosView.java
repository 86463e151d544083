/*
 * Shows article movements in a table, with an upper toolbar of filter, report-template and layout
 * combos, a lower quick-search bar and a copy action on the view toolbar. createPartControl builds
 * the widgets and registers the three combos with ComboManager. Loading, column creation,
 * validation and listeners are deferred to createPartControl2, which does nothing until view
 * parameters are set; initialize sets them and calls it again. The combos, the TableLayout and the
 * table container are shared state: createContainer rebuilds the columns from the selected layout,
 * and the validator re-checks the toolbar whenever the table selection changes. Closing the part
 * unregisters the combos before disposing the view.
 */
package syravio.ui.views.artigos.movimentos;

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
import org.eclipse.swt.widgets.Table;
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
import syravio.ui.views.artigos.movimentos.actions.CopiarRegistoAction;
import syravio.ui.views.artigos.movimentos.actions.PreverRelatorioJob;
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
 * Workbench view part that also serves as table, browser and state-aware view; the browser hook is
 * empty and the state is always reported valid.
 */
public class ArtigosMovimentosView
	extends
		ColibriViewPart
	implements
		ITableView,
		IBrowserView,
		IStateSupportView {

	/**
	 * Root composite with a one-column GridLayout, so its children stack vertically in creation
	 * order: upper toolbar, table, lower toolbar.
	 */
	private Composite composite_container;
	private Composite composite_uppertoolbar;
	private Composite composite_lowertoolbar;
	private Composite composite_tabela;

	// Toolbar buttons
	private IAction button_copiar;

	// Lower toolbar
	private Combo combo_pesquisar;
	private Combo combo_operador;
	private Text text_pesquisar;
	private Button button_pesquisar;
	private Button button_actualizar;

	// Upper toolbar
	private Combo combo_filtro;
	private ComboViewer comboViewer_filtro;
	private Button button_aplicarfiltro;
	private Button button_editarfiltro;
	private Combo combo_template;
	private ComboViewer comboViewer_template;
	private Button button_preverrelatorio;
	private Combo combo_layout;
	private ComboViewer comboViewer_layout;
	private Button button_layout;

	// Tabela
	private Table table;
	private TableViewer tableViewer;
	private TableLayout tableLayout;
	private ArtigosMovimentosContainer tableContainer;
	/**
	 * Built in the constructor with a copy-paste helper bound to this view, so it exists before
	 * any widget does.
	 */
	private final CopyPasteManager copyPasteManager;
	/**
	 * Stays null until createValidator runs inside createPartControl2; the table selection
	 * listener depends on it being set.
	 */
	private ArtigosMovimentosValidator validator;

	/**
	 * Only the copy-paste manager is created here; every widget is built later in
	 * createPartControl.
	 */
	public ArtigosMovimentosView() {
		this.copyPasteManager = new CopyPasteManager(
				new ArtigosMovimentosCopyPaste(this));
	}

	@Override
	public void createPartControl(Composite parent) {
		Debug.info();
		// The order matters: the combos must exist before registerCombos, and the table is created
		// before the lower toolbar so that it sits above it in the grid. An exception at any step
		// is passed to ExceptionHandler and the remaining steps are skipped.
		try {
			// Criar os Widgets
			createComposite(parent);
			createToolbarManager();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			registerCombos();
			createPartControl2();
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	public void createPartControl2() {
		try {
			// Without parameters this is a no-op, so the table has no columns or listeners until
			// initialize supplies them. Inside, initializeData selects the first layout before
			// createContainer reads it, and the container must exist before addTableListeners
			// reads its viewer.
			if (getParameters() != null) {
				Debug.info();
				// Inicializar dados
				initializeData();
				// Criar a tabela
				createContainer();
				// Validar Toolbars
				createValidator();
				// Listeners da Toolbar
				addToolbarListeners();
				// Listeners da Tabela
				addTableListeners();
			}
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	private void initializeData() {
		Debug.info();
		try {
			// SWT ignores an out-of-range index, so an empty combo simply stays unselected here
			// instead of failing.
			combo_filtro.select(0);
			combo_template.select(0);
			combo_layout.select(0);
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * ************************************************************************* 
	 * Criar Widgets SWT
	 * *************************************************************************
	 *
	 * @param parent
	 */
	private void createComposite(Composite parent) {
		// The parent gets a single child composite; all layout decisions are made on this
		// container.
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayout(new GridLayout());
	}

	private void createTable() {
		try {
			// Criar Widgets
			composite_tabela = new Composite(composite_container, SWT.NONE);
			// Grabbing space in both directions lets the table take whatever height the two
			// toolbars leave free, while the toolbars grab only horizontally.
			composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
					true, true));
			composite_tabela.setLayout(new FillLayout());
			// MULTI allows several rows to be selected at once, and FULL_SELECTION highlights
			// whole rows.
			tableViewer = new TableViewer(composite_tabela, SWT.MULTI
					| SWT.FULL_SELECTION | SWT.BORDER);
			table = tableViewer.getTable();
			table.setLinesVisible(true);
			table.setHeaderVisible(true);
			// The TableLayout is keyed by "artigosmovimentos" and takes the grid size from
			// LayoutVARS; columns are added later by createContainer, not here.
			tableLayout = new TableLayout(table, "artigosmovimentos",
					LayoutVARS.GRID_SIZE[1]);
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	private void createContainer() {
		try {
			// Criar Colunas
			tableLayout.disposeColumns();
			// When the layouts combo has entries, the column definition comes from the selected
			// Layouts object looked up through ComboManager under the same key and id used in
			// registerCombos. Otherwise the built-in artigosmovimentos layout is converted to a
			// string and used.
			if (combo_layout.getItemCount() > 0) {
				tableLayout.createColumns(((Layouts) ComboManager
						.getSelectedObject("layouts", Integer.valueOf(1), comboViewer_layout
								.getCombo())).getLayout());
			} else {
				tableLayout.createColumns(LayoutUtils
						.toString(LayoutVARS.artigosmovimentos));
			}
			// Criar Container
			if (tableContainer != null) {
				tableContainer.initLayout(tableLayout);
			} else {
				tableContainer = new ArtigosMovimentosContainer(tableViewer,
						new ArtigosMovimentosLabelProvider(tableLayout),
						tableLayout);
				tableContainer.initSearch(combo_pesquisar, combo_operador,
						text_pesquisar, button_pesquisar);
			}
			// The lower toolbar is re-packed after the container is set up, so its row is resized
			// to the current contents of the search widgets.
			composite_lowertoolbar.pack();
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * ************************************************************************
	 * Criar ToolbarManager
	 * *************************************************************************
	 */
	private void createToolbarManager() {
		try {
			// The copy action goes on the view's own toolbar, and actionCopiar checks its enabled
			// state before running a new instance of it.
			button_copiar = new CopiarRegistoAction(this);
			button_copiar.setToolTipText(ArrayUtils.toString(
					LabelVARS.operacao_copiarregisto));
			button_copiar.setImageDescriptor(ColibriUI
					.getImageDescriptor(IconVARS.TOOLBAR_COPIAR));
			IToolBarManager toolbarManager = getViewSite().getActionBars()
					.getToolBarManager();
			toolbarManager.add(button_copiar);
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * ************************************************************************
	 * Criar Toolbar Superior Widgets na barra
	 * *************************************************************************
	 */
	private void createUpperToolbar() {
		try {
			// The upper toolbar only grabs horizontal space and uses a RowLayout, so filter,
			// template and layout controls sit in a single left-aligned row.
			composite_uppertoolbar = new Composite(composite_container,
					SWT.NONE);
			composite_uppertoolbar.setLayoutData(new GridData(SWT.LEFT,
					SWT.CENTER, true, false));
			composite_uppertoolbar.setLayout(new RowLayout());
			// Filtro
			combo_filtro = new Combo(composite_uppertoolbar, SWT.BORDER
					| SWT.NO_SCROLL);
			combo_filtro.setVisibleItemCount(20);
			comboViewer_filtro = new ComboViewer(combo_filtro);
			button_aplicarfiltro = new Button(composite_uppertoolbar, SWT.NONE);
			button_aplicarfiltro
					.setToolTipText(LabelVARS.operacao_aplicarfiltro);
			button_aplicarfiltro.setImage(ColibriUI
					.getImage(IconVARS.TOOLBAR_FILTRO));
			button_editarfiltro = new Button(composite_uppertoolbar, SWT.NONE);
			button_editarfiltro.setToolTipText(LabelVARS.operacao_editarfiltro);
			button_editarfiltro.setImage(ColibriUI
					.getImage(IconVARS.TOOLBAR_EDITAR));
			// Pre-visualizar
			combo_template = new Combo(composite_uppertoolbar, SWT.BORDER
					| SWT.NO_SCROLL);
			combo_template.setVisibleItemCount(20);
			comboViewer_template = new ComboViewer(combo_template);
			button_preverrelatorio = new Button(composite_uppertoolbar,
					SWT.NONE);
			button_preverrelatorio
					.setToolTipText(LabelVARS.operacao_preverrelatorio[0]);
			button_preverrelatorio.setImage(ColibriUI
					.getImage(IconVARS.TOOLBAR_PREVER));
			// Layout
			combo_layout = new Combo(composite_uppertoolbar, SWT.BORDER
					| SWT.NO_SCROLL);
			combo_layout.setVisibleItemCount(20);
			comboViewer_layout = new ComboViewer(combo_layout);
			button_layout = new Button(composite_uppertoolbar, SWT.NONE);
			button_layout.setToolTipText(LabelVARS.operacao_aplicarlayout);
			button_layout.setImage(ColibriUI
					.getImage(IconVARS.TOOLBAR_LAYOUT));
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * ***********************************************************************
	 * Criar a Toolbar Inferior
	 * *************************************************************************
	 */
	private void createLowerToolbar() {
		try {
			composite_lowertoolbar = new Composite(composite_container,
					SWT.NONE);
			composite_lowertoolbar.setLayoutData(new GridData(SWT.FILL,
					SWT.CENTER, true, false));
			composite_lowertoolbar.setLayout(new RowLayout());
			// The search field and operator combos are read-only, so only listed values can be
			// chosen; the container fills them in initSearch.
			combo_pesquisar = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
			combo_pesquisar.setVisibleItemCount(20);
			combo_operador = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
			combo_operador.setVisibleItemCount(20);
			text_pesquisar = new Text(composite_lowertoolbar, SWT.BORDER);
			RowData rd_text_pesquisar = new RowData();
			// Fixed 200-pixel width for the search text inside the RowLayout.
			rd_text_pesquisar.width = 200;
			text_pesquisar.setLayoutData(rd_text_pesquisar);
			button_pesquisar = new Button(composite_lowertoolbar, SWT.NONE);
			button_pesquisar.setToolTipText(ArrayUtils.toString(
					LabelVARS.operacao_pesquisarregistos));
			button_pesquisar.setImage(ColibriUI
					.getImage(IconVARS.TOOLBAR_PESQUISAR));
			button_actualizar = new Button(composite_lowertoolbar, SWT.NONE);
			button_actualizar.setToolTipText(ArrayUtils.toString(
					LabelVARS.operacao_actualizarregistos));
			button_actualizar.setImage(ColibriUI
					.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	/**
	 * ********************************************************************
	 * Registar as Combos no ComboManager
	 * *************************************************************************
	 */
	private void registerCombos() {
		// Each viewer is registered under a string key with id 1; createContainer looks up the
		// selected layout with the same key and id, and disposeCombos must undo these
		// registrations when the part closes.
		ComboManager.register("pesquisas", Integer.valueOf(1),
				comboViewer_filtro);
		ComboManager.register("templates", Integer.valueOf(1),
				comboViewer_template);
		ComboManager.register("layouts", Integer.valueOf(1),
				comboViewer_layout);
	}

	private void disposeCombos() {
		ComboManager.dispose(comboViewer_filtro);
		ComboManager.dispose(comboViewer_template);
		ComboManager.dispose(comboViewer_layout);
	}

	/**
	 * ************************************************************************
	 * Listeners
	 * *************************************************************************
	 */
	private void addToolbarListeners() {
		// One listener handles every toolbar button and decides what to run by comparing the event
		// source with each button field.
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
				} else if (e.getSource() == button_layout) {
					// The layout button rebuilds the table columns from whatever layout is
					// currently selected.
					createContainer();
				}
			}
		};
		button_pesquisar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
		button_aplicarfiltro.addSelectionListener(selectionListener);
		button_editarfiltro.addSelectionListener(selectionListener);
		button_preverrelatorio.addSelectionListener(selectionListener);
		button_layout.addSelectionListener(selectionListener);
	}

	/**
	 * ********************************************************************
	 * Listener da tabela
	 * *************************************************************************
	 */
	private void addTableListeners() {
		// Every change of table selection makes the validator re-evaluate which toolbar controls
		// are enabled.
		tableContainer.getViewer().addSelectionChangedListener(
				new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						validator.validateToolbar();
					}
				});
	}

	/**
	 * ************************************************************************
	 * Actions
	 * *************************************************************************
	 */
	public void actionCopiar() {
		// Each action method checks the control's enabled state first, so it honours the validator
		// whichever way it is called.
		if (button_copiar.isEnabled()) {
			new CopiarRegistoAction(this).run();
		}
	}

	public void actionAplicarFiltro() {
		// The filter is only applied when the combo has entries; the selected Pesquisas supplies a
		// table index into DefaultVARS.TABLES and a filter string, which form the FilterMap the
		// container uses to reload.
		if (button_aplicarfiltro.isEnabled() && combo_filtro.getItemCount() > 0) {
			Pesquisas pesquisa = (Pesquisas) comboViewer_filtro
					.getElementAt(combo_filtro.getSelectionIndex());
			FilterMap filterMap = new FilterMap(
					DefaultVARS.TABLES[pesquisa.getTabela()], pesquisa
							.getFiltro());
			getTableContainer().updateTable(filterMap);
		}
	}

	public void actionEditarFiltro() {
		if (button_editarfiltro.isEnabled() && combo_filtro.getItemCount() > 0) {
			// A copy of the selected search is edited, so replacing its filter with the user's
			// saved filter for that code does not change the element held by the combo; the copy
			// is then opened in the filter view.
			Pesquisas pesquisa = ((Pesquisas) comboViewer_filtro
					.getElementAt(combo_filtro.getSelectionIndex()))
					.cloneCopy();
			pesquisa.setFiltro(FilterUtils.getUserFilter(pesquisa.getCodigo()));
			new OpenViewAction("FilterView", pesquisa).run();
		}
	}

	public void actionPreverRelatorio() {
		if (button_preverrelatorio.isEnabled()
				&& combo_template.getItemCount() > 0) {
			// Obter template
			Templates template = (Templates) comboViewer_template
					.getElementAt(combo_template.getSelectionIndex());
			// Prever relatorio
			new PreverRelatorioJob(this, template.getCodigo());
		}
	}

	public void actionPesquisar() {
		if (button_pesquisar.isEnabled()) {
			// Delegates to the container, which reads the search widgets bound in initSearch.
			tableContainer.executeFastSearch();
		}
	}

	public void actionActualizar() {
		if (button_actualizar.isEnabled()) {
			// Delegates to the container to reset the table.
			tableContainer.resetTable();
		}
	}

	/**
	 * ************************************************************************
	 * Default methods
	 * *************************************************************************
	 *
	 * @param parameters
	 */
	@Override
	public void initialize(ViewParameters parameters) {
		Debug.info();
		// Parameters must be stored before createPartControl2 runs, because it checks them first
		// and does nothing without them.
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
		// Combo registrations are removed before the part is disposed, so ComboManager is released
		// from these viewers.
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
		setTitleImage(IconHelper.getIconImage(
				2, "", null));
	}

	@Override
	public void setTitle() {
		// The part name comes from the label constants instead of the plugin declaration.
		setPartName(LabelVARS.menu_artigos_movimentos);
	}

	@Override
	public void setFocus() {
		// Focus text box
		text_pesquisar.setFocus();
	}

	@Override
	public void createValidator() {
		// The toolbar is validated once right after creation, so the controls reflect an empty
		// selection before any table event occurs.
		validator = new ArtigosMovimentosValidator(this);
		validator.validateToolbar();
	}

	/**
	 * ************************************************************************
	 * Interfaces
	 * *************************************************************************
	 */
	@Override
	public ArtigosMovimentosContainer getTableContainer() {
		return tableContainer;
	}

	@Override
	public void setBrowser(String url) {
	}

	/**
	 * ************************************************************************
	 * Estado da View
	 * *************************************************************************
	 */
	@Override
	public void init(IViewSite site, IMemento memento)
			throws PartInitException {
		// Only when the workbench restores the view from a saved memento are the parameters, icon
		// and title set here; a fresh view gets them through other paths.
		super.init(site, memento);
		if (memento != null) {
			Debug.info("### MEMENTO ###");
			initParameters();
			setIcon();
			setTitle();
		}
	}

	@Override
	public boolean isViewStateValid() {
		// The saved view state is always accepted as valid.
		return true;
	}

	/**
	 * ************************************************************************
	 * GETTERS E SETTERS
	 * *************************************************************************
	 * @return Returns the copyPasteManager.
	 */
	public CopyPasteManager getCopyPasteManager() {
		return copyPasteManager;
	}

	/**
	 * @return Returns the button_copiar.
	 */
	public IAction getButton_copiar() {
		return button_copiar;
	}
}
