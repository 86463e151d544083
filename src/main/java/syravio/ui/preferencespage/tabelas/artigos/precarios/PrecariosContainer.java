package syravio.ui.preferencespage.tabelas.artigos.precarios;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Precarios;
import syravio.ui.preferencespage.tabelas.artigos.precarios.shell.PrecariosShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

/**
 * Classe que representa o TableViewerContainer do objecto Precarios.
 * 
 */
public class PrecariosContainer extends TableSearchContainer {
  
  // Variaveis globais da classe.
  private final Shell               parent;   // Componente na qual o container está inserido.
  private Precarios precario;  // Precario; objecto seleccionado.
  
  /**
   * 
   * Constrói o TableViewerContainer.
   *  
   * @param tableViewer Tabela.
   * @param labelProvider LabelProvider.
   * @param tableLayout Layout da tabela.
   * @param parent Parent.
   */
  public PrecariosContainer(final TableViewer tableViewer,
                                final ITableLabelProvider labelProvider,
                                final TableLayout tableLayout,
                                final Shell parent) {
    // Builds the search-enabled table container around the viewer and its layout.
    super(tableViewer, labelProvider, tableLayout, false, true);
    
    // parent is the shell used as owner of the edit dialogs that createObject, copyObject and
    // editObject open.
    this.parent = parent;
    
    // Percorre a tabela de forma a obter a informação.
    resetTable();
  }
  
  /******************************************************************************************************************/
  
  /**
   * Retorna um objecto do modelo com valores predefinidos.
   * 
   * @return Objecto do modelo.
   */  
  @Override
  public Precarios getNewObject() {
    final Precarios precario = new Precarios();
    // init gives the new object its predefined values before the dialog shows it.
    precario.init();
    return precario;
  }
  
  /******************************************************************************************************************/
  
  /**
   * Cria e abre uma nova shell para efectuar operações de escrita do objecto.
   */
  public void createObject() {
    
    // The current object is set before the dialog is built, so getPrecario returns the object for
    // this operation while the dialog is open.
    precario = getNewObject();
    final PrecariosShell precariosShell = new PrecariosShell(parent, this, "Novo");
    precariosShell.open();
  }
  
  /**
   * Grava o objecto na base de dados.
   *    
   * @throws Exception  Excepção.
   */
  public void insertObject() throws Exception {
    
    // Stores whatever object is current; the same call covers new, duplicated and edited records.
    // The table is refreshed afterwards.
    DatabaseManager.storePrecarios(precario);
    updateTable();
  }
  
  public void postInsertObject() throws Exception {
  }    
  
  /**
   * Apaga o objecto seleccionado na tabela.
   */
  public void removeObject() {
    // Obtém o objecto seleccionado.
    final Precarios precario = (Precarios) getSelectedObject();
    
    DatabaseManager.removePrecarios(precario.getCodigo());
    
    updateTable();
  }
  
  /**
   * Cria e abre uma nova shell para duplicar o objecto seleccionado.  
   */
  public void copyObject() {
    // Obtém o objecto seleccionado.
    final String codigoPrecario = ((Precarios) getSelectedObject()).getCodigo();
    
    // The duplicate is a copy of a freshly loaded object, so edits in the dialog do not touch the
    // loaded original.
    precario = DatabaseManager.loadPrecarios(codigoPrecario).cloneCopy(); // Carrega uma cópia do objecto seleccionado.    
    final PrecariosShell precariosShell = new PrecariosShell(parent, this, "Duplicar");
    precariosShell.open();
  }
  
  /**
   * Cria e abre uma nova shell para editar o objecto seleccionado.  
   */
  public void editObject() {    
    // Verifica a permissão de edição.    
    if (SyraVio.hasPermission("precarios", "Editar")) {      
      // Obtém o objecto seleccionado.      
      final String codigoPrecario = ((Precarios) getSelectedObject()).getCodigo();
      
      // Reloaded from the database instead of taken from the table row, so the dialog starts from
      // the stored state.
      precario = DatabaseManager.loadPrecarios(codigoPrecario); // Carrega o objecto seleccionado.
      final PrecariosShell precariosShell = new PrecariosShell(parent, this, "Editar");
      precariosShell.open();
    }
  }
  
  /*****************************************************************************************************************/
  
  /**
   * Retorna o número de objectos na tabela.
   * 
   * @return Número de objectos.
   */
  @Override
  public int getNumberOfObjects() {
    // Total row count, used with retrieveObjects for paging.
    return DatabaseManager.getNumberOfPrecarios();
  }
  
  /**
   * Retorna a colecção de objectos a definir na tabela.
   * 
   * @param queryDefinition Objecto da query correspondente aos operadores de paginação.
   * 
   * @return Colecção de objectos.
   */
  @Override
  public Collection retrieveObjects(final QueryDefinition queryDefinition) {
    return DatabaseManager.getPrecariosCollection(queryDefinition);
  }
  
  /******************************************************************************************************************/
  
  /**
   * Retorna o objecto actual (criado/editado).
   * 
   * @return Objecto actual.
   */
  public Precarios getPrecario() {
    return precario;
  }
  
  /**
   * Define o objecto actual (criado/editado).
   * 
   * @param precario Objecto actual.
   */
  public void setPrecario(final Precarios precario) {
    this.precario = precario;
  }
  
  /******************************************************************************************************************/  
}
