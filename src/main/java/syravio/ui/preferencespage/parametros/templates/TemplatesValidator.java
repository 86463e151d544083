package syravio.ui.preferencespage.parametros.templates;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Templates;

/**
 * Decides which template toolbar buttons are enabled from the user's permissions, the number of
 * selected rows and the total number of stored templates.
 */
public class TemplatesValidator {

    // [Instance variables] ==================================================================================

    // [Own variables]                   -------------------------------------------------------------------

    private final TemplatesPreference preference;

    // [Constructors] ========================================================================================

    public TemplatesValidator(final TemplatesPreference preference) {
        this.preference = preference;
    }

    // [Generic methods] =====================================================================================

    public void validateToolbar() {
        try {
            // Permissions are the starting point; the selection rules below can only switch
            // buttons off, never on.
            boolean button_novo = SyraVio.hasPermission("templates", "Novo");
            boolean button_remover =  SyraVio.hasPermission("templates", "Remover");
            boolean button_duplicar =  SyraVio.hasPermission("templates", "Duplicar");
            // The filter button is governed by the "pesquisas" permission area, unlike the others,
            // which use "templates".
            boolean button_editarfiltro =  SyraVio.hasPermission("pesquisas", "Filtro");
            boolean button_editartemplate =  SyraVio.hasPermission("templates", "Template");
            boolean button_importartemplate =  SyraVio.hasPermission("templates", "Importar");
            boolean button_exportartemplate =  SyraVio.hasPermission("templates", "Exportar");

            Object[] templates = preference.getTableContainer().getSelectedObjectsArray();

            // With nothing selected only button_novo can stay enabled.
            if (templates.length == 0) {
                button_remover = false;
                button_duplicar = false;
                button_editarfiltro = false;
                button_editartemplate = false;
                button_importartemplate = false;
                button_exportartemplate = false;
            }

            // Several rows keep only the actions that loop over the selection (template editing
            // and export) plus button_novo; with 3 rows selected and every permission granted,
            // novo, editartemplate and exportartemplate end enabled.
            if (templates.length > 1) {
                button_remover = false;
                button_duplicar = false;
                button_editarfiltro = false;
                button_importartemplate = false;
            }

            // A single incomplete template (the kind the label provider greys out) cannot be
            // exported.
            if (templates.length == 1 && !((Templates)templates[0]).isComplete()) {
                button_exportartemplate = false;
            }

            // Removal is blocked when only one template is stored, so the table can never be
            // emptied through this page.
            if (preference.getTableContainer().getNumberOfObjects() == 1) {
                button_remover = false;
            }


            preference.getButton_novo().setEnabled(button_novo);
            preference.getButton_remover().setEnabled(button_remover);
            preference.getButton_duplicar().setEnabled(button_duplicar);
            preference.getButton_editarfiltro().setEnabled(button_editarfiltro);
            preference.getButton_editartemplate().setEnabled(button_editartemplate);
            preference.getButton_importartemplate().setEnabled(button_importartemplate);
            preference.getButton_exportartemplate().setEnabled(button_exportartemplate);
        }
        catch (Exception e) {
            // A failure here is only reported, so some buttons may keep their previous enabled
            // state.
            ExceptionHandler.error(e);
        }
    }

}
