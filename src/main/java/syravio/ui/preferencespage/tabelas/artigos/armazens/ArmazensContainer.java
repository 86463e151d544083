/*
 * Drives the warehouse table on the preferences page and the create, duplicate, edit and remove
 * actions on it. DatabaseManager calls read and write the records. The working record sits in the
 * armazem field: createObject, copyObject and editObject fill it before opening an ArmazensShell,
 * and insertObject later stores it. The table is refreshed after each store or removal.
 */
package syravio.ui.preferencespage.tabelas.artigos.armazens;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Armazens;
import syravio.ui.preferencespage.tabelas.artigos.armazens.shell.ArmazensShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

@SuppressWarnings("restriction")
public class ArmazensContainer extends TableSearchContainer {
    /*
     * Variaveis
     */
    private final Shell parent;
    /**
     * Record being created, duplicated or edited; the shell reaches it through getArmazem and
     * setArmazem, and insertObject persists whatever it holds.
     */
    private Armazens armazem;

    /*
     * Construtores
     */
    public ArmazensContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout,
            Shell parent) {
        //Construtores
        super(viewer, labelProvider, tableLayout, false, true);
        this.parent = parent;

        //Métodos de arranque
        resetTable();
    }

    /*
     * Métodos
     */
    @Override
    public Armazens getNewObject() {
        Armazens armazem = new Armazens();
        armazem.init();
        return armazem;
    }

    /*
     * Métodos para o CRUD
     */
    public void createObject() {
        this.armazem = getNewObject();
        new ArmazensShell(parent, this, "Novo").open();
    }

    public void insertObject() throws Exception {
        // Stores the record set up by one of the dialog-opening methods, so one of them must have
        // run first.
        DatabaseManager.storeArmazens(this.armazem);
        updateTable();
    }

    public void postInsertObject() throws Exception {

    }

    public void removeObject() {
        // Assumes a selected row; the page disables the remove button when nothing is selected.
        Armazens armazem = (Armazens) this.getSelectedObject();
        DatabaseManager.removeArmazens(armazem.getCodigo());
        updateTable();
    }

    public void copyObject() {
        String codigo = ((Armazens) this.getSelectedObject()).getCodigo();
        armazem = DatabaseManager.loadArmazens(codigo).cloneCopy();
        new ArmazensShell(parent, this, "Duplicar").open();
    }

    public void editObject() {
        // Without the Editar permission this returns silently and no dialog opens.
        if (SyraVio.hasPermission("armazens", "Editar")) {
            String codigo = ((Armazens) this.getSelectedObject()).getCodigo();
            armazem = DatabaseManager.loadArmazens(codigo);
            new ArmazensShell(parent, this, "Editar").open();
        }
    }

    @Override
    public int getNumberOfObjects() {
        return DatabaseManager.getNumberOfArmazens();
    }

    @Override
    public Collection retrieveObjects(QueryDefinition queryDefinition) {
        return DatabaseManager.getArmazensCollection(queryDefinition);
    }

    /*
     * Getters e Setters
     */
    public Armazens getArmazem() {
        return armazem;
    }

    public void setArmazem(Armazens armazem) {
        this.armazem = armazem;
    }
}
