/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.core.progress;

/**
 * A step run by ProgressSupport (made through its no-argument constructor); false = failed.
 */
public interface IProgressAction {

	public boolean run();

}
