/*
 * Supplies the text of each table cell. The column index picks an entry from the table layout's
 * layout array, and ModelObjects turns that entry of the row element into text for the layout's
 * table name. No column shows an image.
 */
package syravio.ui.preferencespage.parametros.layouts;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class LayoutsLabelProvider extends LabelProvider implements ITableLabelProvider{
	
	private TableLayout tableLayout;
	
	public LayoutsLabelProvider(TableLayout tableLayout){
		this.tableLayout = tableLayout;
	}
		
	public String getColumnText(Object element, int columnIndex) {
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}
	
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
};
