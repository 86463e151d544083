/*
 * Table of Condicoespagamento records backed by DatabaseManager, which also holds the one record
 * an editing shell works on. createObject, copyObject and editObject each put a record into the
 * condicaopagamento field before opening the shell with the command "Novo", "Duplicar" or
 * "Editar". The shell gets this container and calls insertObject to store that field and refresh
 * the table. Counting and querying rows for the search table go to DatabaseManager.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoespagamento;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Condicoespagamento;
import syravio.ui.preferencespage.tabelas.entidades.condicoespagamento.shell.CondicoespagamentoShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class CondicoespagamentoContainer extends TableSearchContainer {

  private final Shell parent;

  /**
   * State shared with the shell: set before the shell opens, read back by the shell, and stored by
   * insertObject.
   */
  private Condicoespagamento condicaopagamento;

  public CondicoespagamentoContainer(TableViewer viewer,ITableLabelProvider labelProvider,TableLayout tableLayout,Shell parent){
    super(viewer,labelProvider,tableLayout,false,true);

    this.parent=parent;

    // Fills the table as soon as the container exists.
    resetTable();
  }

  /*
   * MODEL OBJECT
   */

  public Condicoespagamento getNewObject(){
    Condicoespagamento condicaopagamento=new Condicoespagamento();
    // A new record is initialised before the shell binds to it.
    condicaopagamento.init();
    return condicaopagamento;
  }

  /*
   * TABLE OBJECT
   */

  public void createObject(){
	condicaopagamento=getNewObject();
    new CondicoespagamentoShell(parent,this,"Novo").open();
  }

  public void insertObject() throws Exception{
	// Stores whatever record the field holds at call time, so the shell must set it back first.
	DatabaseManager.storeCondicoespagamento(condicaopagamento);

	updateTable();
  }

  public void postInsertObject() throws Exception{
  }

  public void removeObject(){
	// Needs a selected row; the page's validator disables Remover whenever nothing is selected.
	final Condicoespagamento condicaopagamento=(Condicoespagamento)getSelectedObject();
    DatabaseManager.removeCondicoespagamento(condicaopagamento.getCodigo());

	updateTable();
  }

  public void copyObject(){
	final String codigo=((Condicoespagamento)getSelectedObject()).getCodigo();

    // The shell for "Duplicar" works on the result of cloneCopy, not on the loaded row itself.
    condicaopagamento=DatabaseManager.loadCondicoespagamento(codigo).cloneCopy();

    new CondicoespagamentoShell(parent,this,"Duplicar").open();
  }

  public void editObject(){
	// Without the Editar permission the call does nothing and shows no message.
	if(SyraVio.hasPermission("condicoespagamento","Editar")){
      final String codigo=((Condicoespagamento)getSelectedObject()).getCodigo();

      condicaopagamento=DatabaseManager.loadCondicoespagamento(codigo);

      new CondicoespagamentoShell(parent,this,"Editar").open();
	}
  }

  /*
   * EXTRAS
   */

  public int getNumberOfObjects(){
	return DatabaseManager.getNumberOfCondicoespagamento();
  }

  public Collection retrieveObjects(QueryDefinition queryDefinition){
	return DatabaseManager.getCondicoespagamentoCollection(queryDefinition);
  }

  /*
   * GETTERS AND SETTERS
   */

  public Condicoespagamento getCondicaopagamento(){
    return condicaopagamento;
  }

  public void setCondicaopagamento(Condicoespagamento condicaopagamento){
	this.condicaopagamento=condicaopagamento;
  }

}
