/*
 * Builds the tab that lists the articles of the entity open in the view, as a single table with no
 * input fields. The constructor creates a grid-laid composite as the tab's control, puts a filling
 * table inside it, and hands the viewer to an EntidadesRegistoTab7Container, which reads rows from
 * the view's current entity. Column keys come from the "entidadesartigos" layout, and the label
 * provider uses the same TableLayout to turn each key into cell text. On dispose the container is
 * released before the tab itself.
 */
package syravio.ui.views.entidades.registo.tabs.artigos;

import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class EntidadesRegistoTab7 extends CustomTabItem {

	private Composite composite_artigos;
	private Composite composite_toolbar;
	private Composite composite_tabela;
	private final TabFolder tabFolder;
	private final EntidadesRegistoView view;
	
	/**
	 * Built in createTable and released in dispose, so dispose depends on the constructor having
	 * reached createTable.
	 */
	private EntidadesRegistoTab7Container tableContainer;
	
	public EntidadesRegistoTab7(EntidadesRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view=view;
		this.tabFolder=tabFolder;
		setText(LabelVARS.entidades_tab7);
		// createComposite must run before createTable, because the table's composite is created
		// inside composite_artigos.
		createComposite();
		createToolbar();
		createTable();
		createValidator();
		registerValidator();
		addToolbarListeners();
	}
	
    @Override
    public void dispose() {
    	// The container is disposed while the tab's widgets still exist, before super.dispose
    	// tears them down.
    	tableContainer.dispose();
    	unregisterValidator();
    	super.dispose();
    }
	
	private void createComposite() {
		composite_artigos = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_artigos);
		setControl(composite_artigos);
	}
	 
	private void createToolbar() {
	}
	
	private void createTable() {
		composite_tabela = new Composite(composite_artigos, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// Keeps the table at least 100 pixels tall even when the tab is squeezed.
		gd_composite_tabela.minimumHeight=100;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
		// The name "entidadesartigos" is what the label provider later reads back through
		// getTableName.
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "entidadesartigos", SWT.NONE);
		// The column set is whatever the LayoutVARS layout for articles lists, converted to its
		// string form.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.entidadesartigos));
		tableContainer=new EntidadesRegistoTab7Container(tableViewer, new ArrayContentProvider(), new EntidadesRegistoTab7LabelProvider(tableLayout), tableLayout, view);
	}
	
	public void createValidator() {
	}
	
	public void registerValidator() {
		
	}
	
	public void unregisterValidator() {
	}
	
	private void addToolbarListeners() {
	}
	
	/**
	 * Exposed as the base TableLayoutContainer type, so callers outside see only the generic table
	 * API.
	 */
	public TableLayoutContainer getTableContainer() {
	  return tableContainer;
	}

	public void setTableContainer(EntidadesRegistoTab7Container tableContainer) {
	  this.tableContainer = tableContainer;
	}
	
}
