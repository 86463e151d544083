/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt.viewers;

/**
 * The record operations of a table container.
 */
public interface ITableViewerContainer {

	public Object getNewObject();

	public int getNumberOfObjects();

	public void createObject();

	public void insertObject(String command);

	public void removeObject();

	public void copyObject();

	public void editObject();

}
