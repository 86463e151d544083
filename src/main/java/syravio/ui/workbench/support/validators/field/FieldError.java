package syravio.ui.workbench.support.validators.field;

/**
 * Error state of one field. The message shown names the field: "label: message".
 */
public class FieldError {

	private final String label;
	private boolean error = false;
	private String errorMessage = "";

	public FieldError() {
		this(null);
	}

	public FieldError(String label) {
		this.label = label;
	}

	public boolean hasError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public String getErrorMessage() {
		return label == null ? errorMessage : label + ": " + errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
