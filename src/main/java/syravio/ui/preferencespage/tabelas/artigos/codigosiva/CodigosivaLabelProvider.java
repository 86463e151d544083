/*
 * Gives each table cell its text. The column index picks a field name from the TableLayout's
 * layout array, and ModelObjects formats the element using the layout's table name. No column
 * shows an icon.
 */
package syravio.ui.preferencespage.tabelas.artigos.codigosiva;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class CodigosivaLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;

	//-------------------------------------------------------------------------
	
	public CodigosivaLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}
	
	//-------------------------------------------------------------------------
	
	public String getColumnText(Object element, int columnIndex) {
		// columnIndex must fall inside the layout array, which createColumns builds from the same
		// layout.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		// Returning null leaves every cell without an image.
		return null;
	}	
	
}
