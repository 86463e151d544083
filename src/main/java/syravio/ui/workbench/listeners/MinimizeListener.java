package syravio.ui.workbench.listeners;

import org.dma.utils.java.Debug;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Shell;

import syravio.core.ExceptionHandler;

/**
 * Added to the workbench shell when minimize-to-tray is on: a minimized window is hidden, leaving
 * only the tray item, whose MaximizeListener brings it back.
 */
public class MinimizeListener extends ShellAdapter {

	@Override
	public void shellIconified(ShellEvent e) {
		Debug.info();
		try {
			((Shell) e.widget).setVisible(false);
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

}
