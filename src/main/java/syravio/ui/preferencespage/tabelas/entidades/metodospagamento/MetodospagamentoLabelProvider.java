/*
 * Supplies text-only table cells for Metodospagamento rows by delegating each column to
 * ModelObjects.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodospagamento;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class MetodospagamentoLabelProvider extends LabelProvider implements ITableLabelProvider {

	private TableLayout layout;
	
	public MetodospagamentoLabelProvider(TableLayout layout) {
		this.layout = layout;
	}
	
	/**
	 * The column key is the layout array entry at columnIndex, so columnIndex must stay within
	 * that array's bounds.
	 */
	public String getColumnText(Object element, int columnIndex) {
		return ModelObjects.getObjectText(layout.getTableName(), 
				                          layout.getLayoutArray()[columnIndex], 
				                          element);
	}

	/**
	 * No column shows an image.
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
		
}//class
