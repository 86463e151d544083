/*
 * Table container for the price lines. It returns the article's own prices collection as the table
 * contents and creates new lines tied to the current article. Its create, insert, remove, copy and
 * edit hooks are empty, so changes go through the table editor instead. Every updateTable call
 * repaints the viewer, revalidates through the prices tab's editor and marks the view dirty.
 */
package syravio.ui.views.artigos.registo.tabs.precos;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Artigosprecos;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;

public class ArtigosRegistoTab3Container extends TableLayoutContainer {

	/* ---------------- *
	 * INITIALIZE CLASS *
	 * ---------------- */

	private final ArtigosRegistoView view;

	public ArtigosRegistoTab3Container(TableViewer viewer, IStructuredContentProvider contentProvider, ITableLabelProvider labelProvider,
			TableLayout tableLayout, ArtigosRegistoView view)
	{
		super(viewer, labelProvider, tableLayout, false, false);
		this.view = view;
		resetTable();
	}

	/* ----------------------- *
	 * OPERATIONS OVERWRITES   *
	 * ----------------------- */

	public Artigosprecos getNewObject()
	{
		// New lines are built with the current article so they belong to it from the start.
		return new Artigosprecos(view.getParameters().getArtigo());
	}

	public void createObject()
	{}

	public void insertObject()
	{}

	public void postInsertObject() throws Exception
	{}

	public void removeObject()
	{}

	public void copyObject()
	{}

	public void editObject()
	{}

	/* -------------------- *
	 * RETRIEVAL OVERWRITES *
	 * -------------------- */

	@Override
	public int getNumberOfObjects()
	{
		return view.getParameters().getArtigo().getPrecos().size();
	}

	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition)
	{
		// The query definition is ignored, and the method returns the article's prices collection
		// itself.
		return view.getParameters().getArtigo().getPrecos();
	}

	@Override
	public void updateTable()
	{
		getViewer().refresh();
		// Revalidation goes through view.getTab_precos(), so the prices tab must be assigned in
		// the view whenever this runs.
		view.getTab_precos().getTableEditor().validateTable();
		view.setDirty(true);
	}
}
