/*
 * Supplies a search-enabled table with Entidadestipos records and performs their create, copy,
 * edit, store and remove operations through DatabaseManager. Create, copy and edit each put the
 * record to work on into the entidadetipo field and then open an EntidadestiposShell titled with
 * the mode. insertObject later stores whatever that field holds, marks the application dirty and
 * refreshes the table. Removal acts on the current table selection.
 */
package syravio.ui.preferencespage.parametros.entidades;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.parametros.entidades.shell.EntidadestiposShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class EntidadestiposContainer extends TableSearchContainer {
  private final Shell parent;
  
  /**
   * The record the open shell works on. It is set by createObject, copyObject, editObject or
   * setEntidadetipo, and read by insertObject.
   */
  private Entidadestipos entidadetipo;

  public EntidadestiposContainer(TableViewer tableViewer, ITableLabelProvider labelProvider, TableLayout layout, Shell parent) {
    super(tableViewer, labelProvider, layout, false, true);

    this.parent = parent;
    
    // Fills the table as soon as the container is built.
    resetTable();
  }
  
  // New object
  public Entidadestipos getNewObject() { 
    Entidadestipos entidadetipo = new Entidadestipos();
    // init gives a fresh record its starting values before the shell shows it.
    entidadetipo.init();
    return entidadetipo;
  }

  // Create object
  public void createObject(){
    entidadetipo = getNewObject();
    
    new EntidadestiposShell(parent, this, "Novo").open();
  }
  
  // Insert object
  public void insertObject() throws Exception {
  	// Stores the record held in entidadetipo, so one of the methods that set it must have run
  	// first.
  	DatabaseManager.storeEntidadestipos(entidadetipo);
  	
    ColibriUI.makeDirty();
    updateTable();
  }
  
  public void postInsertObject() throws Exception {    
  }
  
  // Remove object
  public void removeObject(){
  	// Uses the selected row; the page only calls this while the validator keeps remove enabled,
  	// which requires a selection.
  	Entidadestipos tipoentidade = (Entidadestipos) getSelectedObject();
    DatabaseManager.removeEntidadestipos(tipoentidade.getCodigo());
    
    ColibriUI.makeDirty();
    updateTable();
  }  
    
  // Copy object
  public void copyObject(){
  	String codigo = ((Entidadestipos) getSelectedObject()).getCodigo();
    // The shell works on a clone of the loaded record, not on the loaded instance itself.
    entidadetipo = DatabaseManager.loadEntidadestipos(codigo).cloneCopy();    

  	new EntidadestiposShell(parent, this, "Duplicar").open();
  }
  
  // Edit object
  public void editObject() {
    // Without the edit permission nothing opens and no message is shown.
    if (SyraVio.hasPermission("entidadestipos", "Editar")){
    	String codigo = ((Entidadestipos) getSelectedObject()).getCodigo();
    	entidadetipo = DatabaseManager.loadEntidadestipos(codigo);
    	
    	new EntidadestiposShell(parent, this, "Editar").open();       
    }
  }
  
  // Number of objects
  public int getNumberOfObjects() {
    return DatabaseManager.getNumberOfEntidadestipos();
  }
  
  /**
   * The database returns a raw collection for the given query, hence the suppressed rawtypes
   * warning.
   */
  @SuppressWarnings("rawtypes")
  public Collection retrieveObjects(QueryDefinition queryDefinition){
  	return DatabaseManager.getEntidadestiposCollection(queryDefinition);
  }

  // Get item
	public Entidadestipos getEntidadetipo() {
		return entidadetipo;
	}

	// Set item 
	public void setEntidadetipo(Entidadestipos entidadetipo) {
		this.entidadetipo = entidadetipo;
	}
}
