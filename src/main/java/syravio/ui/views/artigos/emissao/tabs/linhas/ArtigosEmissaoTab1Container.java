/*
 * Feeds the lines table straight from the line collection of the document held in the view's
 * parameters, rather than from a query. updateTable is the shared refresh point used after every
 * edit. It reprocesses the document with its lines, refreshes the viewer, revalidates the table
 * and marks the view dirty. The object hooks are left empty, so the tab changes lines through
 * ArtigosEmissaoTab1TableEditor.
 */
package syravio.ui.views.artigos.emissao.tabs.linhas;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.business.process.ArtigosdocumentosProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;

/**
 * Classe ArtigosEmissaoTab1Container
 */
public class ArtigosEmissaoTab1Container extends TableLayoutContainer {
	private final ArtigosEmissaoView view;

	/**
	 * Construtor para classe ArtigosEmissaoTab1Container
	 * 
	 * @param viewer
	 *            TableViewer
	 * @param contentProvider
	 *            IStructuredContentProvider
	 * @param labelProvider
	 *            ITableLabelProvider
	 * @param tableLayout
	 *            TableLayout
	 * @param view
	 *            ArtigosEmissaoView
	 */
	public ArtigosEmissaoTab1Container(TableViewer viewer, IStructuredContentProvider contentProvider,
			ITableLabelProvider labelProvider, TableLayout tableLayout, ArtigosEmissaoView view) {
		// Super
		super(viewer, labelProvider, tableLayout, false, false);
		this.view = view;
		// Ler coleção com os objectos
		resetTable();
	}
	
	/**
	 * Each new line is initialised before it is handed to the editor to be inserted.
	 */
	public Artigosdocumentoslinhas getNewObject() {
		Artigosdocumentoslinhas linha = new Artigosdocumentoslinhas();
		linha.init();
		return linha;
	}

	/**
	 * Left empty along with the hooks below; line changes in this tab go through the table editor
	 * and the shared collection.
	 */
	public void createObject() {
	}

	public void insertObject() {
	}
	
	public void postInsertObject() throws Exception {
	}

	public void removeObject() {
	}

	public void copyObject() {
	}

	public void editObject() {
	}

	/**
	 * The count is the size of the document's live line list, so it changes as soon as the editor
	 * changes that list.
	 */
	public int getNumberOfObjects() {
		return view.getParameters().getArtigosdocumentos().getLinhasdocumento().size();
	}

	/**
	 * The query definition is ignored; the result is the document's own line collection, not a
	 * copy.
	 */
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		return view.getParameters().getArtigosdocumentos().getLinhasdocumento();
	}

	/**
	 * Actualiza a tabela editavel
	 */
	public void updateTable() {
		// If any step throws, the remaining steps are skipped and the error goes to
		// ExceptionHandler; for example, a failed process leaves the view neither refreshed nor
		// marked dirty.
		try {
			// Processar linhas
			ArtigosdocumentosProcess.process(view.getParameters().getArtigosdocumentos(), getCollection());
			// "Limpar" selecção
			getViewer().refresh();
			// Linhas
			view.getTab_linhas().getTableEditor().validateTable();
			// Dirty
			view.setDirty(true);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
