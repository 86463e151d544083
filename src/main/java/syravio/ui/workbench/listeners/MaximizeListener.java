package syravio.ui.workbench.listeners;

import org.dma.utils.java.Debug;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.helpers.WorkbenchHelper;

/**
 * Default selection of the tray item: shows and restores the workbench window hidden by
 * MinimizeListener.
 */
public class MaximizeListener implements Listener {

	public void handleEvent(Event event) {
		Debug.info();
		try {
			Shell shell = WorkbenchHelper.getWorkbench().getWorkbenchWindows()[0].getShell();
			shell.setVisible(true);
			shell.setMinimized(false);
			shell.forceActive();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
