/*
 * Builds the lines tab of the article issuing view, with a toolbar of three line actions, an
 * editable table whose columns come from the document type's stored layout, and a total field
 * bound to the document's total. The constructor runs its build steps in a fixed order because
 * each step uses widgets or objects made by an earlier one. ArtigosEmissaoTab1TableEditor and
 * ArtigosEmissaoTab1Container share the view and this tab. The editor reaches the toolbar buttons
 * through this tab's getters to enable or disable them. dispose undoes the registrations made at
 * construction before the tab item itself is disposed.
 */
package syravio.ui.views.artigos.emissao.tabs.linhas;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.ArrayContentProvider;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.ColibriUI;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.views.artigos.emissao.actions.ColarRegistoAction;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Classe ArtigosEmissaoTab1, constroi o tabItem Linhas
 */
public class ArtigosEmissaoTab1 extends CustomTabItem implements IFieldValidationSupport {
	private Composite composite_linhas;
	private Composite composite_toolbar;
	private Composite composite_tabela;
	private Composite composite_totais;
	private final TabFolder tabFolder;
	private Label label_total;
	private Text text_total;
	private FormattedText format_total;
	private ToolItem button_novalinha;
	private ToolItem button_inserirlinha;
	private ToolItem button_removerlinha;
	// Variaveis
	private final ArtigosEmissaoView view;
	/**
	 * Keeps each binding under a name ("total") so that removeBindings can drop all of them in one
	 * call.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	private ArtigosEmissaoTab1Container tableContainer;
	/**
	 * Null until createTable runs; registerValidator, registerExecutions and the three line
	 * actions all depend on it.
	 */
	private ArtigosEmissaoTab1TableEditor tableEditor;
	private ArtigosEmissaoTab1Validator validator;

	/**
	 * Constructor para classe ArtigosEmissaoTab1
	 * 
	 * @param view
	 * @param tabFolder
	 */
	public ArtigosEmissaoTab1(ArtigosEmissaoView view, TabFolder tabFolder) {
		// Passing the folder to the super constructor makes this object a tab item of that folder.
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		// The same label string is also the key under which the table editor is registered with
		// the view's validation manager.
		setText(LabelVARS.artigosdocumentos_tab1);
		// GUI
		createComposite();
		createToolbar();
		// Creates the container and editor as well as the widgets, so everything after this line
		// can use getTableEditor and getTableContainer.
		createTable();
		// Must follow createTable, because it wraps text_total, and must precede createBindings,
		// whose converters use format_total.
		createFormattedTexts();
		// Databinding
		createBindings();
		// Validator
		createValidator();
		// Needs both the validator made just before it and the table editor made by createTable.
		registerValidator();
		// Listeners
		addToolbarListeners();
		addCopyPasteSupport();
		// Runs last and needs the table editor, since the executions attach to the editor's text
		// for the article code column.
		registerExecutions();
	}

	/**
	 * The steps release the table editor, the executions on the article field, the two validation
	 * registrations and the bindings, and only then call super.dispose.
	 */
	@Override
	public void dispose() {
		// Table Editor
		tableEditor.dispose();
		// Execuções
		unregisterExecutions();
		// Validator
		unregisterValidator();
		// Databinding
		removeBindings();
		// Dispose
		super.dispose();
	}

