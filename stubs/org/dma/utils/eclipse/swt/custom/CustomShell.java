/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt.custom;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Shell;

/**
 * A Shell meant to be subclassed, with layout and placement helpers.
 */
public class CustomShell extends Shell {

	public CustomShell(Shell parent, int style) {
		super(parent, style);
	}

	public void setGridLayout() {
		setLayout(new GridLayout());
	}

	/** Centres the shell on its parent, or on the primary monitor without one. */
	public void setCenteredLocation() {
		Rectangle area = getParent() != null ? getParent().getBounds() : getDisplay().getPrimaryMonitor().getBounds();
		Point size = getSize();
		setLocation(area.x + (area.width - size.x) / 2, area.y + (area.height - size.y) / 2);
	}

	/** Takes the bounds of its parent. */
	public void setParentBounds() {
		if (getParent() != null) setBounds(getParent().getBounds());
	}

	@Override
	protected void checkSubclass() {
	}

}
