/*
 * Produces each cell's text by taking the field at that column index in the table layout. The
 * field is read from the row element through ModelObjects using the layout's table name. No column
 * images are supplied.
 */
package syravio.ui.views.artigos.registo.tabs.composicao;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class ArtigosRegistoTab4LabelProvider extends LabelProvider implements ITableLabelProvider {
    private final TableLayout tableLayout;

    public ArtigosRegistoTab4LabelProvider(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        // columnIndex indexes the same layout array the columns were created from, so cell text
        // stays aligned with its header.
        return ModelObjects.getObjectText(tableLayout.getTableName(),
                tableLayout.getLayoutArray()[columnIndex], element);
    }

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }
}
