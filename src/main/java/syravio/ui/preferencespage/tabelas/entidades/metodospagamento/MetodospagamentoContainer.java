/*
 * Table container for Metodospagamento records that opens MetodospagamentoShell and writes its
 * results to the database. createObject, copyObject and editObject each set the shared
 * metodopagamento field and then open the dialog in mode "Novo", "Duplicar" or "Editar".
 * insertObject later stores whatever that field holds and refreshes the table, and removeObject
 * deletes the selected row.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodospagamento;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Metodospagamento;
import syravio.ui.preferencespage.tabelas.entidades.metodospagamento.shell.MetodospagamentoShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class MetodospagamentoContainer extends TableSearchContainer {
	
	private final Shell parent;
	/**
	 * Record for the dialog being opened. It is overwritten by each create, copy or edit call and
	 * by setMetodopagamento, so only one record is tracked at a time.
	 */
	private Metodospagamento   metodopagamento;

	public MetodospagamentoContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout, Shell parent) {
		super(viewer, labelProvider, tableLayout, false, true);
		
		this.parent = parent;	
		
		// Loads the table as soon as the container is built.
		resetTable();
	}

	@Override
	public Metodospagamento getNewObject() {
		Metodospagamento metodopagamento = new Metodospagamento();
		// A new object gets init() before it is handed to the dialog.
		metodopagamento.init();
		return metodopagamento;
	}

	public void createObject() {
		metodopagamento = getNewObject();
		
		new MetodospagamentoShell(parent, this, "Novo").open();
	}

	public void insertObject() throws Exception {
		// Stores the current record, then reloads the table so the change shows.
		DatabaseManager.storeMetodospagamento(metodopagamento);
		
		updateTable();
	}

	public void postInsertObject() throws Exception {	
	}
	
	/**
	 * Deletes the selected row by its codigo without asking; the preference page asks for
	 * confirmation before calling this.
	 */
	public void removeObject() {
		Metodospagamento metodospagamento = (Metodospagamento) getSelectedObject();
		DatabaseManager.removeMetodospagamento(metodospagamento.getCodigo());
		
		updateTable();
	}
	
	public void copyObject() {
		String codigo = ((Metodospagamento) getSelectedObject()).getCodigo();
		// Loads the stored record by the selected codigo and gives the dialog the result of
		// cloneCopy, in "Duplicar" mode.
		metodopagamento = DatabaseManager.loadMetodospagamento(codigo).cloneCopy();		
		new MetodospagamentoShell(parent, this, "Duplicar").open();
	}

	public void editObject() {
		// Without the "Editar" permission on metodospagamento, nothing happens.
		if (SyraVio.hasPermission("metodospagamento", "Editar")) {
			String codigo = ((Metodospagamento) getSelectedObject()).getCodigo();
			
			metodopagamento = DatabaseManager.loadMetodospagamento(codigo);		
			new MetodospagamentoShell(parent, this, "Editar").open();
		}
	}
	
	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfMetodospagamento();
	}

	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		return DatabaseManager.getMetodospagamentoCollection(queryDefinition);
	}
	
	public Metodospagamento getMetodopagamento() {
		return metodopagamento;
	}
	
	public void setMetodopagamento(Metodospagamento metodopagamento) {
		this.metodopagamento = metodopagamento;
	}
	
}//class
