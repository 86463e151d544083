/*
 * Field validator for the composition tab. isEdited is true only when the view's comando equals
 * "Editar"; input and toolbar validation have empty bodies.
 */
package syravio.ui.views.artigos.registo.tabs.composicao;

import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosRegistoTab4Validator extends FieldValidator implements IFieldValidator {
    private final ArtigosRegistoView view;

    public ArtigosRegistoTab4Validator(ArtigosRegistoView view) {
        this.view = view;
    }

    @Override
    public boolean isEdited() {
        // The comparison is case sensitive, so only the exact "Editar" command counts as editing.
        return view.getParameters().getComando().equals("Editar");
    }

    @Override
    public void validateInput() {

    }

    @Override
    public void validateToolbar() {

    }
}
