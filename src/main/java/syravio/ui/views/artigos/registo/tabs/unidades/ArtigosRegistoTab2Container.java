/*
 * Connects the table to the units collection of the article held in the view's parameters. Rows
 * are read straight from that collection, and a new row is an Artigosunidades built for the same
 * article. The constructor resets the table at once, so the view and its article must be ready
 * when it is created. updateTable refreshes the viewer, revalidates through the tab's editor and
 * marks the view dirty.
 */
package syravio.ui.views.artigos.registo.tabs.unidades;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Artigosunidades;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;

public class ArtigosRegistoTab2Container extends TableLayoutContainer {

	// Interface Objects
	private final ArtigosRegistoView view;

	// ***********************************************************
	// MAIN FUNCTION
	// ***********************************************************
	public ArtigosRegistoTab2Container(TableViewer tableViewer, IStructuredContentProvider contentProvider, ITableLabelProvider labelProvider, TableLayout tableLayout, ArtigosRegistoView view) {
		super(tableViewer, labelProvider, tableLayout, false, false);
		// The view is assigned before resetTable, so any call back into the overrides below can
		// already reach the article.
		this.view = view;
		resetTable();
	}

	// ***********************************************************
	// ACTION FUNCTIONALITY
	// ***********************************************************
	@Override
	public Artigosunidades getNewObject() {
		// Each new row is bound to the article currently being edited.
		return new Artigosunidades(view.getParameters().getArtigo());
	}

	/**
	 * These hooks do nothing here; rows are added and removed through
	 * ArtigosRegistoTab2TableEditor.
	 */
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
		return view.getParameters().getArtigo().getUnidades().size();
	}

	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		// The query definition is not used; rows are the article's in-memory units, not a query
		// result.
		return view.getParameters().getArtigo().getUnidades();
	}

	@Override
	public void updateTable() {
		getViewer().refresh();
		// The editor calls updateTable after each move, insert, remove and cell change, so each of
		// these edits triggers revalidation and marks the view dirty.
		view.getTab_unidades().getTableEditor().validateTable();
		view.setDirty(true);
	}

}
