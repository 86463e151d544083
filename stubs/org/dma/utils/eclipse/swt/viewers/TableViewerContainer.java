/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt.viewers;

import java.util.Collection;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

/**
 * A table viewer showing the objects of retrieveObjects(), one per row. A double click on a row edits it
 * (editObject) in a container that implements ITableViewerContainer.
 */
public abstract class TableViewerContainer {

	private final TableViewer viewer;

	public TableViewerContainer(TableViewer viewer, ITableLabelProvider labelProvider) {
		this.viewer = viewer;
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(labelProvider);
		viewer.addDoubleClickListener(event -> {
			if (this instanceof ITableViewerContainer && getSelectedObject() != null) ((ITableViewerContainer) this).editObject();
		});
	}

	public abstract Collection<?> retrieveObjects();

	/** Reloads the rows. */
	public void updateTable() {
		viewer.setInput(retrieveObjects());
	}

	public TableViewer getViewer() {
		return viewer;
	}

	/** The first selected object, or null. */
	public Object getSelectedObject() {
		return ((IStructuredSelection) viewer.getSelection()).getFirstElement();
	}

	/** Number of rows. */
	public int getSize() {
		return viewer.getTable().getItemCount();
	}

}
