/*
 * Supplies table cell text for delivery-condition rows by mapping each column index to a field
 * name through the shared TableLayout and letting ModelObjects render that field of the row
 * object. No column ever gets an image.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

/**
 * The Class CondicoesentregaLabelProvider.
 *
 */
public class CondicoesentregaLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	//VARS-------------------------------------------------------------------------------------------------------------
	
	//COLUMNS
	private TableLayout tableLayout;
	
	//CONSTRUCTORS-----------------------------------------------------------------------------------------------------
	
	//CONSTRUCTOR
	public CondicoesentregaLabelProvider(TableLayout tableLayout){
		super();
		this.tableLayout = tableLayout;
	}
	
	//METHODS----------------------------------------------------------------------------------------------------------
	
	//GET COLUMN TEXT
	public String getColumnText(Object element, int columnIndex) {
		// The column index is used as a position in getLayoutArray, so the array needs one entry
		// per table column; for example, column 2 shows the field named at layoutArray[2] in the
		// table named by getTableName.
		return ModelObjects.getObjectText(tableLayout.getTableName(), tableLayout.getLayoutArray()[columnIndex], element);
	}
    
	//GET COLUMN IMAGE
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
    }
}
