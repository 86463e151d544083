/*
 * Lists Artigosdocumentos records in a searchable table that supports only editing. The create,
 * insert, remove and copy actions are empty, and getNewObject returns null. Row counts and rows
 * come straight from DatabaseManager. Editing reloads the selected document and opens it in the
 * issuing view.
 */
package syravio.ui.views.artigos.documentos;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class ArtigosDocumentosContainer extends TableSearchContainer {
	// Construtor
	public ArtigosDocumentosContainer(TableViewer tableViewer, ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super(tableViewer, labelProvider, tableLayout, true, true);
		// Iniciar tabela
		resetTable();
	}
	// Acções
	public Artigosdocumentos getNewObject() { return null; }
	public void createObject()				{ }
	public void insertObject() throws Exception { }
	public void postInsertObject() throws Exception { }
	public void removeObject()				{ }
	public void copyObject()				{ }
	public void editObject() {
		try {
			// Without the Editar permission the call does nothing.
			if (SyraVio.hasPermission("artigosdocumentos", "Editar")) {
				// Obter o documento
				Artigosdocumentos documento = (Artigosdocumentos)getSelectedObject();
				// Carregar o documento
				new OpenViewAction("ArtigosEmissaoView", DatabaseManager.loadArtigosdocumentos(Artigosdocumentos.generateKey(
						// Tipo de documento 
						documento.getTipodocumento().getCodigo(),
						// Série
						documento.getSeriedocumento().getSerie(),
						// Número
						documento.getNumerodocumento())),"Editar").run();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	// Ligação à Base de Dados
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfArtigosdocumentos();
	}
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		return DatabaseManager.getArtigosdocumentosCollection(queryDefinition);
	}
}
