/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt.dragndrop;

/**
 * Base of the program's drag and drop containers (its only subclass is never created, so no
 * member of it is called).
 */
public abstract class CustomDragNDrop {

}
