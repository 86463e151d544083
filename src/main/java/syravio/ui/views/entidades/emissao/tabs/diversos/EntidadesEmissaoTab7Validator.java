/*
 * Field validator for the diversos tab: isEdited reports whether the view's command is "Editar",
 * while validateInput and validateToolbar do nothing.
 */
package syravio.ui.views.entidades.emissao.tabs.diversos;

import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validador da tab de diversos
 * 
 **/

public class EntidadesEmissaoTab7Validator extends FieldValidator implements IFieldValidator {

	// View
	private final EntidadesEmissaoView view;
	
	public EntidadesEmissaoTab7Validator(EntidadesEmissaoView view) {
		this.view = view;
	}
	
	public boolean isEdited() {
		// Exact, case-sensitive match; getComando() must not return null.
		return view.getParameters().getComando().equals("Editar");
	}
	
	public void validateInput() {}
	
	public void validateToolbar() {}

}
