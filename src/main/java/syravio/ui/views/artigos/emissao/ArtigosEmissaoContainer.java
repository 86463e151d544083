package syravio.ui.views.artigos.emissao;

import java.util.List;

import org.dma.utils.eclipse.swt.ErrorSupport;

import syravio.business.process.ArtigosdocumentosProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.ui.views.artigos.emissao.actions.NovoRegistoAction;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.tables.INavigationSupport;

/**
 * Contentor da vista [Artigos Emissao].
 */
public class ArtigosEmissaoContainer implements INavigationSupport {
	/** Vista */
	private final ArtigosEmissaoView view;
	/** Tratamento de Erros */
	private ErrorSupport error;
	/** Clone da Emissao */
	private Artigosdocumentos clone;

	/** Construtor */
	public ArtigosEmissaoContainer(ArtigosEmissaoView view) {
		this.error = new ErrorSupport();
		this.view = view;
	}

	/**
	 * Reads the document, its edit state and its lines, post-processes, then stores. Returns true
	 * only when the store reported no errors; postInsertObject shows them.
	 */
	public boolean insertObject() {
		try {
			// Prepara o Artigo do Documento
			final Artigosdocumentos artigosdocumentos = view.getParameters().getArtigosdocumentos();
			// E um registo a editar
			final boolean edited = view.getParameters().getComando().equals("Editar");
			// Lista as Linhas do Documento
			final List<Artigosdocumentoslinhas> artigosdocumentoslinhas = view.getTab_linhas().getTableContainer().getCollection();
			// Post-Processa o Artigo do Documento
			ArtigosdocumentosProcess.postProcess(artigosdocumentos, edited);
			// Regista o Artigo do Documento
			setClone();
			// The clone is taken after postProcess and before the store, so it reflects the
			// processed values.
			error = DatabaseManager.storeArtigosdocumentos(artigosdocumentos, artigosdocumentoslinhas, edited);
		} catch (Exception e) {
			error = null;
			ExceptionHandler.error(e);
			return false;
		}
		return !error.hasErrors();
	}

	/**
	 * Runs after insertObject: shows stored errors, or refreshes dependent views and starts a new
	 * blank record.
	 */
	public void postInsertObject() {
		try {
			if (error == null) return;
			if (error.hasErrors()) {
				error.showErrors();
			} else {
				// Actualiza as Vistas
				updateViews();
				// Cria novo registo
				new NovoRegistoAction(view).execute();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * The key is built from document type code, series and document number.
	 */
	public void removeObject() {
		try {
			// Prepara o Artigo do Documento
			final Artigosdocumentos artigosdocumentos = view.getParameters().getArtigosdocumentos();
			// Remove o Artigo do Documento
			error = DatabaseManager.removeArtigosdocumentos(Artigosdocumentos.generateKey(artigosdocumentos.getTipodocumento().getCodigo(), artigosdocumentos.getSeriedocumento().getSerie(), artigosdocumentos.getNumerodocumento()));
		} catch (Exception e) {
			error = null;
			ExceptionHandler.error(e);
		}
	}

	public void postRemoveObject() {
		try {
			if (error == null) return;
			if (error.hasErrors()) {
				error.showErrors();
			} else {
				// Actualiza as Vistas
				updateViews();
				// Cria novo registo
				new NovoRegistoAction(view).execute();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Copies in the database by the current record's key, then shows the copy in "Duplicar" mode.
	 */
	public void copyObject() {
		try {
			// Prepara o Artigo do Documento
			final Artigosdocumentos artigosdocumentos = view.getParameters().getArtigosdocumentos();
			// Duplica o Artigo do Documento
			final Artigosdocumentos copy = DatabaseManager.copyArtigosdocumentos(artigosdocumentos.getKey());
			// Navega para o registo duplicado
			navigateToObject(copy, "Duplicar");
			// Selecciona a vista
			view.setFocus();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Views that show artigos data are refreshed by id after a store or removal.
	 */
	private void updateViews() {
		ViewHelper.refreshView("ArtigosFicheiroView");
		ViewHelper.refreshView("ArtigosMovimentosView");
		ViewHelper.refreshView("ArtigosDocumentosView");
	}

	/**
	 * Previous and next are looked up by type code, series and number of the current record.
	 */
	public Artigosdocumentos retrievePreviousObject() {
		// Prepara o Artigo do Documento
		final Artigosdocumentos artigosdocumentos = view.getParameters().getArtigosdocumentos();
		// Retorna o Artigo Anterior
		return DatabaseManager.getPreviousArtigosdocumentos(artigosdocumentos.getTipodocumento().getCodigo(), artigosdocumentos.getSeriedocumento().getSerie(), artigosdocumentos.getNumerodocumento());
	}

	public Artigosdocumentos retrieveNextObject() {
		// Prepara o Artigo do Documento
		final Artigosdocumentos artigosdocumentos = view.getParameters().getArtigosdocumentos();
		// Retorna o Artigo Seguinte
		return DatabaseManager.getNextArtigosdocumentos(artigosdocumentos.getTipodocumento().getCodigo(), artigosdocumentos.getSeriedocumento().getSerie(), artigosdocumentos.getNumerodocumento());
	}

	/**
	 * A non-Artigosdocumentos object throws ClassCastException, which the handler reports; null
	 * leaves the view unchanged.
	 */
	public void navigateToObject(Object object, String mode) {
		try {
			// Prepara o objecto
			final Artigosdocumentos artigosdocumentos = (Artigosdocumentos) object;
			// Teardown runs validators, bindings, then combos; setup runs them in reverse, so
			// bindings are rebuilt only after the new record is in the parameters.
			if (artigosdocumentos != null) {
				// Termina a edição
				view.cancelEditing();
				// Remove os Validadores
				view.unregisterTabsValidators();
				view.unregisterValidator();
				// Remove os Mapeamentos
				view.removeTabsBindings();
				view.removeBindings();
				// Remove os Providers
				view.unregisterTabsCombos();
				view.unregisterCombos();
				// Altera o Modo
				view.getParameters().setComando(mode);
				// Preenche os Parametros
				view.getParameters().setArtigosdocumentos(artigosdocumentos);
				// Properties, the clean state and an emptied lines table are set before combos,
				// bindings and validators return.
				view.setProperties();
				view.setDirty(false);
				view.getTab_linhas().getTableContainer().resetTable();
				// Adiciona os Providers
				view.registerTabsCombos();
				view.registerCombos();
				// Adiciona os Mapeamentos
				view.createTabsBindings();
				view.createBindings();
				// Adiciona os Validadores
				view.registerTabsValidators();
				view.registerValidator();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/** Retorna o Clone */
	public Artigosdocumentos getClone() {
		return clone;
	}

	/** Actualiza o Clone */
	public void setClone() {
		try {
			// Copy of the current record with its key recomputed by setKey.
			this.clone = view.getParameters().getArtigosdocumentos().cloneCopy();
			this.clone.setKey();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
