/*
 * Field validator for the tab's total field. isEdited reports edit mode only when the view's
 * command is "Editar", and the input and toolbar checks do nothing.
 */
package syravio.ui.views.artigos.emissao.tabs.linhas;

import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Classe ArtigosEmissaoTab1Validator
 */
public class ArtigosEmissaoTab1Validator extends FieldValidator implements IFieldValidator {
	private final ArtigosEmissaoView view;

	public ArtigosEmissaoTab1Validator(ArtigosEmissaoView view) {
		this.view = view;
	}

	public boolean isEdited() {
		return view.getParameters().getComando().equals("Editar");
	}
	
	public void validateInput() {
	}

	public void validateToolbar() {
	}
}
