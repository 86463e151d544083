/*
 * Supplies the text for each cell of the sellers table by asking ModelObjects for the value of the
 * field that the table layout places in that column; no cell gets an image.
 */
package syravio.ui.preferencespage.tabelas.entidades.vendedores;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

/**
 * Label provider
 */
public class VendedoresLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	private TableLayout tableLayout;
	
	/**
	 * Construtor
	 * 
	 * @param tableLayout - layout da tabela
	 */
	public VendedoresLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}
	
	public String getColumnText(Object element, int columnIndex) {
		// columnIndex indexes the layout array, so column 2 shows the field named at position 2 of
		// the layout used to create the columns.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}
	
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
