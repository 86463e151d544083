package syravio.ui.workbench.support;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Layout shortcuts for the composites of views, tabs and shells.
 */
public class SWTFactory {

	/**
	 * One column.
	 */
	public static void setGridLayout(Composite composite) {
		setGridLayout(composite, 1);
	}

	/**
	 * Columns of unequal width; children fill the grid row by row in creation order.
	 */
	public static void setGridLayout(Composite composite, int numColumns) {
		composite.setLayout(new GridLayout(numColumns, false));
	}

}
