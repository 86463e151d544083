/*
 * Backs the users table with a search-table base class and holds the single Utilizadores object
 * that is being created, duplicated or edited. createObject, copyObject and editObject each set
 * that field before opening UtilizadoresShell with the container itself, so the dialog can reach
 * the object through getUtilizador and setUtilizador. insertObject stores whatever the field holds
 * and then refreshes the table, so one of those three methods must run first. Rows come from
 * DatabaseManager through retrieveObjects, and the database calls use the user name as the record
 * key.
 */
package syravio.ui.preferencespage.parametros.utilizadores;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Utilizadores;
import syravio.ui.preferencespage.parametros.utilizadores.shell.UtilizadoresShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class UtilizadoresContainer extends TableSearchContainer {

    private final Shell parent;
    private Utilizadores utilizador;


    public UtilizadoresContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout, Shell parent){
        super(viewer, labelProvider, tableLayout, false, true);
        this.parent = parent;
        // Fills the table as soon as the container exists, so the page shows rows without a first
        // search.
        resetTable();
    }


    /**
     * Calls init on the fresh instance before handing it out, so callers never see an
     * uninitialised record.
     */
    @Override
    public Utilizadores getNewObject(){
        Utilizadores utilizador = new Utilizadores();
        utilizador.init();
        return utilizador;
    }


    public void createObject(){
        utilizador = getNewObject();
        new UtilizadoresShell(parent, this, "Novo").open();
    }


    /**
     * Persists the object held in the field, not the selected row, and then refreshes the view so
     * the new or changed user appears.
     */
    public void insertObject() throws Exception{
        DatabaseManager.storeUtilizador(utilizador);
        updateTable();
    }


    public void postInsertObject() throws Exception{

    }


    /**
     * Deletes by user name, taking the user's filter records with it, and then refreshes the
     * table.
     */
    public void removeObject(){
        Utilizadores utilizador = (Utilizadores)getSelectedObject();
        DatabaseManager.removeUtilizadorAndFiltros(utilizador.getUser());
        updateTable();
    }


    /**
     * Loads the full record again by user name and then clones it, so the "Duplicar" dialog works
     * on a separate object rather than on the loaded record.
     */
    public void copyObject(){
        String user = ((Utilizadores)getSelectedObject()).getUser();
        utilizador = DatabaseManager.loadUtilizador(user).cloneCopy();
        new UtilizadoresShell(parent, this, "Duplicar").open();
    }


    /**
     * Without the "Editar" permission nothing happens at all: no dialog opens and no message is
     * shown. Unlike copyObject, the loaded record is edited directly.
     */
    public void editObject(){
        if (SyraVio.hasPermission("utilizadores", "Editar")){
            String user = ((Utilizadores)getSelectedObject()).getUser();
            utilizador = DatabaseManager.loadUtilizador(user);
            new UtilizadoresShell(parent, this, "Editar").open();
        }
    }


    @Override
    public int getNumberOfObjects(){
        return DatabaseManager.getNumberOfUtilizadores();
    }


    @Override
    public Collection retrieveObjects(QueryDefinition queryDefinition){
    	// O user "colibri" não é apresentado na lista de utilizadores
        queryDefinition.getFilterMap().addFieldRule("user", FilterMap.OPERATORS.MATH.NOT_EQUAL.symbol, new FilterOperandMap("colibri", 0));

    	return DatabaseManager.getUtilizadoresCollection(queryDefinition);
    }


	// GETTERS & SETTERS

    public Utilizadores getUtilizador(){
        return utilizador;
    }


    public void setUtilizador(Utilizadores utilizador){
        this.utilizador = utilizador;
    }


}
