/*
 * Produces the text for each cell of the warehouse table: the column index picks a field name from
 * the table layout's array, and ModelObjects turns that field of the row object into text for the
 * layout's table name. Columns carry no images.
 */
package syravio.ui.preferencespage.tabelas.artigos.armazens;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

@SuppressWarnings("restriction")
public class ArmazensLabelProvider extends LabelProvider implements ITableLabelProvider {
    /*
     * Variaveis
     */
    private TableLayout tableLayout;

    /*
     * Construtores
     */
    public ArmazensLabelProvider(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
    }

    /*
     * Métodos
     */
    public String getColumnText(Object element, int columnIndex) {
        //Recuperar a informação
        return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex],
                element);
    }

    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }
}
