package syravio.ui.preferencespage.tabelas.bancos.moedas;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Moedas;
import syravio.dao.model.classes.Moedascambios;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

/**
 * Table container for the currencies page. Holds the currency being created, duplicated or edited,
 * plus its exchange rates. The shell opened from here receives this container, so both fields must
 * be set before it opens.
 */
public class MoedasContainer extends TableSearchContainer
{
	private final Shell parent;
	private Moedas moeda;
	/**
	 * Only setCambios assigns this field. Until it is called, it is null, and insertObject passes
	 * whatever it holds to storeMoedas.
	 */
	private Collection<Moedascambios> cambios;
	
	
	
	/**
	 * Contrutor da classe
	 * 
	 * @param tableViewer							viewer da tabela de exibição dos objectos
	 * @param tableLabelProvider			provider de texto para os objectos
	 * @param tableLayout							layout dos objectos e das colunas 
	 * @param parent									shell "parent"
	 * 
	 */
	public MoedasContainer(TableViewer tableViewer, ITableLabelProvider tableLabelProvider, TableLayout tableLayout, Shell parent)
	{
		super(tableViewer, tableLabelProvider, tableLayout, false, true);
		this.parent= parent;
		
		resetTable();
	}
	
	
	
	/**
	 * Cria um novo objecto
	 */
	@Override
	public Moedas getNewObject()
	{
		Moedas moedas= new Moedas();
		moedas.init();
		
		return moedas;
	}
	
	/**
	 * Cria um nova moeda, em modo de criação
	 */
	public void createObject()
	{
		// Replaces any currency left from an earlier edit or copy, so the shell always starts from
		// a freshly initialised object.
		moeda= getNewObject();
		
		// shell para inserir a nova moeda
		new MoedasShell(parent, this, "Novo").open();
	}
	
	/**
	 * Insere o objecto na tabela
	 * 
	 * @throws Exception
	 */
	public void insertObject() throws Exception
	{
		// insere as moedas e os seus câmbios
		DatabaseManager.storeMoedas(moeda, cambios);
		
		// actualiza a tabela
		updateTable();
	}
	
	
	
	/**
	 * Acção executada após inserir o objecto (sem acção)
	 * 
	 * @throws Exception
	 */
	public void postInsertObject() throws Exception
	{
	}
	
	
	
	/**
	 * Remove os objectos seleccionados na tabela
	 */
	public void removeObject()
	{
		// Needs a selected row, since the cast result is dereferenced. The page only enables
		// remove when the validator found a selection.
		Moedas moedas= (Moedas) getSelectedObject();
		DatabaseManager.removeMoedas(moedas.getCodigo());
		updateTable();
	}
	
	
	
	/**
	 * Cria um nova moeda, em modo de duplicação do objecto selecionado 
	 */
	public void copyObject()
	{
		try
		{
			String codigo;
			codigo= ((Moedas) getSelectedObject()).getCodigo();
			
			// Reloads the currency from the database by code instead of using the table row, then
			// clones it so the stored one is left untouched. Any failure is reported and the shell
			// is not opened.
			moeda= DatabaseManager.loadMoedas(codigo).cloneCopy();
			
			// remove os câmbios auxiliares da colecção
			moeda.removeCambios();
			
			
			// shell para inserir a moeda duplicada
			new MoedasShell(parent, this, "Duplicar").open();
		}
		catch (Exception e)	{ ExceptionHandler.error(e); }
	}
	
	
	
	/**
	 * Edita a moeda seleccionada
	 */
	public void editObject()
	{
		// No toolbar button guards editing, so the permission is checked here. Without it, nothing
		// happens.
		if ( SyraVio.hasPermission("moedas", "Editar") )
		{
			String codigo;
			codigo= ((Moedas) getSelectedObject()).getCodigo();
			
			moeda = DatabaseManager.loadMoedas(codigo);
			
			// shell para editar a moeda seleccionada
			new MoedasShell(parent, this, "Editar").open();
		}
	}
	
	
	
	/**
	 * Devolve o número total de objectos na tabela principal
	 * 
	 * @return		número total de objectos
	 */
	@Override
	public int getNumberOfObjects()
	{
		return DatabaseManager.getNumberOfMoedas();
	}
	
	
	
	/**
	 * Devolve a colecção de objectos a partir da base de dados
	 * 
	 * @return	colecção de objectos
	 */
	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition)
	{
		return DatabaseManager.getMoedasCollection(queryDefinition);
	}
	

	
	////////////////////////////////////////////////////////////////////////////
	
	public Moedas getMoeda()
	{
		return moeda;	
	}
	

	public void setMoeda(Moedas moedas)
	{
		this.moeda= moedas;
	}
	
	public Collection<Moedascambios> getCambios()
	{
		return cambios;	
	}
	

	public void setCambios(Collection<Moedascambios> cambios)
	{
		this.cambios= cambios;
	}
}
