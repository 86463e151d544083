/*
 * Field validator for the shipping tab: it reports the document as edited only while the view's
 * command is "Editar". Its validateInput and validateToolbar overrides are empty.
 */
package syravio.ui.views.entidades.emissao.tabs.expedicao;

import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesEmissaoTab5Validator extends FieldValidator implements IFieldValidator {

    private final EntidadesEmissaoView view;

    public EntidadesEmissaoTab5Validator(EntidadesEmissaoView view) {
	this.view = view;
    }

    @Override
    public boolean isEdited() {
	// The comparison is exact and case-sensitive, and it is called on the command value itself.
	return view.getParameters().getComando().equals("Editar");
    }

    @Override
    public void validateInput() {
    }

    @Override
    public void validateToolbar() {
    }

}
