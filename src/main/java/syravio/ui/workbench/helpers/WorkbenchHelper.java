package syravio.ui.workbench.helpers;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Shortcuts to the running workbench, its active window, page, display and shell. They must be
 * called from the display thread once the workbench runs.
 */
public class WorkbenchHelper {

	public static IWorkbench getWorkbench() {
		return PlatformUI.getWorkbench();
	}

	public static IWorkbenchWindow getWorkbenchWindow() {
		return getWorkbench().getActiveWorkbenchWindow();
	}

	public static IWorkbenchPage getActivePage() {
		return getWorkbenchWindow().getActivePage();
	}

	public static Display getDisplay() {
		return getWorkbench().getDisplay();
	}

	public static Shell getShell() {
		return getWorkbenchWindow().getShell();
	}

}
