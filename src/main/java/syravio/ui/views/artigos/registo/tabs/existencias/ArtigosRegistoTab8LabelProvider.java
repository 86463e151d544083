/*
 * Supplies cell text for the stock table by mapping each column index to its entry in the table
 * layout's array and asking ModelObjects for that field of the row object under the layout's table
 * name; no images are shown.
 */
package syravio.ui.views.artigos.registo.tabs.existencias;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

/**
 * Artigos - Tab 8 (Existencias) Label Provider
 * 
 */

public class ArtigosRegistoTab8LabelProvider extends LabelProvider
		implements ITableLabelProvider {

	private final TableLayout tableLayout;

	public ArtigosRegistoTab8LabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	public String getColumnText(Object element, int columnIndex) {
		// For example, column 2 reads getLayoutArray()[2]; a column index past the array's end
		// throws ArrayIndexOutOfBoundsException.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout
				.getLayoutArray()[columnIndex], element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
