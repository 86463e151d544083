/*
 * Builds the stock tab of the article record form: a toolbar with one refresh button above a
 * single-selection table of the article's stock rows. The constructor creates the composite,
 * toolbar and table in that order, then registers a validator with the view's validation manager,
 * which decides whether the refresh button is enabled. Pressing the button runs
 * ArtigosexistenciasRules.optimize on the table container's collection and refreshes the viewer.
 * The table's columns come from the stock-management choice on the general tab at construction
 * time.
 */
package syravio.ui.views.artigos.registo.tabs.existencias;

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

import syravio.business.rules.ArtigosexistenciasRules;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.ColibriUI;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

/**
 * Artigos - Tab 8 (Existencias)
 * 
 */

public class ArtigosRegistoTab8 extends CustomTabItem {

	private Composite composite_existencias;
	private Composite composite_toolbar;
	private Composite composite_tabela;

	private final TabFolder tabFolder;
	private ToolItem button_actualizar;
	private ArtigosRegistoTab8Container tableContainer;
	private ArtigosRegistoTab8Validator validator;
	private final ArtigosRegistoView view;

	public ArtigosRegistoTab8(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		this.setText(LabelVARS.artigos_tab8);

		this.createComposite();
		this.createToolbar();
		this.createTable();
		this.createValidator();
		this.registerValidator();
		this.addToolbarListeners();
	}

	/**
	 * The table container is disposed first, then the validator is removed under
	 * LabelVARS.artigos_tab8, before the tab itself.
	 */
	public void dispose() {
		tableContainer.dispose();
		this.unregisterValidator();
		super.dispose();
	}

	private void createComposite() {
		composite_existencias = new Composite(tabFolder, SWT.NONE);
		// Single-column grid: the toolbar row sits above the table row.
		SWTFactory.setGridLayout(composite_existencias);
		this.setControl(composite_existencias);
	}

	private void createToolbar() {

		composite_toolbar = new Composite(composite_existencias, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		button_actualizar = new ToolItem(toolbar, SWT.PUSH);
		button_actualizar
				.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregisto));
		button_actualizar.setImage(ColibriUI
				.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
	}

	private void createTable() {

		composite_tabela = new Composite(composite_existencias, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL,
				true, true);
		// The table takes all remaining space in both directions but never shrinks below 100
		// pixels high.
		gd_composite_tabela.minimumHeight = 100;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());

		// cria tableViewer
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.SINGLE
				| SWT.FULL_SELECTION | SWT.BORDER);
		// define layout
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(),
				"artigosexistencias", 0);
		// The column layout is picked by the selected index of the general tab's stock-management
		// combo, e.g. index 1 uses LayoutVARS.artigosexistencias[1]; the general tab must be built
		// first, a selection must exist (index -1 throws ArrayIndexOutOfBoundsException), and a
		// later change of that combo does not rebuild these columns.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.artigosexistencias[view
				.getTab_geral().getCombo_gestaostock().getSelectionIndex()]));
		// define tableViewer Container
		tableContainer = new ArtigosRegistoTab8Container(tableViewer,
				new ArrayContentProvider(), new ArtigosRegistoTab8LabelProvider(
						tableLayout), tableLayout, view);
	}

	public void createValidator() {
		validator = new ArtigosRegistoTab8Validator(view);
	}

	public void registerValidator() {
		view.getValidationManager().register(LabelVARS.artigos_tab8,
				validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregister(LabelVARS.artigos_tab8);
	}

	private void addToolbarListeners() {

		SelectionListener selectionListener = new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Only the refresh button is registered, but the source is checked so the listener
				// only reacts to that button.
				if (e.getSource() == button_actualizar) {
					actionActualizar();
				}
			}
		};

		button_actualizar.addSelectionListener(selectionListener);
	}

	public void actionActualizar() {
		// The isEnabled guard makes direct calls obey the permission and licence state set by the
		// validator; any exception goes to ExceptionHandler.error, and if optimize fails the table
		// is not refreshed.
		if (button_actualizar.isEnabled()) {
			try {
				ArtigosexistenciasRules.optimize(tableContainer.getCollection());
				tableContainer.updateTable();
			} catch (Exception e) {
				ExceptionHandler.error(e);
			}
		}
	}

	public TableLayoutContainer getTableContainer() {
		return tableContainer;
	}

	/**
	 * Replaces the container used by actionActualizar and dispose; the previous container is not
	 * disposed here.
	 */
	public void setTableContainer(ArtigosRegistoTab8Container tableContainer) {
		this.tableContainer = tableContainer;
	}

	public ToolItem getButton_actualizar() {
		return button_actualizar;
	}

}
