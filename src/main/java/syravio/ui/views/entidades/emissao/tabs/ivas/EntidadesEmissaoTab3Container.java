/*
 * Feeds the table straight from the tabelaiva collection of the view's current document. Both
 * getNumberOfObjects and retrieveObjects read that collection, so the row count and the rows shown
 * agree. The constructor calls resetTable so rows are loaded at once, and later changes to the
 * collection appear after updateTable refreshes the viewer.
 */
package syravio.ui.views.entidades.emissao.tabs.ivas;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.database.query.QueryDefinition;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;

public class EntidadesEmissaoTab3Container extends TableLayoutContainer{
	
	// PARENT VIEW
	private final EntidadesEmissaoView view;
	
	/* CONSTRUCTOR */
		
	public EntidadesEmissaoTab3Container(TableViewer tableViewer, IStructuredContentProvider contentProvider, ITableLabelProvider labelProvider, TableLayout tableLayout, EntidadesEmissaoView view){
		
		// super constructor
		super(tableViewer, labelProvider, tableLayout, false, false);
		
		// set parent
		this.view = view;
		
		// load table
		resetTable();
	}

	/* CONTAINER FUNCTIONS */
	
	public Object getNewObject(){
		return null;
	}
	
	public void createObject(){
		
	}
	
	public void insertObject(){
		
	}
	
	public void postInsertObject() throws Exception{
		
	}
	
	public void removeObject(){
		
	}
	
	public void copyObject(){
		
	}
	
	public void editObject(){
		
	}
	
	public int getNumberOfObjects(){
		return view.getParameters().getEntidadesdocumentos().getTabelaiva().size();
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Collection retrieveObjects(QueryDefinition queryDefinition){
		// queryDefinition is ignored, and the result is exactly what getTabelaiva returns at the
		// time of the call.
		return view.getParameters().getEntidadesdocumentos().getTabelaiva();
	}

	public void updateTable(){
		// refresh makes the viewer ask its providers again, so additions or edits to the
		// collection become visible.
		getViewer().refresh();
	}
}
