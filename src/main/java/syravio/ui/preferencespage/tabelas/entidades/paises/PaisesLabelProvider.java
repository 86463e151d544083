/*
 * Supplies cell text for the countries table. For a column index, it takes that position in the
 * TableLayout's layout array and asks ModelObjects for the element's value under the layout's
 * table name. No column shows an image.
 */
package syravio.ui.preferencespage.tabelas.entidades.paises;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class PaisesLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	private TableLayout tableLayout;
	
	
	public PaisesLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}
	
	
	public String getColumnText(Object element, int columnIndex) {
		// columnIndex must fall within the layout array, so the table's columns and that array
		// have to match in count and order.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}
	
	
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
	
}
