/*
 * A table container for units of measure: it loads rows and counts from DatabaseManager. For new,
 * duplicate and edit it first sets the shared unidademedida field, then opens UnidadesmedidaShell
 * with the matching command string. insertObject stores whatever that field holds and refreshes
 * the table.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Unidadesmedida;
import syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.shell.UnidadesmedidaShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class UnidadesmedidaContainer extends TableSearchContainer {

	private final Shell parent;
    /**
     * The object being created or edited, shared with the dialog through the getter and setter.
     */
    private Unidadesmedida unidademedida;

	/**
	 * Construtor da classe. Cria uma nova instância da classe.
	 * 
	 */
    public UnidadesmedidaContainer(final TableViewer viewer, final ITableLabelProvider labelProvider,
    		final TableLayout tableLayout, final Shell parent) {
    	super(viewer, labelProvider, tableLayout, false, true);
    	this.parent = parent;
    	//
    	resetTable();
	}

    @Override
    public Unidadesmedida getNewObject() {
    	Unidadesmedida unidademedida = new Unidadesmedida();
    	// A fresh object is initialised before any dialog binds to it.
    	unidademedida.init();
    	return unidademedida;
    }

	public void createObject() {
		this.unidademedida = getNewObject();
		(new UnidadesmedidaShell(parent, this, "Novo")).open();
	}

	public void insertObject() throws Exception {
		// Stores the current field value, so one of createObject, copyObject, editObject or
		// setUnidademedida must have set it first.
		DatabaseManager.storeUnidadesmedida(unidademedida);
		updateTable();
	}
	
	public void postInsertObject() throws Exception {
	}

	public void removeObject() {
		Unidadesmedida unidademedida = (Unidadesmedida) getSelectedObject();
    	// The row is removed by its code, then the table is reloaded.
    	DatabaseManager.removeUnidadesmedida(unidademedida.getCodigo());
		updateTable();
	}

	public void copyObject() {
		final String codigo = ((Unidadesmedida) getSelectedObject()).getCodigo();
		// The selected record is reloaded from the database by code and cloned, so the duplicate
		// dialog edits a separate copy.
		this.unidademedida  = DatabaseManager.loadUnidadesmedida(codigo).cloneCopy();
        (new UnidadesmedidaShell(parent, this, "Duplicar")).open();
	}

	public void editObject() {
		// Without edit permission the call does nothing and no dialog opens.
		if (SyraVio.hasPermission("unidadesmedida", "Editar")) {
			final String codigo = ((Unidadesmedida) getSelectedObject()).getCodigo();
			// Not cloned, unlike copyObject: the dialog edits the loaded record itself.
			this.unidademedida  = DatabaseManager.loadUnidadesmedida(codigo);
			(new UnidadesmedidaShell(parent, this, "Editar")).open();
		}
	}

	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfUnidadesmedida();
	}

	@Override
	public Collection retrieveObjects(final QueryDefinition queryDefinition) {
		return DatabaseManager.getUnidadesmedidaCollection(queryDefinition);
	}
	
	public Unidadesmedida getUnidademedida() {
		return unidademedida;
	}

	public void setUnidademedida(Unidadesmedida unidademedida) {
		this.unidademedida = unidademedida;
	}
	
}
