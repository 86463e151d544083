/*
 * Backs the document-lines table of the emission view with the lines list held by the view's
 * current document instead of running a query, so the table and the document share one collection.
 * Row count and rows both come from the view's parameters. After any change, updateTable
 * reprocesses the document against the table's collection, refreshes this viewer, resets the VAT
 * tab table, revalidates the lines editor and marks the view dirty. New rows are built for the
 * document's entity, with a discount chosen by the document type.
 */
package syravio.ui.views.entidades.emissao.tabs.linhas;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.business.process.EntidadesdocumentosProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;

public class EntidadesEmissaoTab1Container extends TableLayoutContainer {
	
	private final EntidadesEmissaoView view;
	
	public EntidadesEmissaoTab1Container(TableViewer viewer, IStructuredContentProvider contentProvider, ITableLabelProvider labelProvider, TableLayout tableLayout, EntidadesEmissaoView view) {
		super(viewer, labelProvider, tableLayout, false, false);
		this.view = view;
		// Runs only after the view field is set, because retrieveObjects reads the document
		// through it.
		resetTable();
	}
    
	@Override
	public Entidadesdocumentoslinhas getNewObject() {
		// tipodocumento 2 = recibos
		return new Entidadesdocumentoslinhas(
				view.getParameters().getEntidadesdocumentos().getEntidade(),
				view.getTipodocumento().getTipodocumento().intValue()==2 ? 
				view.getParameters().getEntidadesdocumentos().getEntidade().getDescontorecibo() : 
			    view.getParameters().getEntidadesdocumentos().getEntidade().getDescontofactura() 
		);
	}
	
	/**
	 * Left empty: rows are added, removed and moved through EntidadesEmissaoTab1TableEditor.
	 */
	public void createObject() {}
	
	public void insertObject() {}
	
	public void postInsertObject() throws Exception {}

	public void removeObject() {}

	public void copyObject() {}

	public void editObject() {}
	
	@Override
	public int getNumberOfObjects() {
		return view.getParameters().getEntidadesdocumentos().getLinhasdocumento().size();
	}

	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		// The query definition is ignored; the document's own line list is returned.
		return view.getParameters().getEntidadesdocumentos().getLinhasdocumento();
	}
	
	@Override
	public void updateTable() {
		try {
			// Processing runs before the refresh so the viewer shows the values it sets; if any
			// step throws, the error is reported and the later steps are skipped.
			EntidadesdocumentosProcess.process(view.getParameters().getEntidadesdocumentos(),getCollection());
			getViewer().refresh();
			view.getTab_ivas().getTableContainer().resetTable();
			view.getTab_linhas().getTableEditor().validateTable();
			view.setDirty(true);
		} catch (Exception e) {ExceptionHandler.error(e);}
	}	
}
