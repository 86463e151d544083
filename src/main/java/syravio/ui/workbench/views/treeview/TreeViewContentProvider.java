/*
 * Lets a JFace tree viewer walk the menu tree. The viewer's input yields the top nodes, each
 * branch yields its children as an array of its list, and a leaf, being no TreeNode, yields none.
 */
package syravio.ui.workbench.views.treeview;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

import syravio.ui.workbench.views.treeview.model.TreeNode;

/**
 * The tree's input is the TreeViewContainer; its top nodes are the roots and each TreeNode gives
 * its children.
 */
public class TreeViewContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object inputElement) {
		return ((TreeViewContainer) inputElement).getNodeList().toArray();
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof TreeNode) {
			return ((TreeNode) parentElement).getChildren().toArray();
		}
		return new Object[0];
	}

	/**
	 * Always null, so the viewer cannot find a node's parent from the node alone.
	 */
	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return element instanceof TreeNode && !((TreeNode) element).getChildren().isEmpty();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
