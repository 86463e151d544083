/*
 * Field validator with no rules of its own: it always reports the page as edited and its input and
 * toolbar checks do nothing.
 */
package syravio.ui.preferencespage.parametros.empresa;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EmpresaValidator extends FieldValidator implements IFieldValidator {
	private final EmpresaPreference preference;
	
	public EmpresaValidator(EmpresaPreference preference) {
		this.preference = preference;
	}
	
	public boolean isEdited() {
		return true;
	}
	
	public void validateInput() {
	}
	
	public void validateToolbar() {
	}
}
