/*
 * Lists the documents of a single entity type in a searchable table. The parent
 * TableSearchContainer is given the viewer, label provider and layout, and this subclass supplies
 * the count and the retrieval, both scoped to the stored entity type. Editing reloads the selected
 * document and opens it in another view.
 */
package syravio.ui.views.entidades.documentos;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class EntidadesDocumentosContainer extends TableSearchContainer {
	
	// variaveis globais
	private final Entidadestipos tipoentidade;
	
	// construtor
	public EntidadesDocumentosContainer(TableViewer tableViewer, ITableLabelProvider labelProvider, TableLayout tableLayout, Entidadestipos tipoentidade) {
		super(tableViewer, labelProvider, tableLayout, true, true);
		// Assigned before resetTable() because the overridden getNumberOfObjects and
		// retrieveObjects dereference tipoentidade, so a reset that reaches them must already see
		// it.
		this.tipoentidade = tipoentidade;
		resetTable();
	}

	@Override
	public Entidadesdocumentos getNewObject() {
		return null;
	}

	public void createObject() {
	
	}
	
	public void insertObject() throws Exception {
	
	}

	public void postInsertObject() throws Exception {
	
	}

	public void removeObject() {
	
	}
	
	public void copyObject() {
	
	}

	/**
	 * Requires the "Editar" permission on entidadesdocumentos. The document is reloaded by key
	 * from the database, so the edit view gets current data rather than the table's row object.
	 * With nothing selected, getKey() throws and the exception goes to ExceptionHandler.
	 */
	public void editObject() {
		try {
			if (SyraVio.hasPermission("entidadesdocumentos", "Editar")) {
				Entidadesdocumentos documento = (Entidadesdocumentos) getSelectedObject();
				new OpenViewAction("EntidadesEmissaoView", DatabaseManager.loadEntidadesdocumentos(documento.getKey()), "Editar").run();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public int getNumberOfObjects() {
		// Counts only documents of this entity type, which keeps the count consistent with the
		// rows retrieveObjects returns.
		return DatabaseManager.getNumberOfEntidadesdocumentos(tipoentidade.getCodigo());
	}

	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		// restringir ao tipo de entidade
		queryDefinition.getFilterMap().removeFieldRules("tipoentidade.codigo").addFieldRule("tipoentidade.codigo", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(tipoentidade.getCodigo(), 0));
		// This mutates the caller's QueryDefinition. Any existing tipoentidade.codigo rule is
		// removed first, so a user filter cannot widen or stack on it: a filter asking for type 3,
		// run in a container for type 5, ends up as one EQUALS_TO 5 rule.
		return DatabaseManager.getEntidadesdocumentosCollection(queryDefinition);
	}
	
}
