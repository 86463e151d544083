package syravio.ui.preferencespage.parametros.gerais.tabs.defeito;

import syravio.ui.preferencespage.parametros.gerais.ParametrosPreference;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * The Class ParametrosTab1Validator.
 */
public class ParametrosTab1Validator extends FieldValidator implements IFieldValidator {

	/** The preference. */
	private final ParametrosPreference preference;

	/**
	 * Instantiates a new parametros tab 1 validator.
	 * 
	 * @param preference
	 *            the preference
	 */
	public ParametrosTab1Validator(ParametrosPreference preference) {
		// Holds the preference page but no method here reads it.
		super();
		this.preference = preference;
	}

	/**
	 * Checks if is edited.
	 * 
	 * @return boolean
	 * @see syravio.ui.workbench.support.validators.field.FieldValidator#isEdited()
	 */
	@Override
	public boolean isEdited() {
		// Always reports the tab as edited, whatever the user changed. validateInput and
		// validateToolbar are empty, so registering this validator adds no field checks.
		return true;
	}

	/**
	 * Validate input.
	 * 
	 * @see syravio.ui.workbench.support.validators.field.IFieldValidator#validateInput()
	 */
	@Override
	public void validateInput() {
	}

	/**
	 * Validate toolbar.
	 * 
	 * @see syravio.ui.workbench.support.validators.field.IFieldValidator#validateToolbar()
	 */
	@Override
	public void validateToolbar() {
	}

}
