/*
 * Table container for the countries page. It holds, in the pais field, the record being created,
 * duplicated or edited. createObject, copyObject and editObject each fill that field and then open
 * PaisesShell with a command naming the mode. insertObject later writes the field to the database
 * and refreshes the rows. removeObject and the count and query overrides go straight to
 * DatabaseManager.
 */
package syravio.ui.preferencespage.tabelas.entidades.paises;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Paises;
import syravio.ui.preferencespage.tabelas.entidades.paises.shell.PaisesShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class PaisesContainer extends TableSearchContainer {
	
	private final Shell parent;
	private Paises pais;
	
	
	public PaisesContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout, Shell parent) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent = parent;
		
		resetTable();
	}
	
	
	@Override
	public Paises getNewObject() {
		// Each call builds a new Paises and runs init() on it before returning it.
		Paises pais = new Paises();
		pais.init();
		return pais;
	}
	
	
	public void createObject() {
		pais = getNewObject();
		new PaisesShell(parent, this, "Novo").open();
	}
	
	
	public void insertObject() throws Exception {
		// Writes whichever object pais holds at that moment, then reloads the table rows.
		DatabaseManager.storePaises(pais);
		updateTable();
	}
	
	
	public void postInsertObject() throws Exception {
		
	}
	
	
	public void removeObject() {
		// Needs a selected row; PaisesValidator disables Remover when no row is selected or when
		// the row has code PT.
		Paises pais = (Paises) getSelectedObject();
		DatabaseManager.removePaises(pais.getCodigo());
		updateTable();
	}
	
	
	public void copyObject() {
		String codigo = ((Paises) getSelectedObject()).getCodigo();
		// Reloads the selected row from the database by code, and keeps the result of cloneCopy as
		// the record for the dialog in Duplicar mode.
		pais = DatabaseManager.loadPaises(codigo).cloneCopy();
		new PaisesShell(parent, this, "Duplicar").open();
	}
	
	
	public void editObject() {
		// Without the Editar permission the call does nothing and shows no message.
		if(SyraVio.hasPermission("paises", "Editar")) {
			String codigo = ((Paises) getSelectedObject()).getCodigo();
			pais = DatabaseManager.loadPaises(codigo);
			new PaisesShell(parent, this, "Editar").open();
		}
	}
	
	
	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfPaises();
	}
	
	
	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		return DatabaseManager.getPaisesCollection(queryDefinition);
	}
	
	
	public Paises getPais() {
		return pais;
	}
	
	
	public void setPais(Paises pais) {
		this.pais = pais;
	}

}
