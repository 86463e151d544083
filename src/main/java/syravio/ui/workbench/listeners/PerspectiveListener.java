/*
 * Reacts to perspective events. On activation it logs the perspective id and has PerspectiveHelper
 * set the bars for that id; on other changes it only logs.
 */
package syravio.ui.workbench.listeners;

import org.dma.utils.java.Debug;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWorkbenchPage;

import syravio.ui.workbench.helpers.PerspectiveHelper;

/**
 * Listener para o ciclo de vida das Perspectivas.
 */
public class PerspectiveListener implements IPerspectiveListener {

	public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
		Debug.info(perspective.getId());
		PerspectiveHelper.setPerspectiveBars(perspective.getId());
    }
    /**
     * Changes inside a perspective, such as opening or closing a view, log the id but do not
     * rebuild the bars.
     */
    public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
    	Debug.info(perspective.getId());
    }

}
