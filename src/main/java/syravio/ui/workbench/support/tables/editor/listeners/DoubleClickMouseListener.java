package syravio.ui.workbench.support.tables.editor.listeners;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

import syravio.ui.workbench.support.tables.editor.TableKeyboardSupport;
import syravio.vars.rcp.PreferenceVARS;

/**
 * A double click on a cell edits it when the SINGLE_CLICK_EDIT preference is off.
 */
public class DoubleClickMouseListener implements Listener {

	private final TableKeyboardSupport keyboardSupport;

	public DoubleClickMouseListener(TableKeyboardSupport keyboardSupport) {
		this.keyboardSupport = keyboardSupport;
	}

	public void handleEvent(Event event) {
		if (!PreferenceVARS.singleclickedit()) {
			SingleClickMouseListener.editClickedCell(keyboardSupport, event);
		}
	}

}
