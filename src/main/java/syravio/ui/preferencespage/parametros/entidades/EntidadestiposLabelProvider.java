/*
 * Gives each table cell its text by taking the field name for that column from the table layout
 * and reading it from the row object through ModelObjects; no cell gets an image.
 */
package syravio.ui.preferencespage.parametros.entidades;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class EntidadestiposLabelProvider extends LabelProvider implements ITableLabelProvider {
  private TableLayout tableLayout;

  public EntidadestiposLabelProvider(TableLayout tableLayout) {
    this.tableLayout = tableLayout;
  }

  public String getColumnText(Object element, int columnIndex) {   
    // columnIndex indexes the layout array, which needs one entry per table column. For example,
    // column 0 shows the field named first in the layout.
    return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
  }

  public Image getColumnImage(Object element, int columnIndex) {
    return null;
  }
}
