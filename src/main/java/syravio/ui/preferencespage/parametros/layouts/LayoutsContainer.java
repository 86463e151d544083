/*
 * Backs the layouts table on the preferences page by fetching, counting and deleting Layouts
 * records through DatabaseManager and by preparing the record that a LayoutsShell dialog works on.
 * createObject, copyObject and editObject each put a record in the layout field and then open the
 * shell with this container. Through this container, getLayout gives access to that record and
 * insertObject stores it and then refreshes the table.
 */
package syravio.ui.preferencespage.parametros.layouts;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Layouts;
import syravio.ui.preferencespage.parametros.layouts.shell.LayoutsShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class LayoutsContainer extends TableSearchContainer {

	/**
	 * Shell used as the parent of each LayoutsShell dialog opened here.
	 */
	private final Shell parent;
	/**
	 * Record under edit: it is set before each dialog opens and is the one insertObject stores.
	 */
	private Layouts layout;
	
	public LayoutsContainer(TableViewer tableViewer, ITableLabelProvider labelProvider, TableLayout tableLayout, Shell parent){
		super(tableViewer, labelProvider, tableLayout, false, true);
		this.parent=parent;
		
		// Fills the table as soon as the container is built.
		resetTable();
	}	
	
	public Layouts getNewObject(){
		// This is a local variable, so unlike createObject this method does not change the layout
		// field.
		Layouts layout = new Layouts();
		layout.init();
		return layout;
	}
	
	public void createObject() {
		layout = getNewObject();
		(new LayoutsShell(parent, this, "Novo")).open();
	}
	
	public void insertObject() throws Exception {
		DatabaseManager.storeLayouts(layout);
		updateTable();
	}

	public void postInsertObject() throws Exception {
	}
	
	public void removeObject() {
		Layouts layout = (Layouts) getSelectedObject();
		DatabaseManager.removeLayouts(layout.getCodigo());
		updateTable();
	}		
	
    public void copyObject() {
    	String codigo = ((Layouts)getSelectedObject()).getCodigo();    	
    	// Reloads the selected record and keeps the result of its cloneCopy, so the dialog is not
    	// given the loaded object itself.
    	layout = DatabaseManager.loadLayouts(codigo).cloneCopy();
    	(new LayoutsShell(parent, this, "Duplicar")).open();
    }	
	
    public void editObject() {
		// Without the Editar permission nothing happens.
		if (SyraVio.hasPermission("layouts", "Editar"))
		{
    			String codigo = ((Layouts)getSelectedObject()).getCodigo();
    			layout = DatabaseManager.loadLayouts(codigo);
    			(new LayoutsShell(parent, this, "Editar")).open();
		}		
    }	    
	
	public int getNumberOfObjects(){
		return DatabaseManager.getNumberOfLayouts();
	}
	
	public Collection retrieveObjects(QueryDefinition queryDefinition){
		return DatabaseManager.getLayoutsCollection(queryDefinition);
	}
	
	public Layouts getLayout() {
		return layout;
	}

	public void setLayout(Layouts layout) {
		this.layout = layout;
	}
	
}
