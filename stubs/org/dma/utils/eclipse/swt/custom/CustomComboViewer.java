/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt.custom;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.widgets.Combo;

/**
 * A ComboViewer over a Combo that already holds its items: the items are the viewer's elements.
 */
public class CustomComboViewer extends ComboViewer {

	public CustomComboViewer(Combo combo) {
		super(combo);
		setContentProvider(ArrayContentProvider.getInstance());
		setInput(combo.getItems());
	}

}
