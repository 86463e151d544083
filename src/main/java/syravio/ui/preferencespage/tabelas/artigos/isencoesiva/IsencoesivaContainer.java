/*
 * Table of Isencoesiva records for the preferences page, backed by DatabaseManager for counting,
 * searching, storing and removing. The field isencaoiva holds the record being worked on.
 * createObject, copyObject and editObject set it and then open an IsencoesivaShell with the
 * command "Novo", "Duplicar" or "Editar". insertObject stores whatever that field holds and
 * refreshes the table. The rows are first loaded at construction through resetTable.
 */
package syravio.ui.preferencespage.tabelas.artigos.isencoesiva;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Isencoesiva;
import syravio.ui.preferencespage.tabelas.artigos.isencoesiva.shell.IsencoesivaShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

/**
 * IsencoesivaContainer
 */
public class IsencoesivaContainer extends TableSearchContainer {
	private final Shell parent;
	/**
	 * Shared with the open shell through the getter and setter. It must be set before a shell is
	 * opened and before insertObject runs.
	 */
	private Isencoesiva isencaoiva;
	
	/**
	 * IsencoesivaContainer
	 * 
	 * @param viewer
	 *        the table viewer
	 * @param labelProvider
	 *        ITableLabelProvider
	 * @param tableLayout
	 *        TableLayout
	 * @param parent
	 */
	public IsencoesivaContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout, Shell parent) {
		super(viewer, labelProvider, tableLayout, false, true);
		
		this.parent = parent;
		// Loads the initial rows as soon as the container exists, so the table is filled before
		// any toolbar action.
		resetTable();
	}
	
	/*
	 * (non-Javadoc)
	 * @see syravio.ui.workbench.support.tables.viewer.TableSearchContainer#getNewObject()
	 */
	public Isencoesiva getNewObject() {
		Isencoesiva isencaoiva = new Isencoesiva();
		// A new record passes through init before it reaches the shell.
		isencaoiva.init();
		return isencaoiva;
	}
	
	/*
	 * (non-Javadoc)
	 * @see syravio.ui.workbench.support.tables.viewer.TableContainer#createObject()
	 */
	public void createObject() {
		isencaoiva = getNewObject();
		new IsencoesivaShell(parent, this, "Novo").open();
	}
	
	/*
	 * (non-Javadoc)
	 * @see syravio.ui.workbench.support.tables.viewer.TableContainer#insertObject()
	 */
	public void insertObject() throws Exception {
		// Stores the current record, whether it came from Novo, Duplicar or Editar, then reloads
		// the rows so the table shows the result.
		DatabaseManager.storeIsencoesiva(isencaoiva);
		updateTable();
	}
	
	/*
	 * (non-Javadoc)
	 * @see syravio.ui.workbench.support.tables.viewer.TableContainer#postInsertObject()
	 */
	public void postInsertObject() throws Exception { 
		// Extensões adicionais ao método insertObject()
	}
	
	/*
	 * (non-Javadoc)
	 * @see syravio.ui.workbench.support.tables.viewer.TableContainer#removeObject()
	 */
	public void removeObject() {
		// Assumes a row is selected. The preference page's validator disables Remover while
		// nothing is selected.
		Isencoesiva isencaoiva = (Isencoesiva)getSelectedObject();
		DatabaseManager.removeIsencoesiva(isencaoiva.getCodigo());
		updateTable();
	}
	
	/*
	 * (non-Javadoc)
	 * @see syravio.ui.workbench.support.tables.viewer.TableContainer#copyObject()
	 */
	public void copyObject() {
		// Reloads the selected record from the database by its code, rather than using the table's
		// row object.
		String codigo = ((Isencoesiva)getSelectedObject()).getCodigo();
		// The shell works on the object returned by cloneCopy, not on the loaded record itself.
		isencaoiva = DatabaseManager.loadIsencoesiva(codigo).cloneCopy();
		new IsencoesivaShell(parent, this, "Duplicar").open();
	}
	
	/*
	 * (non-Javadoc)
	 * @see syravio.ui.workbench.support.tables.viewer.TableContainer#editObject()
	 */
	public void editObject() {
		// Editing is gated by permission here. Novo and Duplicar are gated instead by the page
		// validator, which enables their buttons only when permission is granted.
		if (SyraVio.hasPermission("isencoesiva", "Editar")) {
			String codigo = ((Isencoesiva)getSelectedObject()).getCodigo();
			isencaoiva = DatabaseManager.loadIsencoesiva(codigo);
			new IsencoesivaShell(parent, this, "Editar").open();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see syravio.ui.workbench.support.tables.viewer.TableSearchContainer#getNumberOfObjects()
	 */
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfIsencoesiva();
	}
	
	/*
	 * (non-Javadoc)
	 * @see syravio.ui.workbench.support.tables.viewer.TableSearchContainer#retrieveObjects(syravio.dao.database.query.QueryDefinition)
	 */
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		return DatabaseManager.getIsencoesivaCollection(queryDefinition);
	}
	
	/**
	 * @return the isencaoiva
	 */
	public Isencoesiva getIsencaoiva() {
		return isencaoiva;
	}
	
	/**
	 * @param isencaoiva the isencaoiva to set
	 */
	public void setIsencaoiva(Isencoesiva isencaoiva) {
		this.isencaoiva = isencaoiva;
	}
	
}
