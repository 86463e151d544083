/*
 * Enables or disables the payment-methods page's New, Remove and Duplicate tool items. It starts
 * from the user's permissions and then narrows them by the table state. validateToolbar reads the
 * container and the tool items through the preference page given at construction, and reports any
 * exception instead of throwing it.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodospagamento;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

public class MetodospagamentoValidator {
    private final MetodospagamentoPreference preference;

    public MetodospagamentoValidator(MetodospagamentoPreference preference) {
        this.preference = preference;
    }

    public void validateToolbar() {
        try {
            boolean button_novo= SyraVio.hasPermission("metodospagamento","Novo");
            boolean button_remover=SyraVio.hasPermission("metodospagamento","Remover");
            boolean button_duplicar=SyraVio.hasPermission("metodospagamento","Duplicar");

            if(preference.getTableContainer().getSelectedObject()==null) {
                button_remover=false;
                button_duplicar=false;
            }
            // Remove is switched off when the table holds exactly one record, so the last one
            // cannot be deleted. New depends only on the permission.
            if(preference.getTableContainer().getNumberOfObjects()==1)button_remover=false;

            preference.getButton_novo().setEnabled(button_novo);
            preference.getButton_remover().setEnabled(button_remover);
            preference.getButton_duplicar().setEnabled(button_duplicar);
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }
}
