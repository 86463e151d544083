/*
 * Field validator for the payment-method dialog. It marks the code field when the code already
 * exists in the database, unless the dialog is editing. It enables Save only while the dialog's
 * validation manager reports no error.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodospagamento.shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class MetodospagamentoShellValidator extends FieldValidator implements IFieldValidator {
    private final MetodospagamentoShell shell;

    public MetodospagamentoShellValidator(MetodospagamentoShell shell) {
        this.shell = shell;
    }

    @Override
    public boolean isEdited() {return shell.getComando().equals("Editar");}


    @Override
    public void validateInput() {
        try {
            // When creating or duplicating, an existing code is a clash. When editing, the code is
            // the record's own, so the lookup is skipped.
            if (!isEdited() && DatabaseManager.existsMetodospagamento(getProperty("codigo").getText())) {
                getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
            }
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }


    @Override
    public void validateToolbar() {
        boolean button_gravar = true;
        // Exit has no condition and stays enabled even when fields have errors.
        boolean button_sair = true;
        // controles
        if (shell.getValidationManager().hasError()) button_gravar = false;
        // actualizar os botões
        shell.getButton_gravar().setEnabled(button_gravar);
        shell.getButton_sair().setEnabled(button_sair);
    }
}
