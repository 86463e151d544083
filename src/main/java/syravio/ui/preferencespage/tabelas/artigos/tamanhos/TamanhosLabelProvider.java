/*
 * Supplies cell text for the Tamanhos table by mapping each column index to a column name in the
 * table layout and asking ModelObjects for that field of the row object; no cell gets an image.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class TamanhosLabelProvider extends LabelProvider implements ITableLabelProvider {

    // LABEL PROVIDERS

    private TableLayout tableLayout;

    // CLASS CONTRUCTOR

    public TamanhosLabelProvider(final TableLayout tableLayout) {
        this.tableLayout = tableLayout;
    }

    // TABLE LABEL PROVIDER METHODS

    public String getColumnText(final Object element, final int columnIndex) {
        // columnIndex must lie within the layout array; for index 1 the second layout column name
        // is looked up on the element.
        return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
    }

    public Image getColumnImage(final Object element, final int columnIndex) {
        return null;
    }
}
