/*
 * Saves and navigates the entity record shown in the registration view. insertObject
 * post-processes the entity, stores it with its article rows and keeps the resulting ErrorSupport.
 * postInsertObject reads that state afterwards, so it must be called after insertObject.
 * navigateToObject switches the view to another entity, and the previous and next lookups find
 * neighbours by entity type code and number.
 */
package syravio.ui.views.entidades.registo;

import java.util.List;

import org.dma.utils.eclipse.swt.ErrorSupport;

import syravio.business.process.EntidadesProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesartigos;
import syravio.ui.workbench.support.tables.INavigationSupport;

public class EntidadesRegistoContainer implements INavigationSupport
{
    private final EntidadesRegistoView view;
    /**
     * Starts empty so postInsertObject can call hasErrors before any store; if storeEntidades
     * throws, it is cleared so the record is not treated as stored.
     */
    private ErrorSupport error = new ErrorSupport();

    public EntidadesRegistoContainer(final EntidadesRegistoView view)
    {
        super();
        this.view = view;
    }

    /******************************************************************************************************************/

    public void insertObject()
    {
        try
        {
            final Entidades entidade = view.getParameters().getEntidade();
            final List<Entidadesartigos> artigos = view.getTab_artigos().getTableContainer().getCollection();
            
            EntidadesProcess.postProcess(entidade);

            // The last argument marks the store as an edit only when the command is exactly
            // Editar; any other command, such as Novo, passes false.
            error =
                    DatabaseManager.storeEntidades(entidade, artigos, view.getParameters().getComando().equals(
                            "Editar"));
        }
        catch(final Exception e)
        {
            error = null;
            ExceptionHandler.error(e);
        }
    }

    public void postInsertObject()
    {
        try
        {
            // A null error means insertObject threw and has already reported the exception, so
            // nothing more is shown.
            if(error == null)
            {
                return;
            }
            if(error.hasErrors())
            {
                error.showErrors();
            }
            else
            {
                // A new record clears dirty and closes the view once saved. Any other command
                // reloads the stored entity by key and reopens it in Editar mode, so the view
                // shows the persisted state.
                if(view.getParameters().getComando().equals("Novo"))
                {
                    view.setDirty(false);
                    view.actionClose();
                }
                else
                {
                    navigateToObject(DatabaseManager.loadEntidades(view.getParameters().getEntidade().getKey()),
                            "Editar");
                }
            }
        }
        catch(final Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public Entidades retrievePreviousObject()
    {
        final Entidades entidade = view.getParameters().getEntidade();
        return DatabaseManager.getPreviousEntidades(entidade.getTipoentidade().getCodigo(), entidade.getNumero());
    }

    @Override
    public Entidades retrieveNextObject()
    {
        final Entidades entidade = view.getParameters().getEntidade();
        return DatabaseManager.getNextEntidades(entidade.getTipoentidade().getCodigo(), entidade.getNumero());
    }

    @Override
    public void navigateToObject(final Object object, final String command)
    {
        try
        {
            // A null object leaves the view unchanged. An object that is not an Entidades fails
            // the cast and is reported by the catch.
            final Entidades entidade = (Entidades)object;
            
            if(entidade != null)
            {
                // Editing, validators and bindings are torn down before the command and entity are
                // replaced, then rebuilt afterwards, so they attach to the new entity and the
                // artigos table starts from a reset.
                view.cancelEditing();
                view.unregisterTabsValidators();
                view.unregisterValidator();
                view.removeTabsBindings();
                view.removeBindings();
                view.getParameters().setComando(command);
                view.getParameters().setEntidade(entidade);
                view.setDirty(false);
                view.getTab_artigos().getTableContainer().resetTable();
                view.createTabsBindings();
                view.createBindings();
                view.registerTabsValidators();
                view.registerValidator();
            }
        }
        catch(final Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

}
