/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.eclipse.jface.action.StatusLineContributionItem;
import org.eclipse.swt.widgets.Display;

/**
 * A clock in a status line item.
 */
public class StatusbarSupport {

	private final StatusLineContributionItem item;
	private final Locale locale;

	public StatusbarSupport(StatusLineContributionItem item, Locale locale) {
		this.item = item;
		this.locale = locale;
	}

	/** Shows the time with the pattern now and then every interval seconds. */
	public void startTimer(String pattern, final int interval) {
		final SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
		final Display display = Display.getDefault();
		display.asyncExec(new Runnable() {
			public void run() {
				if (display.isDisposed()) return;
				item.setText(format.format(new Date()));
				display.timerExec(interval * 1000, this);
			}
		});
	}

}
