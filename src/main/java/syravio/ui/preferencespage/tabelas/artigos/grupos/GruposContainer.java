/*
 * Backs the groups table: it loads rows and counts from DatabaseManager and drives the create,
 * copy, edit, store and remove actions. The grupo field holds the one record being worked on.
 * createObject, copyObject and editObject set it and then open a GruposShell with a command name.
 * insertObject later stores whatever grupo holds and refreshes the table.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Grupos;
import syravio.ui.preferencespage.tabelas.artigos.grupos.shell.GruposShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class GruposContainer extends TableSearchContainer {
	private final Shell parent;
	/**
	 * The record handed to the open GruposShell; it stays set after the shell closes until the
	 * next action replaces it.
	 */
	private Grupos grupo;
	
	public GruposContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout, Shell parent) {
        super(viewer, labelProvider, tableLayout, false, true);
		
	    this.parent = parent;
	    // Fills the table as soon as the container exists, once parent is stored.
	    resetTable();
	}
	
	@Override
	public Grupos getNewObject() {
	    Grupos grupo = new Grupos();
        grupo.init();
        return grupo;
	}

	public void createObject() {
        grupo = getNewObject();
        new GruposShell(parent, this, "Novo").open();
	}
	
	public void insertObject() throws Exception {
	    DatabaseManager.storeGrupos(grupo);
        updateTable();
	}
	
	public void postInsertObject() throws Exception {}

	public void removeObject() {
	    // Assumes a selected row; GruposValidator disables the remover button when nothing is
	    // selected.
	    Grupos grupo = (Grupos) getSelectedObject();
        DatabaseManager.removeGrupos(grupo.getCodigo());
        updateTable();
	}
	
	public void copyObject() {
        String codigo = ((Grupos) getSelectedObject()).getCodigo();
        
        // Duplicar starts from the loaded record passed through cloneCopy rather than from the
        // loaded object itself.
        grupo = DatabaseManager.loadGrupos(codigo).cloneCopy();
        new GruposShell(parent, this, "Duplicar").open();
	}

	public void editObject() {
		// Without the Editar permission for grupos the call does nothing and no shell opens.
		if (SyraVio.hasPermission("grupos", "Editar")) {
		    String codigo = ((Grupos) getSelectedObject()).getCodigo();
		    grupo = DatabaseManager.loadGrupos(codigo);
	        new GruposShell(parent, this, "Editar").open();
		}
	}

	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfGrupos();
	}

	@Override
	@SuppressWarnings("rawtypes")
    public Collection retrieveObjects(QueryDefinition queryDefinition) {
        return DatabaseManager.getGruposCollection(queryDefinition);
    }
    
    //****************************************************************************************
	// GET&SET Methods
    //****************************************************************************************
	public Grupos getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupos grupo) {
		this.grupo = grupo;
	}
}
