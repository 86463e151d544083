package syravio.ui.preferencespage.parametros.pesquisas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class PesquisasLabelProvider extends LabelProvider 
	implements ITableLabelProvider {

	//Variáveis de objecto privadas
	private final TableLayout tableLayout;

	//Construtor
	public PesquisasLabelProvider(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
	}

	//Obter o texto de cada coluna na linha da pesquisa
	public String getColumnText(Object element, int columnIndex) {
		// columnIndex indexes the layout array, so column order must match the columns created
		// from the same TableLayout.
		return ModelObjects.getObjectText(tableLayout.getTableName(), 
				tableLayout.getLayoutArray()[columnIndex], element);
	}

	//Obter a imagem de cada coluna na linha da pesquisa
	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		// No column shows an image.
		return null;
	}

}
