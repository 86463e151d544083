/*
 * Preference page that lists Metodospagamento records in a table and offers new, remove,
 * duplicate, search and refresh actions. createContents builds the page top to bottom: upper
 * toolbar, table, then lower search bar. It then creates a MetodospagamentoValidator and wires the
 * listeners. Every action first checks its button's enabled state and then delegates to
 * MetodospagamentoContainer. The validator's validateToolbar runs once at creation and again on
 * every table selection change.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodospagamento;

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

public class MetodospagamentoPreference extends PreferencePage implements IChangeablePreferencePage {
	
	private Composite composite_container;
	private Composite composite_toolbar;
	
	private Composite composite_tabela;

	private ToolItem   button_novo;
	private ToolItem   button_remover;
	private ToolItem   button_duplicar;
	private Combo      combo_pesquisar;
	private Text       text_pesquisar;
	private Button     button_pesquisar;
	private Button     button_actualizar;
	
	private MetodospagamentoContainer tableContainer;
	private MetodospagamentoValidator preferenceValidator;
	
	private Composite parent;
	
	public MetodospagamentoPreference(String id) {
		super(id);
		// Hides the standard JFace Restore Defaults and Apply buttons on this page.
		super.noDefaultAndApplyButton();
	}
	
	public Control createContents(Composite parent) {
		try {
			this.parent = parent;
			
			setTitle(LabelVARS.menu_tabelas_entidades_metodospagamento);

			// createTable must run before createLowerToolbar, which passes the search widgets to
			// tableContainer.initSearch. createValidator must run before addTableListeners, whose
			// listener calls preferenceValidator.
			createComposite();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			
			createValidator();
			
			addToolbarListeners();
			addTableListeners();
		} catch (Exception e) {
			// Any failure while building the page is reported through ExceptionHandler, and the
			// page still returns composite_container.
			ExceptionHandler.error(e);
		}
		
		return composite_container;
	}
	
	private void createComposite() {
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayoutData(new GridData(SWT.FILL,SWT.FILL, true, true));
		GridLayout gl_composite_container = new GridLayout();
		composite_container.setLayout(gl_composite_container);
	}

	private void createTable() {
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A height hint of 0 keeps the table's own preferred height out of the page size, while
		// FILL with grab lets it take the remaining vertical space.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		TableViewer      tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE); 
		// The table name "metodospagamento" is the same name the label provider passes to
		// ModelObjects for each cell.
		TableLayout      tableLayout = new TableLayout(tableViewer.getTable(), "metodospagamento", SWT.NONE);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.metodospagamento));
		// The container receives the parent's Shell so it can open dialogs above this page.
		tableContainer = new MetodospagamentoContainer(tableViewer, new MetodospagamentoLabelProvider(tableLayout), tableLayout, parent.getShell());
	}
	
	private void createUpperToolbar() {
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		RowLayout rl_composite_toolbar = new RowLayout();
		composite_toolbar.setLayout(rl_composite_toolbar);
		
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		
		button_novo  = new ToolItem(toolbar, SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));

		button_remover  = new ToolItem(toolbar, SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));
		
		button_duplicar  = new ToolItem(toolbar, SWT.PUSH);
		button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
		button_duplicar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}
	
	private void createLowerToolbar() {
		// composite_toolbar is reassigned here, so after construction the field refers to the
		// lower bar.
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		RowLayout rl_composite_toolbar = new RowLayout();
		composite_toolbar.setLayout(rl_composite_toolbar);
		
		combo_pesquisar = new Combo (composite_toolbar, SWT.READ_ONLY);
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
		
		// The search button is handed to the container here and is not routed through
		// addToolbarListeners.
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	public void createValidator() {
		try {
			preferenceValidator = new MetodospagamentoValidator(this);
			// Sets the initial button state before any row is selected.
			preferenceValidator.validateToolbar();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void addToolbarListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// One listener serves all four tool buttons and dispatches on the event source.
				if (e.getSource() == button_novo)          actionNovo();
				else if (e.getSource() == button_remover)  actionRemover();
				else if (e.getSource() == button_duplicar) actionDuplicar();
				else if (e.getSource() == button_actualizar) actionActualizar();
			}
		};	

		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}

	private void addTableListeners() {		
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Re-evaluates button state on every selection change.
				preferenceValidator.validateToolbar();
			}
		});
	}
	
	public void actionNovo() {
		// The enabled checks make these actions no-ops while the validator keeps a button
		// disabled.
		if (button_novo.isEnabled()) tableContainer.createObject();
	}

	public void actionRemover() {
		if (button_remover.isEnabled()) {
			// The row is removed only when the user answers yes to the confirmation question.
			if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
				tableContainer.removeObject();
			}
		}
	}

	public void actionDuplicar() {
		if (button_duplicar.isEnabled()) tableContainer.copyObject();
	}

	public void actionActualizar() {
		// Reloads the table through the container.
		if (button_actualizar.isEnabled()) tableContainer.resetTable();
	}

	@Override
	public void setFocus() {
		// Focus goes to the search text field.
		text_pesquisar.setFocus();
	}

	@Override
	public MetodospagamentoContainer getTableContainer() {
		return tableContainer;
	}

	/**
	 * These accessors expose the tool buttons to MetodospagamentoValidator.
	 */
	public ToolItem getButton_novo() {
		return button_novo;
	}

	public ToolItem getButton_remover() {
		return button_remover;
	}

	public ToolItem getButton_duplicar() {
		return button_duplicar;
	}
	
}//class
