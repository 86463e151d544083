package syravio.ui.views.artigos.registo.tabs.unidades;

import java.util.Collection;
import java.util.Iterator;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigosunidades;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.tables.editor.TableEditor;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoTab2TableEditor extends TableEditor implements ITableEditorGrid {

	// Interface Objects
	private final ArtigosRegistoView view;

	// ***********************************************************
	// MAIN FUNCTION
	// ***********************************************************
	public ArtigosRegistoTab2TableEditor(ArtigosRegistoTab2Container tableContainer, String orderfield, ArtigosRegistoView view) {
		super(tableContainer, orderfield);
		this.view = view;
	}

	// ***********************************************************
	// TABLE ROW FUNCTIONALITY
	// ***********************************************************
	@Override
	public void moveLineUp() {
		try {
			// Moves the selected indices, then updateTable refreshes, revalidates and marks the
			// view dirty.
			moveElementsUp(getTableContainer().getSelectionIndices());
			getTableContainer().updateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void moveLineDown() {
		try {
			moveElementsDown(getTableContainer().getSelectionIndices());
			getTableContainer().updateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void insertLine(boolean tableend) {
		try {
			// The container builds the row already bound to the current article.
			Object line = getTableContainer().getNewObject();
			insertTableElement(line, tableend);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void removeLines() {
		try {
			// Removes every selected index; with the single-selection table that is at most one
			// line.
			removeTableElements(getTableContainer().getSelectionIndices());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ***********************************************************
	// SPECIFIC CELL FUNCTIONALITY
	// ***********************************************************
	@Override
	public Object getValueException(Object element, Object returnobject) {
		// Returns the value unchanged, so no field gets special read handling.
		return returnobject;
	}

	@Override
	public void modifyException(Object element, Object previousvalue, Object value) {
	}

	@Override
	public void postModify(Object element, Object previousvalue, Object value) {
		getTableContainer().updateTable();
	}

	@Override
	public void postInsert(Object element) {
		getTableContainer().updateTable();
		// After the refresh, keyboard support opens the new line for editing.
		getKeyboardSupport().editLine();
	}

	@Override
	public void postRemove(Object element) {
		getTableContainer().updateTable();
	}

	@Override
	public void postEdition(Object element) {
	}

	@Override
	public boolean isCellModifiable(Object element, String property) {
		// Checks the current field path, not the property argument; the line number is the order
		// field and cannot be edited.
		if (getCurrentFieldPath().equals("numerolinha"))
			return false;
		return true;
	}

	// ***********************************************************
	// VALIDATOR FUNCTIONALITY
	// ***********************************************************
	@Override
	public void validateLine(Object element) {
		Artigosunidades linha = (Artigosunidades) element;
		if (linha.getNumerolinha() == 1 && linha.getFactor().compareTo(java.math.BigDecimal.ONE) != 0) {
			getProperty("factor").setError(LabelVARS.msgbar_erro_campoconteudo);
		}
		Collection<Artigosunidades> unidades = getTableCollection();
		// The unit code must be unique: each other row, told apart by line number, is compared,
		// and a shared code flags this line's unit field.
		for (Iterator<Artigosunidades> iterator = unidades.iterator(); iterator.hasNext();) {
			Artigosunidades linha2 = iterator.next();
			if (linha.getNumerolinha() != linha2.getNumerolinha() && linha.getUnidademedida().getCodigo().equals(linha2.getUnidademedida().getCodigo())) {
				getProperty("unidademedida.codigo").setError(LabelVARS.artigosunidades_unidademedida[0], LabelVARS.msgbar_erro_campoexiste);
			}
		}
	}

	@Override
	public void validateToolbar() {
		// Starts from the user's permissions; the checks below can only turn items off.
		boolean button_novalinha = SyraVio.hasPermission("artigosunidades", "Novalinha");
		boolean button_inserirlinha = SyraVio.hasPermission("artigosunidades", "Inserirlinha");
		boolean button_removerlinha = SyraVio.hasPermission("artigosunidades", "Removerlinha");
		Artigosunidades linha = (Artigosunidades) getTableContainer().getSelectedObject();
		// Table Error
		if (hasError()) {
			button_novalinha = false;
			button_inserirlinha = false;
		}
		// No Line Selected
		if (linha == null) {
			button_inserirlinha = false;
			button_removerlinha = false;
		}
		// First Line Selected
		if (linha != null && linha.getNumerolinha() == 1) {
			button_inserirlinha = false;
			button_removerlinha = false;
		}
		// Writes to the tab's tool items, which the tab's action methods check before acting.
		view.getTab_unidades().getButton_novalinha().setEnabled(button_novalinha);
		view.getTab_unidades().getButton_inserirlinha().setEnabled(button_inserirlinha);
		view.getTab_unidades().getButton_removerlinha().setEnabled(button_removerlinha);
	}

}
