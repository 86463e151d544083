/*
 * Counts the observations tab as edited only while the view's command is "Editar", and adds no
 * toolbar or input rules of its own.
 */
package syravio.ui.views.artigos.emissao.tabs.obs;

import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosEmissaoTab4Validator extends FieldValidator implements IFieldValidator {

	private final ArtigosEmissaoView view;
	
	public ArtigosEmissaoTab4Validator(ArtigosEmissaoView view) {
		this.view = view;
	}
	
	public boolean isEdited() {
		// A null command would throw a NullPointerException here, because equals is called on it.
		return view.getParameters().getComando().equals("Editar");
	}
	
	public void validateToolbar() {
	}

	public void validateInput() {
	}
	
}
