/*
 * Supplies the text of each Condicoespagamento table cell. It looks up the column's field name in
 * the table layout and asks ModelObjects to format that field of the row object.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoespagamento;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class CondicoespagamentoLabelProvider extends LabelProvider implements ITableLabelProvider {

  private TableLayout tableLayout;

  public CondicoespagamentoLabelProvider(TableLayout tableLayout){
    this.tableLayout=tableLayout;
  }

  public String getColumnText(Object element,int columnIndex){
	// columnIndex indexes the layout array, so column order follows the layout that created the
	// columns.
	return ModelObjects.getObjectText(tableLayout.getTableName(),tableLayout.getLayoutArray()[columnIndex],element);
  }

  public Image getColumnImage(Object element,int columnIndex){
    // No column has an icon.
    return null;
  }

}
