/*
 * Supplies the rows of the entity-movements table for one entity type. The constructor binds the
 * table to a fixed Entidadestipos, and the count and retrieval overrides both query
 * DatabaseManager using that type's code. Editing a selected movement opens its related document
 * in the emission view, subject to the user's permission.
 */
package syravio.ui.views.entidades.movimentos;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;
import syravio.ui.workbench.views.actions.OpenViewAction;

/**
 * The list of entidadesmovimentos contained in Movimentos View
 *
 */
public class EntidadesMovimentosContainer extends TableSearchContainer {

	/**
	 * Fixed for the life of the container; its code scopes both the count and the retrieved rows.
	 */
	private final Entidadestipos		tipoentidade;

	//====================================================================================================================================
	//		C O N S T R U C T O R S
	//====================================================================================================================================

	/******************
	  * Constructor.
	  *****************/
	public EntidadesMovimentosContainer(final TableViewer tableViewer, final ITableLabelProvider labelProvider, final TableLayout tableLayout, final Entidadestipos tipoentidade) {
		super(tableViewer, labelProvider, tableLayout, true, true);
		// Set before resetTable() so that the overrides below, which read tipoentidade, find it
		// assigned if the reset reaches them.
		this.tipoentidade = tipoentidade;
		resetTable();
	}

	//====================================================================================================================================
	//		O B J E C T S
	//====================================================================================================================================

	@Override
	public Entidadesmovimentos getNewObject() {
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

	public void editObject() {
		try {
			// Nothing happens without the "Editar" permission on "entidadesmovimentos", and no
			// message is shown here in that case.
			if (SyraVio.hasPermission("entidadesmovimentos", "Editar")) {
				Entidadesmovimentos movimento = (Entidadesmovimentos) getSelectedObject();
				// The movement's key is used to load the related Entidadesdocumentos, and that
				// document, not the movement itself, is what the emission view opens in "Editar"
				// mode.
				new OpenViewAction("EntidadesEmissaoView", DatabaseManager.loadEntidadesdocumentos(movimento.getKey()), "Editar").run();
			}
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	@Override
	public int getNumberOfObjects() {
		// Counts by entity type code alone; the QueryDefinition filters applied in retrieveObjects
		// are not part of this count.
		return DatabaseManager.getNumberOfEntidadesmovimentos(this.tipoentidade.getCodigo());
	}

	/************************************
	 * Restricts the query to the current tipoentidade.
	 ***********************************/
	@Override
	public Collection retrieveObjects(final QueryDefinition queryDefinition) {
		// Existing rules on tipoentidade.codigo are removed first, so whatever the incoming filter
		// held for that field is replaced by a single equals rule on this container's code. For
		// example, a caller filter for code X in a container for code Y still yields only Y's
		// rows.
		queryDefinition.getFilterMap().removeFieldRules("tipoentidade.codigo").
							  addFieldRule(	 "tipoentidade.codigo",
									  		FilterMap.OPERATORS.MATH.EQUALS_TO.symbol,
									  		new FilterOperandMap(this.tipoentidade.getCodigo(), 0));
		return DatabaseManager.getEntidadesmovimentosCollection(queryDefinition);
	}

}
