/*
 * Builds a tab with a three-button toolbar above a multi-select table whose rows are the
 * document's getEntregaspagamento collection. The container supplies rows and refreshes the table.
 * The table editor performs inserts and removals, and it is also the object registered as this
 * tab's validator with the view's validation manager. Button clicks go through one shared listener
 * to the action methods, which act only while their button is enabled. The enabled states
 * themselves are set by the table editor's validateToolbar through the getters at the end.
 */
package syravio.ui.views.entidades.emissao.tabs.entregas;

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
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.editor.TableEditor;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class EntidadesEmissaoTab9 extends CustomTabItem {
	
	// Base
	private Composite composite_entregas;
	private Composite composite_toolbar;
	private Composite composite_tabela;
	private final TabFolder tabFolder;
	
	// Toolbar Base
	private ToolItem button_novalinha;
	private ToolItem button_removerlinha;
	private ToolItem button_inserirlinha;
	
	// View
	private final EntidadesEmissaoView view;
	
	// Table
	private EntidadesEmissaoTab9Container tableContainer;
	private EntidadesEmissaoTab9TableEditor tableEditor;	

	public EntidadesEmissaoTab9(
			EntidadesEmissaoView entidadesdocumentosView, 
			TabFolder tabFolder) {
		super(tabFolder);
		this.view = entidadesdocumentosView;
		this.tabFolder = tabFolder;
		setText(LabelVARS.entidadesdocumentos_tab9);
		createComposite();
		createToolbar();
		createTable();
		createValidator();
		registerValidator();
		addToolbarListeners();
	}
		
	@Override
	public void dispose() {
		// The table editor is disposed before the validation manager drops it under the tab label.
		tableEditor.dispose();
		unregisterValidator();
		removeBindings();
		super.dispose();
	}
	
	private void createComposite() {
		
		composite_entregas = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_entregas);
		setControl(composite_entregas);		
		
	}
	private void createToolbar() {
		
		composite_toolbar = new Composite(composite_entregas, SWT.NONE);
		// The toolbar row fills the width but keeps its natural height, leaving the vertical space
		// to the table.
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		
		// ToolBar
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		
		// toolitem_novalinha
		button_novalinha = new ToolItem(toolbar, SWT.PUSH);
		// The tooltip is built from the whole label array via ArrayUtils.toString, unlike the Tab7
		// labels, which take index 0.
		button_novalinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalinha));
		button_novalinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVALINHA));
		
		// toolitem_removerlinha
		button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
		button_removerlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlinha));
		button_removerlinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));		
		
		// toolitem_inserirlinha
		button_inserirlinha = new ToolItem(toolbar, SWT.PUSH);
		button_inserirlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_inserirlinha));
		button_inserirlinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_INSERIRLINHA));	
		
	}
	private void createTable() {
		
		composite_tabela = new Composite(composite_entregas, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The table fills the remaining space but is not laid out shorter than 100 pixels.
		gd_composite_tabela.minimumHeight = 100;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		// SWT.MULTI allows several rows to be selected, and removeLines removes them together
		// through getSelectionIndices.
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.BORDER | SWT.MULTI);
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "entidadesdocumentosentregas",  0);
		// Columns come from the LayoutVARS.entidadesdocumentosentregas field list; the label
		// provider reads the same layout array to fill each column.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.entidadesdocumentosentregas));
		tableContainer = new EntidadesEmissaoTab9Container(tableViewer, new ArrayContentProvider(), new EntidadesEmissaoTab9LabelProvider(tableLayout), tableLayout, view);
		// The editor is built on the container, so inserts, removals and edits in the editor end
		// in the container's updateTable via its post hooks.
		tableEditor = new EntidadesEmissaoTab9TableEditor(tableContainer, "numerolinha", view);
		
	}
	
	/**
	 * Nothing is bound here, because rows are edited through the table editor; there is no
	 * separate validator object either, since the editor is registered instead.
	 */
	public void createBindings() {}
	public void removeBindings() {}

	public void createValidator() {}
	public void registerValidator() {
		view.getValidationManager().register(LabelVARS.entidadesdocumentos_tab9, tableEditor);
	}
	public void unregisterValidator()
	{
		view.getValidationManager().remove(LabelVARS.entidadesdocumentos_tab9);
	}	
	
	private void addToolbarListeners() {
		// One listener serves all three buttons and dispatches on the event source.
		SelectionListener selectionListener = new SelectionAdapter() { 
			
			@Override
		    public void widgetSelected(SelectionEvent e) { 
				if (e.getSource() == button_novalinha) 			actionNovalinha();
				else if (e.getSource() == button_inserirlinha) 	actionInserirlinha();
				else if (e.getSource() == button_removerlinha) 	actionRemoverlinha();
		    }
		};
		button_novalinha.addSelectionListener(selectionListener);
		button_inserirlinha.addSelectionListener(selectionListener);
		button_removerlinha.addSelectionListener(selectionListener);
	}		
	
	// Botões da Toolbar
	
	// Nova Linha
	public void actionNovalinha() {
		// The isEnabled check keeps direct calls from bypassing the state set by validateToolbar;
		// true is passed as tableend.
		if (button_novalinha.isEnabled()) tableEditor.insertLine(true);	
	}	
	
	// Inserir Linha
	public void actionInserirlinha() {
		// Same guard; passes false as tableend, unlike actionNovalinha.
		if (button_inserirlinha.isEnabled()) tableEditor.insertLine(false);		
	}
	
	// Remover Linha
	public void actionRemoverlinha() {
		// Removes every selected row, guarded the same way.
		if (button_removerlinha.isEnabled()) tableEditor.removeLines();	
	}	
	
	/**
	 * Used by the container and table editor through view.getTab_entregas(); the button getters
	 * let validateToolbar set the enabled states.
	 */
	public TableLayoutContainer getTableContainer() { return tableContainer; }
	public TableEditor getTableEditor() { return tableEditor; }
	public ToolItem getButton_novalinha() { return button_novalinha; }
	public ToolItem getButton_removerlinha() { return button_removerlinha; }
	public ToolItem getButton_inserirlinha() { return button_inserirlinha; }	
	
}
