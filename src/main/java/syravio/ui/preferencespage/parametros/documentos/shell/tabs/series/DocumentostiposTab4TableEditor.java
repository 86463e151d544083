/*
 * Changes the series rows: move, insert and remove each catch any exception and pass it to
 * ExceptionHandler instead of letting it reach the toolbar listener. After a move, modification,
 * insertion or removal the container's updateTable refreshes the viewer and revalidates.
 * validateLine flags a series code that another row already uses. validateToolbar enables or
 * disables the tab's buttons from permissions, errors and the current selection.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.series;

import java.util.Collection;
import java.util.Iterator;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Documentosseries;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.tables.editor.TableEditor;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;
import syravio.vars.gui.LabelVARS;

public class DocumentostiposTab4TableEditor extends TableEditor implements ITableEditorGrid {

    private final DocumentostiposShell shell;

    public DocumentostiposTab4TableEditor(TableLayoutContainer tableContainer, String orderfield, DocumentostiposShell shell) {
	super(tableContainer, orderfield);
	this.shell = shell;
    }

    @Override
    public void moveLineUp() {
	try {
	    // Moves the selected rows, then refreshes so the new order and validation are shown.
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
	    // The container builds the row already bound to the current document type.
	    Object line = getTableContainer().getNewObject();
	    insertTableElement(line, tableend);

	} catch (Exception e) {
	    ExceptionHandler.error(e);
	}
    }

    @Override
    public void removeLines() {
	try {
	    removeTableElements(getTableContainer().getSelectionIndices());

	} catch (Exception e) {
	    ExceptionHandler.error(e);
	}
    }

    @Override
    public Object getValueException(Object element, Object retobject) {
	// Cell values are returned unchanged.
	return retobject;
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
	// After the refresh, editing opens on the inserted line.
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
	// Every cell of every row can be edited.
	return true;
    }

    @Override
    public void validateLine(Object element) {
	Documentosseries linha = (Documentosseries) element;
	Collection<Documentosseries> series = getTableCollection();

	// Valida Série
	Iterator<Documentosseries> iterator = series.iterator();
	// Example: rows numbered 1 and 2 both hold series A. Validating row 1 skips itself because the
	// numbers are equal, then meets row 2 with a different number and the same series, so the
	// serie property gets the "field exists" error.
	while (iterator.hasNext()) {
	    Documentosseries linha2 = (Documentosseries) iterator.next();

	    if (linha.getNumerolinha() != linha2.getNumerolinha()) {
		if (linha.getSerie().equals(linha2.getSerie()))
		    getProperty("serie").setError(LabelVARS.documentosseries_serie[0], LabelVARS.msgbar_erro_campoexiste);
	    }
	}
    }

    @Override
    public void validateToolbar() {
	// Each button starts enabled and is only ever switched off below.
	boolean button_novalinha = true, button_inserirlinha = true, button_removerlinha = true;
	boolean button_movercima = true, button_moverbaixo = true;

	Documentosseries linha = (Documentosseries) getTableContainer().getSelectedObject();

	// Controlo de Permissões
	if (!SyraVio.hasPermission("documentosseries", "Novalinha"))
	    button_novalinha = false;
	if (!SyraVio.hasPermission("documentosseries", "Inserirlinha"))
	    button_inserirlinha = false;
	if (!SyraVio.hasPermission("documentosseries", "Removerlinha"))
	    button_removerlinha = false;

	// Controlo de Registos
	if (hasError()) {
	    button_novalinha = false;
	    button_inserirlinha = false;
	    button_movercima = false;
	    button_moverbaixo = false;
	}
	// With no selection, new line is the only button that can stay enabled.
	if (linha == null) {
	    button_inserirlinha = false;
	    button_removerlinha = false;
	    button_movercima = false;
	    button_moverbaixo = false;
	}

	// The computed states are written to the buttons of the shell's series tab.
	shell.getTab_series().getButton_novalinha().setEnabled(button_novalinha);
	shell.getTab_series().getButton_inserirlinha().setEnabled(button_inserirlinha);
	shell.getTab_series().getButton_removerlinha().setEnabled(button_removerlinha);
	shell.getTab_series().getButton_movercima().setEnabled(button_movercima);
	shell.getTab_series().getButton_moverbaixo().setEnabled(button_moverbaixo);
    }

}
