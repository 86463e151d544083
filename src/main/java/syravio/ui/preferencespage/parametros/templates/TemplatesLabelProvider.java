/*
 * Supplies the templates table's cell text and colours. Each column index is mapped through the
 * TableLayout to a layout key, and the row's text is resolved by ModelObjects from the table name
 * and that key. Rows with an incomplete template are drawn in the disabled colour; every other
 * visual property keeps the table default.
 */
package syravio.ui.preferencespage.parametros.templates;

import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.dao.model.classes.Templates;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.vars.rcp.WorkbenchVARS;

public class TemplatesLabelProvider extends LabelProvider implements ITableLabelProvider, IColorProvider {

    // [Instance variables] ==================================================================================

    // [Own variables]                   -------------------------------------------------------------------

    private TableLayout tableLayout;

    // [Constructors] ========================================================================================

    public TemplatesLabelProvider(final TableLayout tableLayout) {
        this.tableLayout = tableLayout;
    }

    // [Label provider] ======================================================================================

    @Override
    public String getColumnText(final Object element, final int columnIndex) {
        // Column 2 reads layout array entry 2, so the index must stay below the layout length that
        // the columns were created from.
        return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
    }

    @Override
    public Image getColumnImage(final Object element, final int columnIndex) {
        // No cell shows an icon.
        return null;
    }

    @Override
    public Color getBackground(final Object element) {
        // null keeps the table's default background.
        return null;
    }

    @Override
    public Color getForeground(final Object element) {
        // Every row element is assumed to be a Templates; any other type fails this cast.
        Templates template = (Templates) element;
        if ( !template.isComplete() ) {
            return WorkbenchVARS.COLOR_DISABLED;
        }
        else {
            // null leaves complete templates in the default foreground colour.
            return null;
        }
    }

}
