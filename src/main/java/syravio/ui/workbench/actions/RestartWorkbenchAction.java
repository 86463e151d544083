/*
 * Toolbar action that restarts the platform workbench; it sets only a tooltip and icon, no text,
 * and passes any exception from the restart to ExceptionHandler.
 */
package syravio.ui.workbench.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.dma.utils.java.Debug;
import org.eclipse.ui.PlatformUI;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class RestartWorkbenchAction extends CustomAction {

	public RestartWorkbenchAction() {
		setToolTipText(LabelVARS.toolbar_sair);
		setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.COOLBAR_SAIR));
	}
	
	public final void run() {
		Debug.info();
		try {
			PlatformUI.getWorkbench().restart();
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
