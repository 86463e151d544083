/*
 * Renders each table cell as text by looking up the layout's field path for that column index and
 * resolving it on the row object through ModelObjects, using the layout's table name; no cell ever
 * gets an image.
 */
package syravio.ui.views.entidades.emissao.tabs.linhas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class EntidadesEmissaoTab1LabelProvider extends LabelProvider implements ITableLabelProvider {

	private final TableLayout tableLayout;
	
	public EntidadesEmissaoTab1LabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	public String getColumnText(Object element, int columnIndex) {
		// The column index must fall within the layout array, or the lookup throws.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

}
