/*
 * Toolbar action that opens the debug console held by ColibriUI, using the same label for text and
 * tooltip; any exception is handed to ExceptionHandler rather than thrown.
 */
package syravio.ui.workbench.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class OpenDebugConsoleAction extends CustomAction {

	public OpenDebugConsoleAction() {
		setText(LabelVARS.toolbar_debug);
		setToolTipText(LabelVARS.toolbar_debug);
		setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.COOLBAR_DEBUG));
	}
	
	public final void run() {
		Debug.info();
		try {
			ColibriUI.getDebug().openConsole(true);
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
