/*
 * Gets each cell's text from ModelObjects, using the table name and the layout field at that
 * column, and never supplies images.
 */
package syravio.ui.views.artigos.ficheiro;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class ArtigosFicheiroLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout tableLayout;
	
	public ArtigosFicheiroLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}
	
	public String getColumnText(Object element, int index) {
		// Column index 2, for example, reads getLayoutArray()[2], so an index beyond the layout
		// array throws.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[index], element);
	}

	public Image getColumnImage(Object element, int index) {
		return null;
	}

}
