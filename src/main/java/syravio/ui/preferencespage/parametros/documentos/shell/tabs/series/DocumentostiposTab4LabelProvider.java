/*
 * Supplies text-only cells. The column index selects a field name from the table layout's array,
 * and ModelObjects renders that field of the row for the layout's table name. For example, column
 * 0 shows whatever field is first in the layout.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.series;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class DocumentostiposTab4LabelProvider extends LabelProvider implements ITableLabelProvider {

    private TableLayout tableLayout;

    public DocumentostiposTab4LabelProvider(TableLayout tableLayout) {
	this.tableLayout = tableLayout;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
	return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
    }

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
	// No column shows an icon.
	return null;
    }
}
