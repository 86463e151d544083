package syravio.ui.preferencespage.tabelas.artigos.cores;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

public class CoresLabelProvider extends LabelProvider implements ITableLabelProvider {

	 //Layout a visualizar!
	 private TableLayout tableLayout;
	 
	 //Construtor
	 public CoresLabelProvider(final TableLayout tableLayout) {
		 this.tableLayout = tableLayout;
	 }

	 /*Texto a visualizar nas colunas da tabela*/
	 public String getColumnText(final Object element, final int columnIndex) {
		 // The column index is looked up in the layout array, so column order follows the layout.
		 // An index past the end of that array throws.
		 return ModelObjects.getObjectText(tableLayout.getTableName(),tableLayout.getLayoutArray()[columnIndex], element);
	 }

	 /*Método para associar o icon as linhas da tabela*/
	 public Image getColumnImage(final Object element, final int columnIndex) {
		 //No presente caso retornar sempre null
		 return null;
		}
	}
