/*
 * Sets the enabled state of the page's new, remove and duplicate buttons from the user's armazens
 * permissions, then narrows remove and duplicate by the current table selection.
 */
package syravio.ui.preferencespage.tabelas.artigos.armazens;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Armazens;

public class ArmazensValidator {
    /*
     * Variaveis
     */
    private final ArmazensPreference preference;

    /*
     * Construtores
     */
    public ArmazensValidator(ArmazensPreference preference) {
        this.preference = preference;
    }

    /*
     * Métodos
     */
    public void validateToolbar() {
        //Declaração de excepção
        try {
            //buttons
            boolean button_novo = SyraVio.hasPermission("armazens", "Novo");
            boolean button_remover = SyraVio.hasPermission("armazens", "Remover");
            boolean button_duplicar = SyraVio.hasPermission("armazens", "Duplicar");

            //Recuperar o objecto
            Armazens armazem = (Armazens) preference.getTableContainer().getSelectedObject();

            //Validar os botões
            if (armazem == null) {
                // With nothing selected there is no row to remove or duplicate, whatever the
                // permissions allow.
                button_remover = false;
                button_duplicar = false;
            }

            //O armazém "001" não pode ser removido
            if (armazem != null && armazem.getCodigo().equals("001")) {
                // Only remove is blocked for warehouse 001; a user with permission may still
                // duplicate it.
                button_remover = false;
            }

            preference.getButton_novo().setEnabled(button_novo);
            preference.getButton_remover().setEnabled(button_remover);
            preference.getButton_duplicar().setEnabled(button_duplicar);
        } catch (Exception e) {
            // A failure is reported and stops the updates, so buttons not yet set keep their
            // previous state.
            ExceptionHandler.error(e);
        }
    }
}