	/*
	 * GUI ###################################################################
	 */
	/**
	 * Cria composite do tafItem
	 */
	private void createComposite() {
		// The composite is a child of the folder and becomes this tab's control; the toolbar, the
		// table and the totals are then added to it in that order.
		composite_linhas = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_linhas);
		// Definir composite no item selecionado
		setControl(composite_linhas);
	}

	/**
	 * Cria o composite composite_toolbar.
	 */
	private void createToolbar() {
		composite_toolbar = new Composite(composite_linhas, SWT.NONE);
		// Grabs extra horizontal space but not vertical space, so the toolbar keeps its natural
		// height.
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		// Novalinha
		button_novalinha = new ToolItem(toolbar, SWT.PUSH);
		button_novalinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalinha));
		button_novalinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVALINHA));
		// Inserirlinha
		button_inserirlinha = new ToolItem(toolbar, SWT.PUSH);
		button_inserirlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_inserirlinha));
		button_inserirlinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_INSERIRLINHA));
		// Removerlinha
		button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
		button_removerlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlinha));
		button_removerlinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));
	}

	/**
	 * Cria o composite composite_tabela com a tabela e o composite dos totais.
	 */
	private void createTable() {
		composite_tabela = new Composite(composite_linhas, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// Together with the FILL alignment and grab flags above, this keeps the table at least 100
		// pixels tall while it takes the remaining space.
		gd_composite_tabela.minimumHeight = 100;
		composite_tabela.setLayoutData(gd_composite_tabela);
		// FillLayout makes the single table fill the whole composite.
		composite_tabela.setLayout(new FillLayout());
		// Criar tabela
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		// Criar colunas
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "artigosdocumentoslinhas", 0);
		// The columns depend on the document type: its code selects a stored type, and that type's
		// layout gives the field paths the table shows. The name "artigosdocumentoslinhas" is what
		// the label provider later passes to ModelObjects.
		tableLayout.createColumns(DatabaseManager
				.loadDocumentostipos(view.getTipodocumento().getCodigo()).getLayout().getLayout());
		// Container
		tableContainer = new ArtigosEmissaoTab1Container(tableViewer, new ArrayContentProvider(),
				new ArtigosEmissaoTab1LabelProvider(tableLayout), tableLayout, view);
		// Editor
		tableEditor = new ArtigosEmissaoTab1TableEditor(tableContainer, "numerolinha", view);
		// Composite composite_totais
		composite_totais = new Composite(composite_linhas, SWT.NONE);
		// Two columns hold the label and the text side by side, and the whole block sits on the
		// right of the tab.
		GridLayout gridLayout_totais = new GridLayout();
		gridLayout_totais.numColumns = 2;
		composite_totais.setLayout(gridLayout_totais);
		composite_totais.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		// Label label_total
		label_total = new Label(composite_totais, SWT.RIGHT);
		label_total.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_total.setText(LabelVARS.artigosdocumentos_total[0]);
		// Texto total
		text_total = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
		GridData gd_text_total = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		// Gives the total field a width hint of 100 pixels, since it does not grab space.
		gd_text_total.widthHint = 100;
		text_total.setLayoutData(gd_text_total);
	}

	/**
	 * FormattedText
	 */
	public void createFormattedTexts() {
		// Text total
		format_total = FormattedTextFactory.createNumberFormattedText(text_total, "artigosdocumentos", "total");
	}

	/*
	 * CONTROL #############################################################
	 */
	public void createBindings() {
		// Text total <String> <BigDecimal>
		bindingSupport.register("total",
				new BindingDefinition(
            		SWTObservables.observeText(text_total, SWT.Modify),
            		BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(), "total"),
					new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_total)),
					new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_total))));
	}

	/**
	 * Removes every binding held in bindingSupport, which in this class is only "total".
	 */
	public void removeBindings() {
		bindingSupport.unregisterAll();
	}

	public void createValidator() {
		validator = new ArtigosEmissaoTab1Validator(view);
	}

	/**
	 * The field validator and the table editor go into the view's validation manager under two
	 * different keys: the tab label plus "#2", and the bare tab label.
	 */
	public void registerValidator() {
		// Register
		validator.register("total", label_total, format_total, 1);
		// ValidationManager
		view.getValidationManager().register(LabelVARS.artigosdocumentos_tab1 + "#2", validator);
		view.getValidationManager().register(LabelVARS.artigosdocumentos_tab1, tableEditor);
	}

	public void unregisterValidator() {
		// The keys must match the ones used in registerValidator, or the entries stay registered
		// after dispose.
		view.getValidationManager().unregister(LabelVARS.artigosdocumentos_tab1 + "#2");
		view.getValidationManager().remove(LabelVARS.artigosdocumentos_tab1);
	}

	/**
	 * Registar as execuções no campo do artigo.
	 */
	public void registerExecutions() {
		// If the editor has no text for "artigo.codigo", no executions are attached and the method
		// does nothing.
		Text text_artigo = getTableEditor().getText("artigo.codigo");
		if (text_artigo != null) {
			// Attaches three actions to the article code field: open ArtigosFicheiroView, open
			// ArtigosEmissaoView with the current document and command, and paste a record through
			// ColarRegistoAction.
			ExecutionManager.registerExecution(text_artigo, 32, "ArtigosFicheiroView",
					new OpenViewAction("ArtigosFicheiroView"), 
					// Abrir vista de Emissão de Artigos
					new OpenViewAction("ArtigosEmissaoView", 
					view.getParameters().getArtigosdocumentos(), view.getParameters().getComando()),
					new ColarRegistoAction(view));
		}
	}

	/**
	 * Remover as execuções do campo do artigo.
	 */
	public void unregisterExecutions() {
		Text text_artigo = getTableEditor().getText("artigo.codigo");
		// Uses the same field path as registerExecutions so that it finds the same text widget.
		if (text_artigo != null) ExecutionManager.unregisterExecution(text_artigo);
	}

	/**
	 * Cria os Listeners da Toolbar tabelaToolBar
	 */
	private void addToolbarListeners() {
		// One listener serves all three buttons and picks the action by comparing the event source
		// with each button.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_novalinha) actionNovalinha();
				else if (e.getSource() == button_inserirlinha) actionInserirlinha();
				else if (e.getSource() == button_removerlinha) actionRemoverlinha();
			}
		};
		button_novalinha.addSelectionListener(selectionListener);
		button_inserirlinha.addSelectionListener(selectionListener);
		button_removerlinha.addSelectionListener(selectionListener);
	}

	/**
	 * Registar copy-paste
	 */
	public void addCopyPasteSupport() {
		// Registers the copy and paste handler for the lines together with this tab item.
		view.getCopyPasteManager().add(new ArtigosEmissaoTab1CopyPaste(view), this);
	}

	/**
	 * Acção TAB->New
	 */
	public void actionNovalinha() {
		// The actions are public and can be called from places other than the button, so this
		// guard turns a call into a no-op while the button is disabled. The editor's
		// validateToolbar sets that state from permissions, a running job and the current
		// selection.
		if (button_novalinha.isEnabled()) {
			// true asks insertLine to add the new line at the end of the table.
			tableEditor.insertLine(true);
		}
	}

	/**
	 * Acção TAB->Inserir
	 */
	public void actionInserirlinha() {
		if (button_inserirlinha.isEnabled()) {
			// false asks insertLine not to place the new line at the table end.
			tableEditor.insertLine(false);
		}
	}

	/**
	 * Acção TAB->Remover
	 */
	public void actionRemoverlinha() {
		if (button_removerlinha.isEnabled()) {
			tableEditor.removeLines();
		}
	}

	/*
	 * Getters e Setters
	 */
	/**
	 * Devolve a class ArtigosEmissaoTab1Container
	 * @return ArtigosEmissaoTab1Container
	 */
	public ArtigosEmissaoTab1Container getTableContainer() {
		return tableContainer;
	}
	
	/**
	 * Devolve a class ArtigosEmissaoTab1TableEditor
	 * @return ArtigosEmissaoTab1TableEditor
	 */
	public ArtigosEmissaoTab1TableEditor getTableEditor() {
		return tableEditor;
	}
	
	/**
	 * Devolve a toolt button_novalinha
	 * @return ToolItem
	 */
	public ToolItem getButton_novalinha() {
		return button_novalinha;
	}

	/**
	 * Devolve a toolt button_inserirlinha
	 * @return ToolItem
	 */
	public ToolItem getButton_inserirlinha() {
		return button_inserirlinha;
	}

	/**
	 * Devolve a toolt button_removerlinha
	 * @return ToolItem
	 */
	public ToolItem getButton_removerlinha() {
		return button_removerlinha;
	}
}
