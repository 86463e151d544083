/*
 * Supplies the table with composition lines taken directly from the current artigo's composicao
 * collection, and creates each new line tied to that artigo. updateTable is the common redraw path
 * for the toolbar, the editor and paste. It processes the artigo, refreshes the viewer,
 * revalidates the table and marks the view dirty. The CRUD hook methods have empty bodies.
 */
package syravio.ui.views.artigos.registo.tabs.composicao;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.business.process.ArtigosProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;

public class ArtigosRegistoTab4Container extends TableLayoutContainer {
    private final ArtigosRegistoView view;

    // @Sections

    public ArtigosRegistoTab4Container(TableViewer viewer, IStructuredContentProvider contentProvider,
            ITableLabelProvider labelProvider, TableLayout tableLayout, ArtigosRegistoView view) {
        super(viewer, labelProvider, tableLayout, false, false);
        this.view = view;

        // reset
        resetTable();
    }

    // @CRUD

    @Override
    public Artigoscomposicao getNewObject() {
        // Each new line is built with a reference to the artigo currently being edited.
        return new Artigoscomposicao(view.getParameters().getArtigo());
    }

    public void createObject() {

    }

    public void insertObject() throws Exception {

    }

    public void postInsertObject() throws Exception {

    }

    public void removeObject() {

    }

    public void copyObject() {

    }

    public void editObject() {

    }

    // @UPDATETABLE

    @Override
    public int getNumberOfObjects() {
        // The count comes from the live collection, so it always matches what retrieveObjects
        // returns.
        return view.getParameters().getArtigo().getComposicao().size();
    }

    @Override
    public Collection retrieveObjects(QueryDefinition queryDefinition) {
        // Returns the artigo's own collection rather than running a query, so edits to the lines
        // act directly on the artigo's composition.
        return view.getParameters().getArtigo().getComposicao();
    }

    @Override
    public void updateTable() {
        // Processing runs before the refresh so that derived values are already updated when
        // drawn; validation follows so errors reflect the new state. The view is marked dirty on
        // every call.
        try {
            // PROCESS
            ArtigosProcess.process(view.getParameters().getArtigo(), this.getCollection());

            // desenhar
            getViewer().refresh();

            // validate
            view.getTab_composicao().getTableEditor().validateTable();

            // isdirty
            view.setDirty(true);
        } catch (Exception e) {
            // Failures are reported, and the remaining steps after the failing one are skipped.
            ExceptionHandler.error(e);
        }
    }
}
