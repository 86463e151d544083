/*
 * Toolbar action that leaves the point-of-sale screen by closing POSPerspective and then switching
 * to ColibriPerspective; any failure is reported through ExceptionHandler instead of being thrown.
 */
package syravio.ui.workbench.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.helpers.PerspectiveHelper;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class ClosePOSAction extends CustomAction {

	public ClosePOSAction() {
		setText(LabelVARS.toolbar_sair);
		setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.BIRT_CLOSE));
	}
	
	public final void run() {
		try {
			PerspectiveHelper.closePerspective("POSPerspective");
			PerspectiveHelper.setPerspective("ColibriPerspective");
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
