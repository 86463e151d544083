/*
 * Backs the movement-type table with database rows and keeps one working Tiposmovimento that the
 * edit shell reads and writes. createObject, copyObject and editObject each set that working
 * object first and then open a TiposmovimentoShell, passing this container so the shell can reach
 * it through getTipomovimento. insertObject later stores whatever the field holds and refreshes
 * the table. removeObject deletes the selected row by its codigo, and the row count and row
 * retrieval for the inherited search table come from DatabaseManager.
 */
package syravio.ui.preferencespage.tabelas.bancos.tiposmovimento;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Tiposmovimento;
import syravio.ui.preferencespage.tabelas.bancos.tiposmovimento.shell.TiposmovimentoShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

/**
 * Contentor da tabela de tipos de movimento.
 */
public class TiposmovimentoContainer extends TableSearchContainer
{
    private final Shell	parent;
    /**
     * Working object shared with the shell. It is null until create, copy or edit runs, so
     * insertObject must follow one of them.
     */
    private Tiposmovimento tipomovimento;
    
    public TiposmovimentoContainer(TableViewer viewer,
			                       ITableLabelProvider labelProvider,
			                       TableLayout tableLayout,
			                       Shell parent)
	{
    	super(viewer, labelProvider, tableLayout, false, true);
    	this.parent = parent;
    	// Runs last, so the inherited table is reset only after parent has been assigned.
    	resetTable();
	} 
    
    @Override
    public Tiposmovimento getNewObject() 
    {
        // The local variable shadows the field, so nothing is kept here; createObject assigns the
        // result to the field.
        Tiposmovimento tipomovimento = new Tiposmovimento();
        tipomovimento.init();
        return tipomovimento;
    }
    
	/**
     * Criar objecto.
     */
    public void createObject()
	{
        tipomovimento = getNewObject();
    	// The mode label "Novo" tells the shell which operation it serves; copyObject and
    	// editObject pass "Duplicar" and "Editar".
    	new TiposmovimentoShell(parent, this, "Novo" ).open();
    }
    
    /**
     * Insere objecto na base de dados.
     * @throws Exception
     */
    public void insertObject() throws Exception
    {
    	// Stores the working field, not the table selection, and then reloads the rows so the new
    	// or changed record appears.
    	DatabaseManager.storeTiposmovimento(tipomovimento);
    	updateTable();
    }
    
    public void postInsertObject() throws Exception
    {
    }
    
    /**
     * Remover objecto.
     */
    public void removeObject()
    {
        // Requires a selected row, because getCodigo on a null selection throws. The page only
        // calls this while the remove button is enabled, and the validator disables that button
        // when nothing is selected.
        Tiposmovimento tipomovimento = (Tiposmovimento)getSelectedObject();
        DatabaseManager.removeTiposmovimento(tipomovimento.getCodigo());
        updateTable();
    }
    
    /**
     * Copiar objecto.
     */
    public void copyObject()
    {
    	String codigo = ((Tiposmovimento)getSelectedObject()).getCodigo();
    	// The record is reloaded by codigo and cloned, so the shell works on a copy rather than on
    	// the loaded record.
    	tipomovimento = DatabaseManager.loadTiposmovimento(codigo).cloneCopy();
    	new TiposmovimentoShell(parent, this, "Duplicar" ).open();
    }
    
    /**
     * Editar objecto.
     */
    public void editObject()
	{
    	// Without the "Editar" permission nothing happens, and the field keeps whatever object it
    	// held before.
    	if(SyraVio.hasPermission("tiposmovimento","Editar"))
    	{
		    String codigo = ((Tiposmovimento)getSelectedObject()).getCodigo();
    		// Unlike copyObject, the loaded object is used as is, so saving writes back to the
    		// same codigo.
    		tipomovimento = DatabaseManager.loadTiposmovimento(codigo);
    		new TiposmovimentoShell(parent, this, "Editar" ).open();
    	}
    }
    
	/**
     * Tamanho da tabela. Função necessária para o TableSearchContainer.
     * @return Inteiro com o número de registos na tabela.
	 */
	@Override
	public int getNumberOfObjects()
	{
		return DatabaseManager.getNumberOfTiposmovimento();
	}

	/**
     * Recolhe colecção de objectos. Função necessária para o TableSearchContainer.
     * @param queryDefinition Definição da query sql.
	 */
	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition)
	{
		return DatabaseManager.getTiposmovimentoCollection(queryDefinition);
	}

	public Tiposmovimento getTipomovimento() {
		return tipomovimento;
	}

	public void setTipomovimento(Tiposmovimento tipomovimento) {
		this.tipomovimento = tipomovimento;
	}
}
