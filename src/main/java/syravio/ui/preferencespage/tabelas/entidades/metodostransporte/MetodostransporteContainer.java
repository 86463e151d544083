/*
 * Table container for transport methods. It fills its rows from database queries and holds one
 * current Metodostransporte for the edit dialog. Create, copy and edit set that current object
 * first, then open the dialog with a command name. The dialog later calls insertObject, which
 * stores the current object and refreshes the table. Remove and copy act on the selected row.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodostransporte;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Metodostransporte;
import syravio.ui.preferencespage.tabelas.entidades.metodostransporte.shell.MetodostransporteShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class MetodostransporteContainer extends TableSearchContainer{
    private final Shell parent;
    private Metodostransporte metodotransporte;

    public MetodostransporteContainer(TableViewer viewer, ITableLabelProvider labelProvider,TableLayout tableLayout, Shell parent) {
        super(viewer,labelProvider,tableLayout,false,true);
        this.parent=parent;
        // Loads the rows as soon as the container is built, so the table is filled before the page
        // is shown.
        resetTable();
    }


    @Override
    public Metodostransporte getNewObject() {
        Metodostransporte metodotransporte=new Metodostransporte();
        // A fresh object is initialised before the dialog binds to it.
        metodotransporte.init();
        return metodotransporte;
    }


    public void createObject() {
        metodotransporte=getNewObject();
        new MetodostransporteShell(parent,this,"Novo").open();
    }


    public void insertObject() throws Exception {
        DatabaseManager.storeMetodostransporte(metodotransporte);
        updateTable();
    }

    public void postInsertObject() throws Exception {}


    public void removeObject() {
        // Expects a selected row. This local shadows the field, so removing leaves the dialog's
        // current object untouched.
        Metodostransporte metodotransporte=(Metodostransporte) getSelectedObject();
        DatabaseManager.removeMetodostransporte(metodotransporte.getCodigo());
        updateTable();
    }


    public void copyObject() {
        String codigo=((Metodostransporte)getSelectedObject()).getCodigo();
        // The dialog binds to the result of cloneCopy, not to the loaded instance, so its edits do
        // not touch the object returned by loadMetodostransporte.
        metodotransporte=DatabaseManager.loadMetodostransporte(codigo).cloneCopy();
        new MetodostransporteShell(parent,this,"Duplicar").open();
    }


    public void editObject() {
        // Without the edit permission nothing happens and no dialog opens.
        if(SyraVio.hasPermission("metodostransporte","Editar")) {
            String codigo=((Metodostransporte)getSelectedObject()).getCodigo();
            metodotransporte=DatabaseManager.loadMetodostransporte(codigo);
            new MetodostransporteShell(parent,this,"Editar").open();}
    }


    @Override
    public int getNumberOfObjects() {
        // Counts rows in the database, independent of the current search filter.
        return DatabaseManager.getNumberOfMetodostransporte();
    }


    @Override
    public Collection retrieveObjects(QueryDefinition queryDefinition) {
        return DatabaseManager.getMetodostransporteCollection(queryDefinition);
    }


    public Metodostransporte getMetodotransporte() {return metodotransporte;}
    public void setMetodotransporte(Metodostransporte metodotransporte) {this.metodotransporte = metodotransporte;}
}
