/*
 * Supplies cell text for the prices table. The column index selects a field name from the table
 * layout's array, and ModelObjects renders that field of the row for the layout's table name. No
 * column shows an image.
 */
package syravio.ui.views.artigos.registo.tabs.precos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class ArtigosRegistoTab3LabelProvider extends LabelProvider implements ITableLabelProvider {

	/* ------------------ *
	 * INITIALIZE METHODS *
	 * ------------------ */

	private final TableLayout tableLayout;

	public ArtigosRegistoTab3LabelProvider(TableLayout tableLayout)
	{
		super();
		this.tableLayout = tableLayout;
	}

	/* -------------------------- *
	 * LABEL PROVIDER INTERFACE   *
	 * -------------------------- */

	public String getColumnText(Object element, int columnIndex)
	{
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	public Image getColumnImage(Object element, int columnIndex)
	{
		return null;
	}
}
