/*
 * Gives table cell text for entity rows by looking up the value for each column in the table
 * layout; cells have no images.
 */
package syravio.ui.views.entidades.ficheiro;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class EntidadesFicheiroLabelProvider extends LabelProvider implements ITableLabelProvider {

	private final TableLayout tableLayout;
	
	public EntidadesFicheiroLabelProvider(TableLayout tableLayout) {
		super();
		this.tableLayout = tableLayout;
	}

	public String getColumnText(Object element, int columnIndex) {
		// The column index selects an entry of the layout array, so column order follows the
		// layout; an index past the array's end throws.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

}
