package syravio.ui.workbench.views;

import org.eclipse.swt.widgets.TabFolder;

/**
 * Views, pages and shells made of tabs: GenericHandler runs a key's action on the selected tab
 * first.
 */
public interface ITabFolderView {

	public TabFolder getTabFolder();

}
