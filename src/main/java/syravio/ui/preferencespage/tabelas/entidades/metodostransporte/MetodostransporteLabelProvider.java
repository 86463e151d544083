/*
 * Supplies cell text for the transport-methods table. Each column index is mapped to its field
 * name in the layout array, and ModelObjects formats that field of the row object. No column shows
 * an image.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodostransporte;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class MetodostransporteLabelProvider extends LabelProvider implements ITableLabelProvider{
    private TableLayout tableLayout;

    public MetodostransporteLabelProvider(TableLayout tableLayout) {
        this.tableLayout=tableLayout;
    }


    @Override
    public String getColumnText(Object element, int columnIndex) {
        // columnIndex indexes the same layout array the page created the columns from, so each
        // column reads its own field.
        return ModelObjects.getObjectText(tableLayout.getTableName(),tableLayout.getLayoutArray()[columnIndex],element);
    }


    @Override
    public Image getColumnImage(Object element, int columnIndex) {return null;}
}
