package syravio.ui.preferencespage.tabelas.artigos.cores;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Cores;
import syravio.ui.preferencespage.tabelas.artigos.cores.shell.CoresShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

/**
 * Container for the Cores table. The cor field holds the record for the open CoresShell:
 * createObject, copyObject and editObject set it before opening the shell, and insertObject stores
 * it.
 */
public class CoresContainer extends TableSearchContainer {
	
	/* Objectos, atributos e variaveis */
	private final Shell parent;
	private Cores cor;
	
	/* Construtores */
	public CoresContainer(final TableViewer viewer, final ITableLabelProvider labelProvider, final TableLayout tableLayout, final Shell parent) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent = parent;
		// Fills the table as soon as it is built. The refresh button calls resetTable again later.
		resetTable();
	}
	
	//========================================================= VARIOS MÉTODOS ==============================================\\
	/*Método utilizado para obter um novo objecto Cores com os campos inicializados*/
	public Cores getNewObject() {
		Cores cor = new Cores();
		// init gives the fields their starting values before the shell shows them.
		cor.init();
		return cor;
	}
	
	/*Método para criar um novo objecto*/
	public void createObject() {
		this.cor = getNewObject();
		new CoresShell(parent, this, "Novo").open();
	}
	
	/*Método para introduzir o objecto na bd, e actualizar a tabela de resultados*/
	public void insertObject() throws Exception {
		DatabaseManager.storeCores(cor);
		// The whole result table is reloaded after each store.
		updateTable();
	}
	
	/**
	 * Nothing runs after an insert for this table.
	 */
	public void postInsertObject() throws Exception {
	}
	
	/*Método para remover objecto seleccionado pelo operador, e actualizar a tabela de resultados*/
	public void removeObject() {
		Cores cor = (Cores) getSelectedObject();
		DatabaseManager.removeCores(cor.getCodigo());
		updateTable();
	}
	
	/*Método para criar um novo objecto baseado no objecto seleccionado*/
	public void copyObject() {
		String codigo = ((Cores) getSelectedObject()).getCodigo();
		// The duplicate starts from a fresh database load of the selected codigo, passed through
		// cloneCopy.
		cor = DatabaseManager.loadCores(codigo).cloneCopy();
		new CoresShell(parent, this, "Duplicar").open();
	}
	
	/*Método para editar objecto*/
	public void editObject() {
		if (SyraVio.hasPermission("cores", "Editar")) {
			//Buscar objecto à bd
			String codigo = ((Cores) getSelectedObject()).getCodigo();
			// Reloads the record from the database by codigo rather than using the table row.
			// Without the "Editar" permission nothing opens.
			cor = DatabaseManager.loadCores(codigo);
			new CoresShell(parent, this, "Editar").open();
		}
	}
	
	/*Método para obter o número total de objectos existentes em cores*/
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfCores();
	}
	
	/*Método para obter os objectos que respeitam a query definida pelo operador*/
	public Collection retrieveObjects(final QueryDefinition queryDefinition) {
		return DatabaseManager.getCoresCollection(queryDefinition);
	}
	//========================================================= GETTERS E SETTERS ==============================================\\
	public Cores getCor() {
		return cor;
	}
	
	public void setCor(Cores cor) {
		this.cor = cor;
	}
}
