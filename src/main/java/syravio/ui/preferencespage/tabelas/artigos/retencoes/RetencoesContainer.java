/*
 * Backs the retencoes table and holds the single Retencoes record that a RetencoesShell edits.
 * createObject, copyObject and editObject each set that record and open the shell with the command
 * "Novo", "Duplicar" or "Editar". The shell works on the record through getRetencao and
 * setRetencao, and insertObject stores it and refreshes the table. Removal and counting go
 * directly to DatabaseManager.
 */
package syravio.ui.preferencespage.tabelas.artigos.retencoes;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Retencoes;
import syravio.ui.preferencespage.tabelas.artigos.retencoes.shell.RetencoesShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class RetencoesContainer extends TableSearchContainer {
	private final Shell	parent;
	/**
	 * Shared with the open shell. Each create, copy or edit replaces it.
	 */
	private Retencoes	retencao;
	
	public
	RetencoesContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout, Shell parent) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent = parent;
		// Runs after parent is set and loads the first rows into the viewer.
		resetTable();
	}
	
	@Override
	public Retencoes
	getNewObject() {
		final Retencoes retencao = new Retencoes();
		retencao.init();
		return retencao;
	}
	
	public void
	createObject() {
		retencao = this.getNewObject();
		new RetencoesShell(parent, this, "Novo").open();
	}
	
	public void
	insertObject() throws Exception {
		// updateTable runs only when storing did not throw, and the exception goes to the caller.
		DatabaseManager.storeRetencoes(retencao);
		updateTable();
	}
	
	public void
	postInsertObject() throws Exception {}
	
	public void
	removeObject() {
		final Retencoes retencao = (Retencoes) getSelectedObject();
		DatabaseManager.removeRetencoes(retencao.getCodigo());
		updateTable();
	}
	
	public void
	copyObject() {
		final String codigo = ((Retencoes) getSelectedObject()).getCodigo();
		
		// The shell receives the result of cloneCopy, whereas editObject hands over the loaded
		// record itself.
		retencao = DatabaseManager.loadRetencoes(codigo).cloneCopy();
		
		new RetencoesShell(parent, this, "Duplicar").open();
	}
	
	public void
	editObject() {
		// Without the permission the call returns quietly and no shell opens.
		if (SyraVio.hasPermission("retencoes", "Editar")) {
			final String codigo = ((Retencoes) getSelectedObject()).getCodigo();
			
			retencao = DatabaseManager.loadRetencoes(codigo);
			
			new RetencoesShell(parent, this, "Editar").open();
		}
	}
	
	@Override
	public int
	getNumberOfObjects() {
		return DatabaseManager.getNumberOfRetencoes();
	}
	
	@Override
	public Collection
	retrieveObjects(QueryDefinition queryDefinition) {
		return DatabaseManager.getRetencoesCollection(queryDefinition);
	}
	
	public Retencoes
	getRetencao() {
		return retencao;
	}
	
	public void
	setRetencao(Retencoes retencao) {
		this.retencao = retencao;
	}
}
