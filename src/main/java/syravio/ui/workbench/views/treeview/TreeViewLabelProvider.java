package syravio.ui.workbench.views.treeview;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.ui.workbench.helpers.IconHelper;
import syravio.ui.workbench.views.treeview.model.ITree;
import syravio.ui.workbench.views.treeview.model.TreeTerminalNode;

/**
 * Nodes show their label; leaves also show the icon of their screen (the user's own icon when one
 * is stored, as on the coolbar).
 */
public class TreeViewLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		return ((ITree) element).getLabel();
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof TreeTerminalNode) {
			TreeTerminalNode node = (TreeTerminalNode) element;
			return IconHelper.getIconImage(node.getId(), node.getCodigo(), node.getTipoentidade());
		}
		return null;
	}

}
