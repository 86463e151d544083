/*
 * Validator that EmpresaTab1 creates and fills with its fields; it keeps the EmpresaPreference it
 * is given and answers isEdited with true on every call, so the tab always counts as edited.
 */
package syravio.ui.preferencespage.parametros.empresa.tabs.gerais;

import syravio.ui.preferencespage.parametros.empresa.EmpresaPreference;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EmpresaTab1Validator extends FieldValidator implements IFieldValidator {
	/** Parent */
	private final EmpresaPreference preference;

	/**
	 * FieldValidator builder.
	 */
	public EmpresaTab1Validator(EmpresaPreference preference) {
		this.preference = preference;
	}

	@Override public void validateInput() {
	}

	@Override public boolean isEdited() {
		return true;
	}

	@Override public void validateToolbar() {
	}
}
