/*
 * Backs the delivery-conditions table: it lists, counts, stores, loads and removes
 * Condicoesentrega records through DatabaseManager, and keeps one current object for the edit
 * dialog to work on. createObject, copyObject and editObject each set that current object, then
 * open a CondicoesentregaShell with the mode "Novo", "Duplicar" or "Editar". insertObject stores
 * whatever current object is held and refreshes the table. The operations that start from the
 * table read its selected row, so they need a row to be selected.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Condicoesentrega;
import syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.shell.CondicoesentregaShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

/**
 * The Class CondicoesentregaContainer.
 *
 * @see TableSearchContainer
 * @see Condicoesentrega
 */
public class CondicoesentregaContainer extends TableSearchContainer {
    
    //VARS-------------------------------------------------------------------------------------------------------------
	
    //OTHER
	private final Shell parent;
	
	//STORES
	private Condicoesentrega condicaoentrega;
	
	//CONSTRUCTOR------------------------------------------------------------------------------------------------------
	
	//CONSTRUCTOR
	public CondicoesentregaContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout, Shell parent) {
		super(viewer,labelProvider, tableLayout, false,true);
		this.parent = parent;
		// Loads the rows as soon as the container exists, so the page shows data without a manual
		// refresh.
		resetTable();
	}
	
	//NEW --------------------------------------------------------------------------------------------------------------
	
	/**
	 * Gets the new condicaoentrega.
	 *
	 * @return the new condicaoentrega
	 */
	public Condicoesentrega getNewObject() {
		Condicoesentrega condicaoentrega = new Condicoesentrega();
		// init is run on each fresh instance before it is handed out, so a new record starts from
		// its initial values rather than bare fields.
		condicaoentrega.init();
		return condicaoentrega;
	}
	
	//CREATE OBJECT----------------------------------------------------------------------------------------------------
	
	/**
	 * Create condicaoentrega.
	 */
	public void createObject() {
		this.condicaoentrega = getNewObject();
		// The current object is replaced before the dialog is constructed, so the dialog, which is
		// given this container, sees the fresh record.
		new CondicoesentregaShell(parent,this,"Novo").open();
	}

	//INSERT-----------------------------------------------------------------------------------------------------------
	
	/**
	 * Insert condicaoentrega.
	 *
	 * @throws Exception the exception
	 */
	public void insertObject() throws Exception {
		DatabaseManager.storeCondicoesentrega(condicaoentrega);
		// Refreshing after the store makes a new or changed row visible at once; if the store
		// throws, no refresh happens and the exception reaches the caller.
		updateTable();
	}

	//POST INSERT------------------------------------------------------------------------------------------------------
	
	/**
	 * Post Insert.
	 *
	 * @throws Exception the exception
	 */
	public void postInsertObject() throws Exception {}

	//REMOVE-----------------------------------------------------------------------------------------------------------
	
	/**
	 * Removes the condicaoentrega.
	 */
	public void removeObject() {
		// The cast reads the selected row, so a row must be selected; the toolbar validator
		// disables remove when there is no selection.
		Condicoesentrega condicaoentrega = (Condicoesentrega) getSelectedObject();
		DatabaseManager.removeCondicoesentrega( condicaoentrega.getCodigo() );
		updateTable();
	}

	//COPY ------------------------------------------------------------------------------------------------------
	
	/**
	 * Copy condicaoentrega.
	 */
	public void copyObject() {
		String codigo = ((Condicoesentrega) getSelectedObject()).getCodigo();
		// The selected record is reloaded from the database by its codigo and then cloned, so the
		// dialog works on a copy and the stored record is left untouched.
		condicaoentrega = DatabaseManager.loadCondicoesentrega(codigo).cloneCopy();
		new CondicoesentregaShell(parent,this,"Duplicar").open();
	}

	//EDIT-------------------------------------------------------------------------------------------------------------
	
	/**
	 * Edits the condicaoentrega.
	 */
	public void editObject() {
		// Without the "Editar" permission nothing happens and no message is shown. With it, the
		// loaded object is not cloned, so the dialog works on the loaded record itself.
		if(SyraVio.hasPermission("condicoesentrega","Editar")){
			String codigo = ((Condicoesentrega) getSelectedObject()).getCodigo();
			condicaoentrega = DatabaseManager.loadCondicoesentrega(codigo);
			new CondicoesentregaShell(parent,this,"Editar").open();
		}
	}

	//IMPLEMENTED OBJECTS----------------------------------------------------------------------------------------------
	
	/* (non-Javadoc)
	 * @see syravio.ui.workbench.support.tables.viewer.TableSearchContainer#getNumberOfObjects()
	 */
	public int getNumberOfObjects() {
		// The count comes from the database, not from the rows currently shown, so an active
		// search does not change it.
		return DatabaseManager.getNumberOfCondicoesentrega();
	}

	/* (non-Javadoc)
	 * @see syravio.ui.workbench.support.tables.viewer.TableSearchContainer#retrieveObjects(syravio.dao.database.query.QueryDefinition)
	 */
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		return DatabaseManager.getCondicoesentregaCollection(queryDefinition);
	}

	//GETTERS AND SETTERS----------------------------------------------------------------------------------------------
	
	//CONDICAOENTREGA
	public Condicoesentrega getCondicaoentrega() {
		return condicaoentrega;
	}
	
	public void setCondicaoentrega(Condicoesentrega condicaoentrega) {
		this.condicaoentrega = condicaoentrega;
	}
}
