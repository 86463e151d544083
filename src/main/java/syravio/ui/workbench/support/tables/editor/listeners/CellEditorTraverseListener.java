package syravio.ui.workbench.support.tables.editor.listeners;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;

import syravio.ui.workbench.support.tables.editor.TableKeyboardSupport;

/**
 * Tab and Shift+Tab in a cell editor keep the value and move to the next or previous editable
 * cell of the line, instead of leaving the table.
 */
public class CellEditorTraverseListener implements TraverseListener {

	private final TableKeyboardSupport keyboardSupport;
	private final CellEditor editor;
	private final int column;

	public CellEditorTraverseListener(TableKeyboardSupport keyboardSupport, CellEditor editor, int column) {
		this.keyboardSupport = keyboardSupport;
		this.editor = editor;
		this.column = column;
	}

	public void keyTraversed(TraverseEvent e) {
		if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
			e.doit = false;
			editor.getControl().getDisplay().asyncExec(new Runnable() {
				public void run() {
					keyboardSupport.editColumnOrNextPossible(keyboardSupport.getNextColumn(column));
				}
			});
		}
		else if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
			e.doit = false;
			editor.getControl().getDisplay().asyncExec(new Runnable() {
				public void run() {
					keyboardSupport.editColumnOrPreviousPossible(keyboardSupport.getPreviousColumn(column));
				}
			});
		}
	}

}
