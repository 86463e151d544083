package syravio.ui.preferencespage.tabelas.bancos.moedas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

/**
 * Cell text comes from ModelObjects, keyed by table name and the column layout. No images are
 * shown.
 */
public class MoedasLabelProvider extends LabelProvider implements ITableLabelProvider
{

	private TableLayout tableLayout;
	
	
	/**
	 * Constrói o LabelProvider associado a uma tabela JFace com moedas
	 * 
	 * @param tableLayout		tabela de moedas
	 */
	public MoedasLabelProvider(TableLayout tableLayout)
	{
		this.tableLayout= tableLayout;
	}
	
	
	/**
	 * Devolve o texto da célula da tabela para a coluna respectiva
	 * 
	 * @param element				objecto que representa a linha
	 * @param columnIndex		valor do índice da coluna
	 * @return							texto da célula
	 */
	public String getColumnText(Object element, int columnIndex)
	{
		// columnIndex indexes the layout array, so the viewer's columns must match the layout
		// built by TableLayout.createColumns. An index past the array throws.
		return ModelObjects.getObjectText(tableLayout.getTableName(),
				                              tableLayout.getLayoutArray()[columnIndex],
				                              element);
	}
	
	
	/**
	 * Devolve a imagem da coluna de uma célula da tabela
	 * 
	 * @param element				objecto que representa a linha
	 * @param columnIndex		valor do índice da coluna
	 * @return							imagem da célula
	 */
	public Image getColumnImage(Object element, int columnIndex)
	{
		return null;
	}

	
}
