/*
 * Checks the article register form and sets its toolbar state. isEdited() tells an edited record
 * ("Editar") apart from a new one. That choice drives both the duplicate-code check and whether
 * record navigation is offered.
 */
package syravio.ui.views.artigos.registo;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoValidator extends FieldValidator implements IFieldValidator {

    private final ArtigosRegistoView view;

    public ArtigosRegistoValidator(ArtigosRegistoView view) {
        this.view = view;
    }

    @Override
    public boolean isEdited() {
        return view.getParameters().getComando().equals("Editar");
    }

    @Override
    public void validateInput() {
        try {
            if (!isEdited()) {
                if (DatabaseManager.existsArtigos(getProperty("codigo").getText())) {
                    getProperty("codigo").setError(LabelVARS.msgbar_erro_campoexiste);
                }
            }
        } catch (final Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void validateToolbar() {
        try {
            boolean button_gravar = SyraVio.hasPermission("artigos", "Gravar");
            boolean button_colar = SyraVio.hasPermission("artigos", "Colar");
            boolean button_proximo = true;
            boolean button_anterior = true;
            if (view.getValidationManager().hasError() || !view.isDirty()) {
                button_gravar = false;
            }
            if (!isEdited()) {
                button_proximo = false;
                button_anterior = false;
            }
            view.getButton_gravar().setEnabled(button_gravar);
            view.getButton_colar().setEnabled(button_colar);
            view.getButton_anterior().setEnabled(button_anterior);
            view.getButton_proximo().setEnabled(button_proximo);
        } catch (final Exception e) {
            ExceptionHandler.error(e);
        }
    }
}
