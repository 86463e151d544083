/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

/**
 * Listens to the platform log and keeps the exceptions logged for one plugin
 * (an IStatus of that plugin id carrying an exception, e.g. ILog.error(msg, e)).
 */
public class Logger {

	private final String pluginId;

	private final List<IStatus> exceptions = new ArrayList<IStatus>();

	private final ILogListener listener = new ILogListener() {
		public void logging(IStatus status, String plugin) {
			if (pluginId.equals(status.getPlugin()) && status.getException() != null) {
				synchronized (exceptions) {
					exceptions.add(status);
				}
			}
		}
	};

	public Logger(String pluginId) {
		this.pluginId = pluginId;
		Platform.addLogListener(listener);
	}

	public boolean hasExceptions() {
		synchronized (exceptions) {
			return !exceptions.isEmpty();
		}
	}

	/** Prints the exceptions kept and stops listening. */
	public void report() {
		Platform.removeLogListener(listener);
		synchronized (exceptions) {
			System.out.println(pluginId + " LOGGER: " + exceptions.size() + " exception(s)");
			for (IStatus status : exceptions) {
				System.out.println(status.getMessage() + ": " + status.getException());
			}
		}
	}

}
