/*
 * Supplies the cell text for the retencoes table from its TableLayout and shows no images.
 */
package syravio.ui.preferencespage.tabelas.artigos.retencoes;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class RetencoesLabelProvider extends LabelProvider implements ITableLabelProvider {
	private TableLayout	tableLayout;
	
	public
	RetencoesLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}
	
	@Override
	public String
	getColumnText(Object element, int columnIndex) {
		// The column index selects a property name from the layout array. For example, column 0
		// uses getLayoutArray()[0], and ModelObjects turns that property of the row object into
		// text under the layout's table name.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex],
				element);
	}
	
	@Override
	public Image
	getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
