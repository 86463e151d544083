/*
 * Produces a row's column text by looking up which field each column shows in the table layout and
 * asking ModelObjects for that field's text. No column has an image.
 */
package syravio.ui.preferencespage.tabelas.bancos.tiposmovimento;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class TiposmovimentoLabelProvider extends LabelProvider implements ITableLabelProvider
{
	private TableLayout tableLayout;
	
	public TiposmovimentoLabelProvider(TableLayout tableLayout)
	{
		this.tableLayout = tableLayout;
	}

	@Override
	public String getColumnText(Object element, int columnIndex)
	{
		// columnIndex indexes the layout array, so column 2 shows the field named at
		// getLayoutArray()[2]. An index past the array's end throws.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	@Override
	public Image getColumnImage(Object element, int columnIndex)
	{
		return null;
	}
}
