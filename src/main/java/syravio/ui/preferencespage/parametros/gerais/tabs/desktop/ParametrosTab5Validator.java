package syravio.ui.preferencespage.parametros.gerais.tabs.desktop;

import syravio.ui.preferencespage.parametros.gerais.ParametrosPreference;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * The Class ParametrosTab5Validator.
 */
public class ParametrosTab5Validator extends FieldValidator implements IFieldValidator {

	/** The preference. */
	private final ParametrosPreference preference;

	/**
	 * Instantiates a new parametros tab 5 validator.
	 * 
	 * @param preference
	 *            the preference
	 */
	public ParametrosTab5Validator(ParametrosPreference preference) {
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
		// Always true, so the tab counts as edited. The empty validate methods mean these checkbox
		// registrations carry no checks of their own.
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
