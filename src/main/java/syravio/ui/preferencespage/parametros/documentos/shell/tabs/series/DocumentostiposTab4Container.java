/*
 * Feeds the series table from the document type held by the shell's table container. Retrieval
 * returns that type's ordered series, the count is the size of its series collection, and new rows
 * are built for that type. The create, insert, post-insert, remove, copy and edit hooks have empty
 * bodies. updateTable refreshes the viewer and then validates the table through the series tab's
 * editor.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.series;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Documentosseries;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;

public class DocumentostiposTab4Container extends TableLayoutContainer {

    private final DocumentostiposShell shell;

    public DocumentostiposTab4Container(TableViewer viewer, IStructuredContentProvider contentProvider, ITableLabelProvider labelProvider, TableLayout tableLayout,
	    DocumentostiposShell shell) {
	super(viewer, labelProvider, tableLayout, false, false);
	this.shell = shell;

	// Fills the table as soon as the container exists, so the shell must already be able to supply
	// its table container when the tab is built.
	resetTable();
    }

    @Override
    public Documentosseries getNewObject() {
	// Each new row is constructed with the currently selected document type.
	return new Documentosseries(shell.getTableContainer().getTipodocumento());
    }

    @Override
    public void createObject() {
    }

    @Override
    public void insertObject() throws Exception {
    }

    @Override
    public void postInsertObject() throws Exception {
    }

    @Override
    public void removeObject() {
    }

    @Override
    public void copyObject() {
    }

    @Override
    public void editObject() {
    }

    @Override
    public Collection retrieveObjects(QueryDefinition queryDefinition) {
	// The query definition is ignored; rows always come from the in-memory document type, in its
	// ordered form.
	return shell.getTableContainer().getTipodocumento().getSeriesOrdered();
    }

    @Override
    public int getNumberOfObjects() {
	// Counts the unordered series collection of the same document type that retrieveObjects reads.
	return shell.getTableContainer().getTipodocumento().getSeries().size();
    }
    
    @Override
    public void updateTable() {
	getViewer().refresh();
	// Validation runs after the refresh, so errors and toolbar states reflect the rows just shown.
	shell.getTab_series().getTableEditor().validateTable();
    }
}
