package syravio.ui.workbench.support.tables.editor.listeners;

import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

import syravio.ui.workbench.support.tables.editor.TableKeyboardSupport;
import syravio.vars.rcp.PreferenceVARS;

/**
 * A click on a cell edits it when the SINGLE_CLICK_EDIT preference is on (otherwise a double
 * click does, see DoubleClickMouseListener).
 */
public class SingleClickMouseListener implements Listener {

	private final TableKeyboardSupport keyboardSupport;

	public SingleClickMouseListener(TableKeyboardSupport keyboardSupport) {
		this.keyboardSupport = keyboardSupport;

		// The viewer itself opens an editor on any click; editing is left to these listeners and
		// the keyboard, so that the preference decides.
		final TableViewer viewer = keyboardSupport.getTableViewer();
		TableViewerEditor.create(viewer, new ColumnViewerEditorActivationStrategy(viewer) {
			@Override
			protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
				return event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC;
			}
		}, ColumnViewerEditor.DEFAULT);
	}

	public void handleEvent(Event event) {
		if (PreferenceVARS.singleclickedit()) {
			editClickedCell(keyboardSupport, event);
		}
	}

	/**
	 * Edits the clicked cell, or the next editable one of its line, once the click has selected
	 * the line.
	 */
	static void editClickedCell(final TableKeyboardSupport keyboardSupport, Event event) {
		if (event.button != 1) return;
		Table table = keyboardSupport.getTableViewer().getTable();
		Point point = new Point(event.x, event.y);
		TableItem item = table.getItem(point);
		if (item == null) return;

		for (int i = 0; i < table.getColumnCount(); i++) {
			if (item.getBounds(i).contains(point)) {
				final int column = i;
				table.getDisplay().asyncExec(new Runnable() {
					public void run() {
						keyboardSupport.editColumnOrNextPossible(column);
					}
				});
				return;
			}
		}
	}

}
