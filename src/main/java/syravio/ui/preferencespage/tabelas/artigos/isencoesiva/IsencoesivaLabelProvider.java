/*
 * Supplies the text of each table cell for Isencoesiva rows by asking ModelObjects for the value
 * of the field that the table layout places in that column. No column shows an image.
 */
package syravio.ui.preferencespage.tabelas.artigos.isencoesiva;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

/**
 * IsencoesivaLabelProvider
 */
public class IsencoesivaLabelProvider extends LabelProvider implements ITableLabelProvider {
	// Variável de instância
	private TableLayout tableLayout;

	/**
	 * IsencoesivaLabelProvider
	 * 
	 * @param tableLayout
	 */
	public IsencoesivaLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		// The column index selects the field key from the layout array; for example, column 0 uses
		// getLayoutArray()[0], looked up under the layout's table name.
		return ModelObjects.getObjectText(tableLayout.getTableName(), 
				tableLayout.getLayoutArray()[columnIndex], element);
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
	
}
