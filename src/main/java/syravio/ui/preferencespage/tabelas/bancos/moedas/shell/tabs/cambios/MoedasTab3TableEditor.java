/*
 * Implements the exchange-rate table's editing actions, each guarded so that a failure goes to
 * ExceptionHandler instead of propagating. After each modify, insert and remove event the table is
 * refreshed and revalidated through the container. Inserts additionally open the new line for
 * keyboard editing. validateToolbar combines user permissions, the editor's error state and the
 * current selection to enable or disable the tab's two toolbar buttons.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.cambios;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Moedascambios;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.tables.editor.TableEditor;

public class MoedasTab3TableEditor extends TableEditor implements
		ITableEditorGrid {
	private final MoedasShell shell;

	public MoedasTab3TableEditor(MoedasTab3Container tableContainer,
			String orderfield, MoedasShell shell) {
		super(tableContainer, orderfield);
		this.shell = shell;
	}

	/* ACTIONS */
	@Override
	public void moveLineUp() {
		try {
			/* move elements up */
			moveElementsUp(getTableContainer().getSelectionIndices());
			/* update table */
			getTableContainer().updateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void moveLineDown() {
		try {
			/* move elements down */
			moveElementsDown(getTableContainer().getSelectionIndices());
			/* update table */
			getTableContainer().updateTable();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void insertLine(boolean tableend) {
		try {
			/* insert record */
			Object line = getTableContainer().getNewObject();
			// The new row comes from the container's getNewObject, so it is already linked to the
			// dialog's currency.
			insertTableElement(line, tableend);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void removeLines() {
		try {
			/* remove elements */
			removeTableElements(getTableContainer().getSelectionIndices());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/* EVENTS */
	@Override
	public Object getValueException(Object element, Object retobject) {
		// Returns the value unchanged; no column needs special conversion.
		return retobject;
	}

	@Override
	public void modifyException(Object element, Object previousvalue,
			Object value) {
	}
	
	@Override
	public void postModify(Object element, Object previousvalue, Object value) {
		/* update table */
		getTableContainer().updateTable();
	}

	@Override
	public void postInsert(Object element) {
		/* update table */
		getTableContainer().updateTable();
		/* edit inserted line */
		getKeyboardSupport().editLine();
	}

	@Override
	public void postRemove(Object element) {
		/* update table */
		getTableContainer().updateTable();
	}

	@Override
	public void postEdition(Object element) {
	}

	@Override
	public boolean isCellModifiable(Object element, String property) {
		// Every cell of every row can be edited.
		return true;
	}

	/*
	 * VALIDATION
	 */
	@Override
	public void validateLine(Object element) {
	}

	@Override
	public void validateToolbar() {
		// Each button starts from the user's permission for the "moedascambios" table, and the
		// checks below can only switch it off.
		boolean button_novalinha = SyraVio.hasPermission(
				"moedascambios", "Novalinha");
		boolean button_removerlinha = SyraVio.hasPermission(
				"moedascambios", "Removerlinha");
		Moedascambios linha = (Moedascambios) getTableContainer()
				.getSelectedObject();
		/* general */
		if (hasError()) {
			// While any error is reported, no new line can be added. Removing stays possible, so
			// the faulty line can be deleted.
			button_novalinha = false;
		}
		if (linha == null) {
			// With no row selected there is nothing to remove.
			button_removerlinha = false;
		}
		/* action */
		shell.getTab_cambios().getButton_novalinha()
				.setEnabled(button_novalinha);
		shell.getTab_cambios().getButton_removerlinha()
				.setEnabled(button_removerlinha);
	}
}
