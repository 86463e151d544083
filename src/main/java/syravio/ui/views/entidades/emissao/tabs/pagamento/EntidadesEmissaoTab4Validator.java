/*
 * Validator for the payment tab: it reports the form as edited only while the view's command is
 * "Editar", and it adds no toolbar or input checks.
 */
package syravio.ui.views.entidades.emissao.tabs.pagamento;

import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesEmissaoTab4Validator extends FieldValidator implements IFieldValidator {

	private final EntidadesEmissaoView view;

	public EntidadesEmissaoTab4Validator(EntidadesEmissaoView view) {
		this.view = view;
	}

	@Override
	public boolean isEdited() {
		// equals is called on getComando(), so a null command throws NullPointerException.
		return view.getParameters().getComando().equals("Editar");
	}

	@Override
	public void validateToolbar() {
	}

	@Override
	public void validateInput() {
	}

}
