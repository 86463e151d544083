/*
 * Lists articles in a searchable table, using DatabaseManager for counts and query results.
 * Remove, duplicate and edit act on the selected row, either through a database call or by opening
 * the registration view with a command string. The creation hooks are empty.
 */
package syravio.ui.views.artigos.ficheiro;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Artigos;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;
import syravio.ui.workbench.views.actions.OpenViewAction;

public class ArtigosFicheiroContainer extends TableSearchContainer {

	public ArtigosFicheiroContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout) {
		super(viewer, labelProvider, tableLayout, true, true);
		// Fills the table as soon as the container is built.
		resetTable();
	}
	
	public Artigos getNewObject() throws Exception {
		Artigos artigos = new Artigos(null);
		return artigos;
	}
	
	public void createObject() {}

	public void insertObject() throws Exception {}

	public void postInsertObject() throws Exception {}

	public void removeObject() {
		try {
			// With nothing selected, artigo is null and the getCodigo call throws, which is caught
			// below.
			Artigos artigo = (Artigos) getSelectedObject();
			DatabaseManager.removeArtigos(artigo.getCodigo()).showErrors();
			// The table is refreshed after the removal whatever errors were reported, provided
			// nothing threw.
			updateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void copyObject() {
		try {
			Artigos artigo = (Artigos) getSelectedObject();
			// The copy is made in the database first, and the new record is opened with the
			// "Duplicar" command.
			new OpenViewAction("ArtigosRegistoView", DatabaseManager.copyArtigos(artigo.getCodigo()), "Duplicar").run();			
		} catch (Exception e) {
			ExceptionHandler.error(e);			
		}
	}
	
	public void editObject() {
		try {
			// Without the permission nothing happens and no message is shown.
			if(SyraVio.hasPermission("artigos", "Editar")) {
				Artigos artigo = (Artigos) getSelectedObject();
				// The record is reloaded by code, so the view gets current database data instead
				// of the table row object.
				new OpenViewAction("ArtigosRegistoView", DatabaseManager.loadArtigos(artigo.getCodigo()), "Editar").run();
			} 		
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public int getNumberOfObjects() {
		return DatabaseManager.getNumberOfArtigos();
	}

	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		return DatabaseManager.getArtigosCollection(queryDefinition);
	}

}
