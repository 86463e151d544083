/*
 * Validator for the totals tab: it reports the tab as edited only when the view's command is
 * exactly "Editar", and its input and toolbar checks do nothing.
 */
package syravio.ui.views.entidades.emissao.tabs.totais;

import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EntidadesEmissaoTab2Validator extends FieldValidator implements IFieldValidator {
	private final EntidadesEmissaoView view;

	public EntidadesEmissaoTab2Validator(EntidadesEmissaoView view) {
		this.view = view;
	}

	@Override
	public boolean isEdited() {
		// equals is called on the command itself, so a null command throws.
		return (view.getParameters().getComando().equals("Editar"));

	}

	@Override
	public void validateInput() {}

	@Override
	public void validateToolbar() {}

}
