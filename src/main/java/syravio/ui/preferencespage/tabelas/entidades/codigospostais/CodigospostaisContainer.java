/*
 * Connects the postal code table to the database and to the edit dialog. createObject, copyObject
 * and editObject each place a record in the shared codigopostal field and then open a
 * CodigospostaisShell with mode "Novo", "Duplicar" or "Editar". The dialog reads that field
 * through the getter and later calls insertObject, which stores it and refreshes the table.
 * Removal and queries go straight to DatabaseManager.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Codigospostais;
import syravio.ui.preferencespage.tabelas.entidades.codigospostais.shell.CodigospostaisShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class CodigospostaisContainer extends TableSearchContainer {
	
	private final Shell parent;
	/**
	 * Holds the record the open dialog works on; it is replaced each time a dialog is opened.
	 */
	private Codigospostais codigopostal;
	
	public CodigospostaisContainer(TableViewer viewer,ITableLabelProvider labelProvider,TableLayout tableLayout,Shell parent) {
		super(viewer,labelProvider,tableLayout,false,true);
		this.parent = parent;
		// Loads the table as soon as the container is built.
		resetTable();
	}
	
	// input objects
	
	@Override
	public Codigospostais getNewObject() {
		Codigospostais codigopostal = new Codigospostais();
		codigopostal.init();
		return codigopostal;
	}
	
	// create tasks
	
	public void createObject() {
		codigopostal = getNewObject();
		new CodigospostaisShell(parent,this,"Novo").open();
	}
	
	public void insertObject() throws Exception {
		// The table is refreshed after the store so the new or changed row appears.
		DatabaseManager.storeCodigospostais(codigopostal);
		updateTable();
	}
	
	public void postInsertObject() throws Exception {
		// do nothing
	}
	
	// delete tasks
	
	public void removeObject() {
		// This method requires a selection; the preference's validator disables Remover when none
		// exists.
		Codigospostais codigopostal = (Codigospostais) getSelectedObject();
		DatabaseManager.removeCodigospostais(codigopostal.getCodigo());
		updateTable();
	}
	
	// copy tasks
	
	public void copyObject() {
		String codigo = ((Codigospostais) getSelectedObject()).getCodigo();
		// The stored record is loaded fresh by code, and cloneCopy's result is what the dialog
		// receives.
		codigopostal = DatabaseManager.loadCodigospostais(codigo).cloneCopy();
		new CodigospostaisShell(parent,this,"Duplicar").open();
	}
	
	// edit tasks
	
	public void editObject() {
		
		// Editing checks the permission here, while create, copy and remove rely on the toolbar
		// buttons having been disabled.
		if(SyraVio.hasPermission("codigospostais","Editar")) {
			String codigo = ((Codigospostais) getSelectedObject()).getCodigo();
			codigopostal = DatabaseManager.loadCodigospostais(codigo);
			new CodigospostaisShell(parent,this,"Editar").open();
		}
	}
	
	// query tasks
	
	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfCodigospostais();
	}

	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		return DatabaseManager.getCodigospostaisCollection(queryDefinition);
	}
	
	// getters and setters
	
	public Codigospostais getCodigopostal() {
		return codigopostal;
	}
	
	public void setCodigopostal(Codigospostais codigopostal) {
		this.codigopostal = codigopostal;
	}
}
