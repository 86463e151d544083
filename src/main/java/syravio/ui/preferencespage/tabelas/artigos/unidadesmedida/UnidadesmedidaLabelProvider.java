/*
 * Supplies cell text for the units-of-measure table. The column index picks a column name from the
 * table layout, and ModelObjects resolves that name against the row object; no images are shown.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class UnidadesmedidaLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;
	
	public UnidadesmedidaLabelProvider(final TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}
	
	public String getColumnText(final Object element, final int columnIndex) {
		// The index is used directly into the layout array, so the table's columns must be in the
		// same order as that array.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	public Image getColumnImage(final Object element, final int columnIndex) {
		// Returning null leaves every cell without an icon.
		return null;
	}

}
