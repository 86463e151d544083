package syravio.ui.workbench.views.treeview.model;

/**
 * A node of the menu tree: a branch (TreeNode) or a leaf (TreeTerminalNode).
 */
public interface ITree {

	public String getLabel();

}
