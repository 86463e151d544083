/*
 * Table container for the articles movements list, with counts and query results read directly
 * from the database. Movements cannot be created, inserted, removed or duplicated from here: those
 * operations are empty, and getNewObject returns null. Editing instead opens the emission document
 * that produced the selected movement. The view is chosen by which document reference is set.
 */
package syravio.ui.views.artigos.movimentos;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class ArtigosMovimentosContainer extends TableSearchContainer {

	public ArtigosMovimentosContainer(final TableViewer viewer,
							final ITableLabelProvider provider,
							final TableLayout layout) {
		// The table is reset as soon as the base container is built.
		super(viewer, provider, layout, true, true);
		resetTable();
	}


	@Override
	public Artigosmovimentos getNewObject() {
		// No new movement is produced; callers receive null.
		return null;
	}


	public void createObject() {}


	public void insertObject() throws Exception {}


	public void postInsertObject() throws Exception {}


	public void removeObject() {}


	public void copyObject() {}


	/** Opens the emission view of the document behind the selected movement. */
	public void editObject() {
		try {
			// Without the Editar permission on artigosmovimentos the call does nothing.
			if (SyraVio.hasPermission("artigosmovimentos", "Editar")) {
				// With no selection the cast gives null and the next line throws, which ends in
				// the error handler.
				final Artigosmovimentos obj = (Artigosmovimentos) getSelectedObject();
				// Both references are checked independently. If both are set, two views open with
				// the articles one first; if neither is set, nothing opens. Each key is rebuilt
				// from the document type code, series and number.
				if (obj.getDocumentoartigos() != null) {
					new OpenViewAction("ArtigosEmissaoView", DatabaseManager.loadArtigosdocumentos(Artigosdocumentos.generateKey(obj.getTipodocumento().getCodigo(), obj.getSeriedocumento().getSerie(), obj.getNumerodocumento())), "Editar").run();
				}
				if (obj.getDocumentoentidades() != null) {
					new OpenViewAction("EntidadesEmissaoView", DatabaseManager.loadEntidadesdocumentos(Entidadesdocumentos.generateKey(obj.getTipodocumento().getCodigo(), obj.getSeriedocumento().getSerie(), obj.getNumerodocumento())), "Editar").run();
				}
			}
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}


	@Override
	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfArtigosmovimentos();
	}


	@Override
	public Collection retrieveObjects(final QueryDefinition queryDefinition) {
		// Rows come straight from the database for the given query definition.
		return DatabaseManager.getArtigosmovimentosCollection(queryDefinition);
	}
}
