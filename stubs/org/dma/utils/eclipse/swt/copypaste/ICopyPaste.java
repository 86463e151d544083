/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt.copypaste;

/**
 * Copy and paste of one view or tab.
 */
public interface ICopyPaste {

	public void executeCopy();

	public void executePaste();

}
