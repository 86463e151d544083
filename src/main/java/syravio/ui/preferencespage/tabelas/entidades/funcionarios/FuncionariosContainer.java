/*
 * Holds the employee records shown in a searchable, paged table, and keeps the one record being
 * created, copied or edited. createObject, copyObject and editObject each set that pending record
 * and then open an employee shell with a command string. insertObject later stores that record and
 * refreshes the table. removeObject acts on the table selection directly. The two paging overrides
 * feed the base class row count and query results from DatabaseManager.
 */
package syravio.ui.preferencespage.tabelas.entidades.funcionarios;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Funcionarios;
import syravio.ui.preferencespage.tabelas.entidades.funcionarios.shell.FuncionariosShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class FuncionariosContainer extends TableSearchContainer {
	private final Shell parent;
	private Funcionarios funcionario;

	public FuncionariosContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout,
			Shell parent) {
		// The table is filled right after construction, through resetTable, so it shows data
		// before any search.
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent = parent;

		// inicializar tabela
		resetTable();
	}

	@Override
	public Funcionarios getNewObject() {
		Funcionarios funcionario = new Funcionarios();
		// init runs on every new object before it reaches the shell, so the form starts from
		// initialized values, not bare defaults.
		funcionario.init();

		return funcionario;
	}

	// // CRUD METHODS ///////////////////////////////////////////////////////

	public void createObject() {
		// Sets the pending record before opening the shell, because the shell is given this
		// container and the record is taken from here.
		funcionario = getNewObject();
		new FuncionariosShell(parent, this, "Novo").open();
	}

	public void insertObject() throws Exception {
		// Stores whatever record the field holds when the shell calls this, then refreshes the
		// rows so the new or changed record appears.
		DatabaseManager.storeFuncionarios(funcionario);
		updateTable();
	}

	public void postInsertObject() throws Exception {
	}

	public void removeObject() {
		// This local shadows the field, so removing never touches the pending record. It needs a
		// selection, which the toolbar validator ensures by disabling remove when none exists.
		Funcionarios funcionario = (Funcionarios) getSelectedObject();
		DatabaseManager.removeFuncionarios(funcionario.getCodigo());
		updateTable();
	}

	public void copyObject() {
		String codigo = ((Funcionarios) getSelectedObject()).getCodigo();
		// Reloads the selected record by its code and works on the result of cloneCopy, not on the
		// loaded instance.
		funcionario = DatabaseManager.loadFuncionarios(codigo).cloneCopy();
		new FuncionariosShell(parent, this, "Duplicar").open();
	}

	public void editObject() {
		// Without the "Editar" permission the call does nothing: nothing is loaded and no shell
		// opens.
		if (SyraVio.hasPermission("funcionarios", "Editar")) {
			String codigo = ((Funcionarios) getSelectedObject()).getCodigo();
			funcionario = DatabaseManager.loadFuncionarios(codigo);
			new FuncionariosShell(parent, this, "Editar").open();
		}
	}

	// // PAGING METHODS////////////////////////////////////////////////////////

	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfFuncionarios();
	}

	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		// The base table class calls this with its current query to fetch a page of rows;
		// getNumberOfObjects gives the total for paging.
		return DatabaseManager.getFuncionariosCollection(queryDefinition);
	}

	// // SETTERS and GETTERS ///////////////////////////////////////////////////

	public Funcionarios getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(Funcionarios funcionario) {
		this.funcionario = funcionario;
	}
}
