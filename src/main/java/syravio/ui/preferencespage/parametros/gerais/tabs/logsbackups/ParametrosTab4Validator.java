package syravio.ui.preferencespage.parametros.gerais.tabs.logsbackups;

import syravio.ui.preferencespage.parametros.gerais.ParametrosPreference;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * The Class ParametrosTab4Validator.
 */
public class ParametrosTab4Validator extends FieldValidator implements IFieldValidator {

	/** The preference. */
	private final ParametrosPreference preference;

	/**
	 * Instantiates a new parametros tab 4 validator.
	 * 
	 * @param preference
	 *            the preference
	 */
	public ParametrosTab4Validator(ParametrosPreference preference) {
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
		// Always true, so the tab counts as edited. With empty validateInput and validateToolbar,
		// this validator adds no checks beyond what FieldValidator does.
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
