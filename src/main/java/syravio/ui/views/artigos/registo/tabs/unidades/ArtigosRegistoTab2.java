/*
 * Builds the units tab of the article registration view: a composite holding a toolbar with three
 * push items (new line, insert line, remove line) above a single-selection table of the article's
 * units. The constructor steps run in a fixed order, because the toolbar and table are children of
 * the tab composite and validator registration hands over the table editor, so each step needs the
 * one before it. One selection listener dispatches by event source to the action methods. Each
 * action first checks whether its item is enabled, so the enabled state set through the button
 * getters gates both clicks and direct calls. On dispose the editor is released and the validator
 * unregistered before the tab item itself goes.
 */
package syravio.ui.views.artigos.registo.tabs.unidades;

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
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.editor.TableEditor;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class ArtigosRegistoTab2 extends CustomTabItem {

	// Tab's composite and toolbar
	private Composite composite_unidades;
	private Composite composite_toolbar;
	private Composite composite_tabela;
	/**
	 * Kept because createComposite runs after the super constructor and still needs the folder as
	 * parent.
	 */
	private final TabFolder tabFolder;
	/**
	 * Their enabled state is not set here; the table editor's validateToolbar sets it through the
	 * getters below.
	 */
	private ToolItem button_novalinha, button_inserirlinha, button_removerlinha;

	// Interface Objects
	private final ArtigosRegistoView view;

	// Table Column Objects
	private ArtigosRegistoTab2Container tableContainer;
	private ArtigosRegistoTab2TableEditor tableEditor;

	// ***********************************************************
	// MAIN FUNCTION
	// ***********************************************************
	public ArtigosRegistoTab2(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		setText(LabelVARS.artigos_tab2);
		// Order matters: the composite must exist before the toolbar and table are added to it,
		// and the table editor must exist before registerValidator passes it on.
		createComposite();
		createToolbar();
		createTable();
		createValidator();
		registerValidator();
		addToolbarListeners();
	}

	@Override
	public void dispose() {
		// The editor and the validator entry are released before super.dispose tears down the tab
		// item.
		tableEditor.dispose();
		unregisterValidator();
		super.dispose();
	}

	// ***********************************************************
	// DEFINE INTERFACE
	// ***********************************************************
	private void createComposite() {
		composite_unidades = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_unidades);
		// Makes the grid composite the content shown when this tab is selected.
		setControl(composite_unidades);
	}

	private void createToolbar() {

		composite_toolbar = new Composite(composite_unidades, SWT.NONE);
		// Grabs horizontal space only, so the toolbar keeps its natural height and the table below
		// takes the rest.
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);

		button_novalinha = new ToolItem(toolbar, SWT.PUSH);
		button_novalinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalinha));
		button_novalinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVALINHA));

		button_inserirlinha = new ToolItem(toolbar, SWT.PUSH);
		button_inserirlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_inserirlinha));
		button_inserirlinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_INSERIRLINHA));

		button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
		button_removerlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlinha));
		button_removerlinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));

	}

	// ***********************************************************
	// TABLE FUNCTIONALITY
	// ***********************************************************
	private void createTable() {

		composite_tabela = new Composite(composite_unidades, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// Keeps at least 100 pixels for the table even when the tab is small.
		gd_composite_tabela.minimumHeight = 100;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());

		// SWT.SINGLE allows only one selected row, so the selection-based actions act on at most
		// one line.
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);

		// Initialize the table layout
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "artigosunidades", SWT.NONE);
		// The columns come from the artigosunidades layout; the label provider gets the same
		// TableLayout, so column indexes line up with the layout array.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.artigosunidades));

		tableContainer = new ArtigosRegistoTab2Container(tableViewer, new ArrayContentProvider(), new ArtigosRegistoTab2LabelProvider(tableLayout), tableLayout, view);
		// "numerolinha" is the editor's order field, the same line-number field that
		// isCellModifiable keeps read-only.
		tableEditor = new ArtigosRegistoTab2TableEditor(tableContainer, "numerolinha", view);
	}

	// ***********************************************************
	// VALIDATOR FUNCTIONALITY
	// ***********************************************************
	public void createValidator() {
		// Do nothing
	}

	public void registerValidator() {
		// Registered under the tab's label key; unregisterValidator removes by the same key, so
		// the two must stay equal.
		view.getValidationManager().register(LabelVARS.artigos_tab2, tableEditor);
	}

	public void unregisterValidator() {
		view.getValidationManager().remove(LabelVARS.artigos_tab2);
	}

	// ***********************************************************
	// ACTION FUNCTIONALITY
	// ***********************************************************
	private void addToolbarListeners() {
		// One listener is shared by all three items and tells them apart by comparing the event
		// source with each field.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_novalinha) {
					actionNovalinha();
				} else if (e.getSource() == button_inserirlinha) {
					actionInserirlinha();
				} else if (e.getSource() == button_removerlinha) {
					actionRemoverlinha();
				}
			}
		};
		button_novalinha.addSelectionListener(selectionListener);
		button_inserirlinha.addSelectionListener(selectionListener);
		button_removerlinha.addSelectionListener(selectionListener);
	}

	public void actionNovalinha() {
		// The enabled check means a direct call does nothing while the button is disabled by
		// permissions, errors or selection.
		if (button_novalinha.isEnabled()) {
			// tableend true asks the editor for a new line at the end of the table.
			tableEditor.insertLine(true);
		}
	}

	public void actionInserirlinha() {
		if (button_inserirlinha.isEnabled()) {
			// Same as actionNovalinha but with tableend false.
			tableEditor.insertLine(false);
		}
	}

	public void actionRemoverlinha() {
		if (button_removerlinha.isEnabled()) {
			// Lines are removed only after the user confirms the question dialog.
			if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
				tableEditor.removeLines();
			}
		}
	}

	// ***********************************************************
	// ACCESS FUNCTIONALITY
	// ***********************************************************
	public ArtigosRegistoTab2Container getTableContainer() {
		return tableContainer;
	}

	/**
	 * Returned as the base TableEditor type; the container calls validateTable through this
	 * getter.
	 */
	public TableEditor getTableEditor() {
		return tableEditor;
	}

	/**
	 * These getters let the table editor's validateToolbar switch the items on and off.
	 */
	public ToolItem getButton_novalinha() {
		return button_novalinha;
	}

	public ToolItem getButton_inserirlinha() {
		return button_inserirlinha;
	}

	public ToolItem getButton_removerlinha() {
		return button_removerlinha;
	}

}
