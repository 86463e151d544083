/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt.custom;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * A TabItem meant to be subclassed.
 */
public class CustomTabItem extends TabItem {

	public CustomTabItem(TabFolder parent) {
		super(parent, SWT.NONE);
	}

	@Override
	protected void checkSubclass() {
	}

}
