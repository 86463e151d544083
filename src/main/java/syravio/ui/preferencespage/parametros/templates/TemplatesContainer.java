/*
 * Holds the templates table's data and the single template being created, duplicated or edited,
 * and runs the database side of each toolbar action. createObject, copyObject and editObject each
 * put a working template in the template field and then open a TemplatesShell with this container.
 * insertObject stores whatever that field holds, so one of those three must have run first. Rows
 * are counted and fetched through DatabaseManager for the inherited table and search logic.
 * saveFilter is the IFilterEditor callback that persists a filter string onto a stored template.
 */
package syravio.ui.preferencespage.parametros.templates;

import java.util.Collection;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.SyraVio;
import syravio.core.BIRT.BIRTManager;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Templates;
import syravio.ui.preferencespage.parametros.templates.shell.TemplatesShell;
import syravio.ui.shells.filters.IFilterEditor;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableSearchContainer;

public class TemplatesContainer extends TableSearchContainer implements IFilterEditor {

    // [Instance variables] ==================================================================================

    // [Own variables]                   -------------------------------------------------------------------

    private final Shell parent;
    /**
     * Working template shared with the open TemplatesShell; replaced by every create, copy or edit
     * and read back through getTemplate.
     */
    private Templates template;

    // [Constructors] ========================================================================================

    public TemplatesContainer(final TableViewer viewer, final ITableLabelProvider labelProvider, final TableLayout tableLayout, final Shell parent) {
        super(viewer, labelProvider, tableLayout, false, true);
        this.parent = parent;
        // Loads the rows as soon as the viewer is wrapped, so the page shows data without an
        // explicit refresh.
        resetTable();
    }

    // [Database actions methods] ============================================================================

    @Override
    public Templates getNewObject() {
        Templates template = new Templates();
        // A bare constructor is not enough: init() runs before the object reaches the shell.
        template.init();
        return template;
    }

    public void createObject() {
        template = getNewObject();
        new TemplatesShell(parent, this, "Novo").open();
    }

    public void insertObject() throws Exception {
        // Persists the working template set by a previous create, copy or edit call, then reloads
        // the rows so the new or changed entry appears.
        DatabaseManager.storeTemplates(template);
        updateTable();
    }

    public void postInsertObject() throws Exception {
        // NOT USED!
    }

    public void removeObject() {
        // Uses the current selection; the validator enables removal only when exactly one row is
        // selected.
        Templates template = (Templates) getSelectedObject();
        DatabaseManager.removeTemplates(template.getCodigo());
        // The code is read before either removal, and the BIRT-side template is dropped after the
        // database record so both stores lose the same entry.
        BIRTManager.removeTemplate(template.getCodigo());
        updateTable();
    }

    @SuppressWarnings("deprecation")
    public void copyObject() {
        String codigo = ((Templates) getSelectedObject()).getCodigo();
        // Loads the selected record and works on a cloneCopy of it rather than the loaded
        // instance.
        template = (DatabaseManager.loadTemplates(codigo, false)).cloneCopy();
        // The duplicate's ficheiro is reset before the shell sees it, so the copy does not keep
        // the source's value.
        template.setFicheiro("");
        new TemplatesShell(parent, this, "Duplicar").open();
    }

    public void editObject() {
        // Without the templates/Editar permission the call does nothing and shows no message.
        if (SyraVio.hasPermission("templates", "Editar")) {
            String codigo = ((Templates) getSelectedObject()).getCodigo();
            template = DatabaseManager.loadTemplates(codigo, true);
            new TemplatesShell(parent, this, "Editar").open();
        }
    }

    // [Container methods] ===================================================================================

    @Override
    public int getNumberOfObjects() {
        return DatabaseManager.getNumberOfTemplates();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Collection retrieveObjects(final QueryDefinition queryDefinition) {
        return DatabaseManager.getTemplatesCollection(queryDefinition);
    }

    // [Filter support methods] ==============================================================================

    @Override
    public void saveFilter(final String codigo, final String filtro) {
        // Loads a fresh record by code instead of using the working template, so only the filtro
        // field changes. Failures are reported through ExceptionHandler and not rethrown, and the
        // table is not reloaded.
        try{
            Templates template = DatabaseManager.loadTemplates(codigo, true);
            template.setFiltro(filtro);
            DatabaseManager.storeTemplates(template);
        }
        catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    // [Getters/Setters] =====================================================================================

    public Templates getTemplate() {
        return template;
    }

    public void setTemplate(final Templates template) {
        this.template = template;
    }

}
