/*
 * Table container for product families that loads rows from DatabaseManager and drives the record
 * operations. The field familia holds the record a FamiliasShell dialog works on: createObject,
 * copyObject and editObject fill it and then open the dialog with the matching command, and
 * insertObject later stores whatever it holds and refreshes the table.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Familias;
import syravio.ui.preferencespage.tabelas.artigos.familias.shell.FamiliasShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class FamiliasContainer extends TableSearchContainer {

	// Variáveis de instância dos objectos
	private final Shell parent;

	// Variável de instância do objecto
	private Familias familia;	

	public FamiliasContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout, Shell parent) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent = parent;
		// Fills the table as soon as the container exists, so the page shows data without a first
		// refresh.
		resetTable();
	}
	
	@Override
	public Familias getNewObject() {
		Familias familia = new Familias();
		familia.init();
		return familia;
	}

	public void createObject() {
		familia = getNewObject();
		new FamiliasShell(parent, this, "Novo").open();
	}

	public void insertObject() throws Exception {
		DatabaseManager.storeFamilias(familia);
		updateTable();
	}

	public void postInsertObject() throws Exception {
	}

	public void removeObject() {
		Familias familia = (Familias) getSelectedObject();
		// Removal goes by code and is followed by updateTable so the removed row disappears from
		// the viewer.
		DatabaseManager.removeFamilias(familia.getCodigo());
		updateTable();
	}
	
	public void copyObject() {
		String codigo = ((Familias) getSelectedObject()).getCodigo();
		familia = DatabaseManager.loadFamilias(codigo).cloneCopy();
		new FamiliasShell(parent, this, "Duplicar").open();
	}

	public void editObject() {
		// Without the Editar permission for familias the call does nothing: no record is loaded
		// and no dialog opens.
		if (SyraVio.hasPermission("familias", "Editar")) {
			String codigo = ((Familias) getSelectedObject()).getCodigo();
			familia = DatabaseManager.loadFamilias(codigo);
			new FamiliasShell(parent, this, "Editar").open();
		}
	}

	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfFamilias();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		return DatabaseManager.getFamiliasCollection(queryDefinition);
	}

	public Familias getFamilia() {
		return familia;
	}
	
	public void setFamilia(Familias familia) {
		this.familia = familia;
	}
}
