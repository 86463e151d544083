/*
 * Table container whose rows are read from the document's getEntregaspagamento collection each
 * time they are requested. New rows come from getNewObject, already set up with init(). The
 * create, insert, remove, copy and edit hooks do nothing, because the table editor manages
 * changes. updateTable refreshes the viewer, revalidates through the entregas tab's editor and
 * marks the view dirty.
 */
package syravio.ui.views.entidades.emissao.tabs.entregas;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;

/**
 * Container das entregas do documento
 * 
 **/

public class EntidadesEmissaoTab9Container extends TableLayoutContainer {
	
	// View
	private final EntidadesEmissaoView view;	
	
	public EntidadesEmissaoTab9Container(
			TableViewer viewer, 
			IStructuredContentProvider contentProvider, 
			ITableLabelProvider labelProvider, 
			TableLayout tableLayout, 
			EntidadesEmissaoView view) {
		super(viewer, labelProvider, tableLayout, false, false);
		this.view = view;
		// view is assigned before resetTable, because every override here reads through view.
		resetTable();
	}	
	
	@Override
	public Entidadesdocumentosentregas getNewObject() {
		Entidadesdocumentosentregas linha = new Entidadesdocumentosentregas();
		linha.init();
		return linha;
	}
	
	public void createObject() {}
	public void insertObject() {}	
	public void postInsertObject() throws Exception {}
	public void removeObject() {}	
	public void copyObject() {}
	public void editObject() {}
	
	public int getNumberOfObjects()
	{
		return view.getParameters().getEntidadesdocumentos().getEntregaspagamento().size();				
	}	
	
	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition)
	{
		// queryDefinition is ignored; rows always come from the current document.
		return view.getParameters().getEntidadesdocumentos().getEntregaspagamento();
	}
	
	public void updateTable() {
		getViewer().refresh();
		// Validation runs after the refresh so it sees the current rows; the entregas tab must
		// already be set on the view when this runs.
		view.getTab_entregas().getTableEditor().validateTable();
		view.setDirty(true);		
	}		
		
}
