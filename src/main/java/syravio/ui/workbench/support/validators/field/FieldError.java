package syravio.ui.workbench.support.validators.field;

import syravio.core.language.Labels;

/**
 * Error state of one field or column. The message may hold a placeholder such as <CAMPO>,
 * which is filled with the field's label.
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
		return label == null || errorMessage == null ? errorMessage : Labels.format(errorMessage, label);
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
