/*
 * Produces cell text for the Contasbancarias table by mapping each column index to its layout
 * entry and letting ModelObjects render that field; no column shows an image.
 */
package syravio.ui.preferencespage.tabelas.bancos.contasbancarias;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class ContasbancariasLabelProvider extends LabelProvider implements ITableLabelProvider
{
	private TableLayout tableLayout;
	
	
	public ContasbancariasLabelProvider(final TableLayout tableLayout)
	{
		this.tableLayout = tableLayout;
	}
	
	public String getColumnText(final Object element, final int columnIndex)
	{
		// Index 2 reads getLayoutArray()[2], so the array must line up with the created columns.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex],
				element);
	}

	public Image getColumnImage(final Object element, final int columnIndex)
	{
		return null;
	}
}
