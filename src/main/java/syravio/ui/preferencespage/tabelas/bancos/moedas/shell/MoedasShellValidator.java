/*
 * Drives the enabled state of the currency dialog's buttons from the shell's validation manager.
 * It also reports the record as edited when the command is "Editar".
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class MoedasShellValidator extends FieldValidator implements
        IFieldValidator {
    private final MoedasShell shell;

    public MoedasShellValidator(MoedasShell shell) {
        this.shell = shell;
    }

    @Override
    public boolean isEdited() {
        // Compares the literal "Editar" with the command, so a null command would throw
        // NullPointerException.
        return shell.getComando().equals("Editar");
    }

    @Override
    public void validateInput() {

    }

    @Override
    public void validateToolbar() {
        boolean button_gravar = true;
        // Exit is always enabled, so the user can close the dialog even while errors remain.
        boolean button_sair = true;
        /* general */
        if (shell.getValidationManager().hasError()) {
            button_gravar = false;
        }
        /* action */
        shell.getButton_gravar().setEnabled(button_gravar);
        shell.getButton_sair().setEnabled(button_sair);
    }
}
