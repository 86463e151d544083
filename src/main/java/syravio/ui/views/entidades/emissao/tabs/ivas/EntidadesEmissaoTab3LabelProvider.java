/*
 * Turns each row object into cell text. For a column index it takes the field name at that
 * position in the TableLayout's layout array and asks ModelObjects for that field's text under the
 * layout's table name. Cells get no images.
 */
package syravio.ui.views.entidades.emissao.tabs.ivas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class EntidadesEmissaoTab3LabelProvider extends LabelProvider implements ITableLabelProvider{
	
	// TABLELAYOUT
	private final TableLayout tableLayout;

	/* CONSTRUCTOR */
	
	public EntidadesEmissaoTab3LabelProvider(TableLayout tableLayout){
		
		// super constructor
		super();
		
		// set tablelayout
		this.tableLayout = tableLayout;
	}
	
	public String getColumnText(Object element, int columnIndex){
		// The column index maps directly into getLayoutArray, so the table's column order must
		// match that array; for example, column 2 shows the field named at getLayoutArray()[2].
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}

	public Image getColumnImage(Object element, int columnIndex){
		return null;
	}
}
