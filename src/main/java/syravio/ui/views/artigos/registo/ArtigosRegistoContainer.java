/*
 * Saves, reloads and moves between article records for the article register view. insertObject
 * gathers the article and the rows of its four tabs (units, prices, composition, stock) and stores
 * them in one call. It keeps the resulting error support in the error field. postInsertObject
 * reads that field afterwards to decide what to do. The Previous and Next navigation fetches
 * neighbouring articles by code and passes them to navigateToObject. That method tears the view's
 * bindings and validators down, swaps in the new article and builds them again.
 */
package syravio.ui.views.artigos.registo;

import java.util.List;

import org.dma.utils.eclipse.swt.ErrorSupport;

import syravio.business.process.ArtigosProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosexistencias;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Artigosunidades;
import syravio.ui.workbench.support.tables.INavigationSupport;

public class ArtigosRegistoContainer implements INavigationSupport {

    private final ArtigosRegistoView view;
    /**
     * Shared between insertObject and postInsertObject; null means the last store attempt threw.
     */
    private ErrorSupport error = new ErrorSupport();

    public ArtigosRegistoContainer(final ArtigosRegistoView view) {
        this.view = view;
    }

    public void insertObject() {
        try {
            Artigos artigo = view.getParameters().getArtigo();
            List<Artigosunidades> unidades = view.getTab_unidades().getTableContainer().getCollection();
            List<Artigosprecos> precos = view.getTab_precos().getTableContainer().getCollection();
            List<Artigoscomposicao> composicao = view.getTab_composicao().getTableContainer().getCollection();
            List<Artigosexistencias> existencias = view.getTab_existencias().getTableContainer().getCollection();
            // The article is post-processed before storing, so the stored data includes whatever
            // that step changes.
            ArtigosProcess.postProcess(artigo);
            // The result is kept for postInsertObject. If an exception is thrown first, the
            // error object is cleared so the record is not treated as stored.
            error = DatabaseManager.storeArtigos(artigo, unidades, precos, composicao, existencias,
                    view.getParameters().getComando().equals("Editar"));
        } catch (final Exception e) {
            error = null;
            ExceptionHandler.error(e);
        }
    }

    public void postInsertObject() {
        try {
            // A null error means insertObject already reported an exception, so there is nothing
            // to show and nothing to navigate to.
            if (error == null) return;
            if (error.hasErrors()) {
                error.showErrors();
            } else {
                // After a successful store, a new record closes the view with the dirty flag
                // cleared first. An edited record is reloaded from the database by code and shown
                // again in "Editar" mode.
                if (view.getParameters().getComando().equals("Novo")) {
                    view.setDirty(false);
                    view.actionClose();
                } else {
                    navigateToObject(DatabaseManager.loadArtigos(view.getParameters().getArtigo().getCodigo()), "Editar");
                }
            }
        } catch (final Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public Artigos retrievePreviousObject() {
        Artigos artigo = view.getParameters().getArtigo();
        return DatabaseManager.getPreviousArtigo(artigo.getCodigo());
    }

    @Override
    public Artigos retrieveNextObject() {
        Artigos artigo = view.getParameters().getArtigo();
        return DatabaseManager.getNextArtigo(artigo.getCodigo());
    }

    @Override
    public void navigateToObject(Object object, String command) {
        try {
            final Artigos artigo = (Artigos) object;
            // A null object, for example when there is no neighbouring record, leaves the view
            // unchanged.
            if (artigo != null) {
                // Editing, validators and bindings are taken down before the parameters change and
                // are recreated after the tables are reset. This way the new bindings and
                // validators are built against the newly set article, not the old one.
                view.cancelEditing();
                view.unregisterTabsValidators();
                view.unregisterValidator();
                view.removeTabsBindings();
                view.removeBindings();
                view.getParameters().setComando(command);
                view.getParameters().setArtigo(artigo);
                view.getTab_imagem().loadImage();
                // Clearing the dirty flag marks the freshly loaded record as unchanged, so the
                // save button stays off until the user edits it.
                view.setDirty(false);
                view.getTab_unidades().getTableContainer().resetTable();
                view.getTab_precos().getTableContainer().resetTable();
                view.getTab_composicao().getTableContainer().resetTable();
                view.getTab_existencias().getTableContainer().resetTable();
                view.createTabsBindings();
                view.createBindings();
                view.registerTabsValidators();
                view.registerValidator();
            }
        } catch (final Exception e) {
            ExceptionHandler.error(e);
        }
    }
}
