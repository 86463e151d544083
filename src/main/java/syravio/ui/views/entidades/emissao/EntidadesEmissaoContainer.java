/*
 * Handles the database side of the document emission view: saving, removing, duplicating and
 * stepping between documents. Save and remove record their outcome in a shared ErrorSupport field.
 * The matching post methods read it later and either show the errors or refresh related views and
 * open a new record. Navigation swaps the document held in the view's parameters and rebuilds the
 * view around it. The clone field keeps a copy taken during each save.
 */
package syravio.ui.views.entidades.emissao;

import java.util.List;

import org.dma.utils.eclipse.swt.ErrorSupport;

import syravio.business.process.EntidadesdocumentosProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.ui.views.entidades.emissao.actions.NovoRegistoAction;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.tables.INavigationSupport;

public class EntidadesEmissaoContainer implements INavigationSupport {

	private final EntidadesEmissaoView view;
	/**
	 * This holds the outcome of the last insert or remove. It starts as an empty ErrorSupport and
	 * is set to null when either operation throws.
	 */
	private ErrorSupport error = new ErrorSupport();
	
	/**
	 * This is a copy of the document taken during insertObject. It stays null until setClone first
	 * succeeds.
	 */
	private Entidadesdocumentos clone;
	
	//**********************************************************************************************************************
	// DATABASE
	//**********************************************************************************************************************

	public EntidadesEmissaoContainer(EntidadesEmissaoView view) {
		this.view = view;
	}
	
	public boolean insertObject() {
		try {
			Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
			// The command string decides whether the store updates an existing document (Editar)
			// or inserts a new one.
			boolean edited = view.getParameters().getComando().equals("Editar");	
			
			List<Entidadesdocumentoslinhas> linhas = view.getTab_linhas().getTableContainer().getCollection();
			List<Entidadesdocumentosivas> ivas = view.getTab_ivas().getTableContainer().getCollection();
			List<Entidadesdocumentosentregas> entregas = view.getTab_entregas().getTableContainer().getCollection();
			
			// Post-processing runs before the clone and the store, so both see the adjusted
			// document and lines.
			EntidadesdocumentosProcess.postProcess(documento, linhas, edited);
			setClone();
			
			error = DatabaseManager.storeEntidadesdocumentos(documento, linhas, ivas, entregas, edited);									
		}
		catch (Exception e) {
			error = null;
			ExceptionHandler.error(e);
			// Returning false leaves error null, which makes postInsertObject do nothing.
			return false;
		}
		return !error.hasErrors();
	}
	
	public void postInsertObject() {
		try {
			// A null value means the operation threw and the exception was already reported. On
			// success, related views refresh and the form opens a new record.
			if (error == null) return;
			if (error.hasErrors()) {
				error.showErrors();
			}
			else {
				updateViews();
				new NovoRegistoAction(view).execute();
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void removeObject() {
		try {
			Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
			// The key is built from the document type code, the series and the number, the same
			// three values used to find the previous and next documents.
			String key = Entidadesdocumentos.generateKey(
							documento.getTipodocumento().getCodigo(),
							documento.getSeriedocumento().getSerie(),
						    documento.getNumerodocumento());
			// The view's editable flag picks between the two database calls. The result stays in
			// error for postRemoveObject.
			if (view.isEditable()) {
				error = DatabaseManager.removeEntidadesdocumentos(key);
			}
			else {
				error = DatabaseManager.deleteEntidadesdocumentos(key);
			}
		}
		catch (Exception e) {
			error = null;
			ExceptionHandler.error(e);
		}
	}
	
	public void postRemoveObject() {
		try {
			if (error == null) return;
			if (error.hasErrors()) {
				error.showErrors();
			}
			else {
				updateViews();
				new NovoRegistoAction(view).execute();
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void copyObject() {
		try {
			Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
			// The copy is shown under the Duplicar command. If the copy call returns null,
			// navigateToObject leaves the view unchanged.
			navigateToObject(DatabaseManager.copyEntidadesdocumentos(documento.getKey()), "Duplicar");
			view.setFocus();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	//**********************************************************************************************************************
	// GRAPHICAL USER INTERFACE
	//**********************************************************************************************************************
	
	private void updateViews() {
		ViewHelper.refreshView("ArtigosFicheiroView");
		ViewHelper.refreshView("ArtigosMovimentosView");
		// Entity views are refreshed for the current entity type, passed as its code text, while
		// the article views are refreshed without one.
		ViewHelper.refreshView("EntidadesFicheiroView", view.getParameters().getTipoentidade().getCodigoToText());
		ViewHelper.refreshView("EntidadesMovimentosView", view.getParameters().getTipoentidade().getCodigoToText());
		ViewHelper.refreshView("EntidadesDocumentosView", view.getParameters().getTipoentidade().getCodigoToText());
	}
	
	@Override
	public Entidadesdocumentos retrievePreviousObject() {
		Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
		return DatabaseManager.getPreviousEntidadesdocumentos(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento());
	}
	
	@Override
	public Entidadesdocumentos retrieveNextObject() {
		Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
		return DatabaseManager.getNextEntidadesdocumentos(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento());
	}

	@Override
	public void navigateToObject(Object object, String command) {
		try {
			Entidadesdocumentos documento = (Entidadesdocumentos) object;
			// A null object is ignored. Otherwise validators, bindings and combos are detached
			// before the document is swapped and reattached afterwards in mirrored order.
			if (documento != null) {
				view.cancelEditing();
				view.unregisterTabsValidators();
				view.unregisterValidator();
				view.removeTabsBindings();
				view.removeBindings();
				view.unregisterTabsCombos();
				view.unregisterCombos();
				view.getParameters().setComando(command);
				view.getParameters().setEntidadesdocumentos(documento);
				view.setProperties();
				// The newly loaded document starts with no unsaved changes, and the tables of all
				// three tabs are reset.
				view.setDirty(false);
				view.getTab_linhas().getTableContainer().resetTable();
				view.getTab_ivas().getTableContainer().resetTable();
				view.getTab_entregas().getTableContainer().resetTable();
				view.registerTabsCombos();
				view.registerCombos();
				view.createTabsBindings();
				view.createBindings();
				view.registerTabsValidators();
				view.registerValidator();
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/*
	 * C L O N E
	 */
	
	public Entidadesdocumentos getClone() {
		return clone;
	}
	
	public void setClone() {
		try {
			// If cloneCopy throws, the exception is printed and the previous clone stays in place.
			clone = view.getParameters().getEntidadesdocumentos().cloneCopy();
			// corrigir a chave clonada
			clone.setKey();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
