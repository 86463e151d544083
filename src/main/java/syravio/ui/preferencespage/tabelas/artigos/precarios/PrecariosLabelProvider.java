package syravio.ui.preferencespage.tabelas.artigos.precarios;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.ModelObjects;
import syravio.ui.workbench.support.tables.TableLayout;

/**
 * Classe de fornecimento de elementos para a tabela de Precarios. 
 * Actualiza o texto da label da tabela mediante a informação dos campos Precarios.
 * A informação é obtida mediante a interface ModelObjects.
 * 
 */
public class PrecariosLabelProvider extends LabelProvider implements ITableLabelProvider {
  
  // Objecto da classe de layout.
  private TableLayout tableLayout;
  
  /**
   * Constrói o LabelProvider.
   * 
   * @param tableLayout Layout.
   */
  public PrecariosLabelProvider(final TableLayout tableLayout) {
    this.tableLayout = tableLayout;
  }
  
  /******************************************************************************************************************/
  
  /**
   * Define o texto da label tendo como base o layout da coluna.
   * 
   * @param element Objecto seleccionado.
   * @param columnIndex Indice da coluna.
   * 
   * @return Texto referente ao elemento.
   */  
  public String getColumnText(final Object element, final int columnIndex) {
    // columnIndex selects the layout entry, so the layout array must have one entry per table
    // column.
    return ModelObjects.getObjectText(tableLayout.getTableName(),
                                      tableLayout.getLayoutArray()[columnIndex],
                                      element);
  }
  
  /**
   * Imagem.
   * 
   * @return Imagem referente ao elemento.
   */    
  public Image getColumnImage(final Object element, final int columnIndex) {
    // Returning null means no column shows an image.
    return null;    
  } 
}
