/*
 * Field validator for the third tab. It reports the record as edited only when the view's current
 * command is exactly "Editar", the command the next- and previous-record jobs navigate with. Its
 * input and toolbar checks do nothing.
 */
package syravio.ui.views.artigos.emissao.tabs.diversos;

import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosEmissaoTab3Validator extends FieldValidator implements IFieldValidator {
	
	private final ArtigosEmissaoView view;

	public ArtigosEmissaoTab3Validator(final ArtigosEmissaoView view) {
		this.view = view;
	}

	@Override
	public boolean isEdited() {
		return view.getParameters().getComando().equals("Editar");
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
	}

}
