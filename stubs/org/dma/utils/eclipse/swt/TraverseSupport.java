/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Enter moves the focus to the next control, in the order the controls were added (disabled or
 * hidden ones are passed over). On the last control, and in multi-line texts, Enter keeps its
 * usual effect.
 */
public class TraverseSupport {

	private final List<Control> controls = new ArrayList<Control>();

	private final Listener listener = new Listener() {
		public void handleEvent(Event event) {
			if (event.detail != SWT.TRAVERSE_RETURN || (event.widget.getStyle() & SWT.MULTI) != 0) return;
			for (int i = controls.indexOf(event.widget) + 1; i < controls.size(); i++) {
				Control next = controls.get(i);
				if (!next.isDisposed() && next.isVisible() && next.isEnabled() && next.setFocus()) {
					event.doit = false;
					return;
				}
			}
		}
	};

	public void addTraverseListener(Control control) {
		controls.add(control);
		control.addListener(SWT.Traverse, listener);
	}

	public void removeTraverseListener(Control control) {
		controls.remove(control);
		control.removeListener(SWT.Traverse, listener);
	}

}
