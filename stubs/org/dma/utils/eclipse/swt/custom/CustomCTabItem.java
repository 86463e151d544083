/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt.custom;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

/**
 * A CTabItem that can be subclassed, whose title font style can be set.
 */
public class CustomCTabItem extends CTabItem {

	private Font font;

	public CustomCTabItem(CTabFolder parent) {
		super(parent, SWT.NONE);
	}

	/** The title in the folder's font with this style (SWT.NONE, SWT.BOLD, ...). */
	public void setStyle(int style) {
		FontData[] data = getParent().getFont().getFontData();
		for (FontData fontData : data) {
			fontData.setStyle(style);
		}
		Font old = font;
		font = new Font(getDisplay(), data);
		setFont(font);
		if (old != null) old.dispose();
		else addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				font.dispose();
			}
		});
	}

	@Override
	protected void checkSubclass() {
	}

}
