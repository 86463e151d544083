/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt.dragndrop;

import org.eclipse.swt.widgets.Control;

/**
 * Handles what was dropped from the source control; true when it was taken.
 */
public interface IDragNDropSupport {

	public boolean processDroppedObject(Control source);

}
