package syravio.ui.views.licencas;

import java.util.Collection;

import org.dma.utils.eclipse.swt.viewers.ITableViewerContainer;
import org.dma.utils.eclipse.swt.viewers.TableViewerContainer;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.xmlbeans.LicencasXml;
import syravio.ui.shells.licencas.LicencasShell;
import syravio.xml.licencas.LicencaDocument.Licenca;

/**
 * Table container for the licences kept by LicencasXml. It also holds the one licence being
 * created or edited, which LicencasShell works on through this object.
 */
public class LicencasContainer extends TableViewerContainer implements ITableViewerContainer
{
	private final Shell parent;
	
	/**
	 * Set by createObject and editObject, read by insertObject. It always refers to the last
	 * licence opened for editing.
	 */
	private Licenca licenca;
	
	
	/**
	 * Construtor da classe <code>LicencasContainer</code>.
	 * 
	 * @param tableViewer
	 * @param tableLabelProvider
	 * @param parent
	 */
	public LicencasContainer(TableViewer tableViewer, ITableLabelProvider tableLabelProvider, Shell parent)
	{
		super(tableViewer, tableLabelProvider);
		this.parent = parent;
		// The table is filled right away, so the viewer and label provider must already be set by
		// the super call.
		updateTable();
	}
	
	/**
	 * Metodo que cria e retorna uma nova licenca.
	 * 
	 * @return licenca
	 * @see org.dma.utils.eclipse.swt.viewers.TableViewerContainer#getNewObject()
	 */
	@Override
	public Licenca getNewObject()
	{
		// Also stores the new instance in the field, so getLicenca returns it straight away.
		return licenca = Licenca.Factory.newInstance();
	}
	
	/**
	 * Metodo para criar uma nova licença e abrir a janela de edicao.
	 * 
	 * @see org.dma.utils.eclipse.swt.viewers.TableViewerContainer#createObject()
	 */
	public void createObject()
	{
		licenca = getNewObject();
		new LicencasShell(parent, this, "Novo").open();
	}
	
	/**
	 * Metodo para inserir uma licença.
	 * 
	 * @param command
	 * @see org.dma.utils.eclipse.swt.viewers.TableViewerContainer#insertObject(java.lang.String)
	 */
	public void insertObject(String command)
	{
		// Only the exact, case-sensitive command "Editar" saves at the selected row index. Any
		// other command passes -1. A null command throws NullPointerException.
		int selectedIndex = command.equals("Editar") ? getViewer().getTable().getSelectionIndex() : -1;
		LicencasXml.save(licenca, selectedIndex);
		// Reloading after the save keeps table rows in line with the stored collection, which
		// later row-index calls rely on.
		updateTable();
	}
	/**
	 * Metodo para inserir uma licença (caso contrario da anterior nao recebe qualquer parametro).
	 */
	public void insertObject() throws Exception
	{
	}
	/**
	 * Metodo executado apos a insercao.
	 * 
	 * @throws Exception
	 */
	public void postInsertObject() throws Exception
	{
	}
	
	/**
	 * Metodo para remover uma licença registada.
	 * 
	 * @see org.dma.utils.eclipse.swt.viewers.TableViewerContainer#removeObject()
	 */
	public void removeObject()
	{
		Licenca licenca = (Licenca) getSelectedObject();
		// Deletes by table row index, so the table order must match the order of LicencasXml's
		// collection.
		LicencasXml.delete(licenca, getViewer().getTable().getSelectionIndex());
		updateTable();
	}
	
	/**
	 * Metodo para copiar uma licenca.
	 * 
	 * @see org.dma.utils.eclipse.swt.viewers.TableViewerContainer#copyObject()
	 */
	public void copyObject()
	{
	}
	
	/**
	 * Metodo para editar uma licenca.
	 * 
	 * @see org.dma.utils.eclipse.swt.viewers.TableViewerContainer#editObject()
	 */
	public void editObject()
	{
		licenca = (Licenca) getSelectedObject();
		new LicencasShell(parent, this, "Editar").open();
	}
	
	/**
	 * Metodo que devolve o numero de objectos.
	 * 
	 * @return n numero de elementos
	 * @see org.dma.utils.eclipse.swt.viewers.TableViewerContainer#getNumberOfObjects()
	 */
	@Override
	public int getNumberOfObjects()
	{
		// Re-reads the collection on every call rather than caching a count.
		return retrieveObjects().size();
	}
	
	/**
	 * Metodo que devolve a lista de licencas existentes.
	 * 
	 * @return
	 */
	public Collection retrieveObjects()
	{
		return LicencasXml.getCollection();
	}
	
	/**
	 * Metodo que devolve o proximo id de licenca.
	 * 
	 * @return id
	 */
	public int getNextLincencaId()
	{
		return LicencasXml.getNextId();
	}
	
	/**
	 * Metodo que devolve uma licença.
	 * 
	 * @return
	 */
	public Licenca getLicenca()
	{
		return licenca;
	}
	
	/**
	 * Metodo que coloca uma licenca.
	 * 
	 * @param licenca
	 */
	public void setLicenca(Licenca licenca)
	{
		this.licenca = licenca;
	}

}
