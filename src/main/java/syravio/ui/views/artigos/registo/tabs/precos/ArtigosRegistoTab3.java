/*
 * Builds the prices tab of the article registration view, a three-item toolbar over a table of the
 * article's price lines. The container supplies the rows, and the table editor handles inserting,
 * removing and editing cells. The editor is also what this tab registers with the view's
 * validation manager. Its validateToolbar enables or disables the tool items that this class
 * exposes through getters. updatePrecosIVA and updatePercLucro rerun the pricing rules over all
 * lines and repaint the viewer.
 */
package syravio.ui.views.artigos.registo.tabs.precos;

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

import syravio.business.rules.ArtigosprecosRules;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.database.utils.ArtigosprecosUtils;
import syravio.ui.ColibriUI;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.editor.TableEditor;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class ArtigosRegistoTab3 extends CustomTabItem {

	// Layout
	private Composite composite_precos;
	private Composite composite_toolbar;
	private Composite composite_tabela;
	private final TabFolder tabFolder;
	// Toolbar
	private ToolItem button_novalinha;
	private ToolItem button_inserirlinha;
	private ToolItem button_removerlinha;
	// General
	private final ArtigosRegistoView view;
	private ArtigosRegistoTab3Container tableContainer;
	private ArtigosRegistoTab3TableEditor tableEditor;

	/* ------------------ *
	 * INITIALIZE METHODS *
	 * ------------------ */

	public ArtigosRegistoTab3(ArtigosRegistoView view, TabFolder tabFolder)
	{
		super(tabFolder);
		
		this.view=view;
		this.tabFolder=tabFolder;
		
		this.setText(LabelVARS.artigos_tab3);
		
		// The composite must exist before the toolbar and table are placed in it.
		createComposite();
		createToolbar();
		createTable();
		
		// createTable must run before registerValidator because the editor it builds is the object
		// registered. Listeners are attached last, once all three tool items exist.
		createValidator();
		registerValidator();
		addToolbarListeners();
	}

	public void dispose()
	{
		tableEditor.dispose();
		unregisterValidator();
		super.dispose();
	}

	private void createComposite()
	{
		// Composite
		composite_precos = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_precos);
		this.setControl(composite_precos);
	}

	private void createToolbar()
	{
		// Composite
		composite_toolbar = new Composite(composite_precos, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		// Toolbar
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		// Novalinha
		button_novalinha = new ToolItem(toolbar, SWT.PUSH);
		// Each tooltip is a label array joined into one string by ArrayUtils.toString.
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

	private void createTable()
	{
		// Composite
		composite_tabela = new Composite(composite_precos, SWT.NONE);
		GridData gd_composite_tabela = new GridData(GridData.FILL, GridData.FILL, true, true);
		// This keeps at least 100 pixels of table visible even when the tab is short.
		gd_composite_tabela.minimumHeight = 100;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.BORDER | 
				SWT.FULL_SELECTION | 
				SWT.SINGLE);
		
		// The next line picks the column set from the general tab's stock-management combo: its
		// selection index indexes LayoutVARS.artigosprecos. So the general tab must already exist
		// with something selected; an index of -1 would throw ArrayIndexOutOfBoundsException.
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "artigosprecos", 0);
		// Userlayout format
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.artigosprecos[view.getTab_geral().getCombo_gestaostock().getSelectionIndex()]));
		
		// The container is given the view so it can read the article's prices and mark the view
		// dirty. The editor orders lines by the "numerolinha" field.
		tableContainer = new ArtigosRegistoTab3Container(tableViewer, new ArrayContentProvider(), new ArtigosRegistoTab3LabelProvider(tableLayout), tableLayout, view);
		tableEditor = new ArtigosRegistoTab3TableEditor(tableContainer, "numerolinha", view);
	}

	/* -------------------------- *
	 * FIELD-VALIDATION INTERFACE *
	 * -------------------------- */

	public void createValidator()
	{}

	public void registerValidator()
	{
		// The table editor acts as this tab's validator, keyed by the tab label.
		view.getValidationManager().register(LabelVARS.artigos_tab3, tableEditor);
	}

	public void unregisterValidator()
	{
		view.getValidationManager().remove(LabelVARS.artigos_tab3);
	}

	/* ------------------ *
	 * OPERATIONS METHODS *
	 * ------------------ */

	public void updatePrecosIVA()
	{
		try
		{
			// The rules recompute IVA-related prices over the container's lines, and refresh then
			// repaints them. Failures are reported through ExceptionHandler instead of being
			// thrown to the caller.
			ArtigosprecosRules.precosIva(tableContainer.getCollection());

			tableContainer.getViewer().refresh();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e); // Exception
		}
	}

	public void updatePercLucro()
	{
		try
		{
			// Profit percentages are worked out against the article's cost price, as read by
			// ArtigosprecosUtils.getPrecocusto.
			ArtigosprecosRules.percLucro(tableContainer.getCollection(), ArtigosprecosUtils.getPrecocusto(view.getParameters().getArtigo()));

			tableContainer.getViewer().refresh();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e); // Exception
		}
	}

	/* ------------------------ *
	 * TOOLBAR LISTENER METHODS *
	 * ------------------------ */

	private void addToolbarListeners()
	{
		// A single listener serves all three items and dispatches on the event source, comparing
		// by identity.
		SelectionListener selectionListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				// Novalinha
				if (e.getSource() == button_novalinha)
				{
					actionNovalinha();
				}
				// Inserirlinha
				else if (e.getSource() == button_inserirlinha)
				{
					actionInserirlinha();
				}
				// Removerlinha
				else if (e.getSource() == button_removerlinha)
				{
					actionRemoverlinha();
				}
			}
		};
		button_novalinha.addSelectionListener(selectionListener);
		button_inserirlinha.addSelectionListener(selectionListener);
		button_removerlinha.addSelectionListener(selectionListener);
	}

	public void actionNovalinha()
	{
		// The enabled state is checked here so that a call reaching this method by any route still
		// obeys what the editor's validateToolbar allowed. Passing true appends the new line at
		// the table end.
		if (button_novalinha.isEnabled())
		{
			tableEditor.insertLine(true);
		}
	}

	public void actionInserirlinha()
	{
		if (button_inserirlinha.isEnabled())
		{
			// Passing false means the line is not forced to the end; insertTableElement decides
			// where it goes.
			tableEditor.insertLine(false);
		}
	}

	public void actionRemoverlinha()
	{
		// Because && short-circuits, the confirmation is only asked when the item is enabled. The
		// selected lines are removed only after a yes.
		if (button_removerlinha.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
		{
			tableEditor.removeLines();
		}
	}

	/* ------------------- *
	 * GETTER/SETTER METHODS *
	 * ------------------- */

	public TableLayoutContainer getTableContainer()
	{
		// The container reaches the editor, and the editor reaches the tool items, through
		// view.getTab_precos() and these getters.
		return tableContainer;
	}

	public TableEditor getTableEditor()
	{
		return tableEditor;
	}

	public ToolItem getButton_novalinha()
	{
		return button_novalinha;
	}

	public ToolItem getButton_inserirlinha()
	{
		return button_inserirlinha;
	}

	public ToolItem getButton_removerlinha()
	{
		return button_removerlinha;
	}
}
