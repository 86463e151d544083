/*
 * Supplies the cell text for the lines table. The column index picks a field path from the layout
 * array, and ModelObjects turns that field of the row element into text for the layout's table
 * name. No column has an image.
 */
package syravio.ui.views.artigos.emissao.tabs.linhas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

/**
 * Classe ArtigosEmissaoTab1LabelProvider
 */
public class ArtigosEmissaoTab1LabelProvider extends LabelProvider implements ITableLabelProvider {
	private final TableLayout tableLayout;

	/**
	 * Contrutor para classe ArtigosEmissaoTab1LabelProvider
	 * @param tableLayout 
	 */
	public ArtigosEmissaoTab1LabelProvider(TableLayout tableLayout) {
		super();
		this.tableLayout = tableLayout;
	}

	public String getColumnText(Object element, int columnIndex) {
		// Index 2, for example, reads the third field path of the document type's layout.
		return ModelObjects.getObjectText(tableLayout.getTableName(),
				tableLayout.getLayoutArray()[columnIndex], element);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
