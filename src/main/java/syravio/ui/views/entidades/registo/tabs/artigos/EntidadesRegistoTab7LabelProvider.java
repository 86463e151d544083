/*
 * Produces the cell text for the article table by resolving each column's layout key through
 * ModelObjects, and shows no images.
 */
package syravio.ui.views.entidades.registo.tabs.artigos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class EntidadesRegistoTab7LabelProvider extends LabelProvider implements ITableLabelProvider {

	private final TableLayout tableLayout;
	
	public EntidadesRegistoTab7LabelProvider(TableLayout tableLayout) {
		this.tableLayout=tableLayout;
	}
	
	@Override
	public String getColumnText(Object element, int columnIndex) {
		// columnIndex picks the layout key for that column, so it must be below the length of
		// getLayoutArray or the array access throws.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}
	
	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
	
}
