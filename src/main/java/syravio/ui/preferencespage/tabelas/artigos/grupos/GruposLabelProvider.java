/*
 * Supplies cell text for the groups table by looking up in the TableLayout which field each column
 * shows; no column has an image.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class GruposLabelProvider extends LabelProvider
implements ITableLabelProvider {
	private TableLayout tableLayout;
	
	/**
	 * Cria uma instância do <i>LabelProvider</i>.
	 * 
	 * @param tableLayout  configuração das colunas
	 */
	public GruposLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}
		
	/**
	 * @see ITableLabelProvider#getColumnText(Object, int)
	 */	
	public String getColumnText(Object element, int columnIndex) {
		// columnIndex picks the field name from the layout array, so column 0 gives the first
		// configured field, and ModelObjects formats that field of the row element for the
		// layout's table name.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}
	
	/**
	 * @see ITableLabelProvider#getColumnImage(Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
	    return null;
	}
}
