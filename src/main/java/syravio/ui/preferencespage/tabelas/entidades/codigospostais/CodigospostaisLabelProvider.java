/*
 * Supplies the postal code table's cell text from the table layout, with no images.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class CodigospostaisLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	private TableLayout tableLayout;
	
	public CodigospostaisLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}


	public String getColumnText(Object element, int columnIndex) {
		// columnIndex indexes the layout array, so column 2 shows the field named at position 2.
		// ModelObjects resolves that field for the table name.
		return ModelObjects.getObjectText(tableLayout.getTableName(),
						tableLayout.getLayoutArray()[columnIndex],element);
	}


	public Image getColumnImage(Object element, int columnIndex) {
		// No column shows an icon.
		return null;
	}


}
