/*
 * Renders entity-movement rows as text for a JFace table, choosing each cell's field from the
 * column order held in a TableLayout.
 */
package syravio.ui.views.entidades.movimentos;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class EntidadesMovimentosLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	private final TableLayout tableLayout;

    
	//====================================================================================================================================
	//		C O N S T R U C T O R S
	//====================================================================================================================================

	/******************
	  * Constructor.
	  *****************/
	public EntidadesMovimentosLabelProvider(final TableLayout tableLayout) {
		super();
		this.tableLayout = tableLayout;
	}

	
	//====================================================================================================================================
	//		L A B E L   P R O V I D E R
	//====================================================================================================================================

	public String getColumnText(final Object objectRow, final int columnIndex) {
		// The column index picks the field name from the layout array, and ModelObjects formats
		// that field of the row object within the layout's table; for example, index 2 reads
		// getLayoutArray()[2]. An index beyond the array length throws
		// ArrayIndexOutOfBoundsException.
		return ModelObjects.getObjectText(this.tableLayout.getTableName(), this.tableLayout.getLayoutArray()[columnIndex], objectRow);
	}

	/************************************
	 * @see ITableLabelProvider
	 ***********************************/
	public Image getColumnImage(final Object element, final int columnIndex) {
		// Returning null leaves every cell without an image.
		return null;
	}

	
}
