/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt.execution;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Actions run from controls: on a selection, or on a key. A dependent execution opens another
 * view; when that view later calls notifyDependentExecutions with the same view id and key, the
 * back and paste actions of the last one opened run (once).
 */
public class ExecutionManager {

	private static class Execution implements Listener {

		private final Control control;
		private final int key;
		private final IAction action;
		private final String viewId;
		private final Object viewKey;
		private final IAction back, paste;

		private Execution(Control control, int key, IAction action, String viewId, Object viewKey, IAction back, IAction paste) {
			this.control = control;
			this.key = key;
			this.action = action;
			this.viewId = viewId;
			this.viewKey = viewKey;
			this.back = back;
			this.paste = paste;
		}

		public void handleEvent(Event event) {
			if (event.type == SWT.KeyDown) {
				if (event.keyCode != key) return;
				event.doit = false;
			}
			if (viewId != null) pending = this;
			action.run();
		}

	}

	private static final Map<Control, Map<Integer, Execution>> executions = new HashMap<Control, Map<Integer, Execution>>();

	private static Execution pending;

	private static void register(Execution execution, int eventType) {
		Map<Integer, Execution> map = executions.get(execution.control);
		if (map == null) executions.put(execution.control, map = new HashMap<Integer, Execution>());
		Execution old = map.put(execution.key, execution);
		if (old != null) execution.control.removeListener(eventType, old);
		execution.control.addListener(eventType, execution);
	}

	/** action runs when the control's selection changes. */
	public static void registerExecution(Control control, IAction action) {
		register(new Execution(control, SWT.NONE, action, null, null, null, null), SWT.Selection);
	}

	/** action runs on the key (key code). */
	public static void registerExecution(Control control, int key, IAction action) {
		register(new Execution(control, key, action, null, null, null, null), SWT.KeyDown);
	}

	public static void registerExecution(Control control, int key, String viewId, IAction open, IAction back, IAction paste) {
		registerExecution(control, key, viewId, null, open, back, paste);
	}

	/** open runs on the key; back and paste when the view viewId notifies with viewKey. */
	public static void registerExecution(Control control, int key, String viewId, Object viewKey, IAction open, IAction back, IAction paste) {
		register(new Execution(control, key, open, viewId, viewKey, back, paste), SWT.KeyDown);
	}

	public static void unregisterExecution(Control control) {
		Map<Integer, Execution> map = executions.remove(control);
		if (map == null) return;
		for (Execution execution : map.values()) {
			if (!control.isDisposed()) control.removeListener(execution.key == SWT.NONE ? SWT.Selection : SWT.KeyDown, execution);
			if (pending == execution) pending = null;
		}
	}

	public static void notifyDependentExecutions(String viewId, Object viewKey) {
		Execution execution = pending;
		if (execution == null || !execution.viewId.equals(viewId) || !Objects.equals(execution.viewKey, viewKey)) return;
		pending = null;
		if (execution.back != null) execution.back.run();
		if (execution.paste != null) execution.paste.run();
	}

}
