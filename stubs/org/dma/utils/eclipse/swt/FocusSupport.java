/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Remembers which of its controls last gained the focus.
 */
public class FocusSupport {

	private Control lastFocusControl;

	private final Listener listener = new Listener() {
		public void handleEvent(Event event) {
			lastFocusControl = (Control) event.widget;
		}
	};

	public void addFocusListener(Control control) {
		control.addListener(SWT.FocusIn, listener);
	}

	/** null before any of the controls had the focus, or after reset. */
	public Control getLastFocusControl() {
		return lastFocusControl;
	}

	public void reset() {
		lastFocusControl = null;
	}

}
