/*
 * Validator for the RetencoesShell dialog: it flags a codigo that already exists in the database
 * when the dialog is not editing, and enables Gravar only while the shell's ValidationManager
 * reports no errors.
 */
package syravio.ui.preferencespage.tabelas.artigos.retencoes.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class RetencoesShellValidator extends FieldValidator implements IFieldValidator {

    // FIELDS

    private final RetencoesShell shell;

    // CLASS CONSTRUCTOR

    public RetencoesShellValidator(final RetencoesShell shell) {
        this.shell = shell;
    }

    // UTILS

    @Override
    public boolean isEdited() {
        // True only for the exact command "Editar"; "Novo", "Duplicar" or any other value count as
        // not edited.
        return shell.getComando().equals("Editar");
    }

    // VALIDATION

    @Override
    public void validateInput() {
        try {
            // An edited record keeps its own code, so the duplicate check is skipped; a new or
            // duplicated record must not reuse a stored code.
            if (!isEdited()) {
                if (DatabaseManager.existsRetencoes(getProperty("codigo").getText())) {
                    getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
                }
            }
        } catch (final Exception e) {
            // A database failure is reported and leaves the field without an error.
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void validateToolbar() {
        // Gravar starts enabled and any validation error turns it off; Sair is always enabled so
        // the user can leave.
        boolean button_gravar = true;
        final boolean button_sair = true;

        if (shell.getValidationManager().hasError()) {
            button_gravar = false;
        }

        shell.getButton_gravar().setEnabled(button_gravar);
        shell.getButton_sair().setEnabled(button_sair);
    }
}
