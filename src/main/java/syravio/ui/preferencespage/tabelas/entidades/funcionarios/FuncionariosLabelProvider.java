/*
 * Supplies the employee table's cell text, choosing each column's field from the table layout and
 * formatting it through ModelObjects; no cell has an image.
 */
package syravio.ui.preferencespage.tabelas.entidades.funcionarios;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class FuncionariosLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;

	public FuncionariosLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	public String getColumnText(Object element, int columnIndex) {
		// The column index selects an entry of the layout array; for example, column 2 shows the
		// field named at getLayoutArray()[2].
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex],
				element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

}
