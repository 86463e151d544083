/*
 * Cancels Enter's traversal only while no cell editor is open, so the key then arrives as a key
 * event on the table; an open editor handles Enter itself.
 */
package syravio.ui.workbench.support.tables.editor.listeners;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;

import syravio.ui.workbench.support.tables.editor.TableKeyboardSupport;

/**
 * Keeps Enter in the table, for TableKeyListener, instead of pressing the window's default
 * button.
 */
public class TableTraverseListener implements TraverseListener {

	private final TableKeyboardSupport keyboardSupport;

	public TableTraverseListener(TableKeyboardSupport keyboardSupport) {
		this.keyboardSupport = keyboardSupport;
	}

	public void keyTraversed(TraverseEvent e) {
		// Other traversals, such as Tab, are left alone.
		if (e.detail == SWT.TRAVERSE_RETURN && !keyboardSupport.getTableViewer().isCellEditorActive()) {
			e.doit = false;
		}
	}

}
