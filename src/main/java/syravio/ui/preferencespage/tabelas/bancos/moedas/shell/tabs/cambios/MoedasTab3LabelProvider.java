/*
 * Supplies the text for each cell by looking up the field that the table layout assigns to that
 * column. No column has an image.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.cambios;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class MoedasTab3LabelProvider extends LabelProvider implements
        ITableLabelProvider {
    private TableLayout tableLayout;

    public MoedasTab3LabelProvider(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
    }

    public String getColumnText(Object element, int columnIndex) {
        // The column index selects the field name from the layout array: column 2 uses
        // getLayoutArray()[2], and that field is formatted from the element under the layout's
        // table name.
        return ModelObjects.getObjectText(tableLayout.getTableName(),
                tableLayout.getLayoutArray()[columnIndex], element);
    }

    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }
}
