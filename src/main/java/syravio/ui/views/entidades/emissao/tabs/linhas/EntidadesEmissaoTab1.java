/*
 * Builds the lines tab of the document emission view: a toolbar of line, filter and processing
 * controls, a table of document lines, and a footer total field. Table columns come from the
 * layout stored for the view's document type, and a container plus a table editor drive the rows.
 * The footer text is bound both ways to the document's total through converters built on
 * format_total, so the formatted text and the BigDecimal stay in step. One selection listener
 * routes each toolbar click to an action method, which acts only when its control is enabled.
 */
package syravio.ui.views.entidades.emissao.tabs.linhas;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.ColibriUI;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.views.entidades.emissao.actions.ColarRegistoAction;
import syravio.ui.views.entidades.emissao.jobs.AplicarFiltroJob;
import syravio.ui.views.entidades.emissao.jobs.ProcessarRegistoJob;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab1 extends CustomTabItem implements IFieldValidationSupport {
	
	// COMPOSITES
	private Composite composite_linhas;
	private Composite composite_toolbar;
	private Composite composite_tabela;
	private Composite composite_totais;
	
	// TABS
	private final TabFolder tabFolder;

	// WIDGETS
	
	// - RODAPÈ
	private Label label_total;
	private Text text_total;
	
	// - TOOLBAR
	private ToolItem button_novalinha;
	private ToolItem button_inserirlinha;
	private ToolItem button_removerlinha;
	private ToolItem button_movercima;
	private ToolItem button_moverbaixo;
	private Combo combo_filtro;
	private ComboViewer comboViewer_filtro;
	private Button button_aplicarfiltro;
	private Button button_editarfiltro;
	private Button button_processar;
	
	// PARENT VIEW
	private final EntidadesEmissaoView view;

	// BINDINGS
	private final BindingSupport bindingSupport = new BindingSupport();
	
	// CONTAINERS
	private EntidadesEmissaoTab1Container tableContainer;
	
	// EDITORS
	private EntidadesEmissaoTab1TableEditor tableEditor;

	// FORMATTED TEXTS
	private FormattedText format_total;
	
	// VALIDATORS
	private EntidadesEmissaoTab1Validator validator;
	
	/* CONSTRUCTOR */
	
	public EntidadesEmissaoTab1(EntidadesEmissaoView view, TabFolder tabFolder){
		
		// superclass constructor
		super(tabFolder);
		
		// set parents
		this.view = view;
		// The order of the steps below matters. The toolbar must exist before registerCombos fills
		// comboViewer_filtro. createTable must run before registerValidator and
		// registerExecutions, which use tableEditor. createFormattedTexts must precede
		// createBindings and registerValidator, which use format_total, and createValidator must
		// precede registerValidator.
		this.tabFolder = tabFolder;
		
		// set name
		setText(LabelVARS.entidadesdocumentos_tab1);
		
		// create composite
		createComposite();
		
		// create toolbar
		createToolbar();
		
		// create table
		createTable();
		
		// register combos
		registerCombos();
		
		// create formatted texts
		createFormattedTexts();
		
		// create bindings
		createBindings();
				
		// create validator
		createValidator();
		
		// register validator
		registerValidator();
		
		// add toolbar listeners
		addToolbarListeners();
		
		// add copy paste support
		addCopyPasteSupport();
		
		// register executions
		registerExecutions();
	}
	
	/**
	 * Teardown releases what the constructor registered: the editor, executions, validator
	 * entries, bindings and combo registrations go before super.dispose disposes the tab.
	 */
	public void dispose(){
		
		// dispose table editor
		tableEditor.dispose();
	
		// unregister executions
		unregisterExecutions();
				
		// unregister validator
		unregisterValidator();

		// remove bindings
		removeBindings();

		// dispose combos
		disposeCombos();
		
		// parent dispose
		super.dispose();
	}
	
	/* CREATE WIDGET FUNCTIONS */
	
	private void createComposite(){
		
		composite_linhas = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_linhas);
		
		// setControl makes composite_linhas the content that SWT shows when this tab is selected.
		setControl(composite_linhas);
	}
	
	private void createToolbar(){
		
		// create composite
		composite_toolbar = new Composite(composite_linhas, SWT.NONE);
		// The toolbar row is left-aligned and grabs only horizontal space. RowLayout places the
		// toolbar, the filter combo and the three buttons side by side in creation order.
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		
		// - BOTÕES
		
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		
		button_novalinha = new ToolItem(toolbar, SWT.PUSH);
		// The tooltips of these three line buttons join a label array with ArrayUtils.toString,
		// while the move buttons take a single label string.
		button_novalinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalinha));
		button_novalinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVALINHA));

		button_inserirlinha = new ToolItem(toolbar, SWT.PUSH);
		button_inserirlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_inserirlinha));
		button_inserirlinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_INSERIRLINHA));
		
		button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
		button_removerlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlinha));
		button_removerlinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));
		
		button_movercima = new ToolItem(toolbar, SWT.PUSH);
		button_movercima.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_CIMA));
		button_movercima.setToolTipText(LabelVARS.operacao_movercima);
		
		button_moverbaixo = new ToolItem(toolbar, SWT.PUSH);
		button_moverbaixo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_BAIXO));
		button_moverbaixo.setToolTipText(LabelVARS.operacao_moverbaixo);

		// - FILTRO
		
		combo_filtro = new Combo(composite_toolbar, 2064);
		// The drop-down lists up to 20 entries before it scrolls.
		combo_filtro.setVisibleItemCount(20);
		// The viewer wraps the combo so that ComboManager can fill it with elements, and the
		// filter actions read the element at the selected index back from this viewer.
		comboViewer_filtro = new ComboViewer(combo_filtro);
		
		button_aplicarfiltro = new Button(composite_toolbar, SWT.NONE);
		button_aplicarfiltro.setToolTipText(LabelVARS.operacao_aplicarfiltro);
		button_aplicarfiltro.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_FILTRO));
		
		button_editarfiltro = new Button(composite_toolbar, SWT.NONE);
		button_editarfiltro.setToolTipText(LabelVARS.operacao_editarfiltro);
		button_editarfiltro.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
	
		button_processar = new Button(composite_toolbar, SWT.NONE);
		button_processar.setToolTipText(LabelVARS.operacao_processarregisto);
		button_processar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PROCESSAR));
	}
	
	private void createTable(){
		
		// create composite tabela
		composite_tabela = new Composite(composite_linhas, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The table grabs all spare space in both directions but never drops below 100 pixels in
		// height.
		gd_composite_tabela.minimumHeight = 100;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		// create viewer
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		
		// create tablelayout
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "entidadesdocumentoslinhas", SWT.NONE);
		// Columns come from the layout stored for the view's document type, loaded by its code, so
		// different document types can show different line columns.
		tableLayout.createColumns(DatabaseManager.loadDocumentostipos(view.getTipodocumento().getCodigo()).getLayout().getLayout());
		
		// set table container
		tableContainer = new EntidadesEmissaoTab1Container(tableViewer, new ArrayContentProvider(), new EntidadesEmissaoTab1LabelProvider(tableLayout), tableLayout, view);

		// set table editor
		tableEditor = new EntidadesEmissaoTab1TableEditor(tableContainer, "numerolinha", view);
		
		// create rodapé
		composite_totais = new Composite(composite_linhas, SWT.NONE);
		
		// set totais layout
		GridLayout gridLayout_totais = new GridLayout();
		// Two columns put the total label and its text field on one row.
		gridLayout_totais.numColumns = 2;
		composite_totais.setLayout(gridLayout_totais);
		// The footer sits at the right edge of the tab and grabs horizontal space only.
		composite_totais.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		
		// - LABEL TOTAL
		label_total = new Label(composite_totais, SWT.RIGHT);
		label_total.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		// Only the first entry of the entidadesdocumentos_total label array is shown.
		label_total.setText(LabelVARS.entidadesdocumentos_total[0]);
		
		// - TEXT TOTAL
		text_total = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
		GridData gd_text_total = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		// widthHint fixes the total field's preferred width at 100 pixels.
		gd_text_total.widthHint = 100;
		text_total.setLayoutData(gd_text_total);
	}
	
	/* COMBOS FUNCTIONS */
	
	public void registerCombos(){
		
		// The same test on tipodocumento appears in insertLine and actionEditarFiltro. Here it
		// picks the argument passed under the "pesquisas" key: 4 when the type is 2, and 1 for any
		// other type.
		if (view.getTipodocumento().getTipodocumento().intValue() == 2){
			ComboManager.register("pesquisas", Integer.valueOf(4), comboViewer_filtro);
		}
		else{
			ComboManager.register("pesquisas", Integer.valueOf(1), comboViewer_filtro);
		}
		
		// Preselecting the first entry lets getSelectionIndex return 0 in the filter actions. On
		// an empty combo, SWT ignores this out-of-range select, and those actions are guarded by
		// getItemCount.
		combo_filtro.select(0);
	}
	
	public void unregisterCombos(){
		ComboManager.unregister(comboViewer_filtro);
	}
	
	private void disposeCombos(){
		ComboManager.dispose(comboViewer_filtro);
	}
	
	/* FORMATTED TEXT FUNCTIONS */
	
	public void createFormattedTexts(){
		// format_total wraps text_total as a number field. Both the total binding converters and
		// the validator's "total" registration rely on this instance.
		format_total = FormattedTextFactory.createNumberFormattedText(text_total, "entidadesdocumentos", "total");
	}
	
	/* BINDINGS FUNCTIONS */
	
	public void createBindings(){

		// create total binding
		IObservableValue binding = SWTObservables.observeText(text_total, SWT.Modify);
		
		// create database binding
		IObservableValue value = BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "total");
		
		// add bindings to binding support
		bindingSupport.register("total", new BindingDefinition(binding, value, new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_total)), new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_total))));
	}
	
	/**
	 * unregisterAll drops every binding registered in createBindings, here only "total", so edits
	 * to text_total stop reaching the document and model changes stop reaching the field.
	 */
	public void removeBindings(){
		
		// unregister bindings in bindingsupport
		bindingSupport.unregisterAll();
	}
	
	/* VALIDATOR FUNCTIONS */

	public void createValidator(){
		// The validator is created before registerValidator, which registers the total field on
		// it.
		validator = new EntidadesEmissaoTab1Validator(view);
	}
	
	/**
	 * The "total" field is registered with its label and formatted text. The validator is then
	 * registered under the tab label plus "#2", and the table editor under the bare tab label, and
	 * unregisterValidator must use these same two keys.
	 */
	public void registerValidator(){
		
		// register validation controls
		validator.register("total", label_total, format_total, 1);
				
		// register validator
		view.getValidationManager().register(LabelVARS.entidadesdocumentos_tab1 + "#" + 2, validator);
	
		// register editor
		view.getValidationManager().register(LabelVARS.entidadesdocumentos_tab1, tableEditor);
	}
	
	/**
	 * The keys mirror registerValidator. The editor entry is dropped through remove, while the
	 * validator entry goes through unregister.
	 */
	public void unregisterValidator(){
		view.getValidationManager().unregister(LabelVARS.entidadesdocumentos_tab1 + "#" + 2);
		view.getValidationManager().remove(LabelVARS.entidadesdocumentos_tab1);
	}

	/* EXECUTION FUNCTIONS */
	
	public void registerExecutions(){
		
		// register execution in artigo text
		Text text_artigo = getTableEditor().getText("artigo.codigo");
		// The execution is attached only when the table editor returns a text widget for
		// "artigo.codigo". unregisterExecutions makes the same check, so both sides stay
		// consistent when no such widget exists.
		if (text_artigo != null){
			// ExecutionManager receives this view's artigo text, the ArtigosFicheiroView id, an
			// action opening that view, an action reopening EntidadesEmissaoView with the current
			// document and command, and a paste action on this view.
			ExecutionManager.registerExecution(text_artigo, 32, "ArtigosFicheiroView", new OpenViewAction("ArtigosFicheiroView"), new OpenViewAction("EntidadesEmissaoView", view.getParameters().getEntidadesdocumentos(), view.getParameters().getComando()), new ColarRegistoAction(view));
		}
	}
	
	public void unregisterExecutions(){
		
		// unregister executions
		Text text_artigo = getTableEditor().getText("artigo.codigo");
		if (text_artigo != null){
			ExecutionManager.unregisterExecution(text_artigo);
		}
	}
	
	/* SUPPORT FUNCTIONS */
	
	public void insertLine(){
		
		// A starting line is added only when tipodocumento is not 2 and the table has no rows. For
		// example, type 1 with 0 rows gets one line, while type 1 with 3 rows, or type 2 with 0
		// rows, gets none. Any exception is handed to ExceptionHandler.error instead of being
		// thrown to the caller.
		try{
			
			// if document type is not 2
			if (view.getTipodocumento().getTipodocumento().intValue() != 2){
				
				// if there aren't lines
				if (getTableContainer().getSize() == 0){
					tableEditor.insertLine(false);
				}
			}
		}
		catch (Exception e){
			ExceptionHandler.error(e);
		}
	}
	
	/* MANAGE SUPPORT FUNCTIONS */
	
	private void addToolbarListeners(){
		
		// create listener
		SelectionListener selectionListener = new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				
				// One listener serves all eight controls, and each branch compares the event
				// source by identity to pick the matching action.
				if (e.getSource() == button_novalinha){
					actionNovalinha();
				}
				else if (e.getSource() == button_inserirlinha){
					actionInserirlinha();
				}
				else if (e.getSource() == button_removerlinha){
					actionRemoverlinha();
				}
				else if (e.getSource() == button_movercima){
					actionMovercima();
				}
				else if (e.getSource() == button_moverbaixo){
					actionMoverbaixo();
				}
				else if (e.getSource() == button_aplicarfiltro){
					actionAplicarfiltro();
				}
				else if (e.getSource() == button_editarfiltro){
					actionEditarFiltro();
				}
				else if (e.getSource() == button_processar){
					actionProcessar();
				}
			}
		};
		
		// register listener in toolitems
		button_novalinha.addSelectionListener(selectionListener);
		button_inserirlinha.addSelectionListener(selectionListener);
		button_removerlinha.addSelectionListener(selectionListener);
		button_movercima.addSelectionListener(selectionListener);
		button_moverbaixo.addSelectionListener(selectionListener);
		button_aplicarfiltro.addSelectionListener(selectionListener);
		button_editarfiltro.addSelectionListener(selectionListener);
		button_processar.addSelectionListener(selectionListener);
	}
	
	/* COPY/PASTE SUPPORT FUNCTIONS */
	
	public void addCopyPasteSupport(){
		// Registers this tab, together with its copy-paste handler built on the view, with the
		// view's copy-paste manager.
		view.getCopyPasteManager().add(new EntidadesEmissaoTab1CopyPaste(view), this);
	}
	
	/* TOOLBAR ACTION FUNCTIONS */
	
	public void actionNovalinha(){
		
		// if new button is enabled
		if (button_novalinha.isEnabled()){
			
			// process operation in table editor
			tableEditor.insertLine(true);
		}
	}
	
	/**
	 * Novalinha and inserirlinha both call insertLine on the editor and differ only in the flag
	 * passed: true for novalinha, false here. Each action checks its control's enabled state
	 * first, so calling it while the button is disabled does nothing.
	 */
	public void actionInserirlinha(){
		
		// if insert button is enabled
		if (button_inserirlinha.isEnabled()){
			
			// process operation in table editor
			tableEditor.insertLine(false);
		}
	}
	
	/**
	 * Removal is left entirely to the table editor's removeLines.
	 */
	public void actionRemoverlinha(){

		// if remove button is enabled
		if (button_removerlinha.isEnabled()){
			
			// remove lines from editor
			tableEditor.removeLines();
		}
	}
	
	/**
	 * Moving up and down is delegated to the editor, which works on its own current line.
	 */
	public void actionMovercima(){
		
		// if move button is enabled
		if (button_movercima.isEnabled()){
			
			// move line up in editor
			tableEditor.moveLineUp();
		}
	}
	
	public void actionMoverbaixo(){
		
		// if move button is enabled
		if (button_moverbaixo.isEnabled()){
			
			// move line down in editor
			tableEditor.moveLineDown();
		}
	}
	
	/**
	 * The filter is applied only when the button is enabled and the combo has entries. The
	 * selected Pesquisas is read through the viewer at the combo's selected index.
	 */
	public void actionAplicarfiltro(){
		
		// if search button is enabled
		if (button_aplicarfiltro.isEnabled() && (combo_filtro.getItemCount() > 0)){
			
			// obtain selected search
			Pesquisas pesquisas = (Pesquisas)comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex());
			
			// execute job
			new AplicarFiltroJob(view, pesquisas);
			// The job is created first and not kept in a variable, and JobManager.execute is then
			// called for the view.
			JobManager.execute(view);
		}
	}
	
	public void actionEditarFiltro(){
		
		// if edit button is enabled
		if (button_editarfiltro.isEnabled() && (combo_filtro.getItemCount() > 0)){
			
			// obtain selected search
			Pesquisas pesquisas = (Pesquisas)comboViewer_filtro.getElementAt(combo_filtro.getSelectionIndex());
			
			// open filter view
			if (view.getTipodocumento().getTipodocumento().intValue() == 2){
				// For document type 2 the filter view also receives the entity type from the
				// view's parameters; other types pass only the selected search.
				new OpenViewAction("FilterView", pesquisas, view.getParameters().getTipoentidade()).run();
			}
			else{
				new OpenViewAction("FilterView", pesquisas).run();
			}
		}
	}
	
	public void actionProcessar(){
		
		// if process button is enabled
		if (button_processar.isEnabled()){
			
			// execute processarregistojob
			new ProcessarRegistoJob(view);
			// Same pattern as the filter job: the job is constructed for the view, and then
			// JobManager.execute runs it.
			JobManager.execute(view);
		}
	}
	
	/**
	 * Lets the user type the total by hand: the validator's "total" property gets edit rules 0,
	 * and the field is enabled and focused. Debug.info records the call.
	 */
	public void actionAjustar(){
		Debug.info();
		
		// adjust validator
		validator.getProperty("total").setEditRules(0);
		
		// adjust text_total
		text_total.setEnabled(true);
		text_total.setFocus();
	}
	
	/* GETTERS & SETTERS */
	
	public EntidadesEmissaoTab1Container getTableContainer(){
		return tableContainer;
	}
	
	public EntidadesEmissaoTab1TableEditor getTableEditor(){
		return tableEditor;
	}
	
	public Combo getCombo_filtro(){
		return combo_filtro;
	}
	
	public ToolItem getButton_novalinha(){
		return button_novalinha;
	}
	
	public ToolItem getButton_inserirlinha(){
		return button_inserirlinha;
	}
	
	public ToolItem getButton_removerlinha(){
		return button_removerlinha;
	}
	
	public ToolItem getButton_movercima(){
		return button_movercima;
	}
	
	public ToolItem getButton_moverbaixo(){
		return button_moverbaixo;
	}

	public Button getButton_aplicarfiltro(){
		return button_aplicarfiltro;
	}
	
	public Button getButton_editarfiltro(){
		return button_editarfiltro;
	}
	
	public Button getButton_processar(){
		return button_processar;
	}
}
