/*
 * Supplies the cell text for the families table by looking each column up in the table layout.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class FamiliasLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	// Variáveis de instância de renderização
	private TableLayout tableLayout;

	public FamiliasLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	public String getColumnText(Object element, int columnIndex) {
		// The column index selects a field name from the layout array, and ModelObjects formats
		// that field of the element for the table named by the layout; column 2, for instance,
		// reads getLayoutArray()[2].
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
