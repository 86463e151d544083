/*
 * Backs the Contasbancarias table with DatabaseManager data and keeps one working record. Create,
 * copy and edit each prepare that record, then open a ContasbancariasShell and pass it this
 * container, whose getContabancaria returns the record. insertObject stores the working record and
 * refreshes the table, while removeObject deletes the selected row by its codigo.
 */
package syravio.ui.preferencespage.tabelas.bancos.contasbancarias;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Contasbancarias;
import syravio.ui.preferencespage.tabelas.bancos.contasbancarias.shell.ContasbancariasShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class ContasbancariasContainer extends TableSearchContainer
{
	private final Shell parent;
	/**
	 * Working record for the shell. Each create, copy or edit replaces it, so it always belongs to
	 * the most recently opened shell.
	 */
	private Contasbancarias contabancaria;
	
	
	public ContasbancariasContainer(final TableViewer viewer, final ITableLabelProvider labelProvider,
			final TableLayout tableLayout, final Shell parent)
	{
		super(viewer, labelProvider, tableLayout, false, true);
		this.parent = parent;
		// Runs the superclass reset at construction, the same call the page's refresh button
		// triggers.
		resetTable();
	}
	
	@Override
	public Contasbancarias getNewObject()
	{
		final Contasbancarias contabancaria = new Contasbancarias();
		contabancaria.init();
		return contabancaria;
	}

	public void createObject()
	{
		contabancaria = getNewObject();
		new ContasbancariasShell(parent, this, "Novo").open();
	}

	public void insertObject() throws Exception
	{
		DatabaseManager.storeContasbancarias(contabancaria);
		updateTable();
	}

	public void postInsertObject() throws Exception
	{
	}

	public void removeObject()
	{
		final Contasbancarias contabancaria = (Contasbancarias) getSelectedObject();
		// Assumes a row is selected. The page only reaches this while the remove button is
		// enabled, and the validator disables that button when there is no selection.
		DatabaseManager.removeContasbancarias(contabancaria.getCodigo());
		updateTable();
	}

	public void copyObject()
	{
		final String codigo = ((Contasbancarias) getSelectedObject()).getCodigo();
		// Reads the stored record by codigo instead of using the table row object, then works on
		// its cloneCopy result.
		contabancaria = DatabaseManager.loadContasbancarias(codigo).cloneCopy();
		new ContasbancariasShell(parent, this, "Duplicar").open();
	}
	
	public void editObject()
	{
		// Without this permission nothing opens and no message is shown.
		if (SyraVio.hasPermission("contasbancarias", "Editar"))
		{
			final String codigo = ((Contasbancarias) getSelectedObject()).getCodigo();
			contabancaria = DatabaseManager.loadContasbancarias(codigo);
			new ContasbancariasShell(parent, this, "Editar").open();
		}
	}

	@Override
	public int getNumberOfObjects()
	{
		return DatabaseManager.getNumberOfContasbancarias();
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public Collection retrieveObjects(final QueryDefinition queryDefinition)
	{
		return DatabaseManager.getContasbancariasCollection(queryDefinition);
	}

	public Contasbancarias getContabancaria()
	{
		return contabancaria;
	}

	public void setContabancaria(final Contasbancarias contabancaria)
	{
		this.contabancaria = contabancaria;
	}
}
