/*
 * Renders table cells by asking ModelObjects for the text of the field that the current
 * TableLayout places at each column index; cells have no images.
 */
package syravio.ui.views.entidades.documentos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class EntidadesDocumentosLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	// variaveis globais
	private final TableLayout tableLayout;
	
	// construtor
	public EntidadesDocumentosLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// columnIndex selects the field name from the layout array, so the viewer's columns must
		// match that array, e.g. index 2 shows the third layout field of the element.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
    }

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
        return null;
	}
	
}
