package syravio.ui.workbench.support.tables.editor.listeners;

import org.dma.utils.java.Debug;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

import syravio.ui.workbench.support.tables.editor.TableKeyboardSupport;

/**
 * Enter on the table (no editor open) starts editing the selected line at its first editable
 * cell.
 */
public class TableKeyListener extends KeyAdapter {

	private final TableKeyboardSupport keyboardSupport;

	public TableKeyListener(TableKeyboardSupport keyboardSupport) {
		this.keyboardSupport = keyboardSupport;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if ((e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) && (e.stateMask & SWT.MODIFIER_MASK) == 0) {
			Debug.info("### EDIT LINE ###");
			keyboardSupport.editLine();
		}
	}

}
