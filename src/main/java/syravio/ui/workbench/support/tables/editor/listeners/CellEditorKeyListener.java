package syravio.ui.workbench.support.tables.editor.listeners;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

import syravio.ui.workbench.support.tables.editor.TableKeyboardSupport;

/**
 * Enter in a cell editor keeps the value and goes on to the next editable cell of the line;
 * after the last one, editing ends.
 */
public class CellEditorKeyListener extends KeyAdapter {

	private final TableKeyboardSupport keyboardSupport;
	private final CellEditor editor;
	private final int column;

	public CellEditorKeyListener(TableKeyboardSupport keyboardSupport, CellEditor editor, int column) {
		this.keyboardSupport = keyboardSupport;
		this.editor = editor;
		this.column = column;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if ((e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) && (e.stateMask & SWT.MODIFIER_MASK) == 0) {
			// After the editor has applied its value on this same key.
			editor.getControl().getDisplay().asyncExec(new Runnable() {
				public void run() {
					keyboardSupport.editColumnOrNextPossible(keyboardSupport.getNextColumn(column));
				}
			});
		}
	}

}
