/*
 * Enables the Tamanhos page's toolbar items from the user's tamanhos permissions and the selected
 * row: removing or duplicating needs a selection, and the record with code "01" is never removable
 * from this page.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Tamanhos;

public class TamanhosValidator {

    // FIELDS

    private final TamanhosPreference preference;

    // CLASS CONSTRUCTOR

    public TamanhosValidator(final TamanhosPreference preference) {
        this.preference = preference;
    }

    // VALIDATION

    public void validateToolbar() {
        try {
            boolean button_novo = SyraVio.hasPermission("tamanhos", "Novo");
            boolean button_remover = SyraVio.hasPermission("tamanhos", "Remover");
            boolean button_duplicar = SyraVio.hasPermission("tamanhos", "Duplicar");

            // Cleared flags are combined with the permissions below; an item is enabled only if
            // permission and selection both allow it.
            final Tamanhos tamanho = (Tamanhos) preference.getTableContainer().getSelectedObject();

            // Nothing selected leaves remove and duplicate with nothing to act on, whatever the
            // permissions.
            if (tamanho == null) {
                button_remover = false;
                button_duplicar = false;
            }

            // With all three permissions and row "01" selected, Novo and Duplicar end enabled and
            // Remover disabled.
            if (tamanho != null && tamanho.getCodigo().equals("01")) {
                button_remover = false;
            }

            preference.getButton_novo().setEnabled(button_novo);
            preference.getButton_remover().setEnabled(button_remover);
            preference.getButton_duplicar().setEnabled(button_duplicar);

        } catch (final Exception e) {
            // On any failure the error is reported and the items keep their previous state.
            ExceptionHandler.error(e);
        }
    }
}
