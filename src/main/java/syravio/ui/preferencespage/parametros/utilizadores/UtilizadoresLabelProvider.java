/*
 * Supplies cell text for the users table. Each column index is looked up in the shared
 * TableLayout's layout array to get a field name, and ModelObjects renders that field of the row
 * element under the layout's table name.
 */
package syravio.ui.preferencespage.parametros.utilizadores;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class UtilizadoresLabelProvider extends LabelProvider implements ITableLabelProvider{

    private TableLayout tableLayout;


    public UtilizadoresLabelProvider(TableLayout tableLayout){
        this.tableLayout = tableLayout;
    }


    /**
     * Column 0 maps to getLayoutArray()[0], so column order follows the layout exactly as it was
     * created.
     */
    public String getColumnText(Object element, int columnIndex){
        return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
    }


    /**
     * Columns are text only, so every cell gets no image.
     */
    public Image getColumnImage(Object element, int columnIndex){
        return null;
    }


}
