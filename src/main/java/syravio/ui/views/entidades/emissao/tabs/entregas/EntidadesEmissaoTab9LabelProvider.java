/*
 * Supplies each cell's text by taking the layout field at the column index and asking
 * ModelObjects.getObjectText for that field of the row, under the table's name; no column has an
 * image.
 */
package syravio.ui.views.entidades.emissao.tabs.entregas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

/**
 * LabelProvider das entregas do documento
 *
 * Associa as LABELS à tabela
 *
 **/

public class EntidadesEmissaoTab9LabelProvider extends LabelProvider implements ITableLabelProvider
{

	// Table Layout
	private final TableLayout tableLayout;

	public EntidadesEmissaoTab9LabelProvider(TableLayout tableLayout)
	{
		super();
		this.tableLayout = tableLayout;	
	}

	public String getColumnText(Object element, int columnIndex) 
	{
		// columnIndex indexes the layout array directly, so the table must have no more columns
		// than that array has entries; for example, column 2 shows field getLayoutArray()[2].
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	public Image getColumnImage(Object element, int columnIndex)  
	{
		return  null;
	}
	
}
