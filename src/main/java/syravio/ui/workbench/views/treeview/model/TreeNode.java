package syravio.ui.workbench.views.treeview.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;

/**
 * A branch of the menu tree; its children are branches or leaves, in insertion order.
 */
public class TreeNode implements ITree {

	private final String label;
	private final List<ITree> children = new ArrayList<ITree>();
	private Action action;

	public TreeNode(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The live list, to which the tree container adds.
	 */
	public List<ITree> getChildren() {
		return children;
	}

	/**
	 * Null unless set: double-clicking a branch normally runs nothing.
	 */
	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

}
