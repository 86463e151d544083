package syravio.ui.workbench.support.validators.bindings;

import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.widgets.Control;

import syravio.ui.workbench.support.textinput.RegexSupport;
import syravio.ui.workbench.support.validators.field.FieldError;

/**
 * One column of an editable table: the typing support of its cell editor (number format, date or
 * time mask, or regex) and the column's error, which the table editor's validateLine sets.
 */
public class ColumnValidationBinding {

	private final String property;
	private final String label;
	private final FieldError error = new FieldError();

	private FormattedText formattedText;
	private DateValidationBinding dateBinding;
	private TimeValidationBinding timeBinding;
	private RegexSupport regex;

	public ColumnValidationBinding(String property, FormattedText formattedText, String label) {
		this.property = property;
		this.formattedText = formattedText;
		this.label = label;
	}

	public ColumnValidationBinding(DateValidationBinding dateBinding, String label) {
		this.property = dateBinding.getProperty();
		this.dateBinding = dateBinding;
		this.label = label;
	}

	public ColumnValidationBinding(TimeValidationBinding timeBinding, String label) {
		this.property = timeBinding.getProperty();
		this.timeBinding = timeBinding;
		this.label = label;
	}

	public ColumnValidationBinding(String property, Control control, RegexSupport regex, String label) {
		this.property = property;
		this.regex = regex;
		this.label = label;
	}

	public void dispose() {
		if (regex != null) regex.dispose();
		if (dateBinding != null) dateBinding.dispose();
		if (timeBinding != null) timeBinding.dispose();
	}

	/**
	 * Shows the value in the number cell editor with its format; other columns ignore it.
	 */
	public void setFormattedtextValue(Object value) {
		if (formattedText != null) formattedText.setValue(value);
	}

	public String getProperty() {
		return property;
	}

	public boolean hasError() {
		return error.hasError();
	}

	public String getErrorMessage() {
		return error.getErrorMessage();
	}

	/**
	 * The message names the column: "label: message".
	 */
	public void setError(String errorMessage) {
		setError(label, errorMessage);
	}

	/**
	 * As above, naming the field with the given label instead of the column's.
	 */
	public void setError(String label, String errorMessage) {
		error.setError(true);
		error.setErrorMessage(label + ": " + errorMessage);
	}

	public void clearError() {
		error.setError(false);
		error.setErrorMessage("");
	}

}
