package syravio.ui.views.artigos.documentos;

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
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Templates;
import syravio.ui.ColibriUI;
import syravio.ui.views.artigos.documentos.actions.CopiarRegistoAction;
import syravio.ui.views.artigos.documentos.actions.PreverRelatorioJob;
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

public class ArtigosDocumentosView extends ColibriViewPart implements ITableView, IBrowserView, IStateSupportView {

	// -----------------------------------------------------------------
	// Declaração de variáveis.
	// -----------------------------------------------------------------
	
	private Composite composite_container;
	private Composite composite_uppertoolbar;
	private Composite composite_lowertoolbar;
	private Composite composite_tabela;
	
	private IAction button_copiar;
	private Combo combo_pesquisar;
	private Combo combo_operador;
	private Text text_pesquisar;
	private Button button_pesquisar;
	private Button button_actualizar;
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
	
	private TableViewer tableViewer;
	private TableLayout tableLayout;

	private ArtigosDocumentosContainer tableContainer;
	/**
	 * Built at field initialisation with this view, so the manager exists before createPartControl
	 * runs.
	 */
	private final CopyPasteManager copyPasteManager = new CopyPasteManager(new ArtigosDocumentosCopyPaste(this));
	private ArtigosDocumentosValidator validator;

	// -----------------------------------------------------------------
	// Construtores.
	// -----------------------------------------------------------------

	public ArtigosDocumentosView() {
	}
	
	// -----------------------------------------------------------------
	// Inicializar View.
	// -----------------------------------------------------------------

