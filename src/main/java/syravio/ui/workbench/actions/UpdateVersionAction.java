/*
 * Toolbar action that opens the update window, an UpdateShell parented to the workbench shell so
 * it stays tied to the main window; errors go to ExceptionHandler instead of propagating.
 */
package syravio.ui.workbench.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.ui.shells.update.UpdateShell;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class UpdateVersionAction extends CustomAction {

	public UpdateVersionAction() {
		setText(LabelVARS.toolbar_actualizar);
		setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.COOLBAR_VERSAO));
	}
	
	public final void run() {
		Debug.info();
		try {
			new UpdateShell(WorkbenchHelper.getShell()).open();
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
