/*
 * Backs the table of saved searches: it counts and lists Pesquisas records through
 * DatabaseManager, and creates, copies, edits and removes them. createObject, copyObject and
 * editObject each put a record in the shared pesquisa field and then open a PesquisasShell.
 * insertObject stores whatever that field holds, so the field must be set before insertObject
 * runs. Removing a search, or saving a new filter text, also deletes the current user's
 * Utilizadoresfiltros entry, keyed by user and search code.
 */
package syravio.ui.preferencespage.parametros.pesquisas;

import java.util.Collection;

import org.dma.utils.java.Debug;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Utilizadoresfiltros;
import syravio.ui.preferencespage.parametros.pesquisas.shell.PesquisasShell;
import syravio.ui.shells.filters.IFilterEditor;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class PesquisasContainer extends TableSearchContainer 
	implements IFilterEditor {

	//Variáveis privadas
	private final Shell parent;
	/**
	 * Shared between the methods that open a shell and insertObject; it is exposed through
	 * getPesquisa and setPesquisa.
	 */
	private Pesquisas pesquisa;

	//Construtor principal
	public PesquisasContainer(final TableViewer viewer, final ITableLabelProvider labelProvider, 
			final TableLayout layout, Shell parent) {
		super(viewer, labelProvider, layout, false, true);
		this.parent = parent;
		// Fills the table as soon as the container is built.
		resetTable();
	}

	//Novo objecto
	public Pesquisas getNewObject() {
		Pesquisas pesquisa = new Pesquisas();
		pesquisa.init();
		return pesquisa;
	}

	//Criar objecto
	public void createObject() {
		pesquisa = getNewObject();
		new PesquisasShell(parent, this, "Novo").open();
	}

	//Inserir objecto
	public void insertObject() throws Exception {
		DatabaseManager.storePesquisas(pesquisa);
		updateTable();
	}
	
	//Pos inserir objecto
	public void postInsertObject() throws Exception {
	}

	//Remover objecto
	public void removeObject() {
		// A selection is assumed here; PesquisasValidator disables the remove button when nothing
		// is selected.
		Pesquisas pesquisa = (Pesquisas)getSelectedObject();
		// The user's filter entry for this search is removed first, and then the search itself is
		// removed.
		String key = Utilizadoresfiltros.generateKey(SyraVio.getUtilizador().getUser(), pesquisa.getCodigo());
		if (DatabaseManager.existsUtilizadoresfiltros(key))
			DatabaseManager.removeUtilizadoresfiltros(key);
		DatabaseManager.removePesquisas(pesquisa.getCodigo());
		updateTable();
	}

	//Copiar objecto
	public void copyObject() {
		String codigo = ((Pesquisas)getSelectedObject()).getCodigo();
		// The shell works on the cloneCopy of the stored record, not on the loaded record itself.
		pesquisa = DatabaseManager.loadPesquisas(codigo).cloneCopy();
		new PesquisasShell(parent, this, "Duplicar").open();
	}

	//Editar objecto
	public void editObject() {
		// Without the Editar permission the call does nothing, and the user is given no message.
		if (SyraVio.hasPermission("pesquisas", "Editar")) {
			String codigo = ((Pesquisas)getSelectedObject()).getCodigo();
			pesquisa = DatabaseManager.loadPesquisas(codigo);
			new PesquisasShell(parent, this, "Editar").open();
		}
	}
	
	//Número de objectos da pesquisa
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfPesquisas();
	}

	//Pesquisar resultados a apresentar
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		return DatabaseManager.getPesquisasCollection(queryDefinition);
	}

	//Guarda o filtro no objecto indicado pelo código
	public void saveFilter(String codigo, String filtro) {
		try {
			Debug.info("filtro", filtro);
			
			// Reloads by code instead of using the pesquisa field, so any search code passed in
			// can be updated.
			Pesquisas pesquisa = DatabaseManager.loadPesquisas(codigo);
			pesquisa.setFiltro(filtro);
			DatabaseManager.storePesquisas(pesquisa);
			String key = Utilizadoresfiltros.generateKey(SyraVio.getUtilizador().getUser(), pesquisa.getCodigo());
			if (DatabaseManager.existsUtilizadoresfiltros(key))
				DatabaseManager.removeUtilizadoresfiltros(key);
		}
		catch (Exception e) {
			// Errors are reported and not rethrown, so the caller sees no failure.
			ExceptionHandler.error(e);
		}
	}

	//Métodos Getter/Setter
	public Pesquisas getPesquisa() {
		return pesquisa;
	}

	public void setPesquisa(Pesquisas pesquisa) {
		this.pesquisa = pesquisa;
	}

}
