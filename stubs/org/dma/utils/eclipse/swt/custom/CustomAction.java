/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt.custom;

import org.eclipse.jface.action.Action;

/**
 * An Action meant to be subclassed; process() runs it and tells whether it succeeded.
 */
public class CustomAction extends Action {

	public boolean process() {
		run();
		return true;
	}

}
