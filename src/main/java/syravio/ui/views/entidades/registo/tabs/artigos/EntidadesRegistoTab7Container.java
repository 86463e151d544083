/*
 * Supplies the rows for the article table from the entity held by the view, instead of running a
 * query. Row count and row data both read view.getParameters().getEntidade().getArtigos() each
 * time they are asked for, so the table always mirrors the entity's current list. The create,
 * insert, copy, edit and remove hooks do nothing, and getNewObject returns null.
 */
package syravio.ui.views.entidades.registo.tabs.artigos;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.database.query.QueryDefinition;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;

public class EntidadesRegistoTab7Container extends TableLayoutContainer {

	private final EntidadesRegistoView view;
	
	public EntidadesRegistoTab7Container(TableViewer viewer, IStructuredContentProvider contentProvider,
	  ITableLabelProvider labelProvider, TableLayout tableLayout, EntidadesRegistoView view) {
	  super(viewer, labelProvider, tableLayout, false, false);
	  this.view=view;
	  // view is assigned before resetTable, so any callback from it into getNumberOfObjects or
	  // retrieveObjects finds the view already set.
	  resetTable();
	}
	
	@Override
    public Object getNewObject() {
        return null;
    }

    public void createObject() {
    }

    public void insertObject() {
    }
    
    public void postInsertObject() throws Exception {
    }
    
    public void removeObject() {
    }
    
    public void copyObject() {
    }
    
    public void editObject() {
    }
    
	@Override
	public int getNumberOfObjects() {
		// A null entity or article list makes this throw a NullPointerException.
		return view.getParameters().getEntidade().getArtigos().size();
	}
	
    @Override
    public Collection retrieveObjects(QueryDefinition queryDefinition) {
		// queryDefinition is ignored; the entity's own list is returned as the table input.
		return view.getParameters().getEntidade().getArtigos();
    }
	
}
