/*
 * Keeps one shared instance of each workbench listener in static fields, so add and remove calls
 * always pass the same object. addWorkbenchListeners registers the perspective listener on the
 * workbench window and the part listener on the active page. removeWorkbenchListeners undoes both.
 */
package syravio.ui.workbench;

import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.listeners.MaximizeListener;
import syravio.ui.workbench.listeners.MinimizeListener;
import syravio.ui.workbench.listeners.PartListener;
import syravio.ui.workbench.listeners.PerspectiveListener;

public class ColibriListeners extends WorkbenchHelper {
	public static final PerspectiveListener perspectiveListener = new PerspectiveListener();
	public static final PartListener partListener = new PartListener();
	public static final MinimizeListener minimizeListener = new MinimizeListener();
	public static final MaximizeListener maximizeListener = new MaximizeListener();

	public static void addWorkbenchListeners() {
		addPerspectiveListener();
		addPartListener();
	}
	public static void removeWorkbenchListeners() {
		removePerspectiveListener();
		removePartListener();
	}
	public static void addPerspectiveListener() {
		getWorkbenchWindow().addPerspectiveListener(perspectiveListener);
	}
	public static void removePerspectiveListener() {
		getWorkbenchWindow().removePerspectiveListener(perspectiveListener);
	}
	public static void addPartListener() {
		// Binds to whichever page is active at call time; removal reaches the same listener only
		// if that page is still the active one.
		getActivePage().addPartListener(partListener);
	}
	public static void removePartListener() {
		getActivePage().removePartListener(partListener);
	}
}
