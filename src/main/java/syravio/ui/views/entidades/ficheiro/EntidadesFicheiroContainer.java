/*
 * Backs a searchable table of entities restricted to the entity type given at construction.
 * Counting, listing, numbering new records, removing and copying all use that type's code. Rows
 * are read back through DatabaseManager, with a type filter forced into every query. Removal
 * refreshes the table, while copy and edit open the registration view on a record that
 * DatabaseManager copies or loads. Each action catches its own exceptions and passes them to
 * ExceptionHandler.
 */
package syravio.ui.views.entidades.ficheiro;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class EntidadesFicheiroContainer extends TableSearchContainer {
	
	/**
	 * Type whose entities this container shows; it is fixed for the container's lifetime.
	 */
	private final Entidadestipos tipoentidade;
	
	public EntidadesFicheiroContainer(TableViewer tableViewer, ITableLabelProvider iTableLabelProvider, TableLayout tableLayout, Entidadestipos tipoentidade) {
		super(tableViewer, iTableLabelProvider, tableLayout, true, true);
		this.tipoentidade = tipoentidade;
		// The type is assigned before resetTable, so any of this class's overrides reached during
		// the reset already see it set.
		resetTable();
	}

	@Override
	public Entidades getNewObject() {
		Entidades entidades = new Entidades(this.tipoentidade);
		// The number is the next free one for this type's code, so numbering runs separately for
		// each type.
		entidades.setNumero(DatabaseManager.getNextNumeroEntidades(this.tipoentidade.getCodigo()));
		return entidades;
	}

	public void createObject() {

	}

	public void insertObject() throws Exception {

	}

	public void postInsertObject() throws Exception {
		
	}

	public void removeObject() {
		try {
			Entidades entidades = (Entidades) getSelectedObject();
			// The key combines this container's type code with the selected row's number; any
			// errors from the removal are shown before the table is refreshed.
			DatabaseManager.removeEntidades(Entidades.generateKey(this.tipoentidade.getCodigo(), entidades.getNumero())).showErrors();
			updateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void copyObject() {
		try {
			Entidades entidades = (Entidades) getSelectedObject();
			// The copy is keyed by the selected entity's own type code and number, and the result
			// opens in the registration view in "Duplicar" mode.
			new OpenViewAction("EntidadesRegistoView", DatabaseManager.copyEntidades(Entidades.generateKey(entidades.getTipoentidade().getCodigo(), entidades.getNumero())), "Duplicar").run();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void editObject() {
		try {
			// Without the "Editar" permission the call does nothing, and no view opens.
			if (SyraVio.hasPermission("entidades", "Editar")) {
				Entidades entidades = (Entidades) getSelectedObject();
				new OpenViewAction("EntidadesRegistoView", DatabaseManager.loadEntidades(entidades.getKey()), "Editar").run();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfEntidades(this.tipoentidade.getCodigo());
	}

	@SuppressWarnings("unchecked")
	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		// Existing rules on tipoentidade.codigo are cleared before the equality rule is added, so
		// a user filter on that field cannot widen or contradict the type restriction.
		queryDefinition.getFilterMap().removeFieldRules("tipoentidade.codigo").addFieldRule("tipoentidade.codigo", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(this.tipoentidade.getCodigo(), 0));
		return DatabaseManager.getEntidadesCollection(queryDefinition);
	}

}
