/*
 * Supplies table cell text for document types. The column index picks a column name from the
 * layout's array, and ModelObjects turns that name, the layout's table name and the row object
 * into text. Cells have no images.
 */
package syravio.ui.preferencespage.parametros.documentos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class DocumentostiposLabelProvider extends LabelProvider implements ITableLabelProvider
{
  private TableLayout tableLayout;

  public DocumentostiposLabelProvider(TableLayout tableLayout)
  {
    this.tableLayout = tableLayout;
  }

  public String getColumnText(Object element, int columnIndex)
  {
    // Devolver texto para cada linha/coluna
    return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
  }

  public Image getColumnImage(Object element, int columnIndex)
  {
    return null;
  }
}
