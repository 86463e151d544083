/*
 * Shows the records of one entity type in a table inside an Eclipse view. Above the table is a bar
 * for saved filters, report templates and column layouts, and below it is a quick-search bar. Four
 * record actions (new, remove, duplicate, copy) sit in the view toolbar. Setup runs in two phases:
 * createPartControl builds every widget, and createPartControl2 then wires the data, but only once
 * ViewParameters exist. Those parameters come either from init, when restoring from a memento, or
 * later from initialize. An EntidadesFicheiroContainer owns the table contents, and an
 * EntidadesFicheiroValidator re-checks toolbar state whenever the selection changes.
 */
package syravio.ui.views.entidades.ficheiro;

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
import syravio.core.language.Labels;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Templates;
import syravio.ui.ColibriUI;
import syravio.ui.views.entidades.ficheiro.actions.CopiarRegistoAction;
import syravio.ui.views.entidades.ficheiro.actions.DuplicarRegistoAction;
import syravio.ui.views.entidades.ficheiro.actions.NovoRegistoAction;
import syravio.ui.views.entidades.ficheiro.actions.PreverRelatorioJob;
import syravio.ui.views.entidades.ficheiro.actions.RemoverRegistoAction;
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
	 * Acts as a table view, a browser view and a state-supporting view, though setBrowser does
	 * nothing here.
	 */
	public class EntidadesFicheiroView extends ColibriViewPart
									   implements ITableView,
									   			  IBrowserView,
									   			  IStateSupportView {
		
		/**
		 * Root composite with a GridLayout; its children stack in creation order: upper toolbar,
		 * table, lower toolbar.
		 */
		private Composite composite_container;
		
		private Composite composite_uppertoolbar, composite_lowertoolbar;
		
		private Composite composite_tabela;
		
		/**
		 * Toolbar actions kept in fields so the action methods below can check their enabled state
		 * before running a fresh instance.
		 */
		private IAction button_novo;
		private IAction button_remover;
		private IAction button_duplicar;
		private IAction button_copiar;
		
		private Combo combo_pesquisar, combo_operador;
		private Text text_pesquisar;
		private Button button_pesquisar;
		private Button button_actualizar;
	
		/**
		 * Each of these combos is paired with a ComboViewer, whose elements are read back as
		 * Pesquisas, Templates or Layouts objects.
		 */
		private Combo combo_filtro; private ComboViewer comboViewer_filtro;
		private Button button_aplicarfiltro;
		private Button button_editarfiltro;
		
		private Combo combo_template; private ComboViewer comboViewer_template;
		private Button button_preverrelatorio;
	
		private Combo combo_layout; private ComboViewer comboViewer_layout;
		private Button button_aplicarlayout;
		
		private TableViewer tableViewer;
		private TableLayout tableLayout;
		/**
		 * Created lazily by the first createContainer call and reused afterwards, so later layout
		 * changes keep the search wiring.
		 */
		private EntidadesFicheiroContainer tableContainer;
		
		/**
		 * Built at construction time with this view, before any widget exists.
		 */
		private final CopyPasteManager copyPasteManager = new CopyPasteManager(new EntidadesFicheiroCopyPaste(this));
		
		/**
		 * Set by createValidator in phase two; the table selection listener relies on it being
		 * non-null.
		 */
		private EntidadesFicheiroValidator validator; 
		
		
		public EntidadesFicheiroView() {
		
		}	
		
		/**
		 * The order is significant: createTable runs between the two toolbar builders so the table
		 * lands between them in the grid. registerCombos must follow createUpperToolbar because it
		 * needs the combo viewers. Any exception is passed to ExceptionHandler instead of aborting
		 * the part.
		 */
		public void createPartControl(Composite parent) {
			try{
				Debug.info("### PART 1 STARTED ###");
				
				createComposite(parent);
				
				createToolbarManager();
				
				createUpperToolbar();
				
				createTable();
				
				createLowerToolbar();
				
				registerCombos();
				
				createPartControl2();
				
				Debug.info("### PART 1 DONE! ###");
			}catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
		
		/**
		 * Runs from createPartControl and again from initialize, and does nothing until parameters
		 * are set. initializeData picks the first combo entries before createContainer reads the
		 * layout selection. The container must exist before the validator, the listeners and the
		 * executions, which all reach it through tableContainer.
		 */
		public void createPartControl2() {
			try{
				Debug.info("### PART 2 STARTED ###");
				
				if(getParameters() != null){
					initializeData();
					
					createContainer();
					
					createValidator();
					
					addToolbarListeners();
					
					addTableListeners();
					
					registerExecutions();
					
					Debug.info("### PART 2 DONE ###");
				}else{
					Debug.info("### PART 2 NOT READY ###");
				}
				
			}catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
		
		/**
		 * SWT ignores an out-of-range index in Combo.select, so an empty combo simply stays
		 * unselected.
		 */
		private void initializeData(){
			Debug.info();
			try{
				combo_filtro.select(0);
				combo_template.select(0);
				combo_layout.select(0);
			}catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
		
		private void createComposite(Composite parent){
			composite_container = new Composite(parent, SWT.NONE);
			composite_container.setLayout(new GridLayout());
		}
		
		/**
		 * SWT.SINGLE limits the table to one selected row; TableLayout is bound to the "entidades"
		 * key.
		 */
		private void createTable(){
			try{
				composite_tabela = new Composite(composite_container, SWT.NONE);
				composite_tabela.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
				composite_tabela.setLayout(new FillLayout());
				
				tableViewer = new TableViewer(composite_tabela, SWT.SINGLE|SWT.FULL_SELECTION|SWT.BORDER);
				
				tableLayout = new TableLayout(tableViewer.getTable(),"entidades",LayoutVARS.GRID_SIZE[4]);
			}catch(Exception e){
				ExceptionHandler.error(e);
			}
		}
		
		/**
		 * Removes the current columns first, then rebuilds them from the selected saved layout
		 * when the layout combo has items. Otherwise it falls back to the default entidades
		 * layout. Example: with an empty layout combo, the columns come from
		 * LayoutUtils.toString(LayoutVARS.entidades). The "layouts"/4 pair matches the one used
		 * when the combo is registered.
		 */
		private void createContainer(){
			try{
				tableLayout.disposeColumns();
				
				if(combo_layout.getItemCount() > 0)
					tableLayout.createColumns(((Layouts)ComboManager.getSelectedObject("layouts",4,comboViewer_layout.getCombo())).getLayout());
				else
					tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.entidades));
				
				// A second call, from the apply-layout button, only re-applies the layout to the
				// existing container.
				if(tableContainer != null){
					tableContainer.initLayout(tableLayout);
				}else{
					// The entity type from the view parameters is fixed when the container is
					// created.
					tableContainer = new EntidadesFicheiroContainer(tableViewer,new EntidadesFicheiroLabelProvider(tableLayout),tableLayout,getParameters().getTipoentidade());
					tableContainer.initSearch(combo_pesquisar, combo_operador, text_pesquisar, button_pesquisar);
				}
				// Packing recomputes the lower toolbar's size from its widgets after initSearch
				// has been given them.
				composite_lowertoolbar.pack();
			}catch(Exception e){
				ExceptionHandler.error(e);
			}
		}
		
		/**
		 * Adds the four actions to the view site's toolbar rather than to the container composite.
		 */
		private void createToolbarManager(){
			try{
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
			}catch(Exception e){
				ExceptionHandler.error(e);
			}
		}
		
		/**
		 * Builds filter, template and layout combos, each followed by its buttons, in a single
		 * RowLayout row; each combo's drop-down shows 20 items.
		 */
		private void createUpperToolbar(){
			try{
				composite_uppertoolbar = new Composite(composite_container, SWT.NONE);
				composite_uppertoolbar.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false));
				composite_uppertoolbar.setLayout(new RowLayout());
				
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
				
				button_preverrelatorio = new Button(composite_uppertoolbar, SWT.NONE);
				button_preverrelatorio.setToolTipText(LabelVARS.operacao_preverrelatorio[0]);
				button_preverrelatorio.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PREVER));
				
				combo_layout = new Combo(composite_uppertoolbar, 2064);
				combo_layout.setVisibleItemCount(20);
				
				comboViewer_layout = new ComboViewer(combo_layout);
				
				button_aplicarlayout = new Button(composite_uppertoolbar, SWT.NONE);
				button_aplicarlayout.setToolTipText(LabelVARS.operacao_aplicarlayout);
				button_aplicarlayout.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_LAYOUT));
			}catch(Exception e){
				ExceptionHandler.error(e);
			}
		}
		
		/**
		 * Builds the quick-search widgets: field combo, operator combo, a text box fixed at 200
		 * pixels wide, then search and refresh buttons.
		 */
		private void createLowerToolbar(){
			try{
				composite_lowertoolbar = new Composite(composite_container, SWT.NONE);
				composite_lowertoolbar.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
				composite_lowertoolbar.setLayout(new RowLayout());
				
				combo_pesquisar = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
				combo_pesquisar.setVisibleItemCount(20);
				
				combo_operador = new Combo(composite_lowertoolbar, SWT.READ_ONLY);
				combo_operador.setVisibleItemCount(20);
				
				text_pesquisar = new Text(composite_lowertoolbar, SWT.BORDER);
				
				// RowData width is the only size hint in the row; the other widgets use their
				// preferred size.
				RowData rd_text_pesquisar = new RowData();
				rd_text_pesquisar.width = 200;
				
				text_pesquisar.setLayoutData(rd_text_pesquisar);

				button_pesquisar = new Button(composite_lowertoolbar, SWT.NONE);
				button_pesquisar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_pesquisarregistos));
				button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
				
				button_actualizar = new Button(composite_lowertoolbar, SWT.NONE);
				button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
				button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
			}catch(Exception e){
				ExceptionHandler.error(e);
			}
		}
		
		/**
		 * The string key and number given for each viewer are the same pair used later when
		 * looking up the selected object, as with "layouts"/4.
		 */
		private void registerCombos(){
			ComboManager.register("pesquisas",3, comboViewer_filtro);
			ComboManager.register("templates",3,comboViewer_template);
			ComboManager.register("layouts",4,comboViewer_layout);
		}
		
		private void disposeCombos(){
			ComboManager.dispose(comboViewer_filtro);
			ComboManager.dispose(comboViewer_template);
			ComboManager.dispose(comboViewer_layout);
		}
		
		/**
		 * Needs tableContainer to exist, so it only runs in phase two; it ties a copy action to
		 * the table widget.
		 */
		public void registerExecutions(){
			ExecutionManager.registerExecution(tableContainer.getViewer().getTable(),32,new CopiarRegistoAction(this));
		}
		
		/**
		 * Also goes through tableContainer, so it relies on phase two having created it.
		 */
		public void unregisterExecutions(){
			ExecutionManager.unregisterExecution(tableContainer.getViewer().getTable());
		}
		
		/**
		 * A single listener is shared by the buttons and dispatches on the event source; the
		 * apply-layout branch rebuilds the columns through createContainer.
		 */
		private void addToolbarListeners(){
			SelectionListener selectionListener = new SelectionAdapter(){
				
				@Override
				public void widgetSelected(SelectionEvent e){
					if (e.getSource() == button_actualizar)
							actionActualizar();
					else if (e.getSource() == button_aplicarfiltro)
							actionAplicarFiltro();
					else if (e.getSource() == button_editarfiltro)
							actionEditarFiltro();
					else if (e.getSource() == button_preverrelatorio)
							actionPreverRelatorio();
					else if (e.getSource() == button_aplicarlayout)
							createContainer();
				}
			};
			
			button_pesquisar.addSelectionListener(selectionListener);
			button_actualizar.addSelectionListener(selectionListener);
			button_aplicarfiltro.addSelectionListener(selectionListener);
			button_editarfiltro.addSelectionListener(selectionListener);
			button_preverrelatorio.addSelectionListener(selectionListener);
			button_aplicarlayout.addSelectionListener(selectionListener);
		}
		
		/**
		 * Re-validating on each selection change keeps the actions' enabled state in step with the
		 * selected row.
		 */
		private void addTableListeners(){
			tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener(){

				public void selectionChanged(SelectionChangedEvent event) {
					validator.validateToolbar();
				}
			});
		}
		
		/**
		 * Each action method runs a new action instance only when the matching toolbar action is
		 * enabled, so the validator's state also gates calls made from elsewhere.
		 */
		public void actionNovo(){
			if(button_novo.isEnabled()) 
				new NovoRegistoAction(this).run();
		}
		
		public void actionRemover(){
			if(button_remover.isEnabled()) 
				new RemoverRegistoAction(this).run();
		}
		
		public void actionDuplicar(){
			if(button_duplicar.isEnabled()) 
				new DuplicarRegistoAction(this).run();
		}
		
		public void actionCopiar(){
			if(button_copiar.isEnabled()) 
				new CopiarRegistoAction(this).run();
		}
		
		/**
		 * The selected search's tabela value indexes DefaultVARS.TABLES to name the table, and its
		 * stored filter is paired with it in a FilterMap; the guard skips the lookup when the
		 * combo is empty.
		 */
		public void actionAplicarFiltro(){
			if(button_aplicarfiltro.isEnabled() && combo_filtro.getItemCount() > 0){
				Pesquisas pesquisa = (Pesquisas)comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex());
				FilterMap filterMap = new FilterMap(DefaultVARS.TABLES[pesquisa.getTabela().intValue()], pesquisa.getFiltro());
				
				getTableContainer().updateTable(filterMap);
			}
		}
		
		public void actionEditarFiltro(){
			if(button_editarfiltro.isEnabled() && combo_filtro.getItemCount() > 0){
				// The user filter is set on the object returned by cloneCopy, not on the combo's
				// element, then opened in "FilterView" along with the entity type.
				Pesquisas pesquisa = ((Pesquisas)comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex())).cloneCopy();
				pesquisa.setFiltro(FilterUtils.getUserFilter(pesquisa.getCodigo()));
	
				new OpenViewAction("FilterView", pesquisa, getParameters().getTipoentidade()).run();
			}
		}
		
		public void actionPreverRelatorio(){
			if(button_preverrelatorio.isEnabled() && combo_template.getItemCount() > 0){
				Templates template = (Templates)comboViewer_template.getElementAt(combo_template.getSelectionIndex());
				
				// Only the template code goes to the job, together with this view.
				new PreverRelatorioJob(this, template.getCodigo());
			}
		}
		
		public void actionPesquisar(){
			if(button_pesquisar.isEnabled()) 
				tableContainer.executeFastSearch();
		}
		
		public void actionActualizar(){
			if(button_actualizar.isEnabled()) 
				tableContainer.resetTable();
		}
	
		/**
		 * Entry point when the view is opened with parameters: they must be stored before
		 * createPartControl2 checks them.
		 */
		public void initialize(ViewParameters parameters) {
			Debug.info("### INITIALIZE ###");
			setParameters(parameters);
			createPartControl2();
		}
	
		public void executeOnPartActivated() {
	
		}
	
		public void executeOnPartDeactivated() {
	
		}
	
		public void executeOnPartOpened() {
	
		}
	
		/**
		 * Executions are unregistered while the table still exists, and the combos are released
		 * from ComboManager before the part itself is disposed.
		 */
		public void executeOnPartClosed() {
			unregisterExecutions();
			disposeCombos();
			dispose();
		}
	
		public void executeOnPartVisible() {
			
		}
	
		public void executeOnPartHidden() {
			
		}
	
		public void executeOnPartBroughtToTop() {
			
		}
	
		public void executeOnPartInputChanged() {
	
		}
	
		/**
		 * Both setIcon and setTitle read the entity type from the parameters, so init calls them
		 * only after isViewStateValid passes.
		 */
		public void setIcon() {
			setTitleImage(IconHelper.getIconImage(5,"",getParameters().getTipoentidade()));
		}
	
		public void setTitle() {
			setPartName(Labels.format(LabelVARS.menu_entidades_ficheiro, getParameters().getTipoentidade().getDescricao()));
		}
	
		public void setFocus() {
			// The search text receives focus so the user can type a query straight away.
			text_pesquisar.setFocus();
		}
	
		/**
		 * Validating right after creation sets the actions' initial state before any row is
		 * selected.
		 */
		public void createValidator() {
			validator = new EntidadesFicheiroValidator(this);
			validator.validateToolbar();
		}
	
		public EntidadesFicheiroContainer getTableContainer() {
			return tableContainer;
		}
	
		public void setBrowser(String url) {
		}
	
		/**
		 * On restore, initParameters must run before getParameters is used. The entity type is
		 * then loaded from the database using the view's secondary id. If no memento is given,
		 * parameters arrive later through initialize.
		 */
		public void init(IViewSite site, IMemento memento) throws PartInitException {
			
			super.init(site, memento);
			if (memento != null) {
				Debug.info("### MEMENTO ###");
				
				initParameters();
	
				getParameters().setTipoentidade(DatabaseManager.loadEntidadestipos(getViewSite().getSecondaryId()));
				
				if(isViewStateValid()) {
					setIcon();
				
					setTitle();
				}
			}
		}
		
		/**
		 * True only when both the parameters and their entity type are set.
		 */
		public boolean isViewStateValid() {
			if(getParameters() != null && getParameters().getTipoentidade() != null)
				return true;
			else
				return false;
		}	

		public CopyPasteManager getCopyPasteManager(){
			return copyPasteManager;
		}
		
		/**
		 * These getters return null until createToolbarManager has run in createPartControl.
		 */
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
