/*
 * Validator registered by ParametrosPreference. It always reports edit mode and adds no input or
 * toolbar checks of its own.
 */
package syravio.ui.preferencespage.parametros.gerais;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ParametrosValidator extends FieldValidator implements IFieldValidator {

	@SuppressWarnings("unused")
	private final ParametrosPreference preference;
	
	public ParametrosValidator(ParametrosPreference preference) {
		this.preference = preference;
	}

	public boolean isEdited() {
		return true;
	}
	
	public void validateInput() {}

	public void validateToolbar() {}
}
