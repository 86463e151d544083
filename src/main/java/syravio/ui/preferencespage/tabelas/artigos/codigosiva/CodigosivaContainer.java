/*
 * Backs the Codigosiva table: it gives the search-table base class the row count and rows from
 * DatabaseManager, and keeps the one record that a CodigosivaShell detail window works on.
 * createObject, copyObject and editObject each put a record into the codigoiva field first and
 * then open the shell, passing this container rather than the record. insertObject stores whatever
 * record is held at that moment and then refreshes the table. removeObject deletes by the selected
 * row's code.
 */
package syravio.ui.preferencespage.tabelas.artigos.codigosiva;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Codigosiva;
import syravio.ui.preferencespage.tabelas.artigos.codigosiva.shell.CodigosivaShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class CodigosivaContainer extends TableSearchContainer {

	//-------------------------------------------------------------------------
	// VARIÁVEIS
	//-------------------------------------------------------------------------
	
	private final Shell parent;
	/**
	 * Record open in the detail window. It is null until createObject, copyObject or editObject
	 * sets it, and insertObject persists it.
	 */
	private Codigosiva codigoiva;

	//-------------------------------------------------------------------------
	// INIT
	//-------------------------------------------------------------------------
	
	public CodigosivaContainer(	TableViewer viewer,
								ITableLabelProvider labelProvider,
								TableLayout tableLayout,
								Shell parent) {
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent = parent;
		// Fills the table during construction, so the page shows rows without a manual refresh.
		resetTable();
	}

	@Override
	public Codigosiva getNewObject() {
		final Codigosiva codigoiva = new Codigosiva();
		// A new record is run through init before the shell sees it.
		codigoiva.init();
		return codigoiva;
	}
	
	//-------------------------------------------------------------------------
	// MÉTODOS JANELA DE DETALHE
	//-------------------------------------------------------------------------
	
	public void createObject() {
		// The field must be set before open(), because the shell gets this container, not the
		// record.
		codigoiva = getNewObject();
		new CodigosivaShell(parent, this, "Novo").open();
	}
	
	public void insertObject() throws Exception {
		DatabaseManager.storeCodigosiva(codigoiva);
		// Reloads the table so that the stored record shows up as a row.
		updateTable();
	}
	
	public void postInsertObject() throws Exception {}
	
	public void removeObject() {
		// Depends on a selection; the validator keeps the remove button disabled while none
		// exists.
		Codigosiva codigoiva = (Codigosiva)getSelectedObject();
		DatabaseManager.removeCodigosiva(codigoiva.getCodigo());
		updateTable();
	}
	
	public void copyObject() {
		String codigo = ((Codigosiva)getSelectedObject()).getCodigo();
		// Reloads the selected record by its code and keeps the cloneCopy result, so the shell
		// works on that copy rather than on the loaded record.
		codigoiva = DatabaseManager.loadCodigosiva(codigo).cloneCopy();
		new CodigosivaShell(parent, this, "Duplicar").open();
	}
	
	//-------------------------------------------------------------------------
	// MÉTODOS DE BASE DE DADOS
	//-------------------------------------------------------------------------
	
	public void editObject() {
		// Without the "Editar" permission on codigosiva, editing stops here with no message.
		if (!SyraVio.hasPermission("codigosiva", "Editar")) return;
		String codigo = ((Codigosiva)getSelectedObject()).getCodigo();
		codigoiva = DatabaseManager.loadCodigosiva(codigo);
		new CodigosivaShell(parent, this, "Editar").open();
	}
	
	@Override
	public int getNumberOfObjects() {
		// Overrides that the base class calls to size and fill the table.
		return DatabaseManager.getNumberOfCodigosiva();
	}
	
	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		return DatabaseManager.getCodigosivaCollection(queryDefinition);
	}

	//-------------------------------------------------------------------------
	// GETTERS E SETTERS
	//-------------------------------------------------------------------------
	
	public Codigosiva getCodigoiva() {
		return codigoiva;
	}

	public void setCodigoiva(Codigosiva codigoiva) {
		this.codigoiva = codigoiva;
	}
	
	
	
}
