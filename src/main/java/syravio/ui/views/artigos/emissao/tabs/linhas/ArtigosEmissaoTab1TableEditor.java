/*
 * Edits the lines table for the issuing view. Every change, whether insert, paste, move, remove or
 * cell edit, ends in the container's updateTable, which reprocesses the document and marks the
 * view dirty. postModify applies the article and unit rules before the line itself is processed.
 * validateToolbar sets the tab's three buttons from user permissions, a running job and the
 * current selection.
 */
package syravio.ui.views.artigos.emissao.tabs.linhas;

import java.util.Collection;

import syravio.SyraVio;
import syravio.business.process.ArtigosdocumentoslinhasProcess;
import syravio.business.rules.ArtigosdocumentoslinhasRules;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.tables.editor.TableEditor;

/**
 * Classe ArtigosEmissaoTab1TableEditor
 */
public class ArtigosEmissaoTab1TableEditor extends TableEditor implements ITableEditorGrid {
	private final ArtigosEmissaoView view;
	
	/**
	 * Construtor para classe ArtigosEmissaoTab1TableEditor
	 * 
	 * @param tableContainer
	 *            ArtigosEmissaoTab1Container
	 * @param orderfield
	 *            String
	 * @param view
	 *            ArtigosEmissaoView
	 */
	public ArtigosEmissaoTab1TableEditor(ArtigosEmissaoTab1Container tableContainer, String orderfield,
			ArtigosEmissaoView view) {
		super(tableContainer, orderfield);
		this.view = view;
	}

	/**
	 * Inserir as linhas numa tabela editável
	 */
	public void insert(Collection<Artigosdocumentoslinhas> linhas, boolean clear) {
		try {
			// Uma linha com uma linha seleccionada substitui a seleccionada
			if ((linhas.size() == 1) && getTableContainer().getSelectionIndices().length == 1) {
				replaceTableElement(linhas.iterator().next());
				getTableContainer().updateTable();
				getKeyboardSupport().editLine();
			}
			else {
				insertTableElements(linhas, true);
				getTableContainer().updateTable();
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Mover a linha para cima
	 */
	public void moveLineUp() {
		try {
			moveElementsUp(getTableContainer().getSelectionIndices());
			getTableContainer().updateTable();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Mover a linha para baixo
	 */
	public void moveLineDown() {
		try {
			moveElementsDown(getTableContainer().getSelectionIndices());
			getTableContainer().updateTable();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Inserir uma linha na tabela
	 */
	public void insertLine(boolean tableend) {
		try {
			Object line = getTableContainer().getNewObject();
			// The new object comes from the container's getNewObject, so it is already
			// initialised.
			insertTableElement(line, tableend);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Remover a linha da tabela
	 */
	public void removeLines() {
		try {
			removeTableElements(getTableContainer().getSelectionIndices());
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Returns the supplied fallback value unchanged.
	 */
	public Object getValueException(Object element, Object retobject) {
		return retobject;
	}

	public void modifyException(Object element, Object previousvalue, Object value) {
	}

	public void postModify(Object element, Object previousvalue, Object value) {
		try {
			// The field path is that of the cell being edited, so only an article code edit copies
			// the article's data into the line.
			if (getCurrentFieldPath().equals("artigo.codigo")) {
				Artigosdocumentoslinhas linha = (Artigosdocumentoslinhas) element;
				// Dados do Artigo
				if (linha.getArtigo() != null) ArtigosdocumentoslinhasRules.linha(linha, linha.getArtigo());
			}
			// A unit of measure change recomputes the line's factor, but only when the line has an
			// article.
			if (getCurrentFieldPath().equals("unidademedida.codigo")) {
				Artigosdocumentoslinhas linha = (Artigosdocumentoslinhas) element;
				// Factor da unidade de medida
				if (linha.getArtigo() != null) ArtigosdocumentoslinhasRules.factor(linha, linha.getArtigo());
			}
			// Processar linha
			Artigosdocumentoslinhas linha = (Artigosdocumentoslinhas) element;
			// Processing runs for every edited field, after the rules above, so that it sees the
			// article data and factor they set.
			ArtigosdocumentoslinhasProcess.process(linha, getCurrentFieldPath());
			// Actualizar
			getTableContainer().updateTable();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * After an insert, the table is refreshed and the line is opened for editing.
	 */
	public void postInsert(Object element) {
		// Actualizar
		getTableContainer().updateTable();
		getKeyboardSupport().editLine();
	}

	public void postRemove(Object element) {
		// Actualizar
		getTableContainer().updateTable();
	}

	public void postEdition(Object element) {
	}

	/**
	 * The check uses the current field path, not the property argument, and makes the line number
	 * read-only.
	 */
	public boolean isCellModifiable(Object element, String property) {
		// Método usado para se validar se uma célula é editável ou não
		if (getCurrentFieldPath().equals("numerolinha")) return false;
		return true;
	}

	public void validateLine(Object element) {
	}

	public void validateToolbar() {
		// Estado
		boolean button_novalinha = SyraVio.hasPermission("artigosdocumentoslinhas", "Novalinha");
		boolean button_inserirlinha = SyraVio.hasPermission("artigosdocumentoslinhas", "Inserirlinha");
		boolean button_removerlinha = SyraVio.hasPermission("artigosdocumentoslinhas", "Removerlinha");
		// While a job runs, all three buttons are disabled, whatever the permissions.
		if (view.isJobRunning()) {
			button_novalinha = false;
			button_inserirlinha = false;
			button_removerlinha = false;
		}
		else {
			// Without a selected line, insert and remove are disabled; new line still depends only
			// on permission and the job check.
			Artigosdocumentoslinhas linha = (Artigosdocumentoslinhas) this.getTableContainer().getSelectedObject();
			// Inserir exige uma linha seleccionada
			if (linha == null) {
				button_inserirlinha = false;
				button_removerlinha = false;
			}
		}
		view.getTab_linhas().getButton_novalinha().setEnabled(button_novalinha);
		view.getTab_linhas().getButton_inserirlinha().setEnabled(button_inserirlinha);
		view.getTab_linhas().getButton_removerlinha().setEnabled(button_removerlinha);
	}
}
