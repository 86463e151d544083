/*
 * Table container for the Tamanhos records of a preference page: it counts and loads rows through
 * DatabaseManager and holds the one record currently being worked on. createObject, copyObject and
 * editObject each set that record and then open a TamanhosShell with the command "Novo",
 * "Duplicar" or "Editar", passing this container along. insertObject stores whatever record the
 * field then holds and refreshes the table.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Tamanhos;
import syravio.ui.preferencespage.tabelas.artigos.tamanhos.shell.TamanhosShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class TamanhosContainer extends TableSearchContainer {

    // FIELDS

    private final Shell parent;
    /**
     * Record shared with the open TamanhosShell; set before each shell opens and stored by
     * insertObject.
     */
    private Tamanhos tamanho;

    // CLASS CONSTUCTOR

    public TamanhosContainer(final TableViewer viewer, final ITableLabelProvider labelProvider, final TableLayout tableLayout, final Shell parent) {
        super(viewer, labelProvider, tableLayout, false, true);
        this.parent = parent;
        // Loads the table as soon as the container exists.
        resetTable();
    }

    // OBJECT METHODS

    @Override
    public Tamanhos getNewObject() {
        final Tamanhos tamanho = new Tamanhos();
        // init prepares the fresh record before a shell is opened on it.
        tamanho.init();
        return tamanho;
    }

    public void createObject() {
        this.tamanho = getNewObject();
        new TamanhosShell(parent, this, "Novo").open();
    }

    public void insertObject() throws Exception {
        // Stores the current record, then refreshes so the new or changed row shows.
        DatabaseManager.storeTamanhos(tamanho);
        updateTable();
    }

    public void postInsertObject() throws Exception {}

    public void removeObject() {
        // Expects a selected row; TamanhosPreference calls this only while Remover is enabled,
        // which requires a selection.
        final Tamanhos tamanho = (Tamanhos) getSelectedObject();
        DatabaseManager.removeTamanhos(tamanho.getCodigo());
        updateTable();
    }

    public void copyObject() {
        final String codigo = ((Tamanhos) getSelectedObject()).getCodigo();
        // Loads the selected record by its code and opens the shell on the result of cloneCopy
        // rather than on the loaded record itself.
        this.tamanho = DatabaseManager.loadTamanhos(codigo).cloneCopy();
        new TamanhosShell(parent, this, "Duplicar").open();
    }

    public void editObject() {
        // Without the Editar permission for tamanhos nothing is loaded and no dialog opens.
        if (SyraVio.hasPermission("tamanhos", "Editar")) {
            final String codigo = ((Tamanhos) getSelectedObject()).getCodigo();
            tamanho = DatabaseManager.loadTamanhos(codigo);
            new TamanhosShell(parent, this, "Editar").open();
        }
    }

    // COUNT & RETRIEVE DATA FROM DATABASE

    @Override
    public int getNumberOfObjects() {
        return DatabaseManager.getNumberOfTamanhos();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Collection retrieveObjects(final QueryDefinition queryDefinition) {
        return DatabaseManager.getTamanhosCollection(queryDefinition);
    }

    // GETTERS AND SETTERS

    public Tamanhos getTamanho() {
        return tamanho;
    }

    public void setTamanho(final Tamanhos tamanho) {
        this.tamanho = tamanho;
    }
}
