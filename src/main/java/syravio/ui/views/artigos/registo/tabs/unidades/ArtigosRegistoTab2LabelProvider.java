/*
 * Supplies the text for each cell from the row object and the field at the column's position in
 * the table layout. No column shows an image.
 */
package syravio.ui.views.artigos.registo.tabs.unidades;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class ArtigosRegistoTab2LabelProvider extends LabelProvider implements ITableLabelProvider {

	// Table Layout
	private final TableLayout tableLayout;

	// ***********************************************************
	// MAIN FUNCTION
	// ***********************************************************
	public ArtigosRegistoTab2LabelProvider(TableLayout tableLayout) {
		super();
		this.tableLayout = tableLayout;
	}

	// ***********************************************************
	// STRUCTURE FUNCTIONALITY
	// ***********************************************************
	@Override
	public String getColumnText(Object element, int colIndex) {
		// colIndex indexes the layout array, so column 0 shows the first layout field; the column
		// order must match the layout used in createColumns.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[colIndex], element);
	}

	@Override
	public Image getColumnImage(Object element, int colIndex) {
		return null;
	}

}
