/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.core.progress;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.dma.utils.java.Debug;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

/**
 * Runs IProgressAction classes in order in a progress dialog.
 */
public class ProgressSupport {

	private final String title;

	private final List<Class<?>> actions = new ArrayList<Class<?>>();

	private String lastClass = "";

	public ProgressSupport(String title) {
		this.title = title;
	}

	public void add(Class<?> action) {
		actions.add(action);
	}

	public void debug() {
		for (Class<?> action : actions) {
			Debug.info("action", action.getName());
		}
	}

	/** -1 when a step fails or throws, 0 when cancelled, 1 when all steps ran. */
	public int run() {
		try {
			new ProgressMonitorDialog(Display.getDefault().getActiveShell()).run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask(title, actions.size());
					try {
						for (Class<?> action : actions) {
							if (monitor.isCanceled()) throw new InterruptedException();
							lastClass = action.getName();
							monitor.subTask(action.getSimpleName());
							if (!((IProgressAction) action.getDeclaredConstructor().newInstance()).run())
								throw new Exception(lastClass);
							monitor.worked(1);
						}
					} catch (InterruptedException e) {
						throw e;
					} catch (Exception e) {
						throw new InvocationTargetException(e);
					} finally {
						monitor.done();
					}
				}
			});
			return 1;
		} catch (InterruptedException e) {
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public String getLastClass() {
		return lastClass;
	}

}
