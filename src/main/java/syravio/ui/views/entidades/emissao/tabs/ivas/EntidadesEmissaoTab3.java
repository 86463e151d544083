/*
 * Builds a tab with a single-selection table of the tabelaiva rows of the view's current document.
 * The constructor first creates the grid composite that serves as the tab's control. It then
 * builds the table, with columns from the fixed entidadesdocumentosivas layout, and a container
 * that loads the rows from the view's parameters.
 */
package syravio.ui.views.entidades.emissao.tabs.ivas;

import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class EntidadesEmissaoTab3 extends CustomTabItem{

	// COMPOSITES
	private Composite composite_ivas;
	private Composite composite_toolbar;
	private Composite composite_tabela;
	
	// TABS
	private final TabFolder tabFolder;
	
	// PARENT VIEW
	private final EntidadesEmissaoView view;

	// CONTAINERS
	private EntidadesEmissaoTab3Container tableContainer;
		
	/* CONSTRUCTOR */
	
	public EntidadesEmissaoTab3(EntidadesEmissaoView view, TabFolder tabFolder){
		
		// superclass constructor
		super(tabFolder);
		
		// set parents
		this.view = view;
		// The steps below depend on their order: createComposite must run before createTable,
		// because the table composite is parented on composite_ivas, and SWT rejects a null
		// parent.
		this.tabFolder = tabFolder;
		
		// set name
		setText(LabelVARS.entidadesdocumentos_tab3);
		
		// create composite
		createComposite();
		
		// create toolbar
		createToolbar();
		
		// create table
		createTable();
		
		// register validator
		registerValidator();
		
		// add toolbar listeners
		addToolbarListeners();
	}
	
	public void dispose(){
		// Validator entries are released before super.dispose tears down the tab and its control.
		unregisterValidator();
		super.dispose();
	}
	
	/* CREATE WIDGET FUNCTIONS */

	private void createComposite(){
		
		composite_ivas = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_ivas);
		
		// setControl makes composite_ivas the content that SWT shows when this tab is selected.
		setControl(composite_ivas);
	}
	
	private void createToolbar(){
		
	}
	
	private void createTable(){
		
		// create composite tabela
		composite_tabela = new Composite(composite_ivas, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// FILL with grab in both directions lets the table take all spare space, while
		// minimumHeight keeps it at least 100 pixels tall when space is short.
		gd_composite_tabela.minimumHeight = 100;
		composite_tabela.setLayoutData(gd_composite_tabela);
		// FillLayout stretches the single child, the viewer's table, over the whole composite.
		composite_tabela.setLayout(new FillLayout());
		
		// create viewer
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
		
		// create tablelayout
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "entidadesdocumentosivas", SWT.NONE);
		// Columns come from the fixed LayoutVARS definition, so they do not change with the
		// document type. The label provider reads this same TableLayout to map a column index to a
		// field.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.entidadesdocumentosivas));
		
		// set table container
		tableContainer = new EntidadesEmissaoTab3Container(tableViewer, new ArrayContentProvider(), new EntidadesEmissaoTab3LabelProvider(tableLayout), tableLayout, view);
	}
	
	/* VALIDATOR FUNCTIONS */

	public void createValidator(){
		
	}
	
	public void registerValidator(){

	}
	
	public void unregisterValidator(){

	}
	
	/* MANAGE SUPPORT FUNCTIONS */
	
	private void addToolbarListeners(){
		
	}
	
	/* GETTERS & SETTERS */
	
	public EntidadesEmissaoTab3Container getTableContainer(){
		return tableContainer;
	}
	
	public void setTableContainer(EntidadesEmissaoTab3Container tableContainer){
		this.tableContainer = tableContainer;
	}
}
