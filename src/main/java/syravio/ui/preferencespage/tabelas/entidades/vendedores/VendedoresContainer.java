/*
 * Backs the sellers table: it loads rows and counts from DatabaseManager for the
 * TableSearchContainer base and drives the create, duplicate and edit dialogs. Each of those flows
 * first places the object to work on in the vendedor field. It then opens a VendedoresShell with
 * this container and a command string. insertObject later stores whatever vendedor holds at that
 * moment and refreshes the table.
 */
package syravio.ui.preferencespage.tabelas.entidades.vendedores;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Vendedores;
import syravio.ui.preferencespage.tabelas.entidades.vendedores.shell.VendedoresShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

/**
 * Container com implementação dos métodos de pesquisa, inserção, remoção e cópia
 */
public class VendedoresContainer extends TableSearchContainer {
	
	private final Shell parent;
	/**
	 * The record being created, duplicated or edited; it is exposed to the dialog, which receives
	 * this container, through getVendedor and setVendedor.
	 */
	private Vendedores vendedor;
	
	/**
	 * Construtor
	 * 
	 * @param viewer - TableViewer
	 * @param labelProvider - LabelProvider
	 * @param tableLayout - layout da tabela
	 * @param parent - parent shell
	 */
	public VendedoresContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout, Shell parent) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent = parent;
		// Fills the table as soon as the container exists.
		this.resetTable();
	}

	@Override
	public Vendedores getNewObject() {
		Vendedores vendedor = new Vendedores();
		// init prepares the blank record before the Novo dialog shows it.
		vendedor.init();
		return vendedor;
	}

	/**
	 * Inicializa a shell de criação do objecto
	 */
	public void createObject() {
		vendedor = this.getNewObject();
		
		new VendedoresShell(parent, this, "Novo").open();
	}

	public void insertObject() throws Exception {
		// Stores the current vendedor, whether new, copied or edited, then updates the table so
		// the change appears.
		DatabaseManager.storeVendedores(vendedor);
		
		updateTable();
	}

	public void postInsertObject() throws Exception { }

	public void removeObject() {
		// Expects a selected row; VendedoresValidator disables the remove button when there is
		// none.
		Vendedores vendedor = (Vendedores)getSelectedObject();
		DatabaseManager.removeVendedores(vendedor.getCodigo());
		
		updateTable();
	}

	public void copyObject() {
		String codigo = ((Vendedores)getSelectedObject()).getCodigo();
		// The selected record is reloaded by its code and passed through cloneCopy before the
		// Duplicar dialog opens on the result.
		vendedor = DatabaseManager.loadVendedores(codigo).cloneCopy();	
		
		new VendedoresShell(parent, this, "Duplicar").open();
	}
	
	/**
	 * Inicia edição do objecto
	 */
	public void editObject() {
		// Without the Editar permission nothing happens: no record is loaded and no dialog opens.
		if (SyraVio.hasPermission("vendedores", "Editar")) {
			String codigo = ((Vendedores)getSelectedObject()).getCodigo();
			vendedor = DatabaseManager.loadVendedores(codigo);
			
			new VendedoresShell(parent, this, "Editar").open();
		}
	}

	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfVendedores();
	}

	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		return DatabaseManager.getVendedoresCollection(queryDefinition);
	}
	
	public Vendedores getVendedor() {
		return vendedor;
	}

	public void setVendedor(Vendedores vendedor) {
		this.vendedor = vendedor;
	}
}
