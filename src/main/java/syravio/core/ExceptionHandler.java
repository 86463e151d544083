package syravio.core;

import org.dma.utils.java.Debug;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import syravio.Activator;

/**
 * Reports an exception on the console and records it in the plugin log, where the logger of
 * SyraVio.getLogger() keeps it. Called from any thread and from the start-up checks, before the
 * language is loaded, so it reads no labels, opens no dialog and never throws.
 */
public class ExceptionHandler {

	public static void error(Exception e) {
		try {
			Debug.warning("EXCEPTION", e);
			// Before the plugin starts, or after it stops, there is no log to write to.
			if (Activator.getDefault() == null) {
				e.printStackTrace();
			} else {
				Activator.getDefault().getLog().log(new Status(IStatus.ERROR, Activator.PLUGIN_ID, String.valueOf(e), e));
			}
		} catch (Exception x) {
			x.printStackTrace();
		}
	}

}
