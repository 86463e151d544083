/*
 * Toolbar action that asks the platform workbench to close, so the application exits; an exception
 * raised while closing goes to ExceptionHandler and does not reach the caller.
 */
package syravio.ui.workbench.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.dma.utils.java.Debug;
import org.eclipse.ui.PlatformUI;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class ExitWorkbenchAction extends CustomAction {

	public ExitWorkbenchAction() {
		setText(LabelVARS.toolbar_sair);
		setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.BIRT_CLOSE));
	}
	
	public final void run() {
		Debug.info();
		try {
			PlatformUI.getWorkbench().close();
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
