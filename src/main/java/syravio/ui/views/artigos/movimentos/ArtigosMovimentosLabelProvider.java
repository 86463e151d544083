/*
 * Supplies the cell text for the articles movements table, resolving each column through the table
 * layout so the column order follows the layout rather than a fixed list.
 */
package syravio.ui.views.artigos.movimentos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class ArtigosMovimentosLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;


	public ArtigosMovimentosLabelProvider(final TableLayout layout) {
		this.tableLayout = layout;
	}


	/** (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText( java.lang.Object, int) */
	public String getColumnText(final Object element, final int columnIndex) {
		// The column index picks an entry from the layout array, so an index beyond the array
		// throws. Formatting the text is left to ModelObjects for the layout's table name.
		return ModelObjects.getObjectText(this.tableLayout.getTableName(), this.tableLayout.getLayoutArray()[columnIndex], element);
	}


	/** (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage( java.lang.Object, int) */
	public Image getColumnImage(final Object element, final int columnIndex) {
		return null;
	}

}
