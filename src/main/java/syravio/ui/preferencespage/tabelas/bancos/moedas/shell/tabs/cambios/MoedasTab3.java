/*
 * Builds the exchange-rate tab: a toolbar with new-line and remove-line buttons above a
 * single-selection table. The rows are supplied by MoedasTab3Container and edited through
 * MoedasTab3TableEditor. The constructor order matters: the table editor must exist before
 * createValidator registers it, and the toolbar items must exist before listeners are added. The
 * editor's validateToolbar sets the buttons' enabled state, and the action methods honour that
 * state.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.cambios;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.editor.TableEditor;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class MoedasTab3 extends CustomTabItem {
	/* tab */
	private final TabFolder tabFolder;
	private Composite composite_cambios;
	/* toolbar */
	private Composite composite_toolbar;
	private Composite composite_tabela;
	/* button */
	private ToolItem button_novalinha;
	private ToolItem button_removerlinha;
	/* variables */
	private final MoedasShell shell;
	/* table */
	private MoedasTab3Container tableContainer;
	private MoedasTab3TableEditor tableEditor;

	public MoedasTab3(TabFolder tabFolder, MoedasShell shell) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		this.shell = shell;
		// The tab text is also the key under which createValidator registers the table editor, so
		// it must be set first.
		setText(LabelVARS.moedas_tab3);
		/* create composites */
		createComposite();
		createToolbar();
		createTable();
		/* create validator */
		createValidator();
		/* add listeners */
		addToolbarListeners();
	}

	private void createComposite() {
		composite_cambios = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_cambios);
		// Makes the composite the content shown when this tab is selected.
		setControl(composite_cambios);
	}

	private void createToolbar() {
		composite_toolbar = new Composite(composite_cambios, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER,
				true, false));
		composite_toolbar.setLayout(new RowLayout());
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		/* button - nova linha */
		button_novalinha = new ToolItem(toolbar, SWT.PUSH);
		button_novalinha.setToolTipText(ArrayUtils
				.toString(LabelVARS.operacao_novalinha));
		button_novalinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVALINHA));
		/* button - remover linha */
		button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
		button_removerlinha.setToolTipText(ArrayUtils
				.toString(LabelVARS.operacao_removerlinha));
		button_removerlinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));
	}

	private void createTable() {
		composite_tabela = new Composite(composite_cambios, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true,
				true);
		// A height hint of 0 keeps the table's row count from inflating the packed dialog height.
		// FILL with vertical grab still lets it take the space the tab receives.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		/* table */
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.SINGLE
				| SWT.FULL_SELECTION | SWT.BORDER);
		// The table name "moedascambios" is later read back by MoedasTab3LabelProvider through
		// getTableName to format each cell.
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(),
				"moedascambios", SWT.NONE);
		// The column set comes from LayoutVARS.moedascambios. The label provider indexes the same
		// layout array by column number.
		tableLayout.createColumns(LayoutUtils
				.toString(LayoutVARS.moedascambios));
		tableContainer = new MoedasTab3Container(tableViewer,
				new ArrayContentProvider(), new MoedasTab3LabelProvider(
						tableLayout), tableLayout, shell);
		/* table editor */
		tableEditor = new MoedasTab3TableEditor(tableContainer, null, shell);
	}

	/* CREATE DATA */
	public void createValidator() {
		// Reaches the shell's validation manager during the tab's own construction. This works
		// because that field is initialised when MoedasShell is created, before createTabs runs.
		shell.getValidationManager().register(getText(), tableEditor);
	}

	private void addToolbarListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_novalinha) {
					actionNovalinha();
				} else if (e.getSource() == button_removerlinha) {
					actionRemoverlinha();
				}
			}
		};
		button_novalinha.addSelectionListener(selectionListener);
		button_removerlinha.addSelectionListener(selectionListener);
	}

	/* ACTIONS OF BUTTONS */
	public void actionNovalinha() {
		if (button_novalinha.isEnabled()) {
			// Passes false as tableend. The editor's postInsert then refreshes the table and opens
			// the new line for editing.
			tableEditor.insertLine(false);
		}
	}

	public void actionRemoverlinha() {
		// Short-circuit order means the confirmation question is asked only when the button is
		// enabled. Lines are removed only if the user answers yes.
		if (button_removerlinha.isEnabled()
				&& DialogHandler
						.question(LabelVARS.msgwin_pergunta_registoremover)) {
			tableEditor.removeLines();
		}
	}

	/* GET INSTANCES */
	public TableLayoutContainer getTableContainer() {
		// MoedasShell.actionGravar takes getCollection() from this container to hand the edited
		// rates to MoedasContainer.
		return tableContainer;
	}

	public TableEditor getTableEditor() {
		return tableEditor;
	}

	public ToolItem getButton_novalinha() {
		return button_novalinha;
	}

	public ToolItem getButton_removerlinha() {
		return button_removerlinha;
	}
}
