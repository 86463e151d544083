/*
 * Supplies text, and no images, for each table cell, following the column order in the
 * TableLayout.
 */
package syravio.ui.views.artigos.documentos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class ArtigosDocumentosLabelProvider extends LabelProvider implements ITableLabelProvider {
	private TableLayout tableLayout;
	// Construtor
	public ArtigosDocumentosLabelProvider(TableLayout tableLayout) {
		// Store the table layout
		this.tableLayout = tableLayout;
	}
	public String getColumnText(Object element, int columnIndex) {
		// Return the object text
		return ModelObjects.getObjectText(tableLayout.getTableName(),
				tableLayout.getLayoutArray()[columnIndex], element);
	}
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
