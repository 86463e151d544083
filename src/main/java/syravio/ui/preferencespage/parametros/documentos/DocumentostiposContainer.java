/*
 * Backs the searchable table of document types and opens DocumentostiposShell for new, duplicate
 * and edit actions. The type being worked on and its series sit in fields with getters and
 * setters, for the shell that receives this container. insertObject stores them through
 * DatabaseManager, and removeObject deletes the selected row; each leaves an ErrorSupport in the
 * error field. The matching post method then shows those errors, or marks the UI dirty and
 * refreshes the table, so each post call must follow its action.
 */
package syravio.ui.preferencespage.parametros.documentos;

import java.util.Collection;

import org.dma.utils.eclipse.swt.ErrorSupport;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class DocumentostiposContainer extends TableSearchContainer
{
  private final Shell parent;

  private Documentostipos tipodocumento;

  private Collection<Documentosseries> series;

  /**
   * Replaced by every insert or remove; the post methods read whatever the last action left here.
   */
  private ErrorSupport error = new ErrorSupport();

  // ----------------------------------------------------------------------------------
  // Métodos de inicialização
  // ----------------------------------------------------------------------------------

  public DocumentostiposContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout,
          Shell parent)
  {
    super(viewer, labelProvider, tableLayout, false, true);

    this.parent = parent;

    resetTable();
  }
  
  @Override
  public Documentostipos getNewObject()
  {
    Documentostipos tipodocumento = new Documentostipos();
    tipodocumento.init();
    return tipodocumento;
  }

  // ----------------------------------------------------------------------------------
  // Operações
  // ----------------------------------------------------------------------------------

  public void createObject()
  {
    // A freshly initialised type replaces any previous one, while series keeps its current value.
    tipodocumento = getNewObject();

    // Abrir shell
    new DocumentostiposShell(parent, this, "Novo").open();
  }

  public void insertObject() throws Exception
  {
    // Stores the type together with the series collection currently held, and keeps the returned
    // errors for postInsertObject.
    error = DatabaseManager.storeDocumentostipos(tipodocumento, series);
  }

  public void postInsertObject() throws Exception
  {
    if (error.hasErrors())
    {
      error.showErrors();
    }
    else
    {
      ColibriUI.makeDirty();
      updateTable();
    }
  }

  public void removeObject()
  {
    Documentostipos tipodocumento = (Documentostipos) getSelectedObject();

    // Removal is by the selected row's code only.
    error = DatabaseManager.removeDocumentostipos(tipodocumento.getCodigo());
  }

  public void postRemoveObject()
  {
    if (error.hasErrors())
    {
      error.showErrors();
    }
    else
    {
      ColibriUI.makeDirty();
      updateTable();
    }
  }

  public void copyObject()
  {
    try
    {
      String codigo = ((Documentostipos) getSelectedObject()).getCodigo();

      // The duplicate is a clone of the stored type with its series removed, so it opens in the
      // shell without series.
      tipodocumento = DatabaseManager.loadDocumentostipos(codigo).cloneCopy();
      tipodocumento.removeSeries();

      // Abrir shell
      new DocumentostiposShell(parent, this, "Duplicar").open();
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
  }

  public void editObject()
  {
    // Without the "Editar" permission on "documentostipos", the method does nothing and shows no
    // message.
    if (SyraVio.hasPermission("documentostipos", "Editar"))
    {
      String codigo = ((Documentostipos) getSelectedObject()).getCodigo();

      // Carregar objeto a editar
      tipodocumento = DatabaseManager.loadDocumentostipos(codigo);

      // Abrir shell
      new DocumentostiposShell(parent, this, "Editar").open();
    }
  }

  // ----------------------------------------------------------------------------------
  // Métodos
  // ----------------------------------------------------------------------------------

  @Override
  public int getNumberOfObjects()
  {
    // The row count comes straight from DatabaseManager, independent of any query.
    return DatabaseManager.getNumberOfDocumentostipos();
  }

  @Override
  public Collection retrieveObjects(QueryDefinition queryDefinition)
  {
    // Passes the table's query definition through unchanged to fetch the rows.
    return DatabaseManager.getDocumentostiposCollection(queryDefinition);
  }

  // ----------------------------------------------------------------------------------
  // Gets & Sets
  // ----------------------------------------------------------------------------------

  public Documentostipos getTipodocumento()
  {
    return tipodocumento;
  }

  public void setTipodocumento(Documentostipos tipodocumento)
  {
    this.tipodocumento = tipodocumento;
  }

  public Collection<Documentosseries> getSeries()
  {
    return series;
  }

  public void setSeries(Collection<Documentosseries> series)
  {
    this.series = series;
  }
}
