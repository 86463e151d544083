/*
 * Read-only table container for the stock tab: its data is the current article's existencias
 * collection, read afresh by both getNumberOfObjects and retrieveObjects, which ignores the query
 * definition. All create, insert, copy, edit and remove hooks do nothing, getNewObject returns
 * null, and updateTable only refreshes the viewer.
 */
package syravio.ui.views.artigos.registo.tabs.existencias;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.database.query.QueryDefinition;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;

/**
 * Artigos - Tab 8 (Existencias) Container
 * 
 */

public class ArtigosRegistoTab8Container extends TableLayoutContainer {

	private final ArtigosRegistoView view;
	
	public ArtigosRegistoTab8Container(TableViewer viewer, IStructuredContentProvider cp,
			ITableLabelProvider lp, TableLayout tableLayout, ArtigosRegistoView view ) {
		super(viewer, lp, tableLayout, false, false);
		// view is assigned before resetTable runs, so any call back into the accessors below finds
		// it set.
		this.view = view;
		this.resetTable();
	}

	public Object getNewObject() {
		Object newObject = null;
		return newObject;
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

	public int getNumberOfObjects() {
		return view.getParameters().getArtigo().getExistencias().size();
	}

	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		return view.getParameters().getArtigo().getExistencias();
	}

	public void updateTable() {
		// refresh rereads the elements of the viewer's current input and redraws them.
		this.getViewer().refresh();
	}

}
