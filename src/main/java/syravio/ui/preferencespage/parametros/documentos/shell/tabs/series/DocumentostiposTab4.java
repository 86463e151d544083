/*
 * Builds the series tab of the document-types shell: a grid-laid composite with a toolbar of five
 * push buttons above a single-selection table whose rows are changed through a table editor. A
 * single selection listener routes each button to a public action method. Each action first checks
 * that its button is enabled, so the enabled states set by the editor's toolbar validation also
 * gate callers that invoke the actions directly. The getters expose the container, the editor and
 * the buttons to the shell and the editor.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.series;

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
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.editor.TableEditor;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class DocumentostiposTab4 extends CustomTabItem {

    private Composite composite_series;
    private Composite composite_toolbar;
    private Composite composite_tabela;
    private ToolItem button_novalinha;
    private ToolItem button_inserirlinha;
    private ToolItem button_removerlinha;
    private ToolItem button_movercima;
    private ToolItem button_moverbaixo;

    /**
     * Owning shell; it supplies the validation manager and the document type whose series the
     * table shows.
     */
    private final DocumentostiposShell shell;
    private final TabFolder tabFolder;

    /**
     * Both are created in createTable and stay null until it has run.
     */
    private DocumentostiposTab4Container tableContainer;
    private DocumentostiposTab4TableEditor tableEditor;

    public DocumentostiposTab4(TabFolder tabFolder, DocumentostiposShell shell) {
	super(tabFolder);
	this.tabFolder = tabFolder;
	this.shell = shell;

	// Set before createValidator, which registers the editor under this text.
	setText(LabelVARS.documentostipos_tab4);

	createComposite();
	createToolbar();
	createTable();
	// Must follow createTable, because registration passes the editor built there; the listeners
	// are added last, once every button exists.
	createValidator();

	addToolbarListeners();
    }

    private void createComposite() {
	// Style 0 is SWT.NONE; setControl below makes this composite the content shown for the tab.
	composite_series = new Composite(tabFolder, 0);
	SWTFactory.setGridLayout(composite_series);

	setControl(composite_series);
    }

    private void createToolbar() {
	composite_toolbar = new Composite(composite_series, SWT.NONE);
	// Grabs horizontal space only, so all extra height goes to the table row of the grid.
	composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
	composite_toolbar.setLayout(new RowLayout());

	ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);

	button_novalinha = new ToolItem(toolbar, SWT.PUSH);
	// The three line buttons get their tooltip by passing the label value through
	// ArrayUtils.toString, while the two move buttons take their label directly.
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
    }

    private void createTable() {
	composite_tabela = new Composite(composite_series, SWT.NONE);
	GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
	// A zero height hint stops the table's rows from inflating the tab's preferred size; with FILL
	// and vertical grab it still takes all the space that is left.
	gd_composite_tabela.heightHint = 0;
	composite_tabela.setLayoutData(gd_composite_tabela);
	composite_tabela.setLayout(new FillLayout());

	// Create TableViewer
	TableViewer tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
	// The same layout feeds the label provider, which maps each column index to a field through
	// it.
	TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "documentosseries", SWT.NONE);
	tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.documentosseries));

	tableContainer = new DocumentostiposTab4Container(tableViewer, new ArrayContentProvider(), new DocumentostiposTab4LabelProvider(tableLayout), tableLayout, shell);
	// numerolinha is the order field; validateLine also uses it to tell one row from another.
	tableEditor = new DocumentostiposTab4TableEditor(tableContainer, "numerolinha", shell);
    }

    public void createValidator() {
	// Registration is keyed by the tab text set in the constructor.
	shell.getValidationManager().register(getText(), tableEditor);
    }

    private void addToolbarListeners() {
	SelectionListener selectionListener = new SelectionAdapter() {
	    @Override
	    public void widgetSelected(final SelectionEvent e) {
		// Compared by identity, since the one listener is shared by all five buttons.
		if (e.getSource() == button_novalinha)
		    actionNovalinha();
		else if (e.getSource() == button_inserirlinha)
		    actionInserirlinha();
		else if (e.getSource() == button_removerlinha)
		    actionRemoverlinha();
		else if (e.getSource() == button_movercima)
		    actionMovercima();
		else if (e.getSource() == button_moverbaixo)
		    actionMoverbaixo();
	    }
	};

	button_novalinha.addSelectionListener(selectionListener);
	button_inserirlinha.addSelectionListener(selectionListener);
	button_removerlinha.addSelectionListener(selectionListener);
	button_movercima.addSelectionListener(selectionListener);
	button_moverbaixo.addSelectionListener(selectionListener);
    }

    public void actionNovalinha() {
	if (button_novalinha.isEnabled())
	    tableEditor.insertLine(true);
    }

    public void actionInserirlinha() {
	if (button_inserirlinha.isEnabled())
	    tableEditor.insertLine(false);
    }

    public void actionRemoverlinha() {
	if (button_removerlinha.isEnabled())
	    if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
		tableEditor.removeLines();
    }

    public void actionMovercima() {
	if (button_movercima.isEnabled())
	    tableEditor.moveLineUp();
    }

    public void actionMoverbaixo() {
	if (button_moverbaixo.isEnabled())
	    tableEditor.moveLineDown();
    }

    /**
     * Used by the editor and the shell to reach this tab's table.
     */
    public TableLayoutContainer getTableContainer() {
	return tableContainer;
    }

    public TableEditor getTableEditor() {
	return tableEditor;
    }

    /**
     * The editor's validateToolbar reaches these buttons through the shell to set their enabled
     * state.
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

    public ToolItem getButton_movercima() {
	return button_movercima;
    }

    public ToolItem getButton_moverbaixo() {
	return button_moverbaixo;
    }
}