	/**
	 * createPartControl chamada pela primeira vez.
	 */
	@Override
	public void createPartControl(Composite parent) {
		// The creation order sets the vertical order in the GridLayout: upper toolbar, then table,
		// then lower toolbar. registerCombos needs the three ComboViewers, so it must run after
		// createUpperToolbar.
		Debug.info();
		try {
			// Criar widgets
			createComposite(parent);
			createToolbarManager();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			// The viewers are registered under these keys so ComboManager can fill them. They are
			// released again in executeOnPartClosed through disposeCombos.
			registerCombos();
			createPartControl2();
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * createPartControl chamada primeira e posteriores vezes.
	 */
	public void createPartControl2() {
		// Loading only happens once view parameters exist. The first call from createPartControl
		// may find none, and initialize() sets them and calls this method again.
		try {
			// Carregar conteúdos
			if(getParameters() != null) {
				// Registar eventos
				Debug.info();
				initializeData();
				boolean firstLoad = tableContainer == null;
				createContainer();
				// The validator must exist before addTableListeners. Its selection listener calls
				// validator.validateToolbar() on every selection change.
				createValidator();
				if(firstLoad) {
					addToolbarListeners();
					addTableListeners();
				}
			}
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Inicializar auxiliares.
	 */
	private void initializeData() {
		Debug.info();
		try {
			// Index 0 makes the first filter, template and layout the current choice. SWT
			// Combo.select ignores an out-of-range index, so an empty combo stays without a
			// selection.
			combo_filtro.select(0);
			combo_template.select(0);
			combo_layout.select(0);
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	// -----------------------------------------------------------------
	// Inicializar widgets.
	// -----------------------------------------------------------------

	/**
	 * Criar widget Composite.
	 */
	private void createComposite(Composite parent) {
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayout(new GridLayout());
	}

	/**
	 * Criar widget TableViewer (FillLayout) directamente na composite.
	 */
	private void createTable() {
		try {
			// Create Composite, Table and TableViewer
			composite_tabela = new Composite(composite_container, SWT.NONE);
			// Only the table composite grabs extra space in both directions. Both toolbars take
			// just their own height.
			composite_tabela.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			composite_tabela.setLayout(new FillLayout());
			tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.BORDER | SWT.MULTI);
 			// Adicionar Colibri TableLayout
			tableLayout = new TableLayout(tableViewer.getTable(), "artigosdocumentos", LayoutVARS.GRID_SIZE[2]);
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	 
	/**
	 * Carregar conteúdo na tabela.
	 */
	private void createContainer() {
		// This runs on each createContainer call, including every press of button_layout. The
		// columns are disposed first so that the newly chosen layout replaces the old columns
		// instead of adding to them.
		try {
			// Dispor colunas da tabela
			tableLayout.disposeColumns();
			// Criar colunas da tabela
			if(combo_layout.getItemCount() > 0)
				tableLayout.createColumns(((Layouts)ComboManager.getSelectedObject("layouts", Integer.valueOf(2), comboViewer_layout.getCombo())).getLayout());
			else
				tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.artigosdocumentos));
			// Alimentar tabela
			if(tableContainer != null)
				tableContainer.initLayout(tableLayout);
			else {
	 			tableContainer = new ArtigosDocumentosContainer(
						tableViewer,
						new ArtigosDocumentosLabelProvider(tableLayout),
						tableLayout);
				// Inicializar procura
				tableContainer.initSearch(
						combo_pesquisar,
						combo_operador,
						text_pesquisar, 
						button_pesquisar);
			}
			// Compactar Toolbar
			composite_lowertoolbar.pack();
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	// -----------------------------------------------------------------
	// Criar Toolbars.
	// -----------------------------------------------------------------

	/**
	 * Criar ToolBarManager para menu vertical.
	 */
	private void createToolbarManager() {
		try {
			// Menu 'Copiar'
			button_copiar = new CopiarRegistoAction(this);
			button_copiar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_copiarregisto));
			button_copiar.setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.TOOLBAR_COPIAR));
			// The copy action goes on the view's own toolbar from the action bars, not into the
			// upper or lower toolbar composites.
			IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_copiar);
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Criar componentes da UpperToolBar.
	 */
	private void createUpperToolbar() {
		try {
			// Create UpperToolBar
			composite_uppertoolbar = new Composite(composite_container, SWT.NONE);
			composite_uppertoolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			composite_uppertoolbar.setLayout(new RowLayout());
			// Adicionar widgets UpperToolBar
			// Combo de 'Pesquisas'
			combo_filtro = new Combo(composite_uppertoolbar, 2064);
			combo_filtro.setVisibleItemCount(20);
			comboViewer_filtro = new ComboViewer(combo_filtro);
			// Botão 'Aplicar Filtro'
			button_aplicarfiltro = new Button(composite_uppertoolbar, SWT.NONE);
			button_aplicarfiltro.setToolTipText(LabelVARS.operacao_aplicarfiltro);
			button_aplicarfiltro.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_FILTRO));
			// Botão 'Editar Filtro'
			button_editarfiltro = new Button(composite_uppertoolbar, SWT.NONE);
			button_editarfiltro.setToolTipText(LabelVARS.operacao_editarfiltro);
			button_editarfiltro.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
			// Combo de 'Templates'
			combo_template = new Combo(composite_uppertoolbar, 2064);
			combo_template.setVisibleItemCount(20);
			comboViewer_template = new ComboViewer(combo_template);
			// Botão 'Prever Relatório'
			button_preverrelatorio = new Button(composite_uppertoolbar, SWT.NONE);
			button_preverrelatorio.setToolTipText(LabelVARS.operacao_preverrelatorio[0]);
			button_preverrelatorio.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PREVER));
			// Combo de 'Layouts'
			combo_layout = new Combo(composite_uppertoolbar, 2064);
			combo_layout.setVisibleItemCount(20);
			comboViewer_layout = new ComboViewer(combo_layout);
			// Botão 'Aplicar Layout'
			button_layout = new Button(composite_uppertoolbar, SWT.NONE);
			button_layout.setToolTipText(LabelVARS.operacao_aplicarlayout);
			button_layout.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_LAYOUT));
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Criar componentes da LowerToolBar.
	 */
	private void createLowerToolbar() {
		try {
			// Create LowerToolBar
			composite_lowertoolbar = new Composite(composite_container, SWT.NONE);
			composite_lowertoolbar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			composite_lowertoolbar.setLayout(new RowLayout());
			// Adicionar widgets LowerToolBar
			// Combo de 'Selecção'
			combo_pesquisar = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
			combo_pesquisar.setVisibleItemCount(20);
			// Combo de 'Operadores'
			combo_operador = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
			combo_operador.setVisibleItemCount(20);
			// Texto de 'Procura'
			text_pesquisar = new Text(composite_lowertoolbar, SWT.BORDER);
			RowData rd_text_pesquisar = new RowData();
			// Fixed width of 200 pixels for the search text field within the RowLayout.
			rd_text_pesquisar.width = 200;
			text_pesquisar.setLayoutData(rd_text_pesquisar);
			// Botão 'Procurar'
			button_pesquisar = new Button(composite_lowertoolbar, SWT.NONE);
			button_pesquisar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_pesquisarregistos));
			button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
			// Botão 'Actualizar'
			button_actualizar = new Button(composite_lowertoolbar, SWT.NONE);
			button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
			button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		}
		catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	// ---------------------------------------------------------
	// Combo manager.
	// ---------------------------------------------------------
	
	/**
	 * Registar widgets Combo.
	 */
	private void registerCombos() {
		ComboManager.register("pesquisas", Integer.valueOf(2), comboViewer_filtro);
		ComboManager.register("templates", Integer.valueOf(2), comboViewer_template);
		ComboManager.register("layouts", Integer.valueOf(2), comboViewer_layout);
	}

	/**
	 * Libertar memória dos widgets Combo.
	 */
	private void disposeCombos() {
		ComboManager.dispose(comboViewer_filtro);
		ComboManager.dispose(comboViewer_template);
		ComboManager.dispose(comboViewer_layout);
	}
	
	// ---------------------------------------------------------
	// Adicionar listeners.
	// ---------------------------------------------------------
	
	/**
	 * Adicionar eventos aos botões da toolbar.
	 * Quando um botão é clicado, executamos a
	 * operação correspondente.
	 */
	private void addToolbarListeners() {
		// A single listener serves every toolbar button and dispatches by comparing the event
		// source by identity. button_pesquisar matches no branch, so this listener does nothing
		// for it. button_layout rebuilds the table columns through createContainer.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Executar operação sobre o registo selecionado.
				if(e.getSource() == button_actualizar)
					actionActualizar(); 
				else if(e.getSource() == button_aplicarfiltro) 
					actionAplicarFiltro();
				else if(e.getSource() == button_editarfiltro)
					actionEditarFiltro();
				else if(e.getSource() == button_preverrelatorio)
					actionPreverRelatorio();
				else if(e.getSource() == button_layout)
					createContainer();
			}
		};
		// Botão 'procurar'
		button_pesquisar.addSelectionListener(selectionListener);
		// Botão 'actualizar'
		button_actualizar.addSelectionListener(selectionListener);
		// Botão 'filtrar pesquisa'
		button_aplicarfiltro.addSelectionListener(selectionListener);
		// Botão 'editar filtro'
		button_editarfiltro.addSelectionListener(selectionListener);
		// Botão 'preview'
		button_preverrelatorio.addSelectionListener(selectionListener);
		// Botão 'layout'
		button_layout.addSelectionListener(selectionListener);
	}

	/**
	 * Adicionar listeners à tabela.
	 */
	private void addTableListeners() {
		// OnSelection (table)
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				validator.validateToolbar();
			}
		});
	}
	
	// -----------------------------------------------------------------
	// Executar operações.
	// -----------------------------------------------------------------
	
	/**
	 * Operação de copiar registo.
	 */
	public void actionCopiar() {
		if(button_copiar.isEnabled()) {
			// A fresh CopiarRegistoAction is run, while button_copiar stays on the view toolbar
			// only as the enable/disable indicator.
			new CopiarRegistoAction(this).run();
		}
	}
	
	/**
	 * Operação de aplicar filtro à tabela.
	 */
	public void actionAplicarFiltro() {
		// The isEnabled check lets callers outside the toolbar respect the state set by the
		// validator. The item count guard keeps an empty combo from being read.
		if(button_aplicarfiltro.isEnabled() && combo_filtro.getItemCount() > 0) {
			// Obter objecto Filtro
			Pesquisas pesquisa = (Pesquisas)comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex());
			// The search's table number indexes DefaultVARS.TABLES to pick the table the filter is
			// built for.
			FilterMap filterMap = new FilterMap(DefaultVARS.TABLES[pesquisa.getTabela().intValue()], pesquisa.getFiltro());
			// Aplicar filtro à lista.
			getTableContainer().updateTable(filterMap);
		}
	}

	/**
	 * Operação de editar filtro da tabela.
	 */
	public void actionEditarFiltro() {
		if(button_editarfiltro.isEnabled() && combo_filtro.getItemCount() > 0) {
			// Abrir nova vista para editar o Filtro.
			// Vista do tipo FilterView que permite adicionar e remover linhas
			// a uma query de pesquisa.
			Pesquisas pesquisa = ((Pesquisas)comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex())).cloneCopy();
			pesquisa.setFiltro(FilterUtils.getUserFilter(pesquisa.getCodigo()));
			new OpenViewAction("FilterView", pesquisa).run();
		}
	}

	/**
	 * Operação de prever relatório.
	 */
	public void actionPreverRelatorio() {
		// Only the template's code is passed to the job. The template object itself is not handed
		// on.
		if(button_preverrelatorio.isEnabled() && combo_template.getItemCount() > 0) {
			// Obter Template Relatório
			Templates template = (Templates)comboViewer_template.getElementAt(combo_template.getSelectionIndex());
			// Executar Job para preview
			new PreverRelatorioJob(this, template.getCodigo());
		}
	}

	/**
	 * Operação de pesquisar.
	 */
	public void actionPesquisar() {
		if(button_pesquisar.isEnabled()) {
			tableContainer.executeFastSearch();
		}
	}

	/**
	 * Operação de actualizar.
	 */
	public void actionActualizar() {
		// Refreshing resets the table through the container. It does not reapply the filter chosen
		// in combo_filtro.
		if(button_actualizar.isEnabled())
			tableContainer.resetTable();
	}

	// -----------------------------------------------------------------
	// Interface: IViewState
	// -----------------------------------------------------------------

	// ---------------------------------------------------------
	// Abrir vista.
	// ---------------------------------------------------------

	/**
	 * Método chamado no acto de criar uma nova view.
	 */
	@Override
	public void initialize(ViewParameters parameters) {
		Debug.info();
		// The parameters must be set before createPartControl2, or its null check skips the whole
		// load.
		setParameters(parameters);
		createPartControl2();
	}
	
	// ---------------------------------------------------------
	// Métodos a executar.
	// ---------------------------------------------------------

	// executeOnPartActivated: Quando a view se torna activa (visible).
	// executeOnPartDeactivated: Quando a view se torna inactiva (hidden).
	// executeOnPartOpened: Quando a view foi inicializada parcialmente (createPartControl).
	// executeOnPartClosed: Quando a view é terminada (e fechada).
	// executeOnPartVisible: Quando uma view tornou-se visível (tabs).
	// executeOnPartHidden: Quando uma view deixou de estar visível (tabs).
	// executeOnPartBroughtToTop: Quando a view é visível e atrás, foi colocada à frente.
	// executeOnPartInputChanged: Quando o input mudou.
	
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
		// The combos are unregistered from ComboManager before the part itself is disposed.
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
	
	//Fim da interface IViewState
	//---------------------------------------------------------

	// -----------------------------------------------------------------
	// Override: ViewPart.
	// -----------------------------------------------------------------
	
	/**
	 * Método específico para definir o ícone da view.
	 */
	@Override
	public void setIcon() {
		setTitleImage(IconHelper.getIconImage(3, "", null));
	}
	
	/**
	 * Método específico para definir o nome da vista.
	 */
	@Override
	public void setTitle() {
		setPartName(LabelVARS.menu_artigos_documentos);
	}

	/**
	 * Defenir que "text_pesquisar" tem o foco.
	 */
	@Override
	public void setFocus() {
		// Focus goes to the search field so the user can type a search at once.
		text_pesquisar.setFocus();
	}

	// -----------------------------------------------------------------
	// Interface: ITableView.
	// -----------------------------------------------------------------

	/**
	 * Ciar validador da View.
	 * O validador é responsável pela activação e desactivação das
	 * operações da vista. Deve ser invocado sempre no fim dos métodos
	 * convenientes para a boa sincronização operações/número registos.
	 */
	@Override
	public void createValidator() {
		validator = new ArtigosDocumentosValidator(this);
		// validateToolbar is called right away so the toolbar starts in a state that matches the
		// table. Otherwise it would stay unchecked until the first selection change.
		validator.validateToolbar();
	}

	/**
	 * Obter TableContainer.
	 */
	@Override
	public ArtigosDocumentosContainer getTableContainer() {
		return tableContainer;
	}

	// -----------------------------------------------------------------
	// Interface: IBrowserView
	// -----------------------------------------------------------------

	@Override
	public void setBrowser(String url) {
	}
	
	// -----------------------------------------------------------------
	// Interface: IStateSupportView
	// -----------------------------------------------------------------	

	/**
	 * Inicializar View ao recuperar a sessão (Memento).
	 */
	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
		// Inicializar novamente
		if(memento != null) {
			Debug.info("### MEMENTO ###");
			initParameters();
			setIcon();
			setTitle();
		}
	}
	
	@Override
	public boolean isViewStateValid() {
		// Indicativo de que o estado é compravelmente correcto, e pode
		// ser guardado e recuperado com sucesso.
		return true;
	}

	// -----------------------------------------------------------------
	// Métodos auxiliares para efectuar operações copy/paste.
	// -----------------------------------------------------------------

	public CopyPasteManager getCopyPasteManager() {
		return copyPasteManager;
	}

	// -----------------------------------------------------------------
	// Métodos auxiliares para aceder às propriedades da Vista.
	// -----------------------------------------------------------------

	public IAction getButton_copiar() {
		return button_copiar;
	}
	
}
