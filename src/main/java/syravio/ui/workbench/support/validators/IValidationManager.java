package syravio.ui.workbench.support.validators;

/**
 * What ValidationManager needs from each validator it holds (field or table validators).
 */
public interface IValidationManager {

	public void setValidationManager(ValidationManager validationManager);

	public void validateToolbar();

	public boolean hasError();

	public String getErrorMessage();

}
