/*
 * Restricts what can be typed into a Text or CCombo by checking each edit against a regular
 * expression built from the field format. The constructor parses the format through FormatSupport,
 * compiles the regex once and attaches a verify listener. The listener applies upper or lower case
 * to the inserted text, builds the text as it would read after the edit, and cancels the edit when
 * that text does not match. Any control that is not a CCombo is cast to Text, and dispose detaches
 * the listener.
 */
package syravio.ui.workbench.support.textinput;

import java.util.regex.Pattern;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.textinput.format.FormatSupport;

public class RegexSupport extends FormatSupport {
	/**
	 * The single quote is always excluded from string fields; the nospaces flag adds a space to
	 * this exclusion set.
	 */
	public static final String EXCLUDE_CHARS = "'";
	private final Control control;
	private final Pattern pattern;
	private VerifyListener verifyListener;

	public RegexSupport(final Control control, final String[] fieldFormat) {
		super(fieldFormat);
		this.control = control;
		this.pattern = Pattern.compile(buildRegex());
		addVerifyListener();
	}

	public void dispose() {
		removeVerifyListener();
	}

	/**
	 * Examples: Integer, size 5, not positive gives ^-{0,1}\d{0,5}$; Decimal, size 5, decimals 2,
	 * positive gives ^\d{0,5}(\.\d{0,2})?$; String with digits, nospaces and size 10 gives
	 * ^[0-9&&[^' ]]{0,10}$.
	 */
	private String buildRegex() {
		try {
			String regex = "^";

			if (isIntegerType() || isDecimalType()) {
				if (!isPositive()) {
					regex = regex + "-{0,1}";
				}
				regex = regex + "\\d";
			}

			if (isStringType()) {
				String alfa = "";
				String exclude = EXCLUDE_CHARS;

				if (isDigits()) {
					alfa = alfa + "0-9";
				}
				if (isLetters()) {
					alfa = alfa + "a-zA-Z";
				}
				// With neither digits nor letters, the class spans every char, so only the
				// excluded characters are refused.
				if (alfa.isEmpty()) {
					alfa = alfa + "\0-\uFFFF";
				}
				if (isNospaces()) {
					exclude = exclude + " ";
				}

				regex = regex + "[" + alfa + "&&[^" + exclude + "]]";
			}

			if (getSize() > 0) {
				regex = regex + "{0," + getSize() + "}";
			}

			if (isDecimalType()) {
				regex = regex + "(\\.\\d";
				if (getDecimals() > 0) {
					regex = regex + "{0," + getDecimals() + "}";
				}
				regex = regex + ")?";
			}

			regex = regex + "$";

			return regex;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return "";
	}

	private void addVerifyListener() {
		verifyListener = new VerifyListener() {
			public void verifyText(final VerifyEvent e) {
				if (isUppercase()) {
					e.text = e.text.toUpperCase();
				} else if (isLowercase()) {
					e.text = e.text.toLowerCase();
				}

				// The case is changed before validation, so the regex sees the converted text;
				// setting doit to false discards the edit.
				e.doit = runtimeValidation(e);
			}
		};

		if (control instanceof CCombo) {
			((CCombo) control).addVerifyListener(verifyListener);
		} else {
			((Text) control).addVerifyListener(verifyListener);
		}
	}

	private void removeVerifyListener() {
		if (control instanceof CCombo) {
			((CCombo) control).removeVerifyListener(verifyListener);
		} else {
			((Text) control).removeVerifyListener(verifyListener);
		}
	}

	/**
	 * Returns the text as it would read after this edit. The range e.start to e.end counts as
	 * replaced. In a Text, an edit that would exceed the size first selects e.start to e.end.
	 */
	private String getPreviewText(final VerifyEvent e) {
		String controlText;

		if (control instanceof CCombo) {
			controlText = ((CCombo) control).getText();
		} else {
			controlText = ((Text) control).getText();
			if (controlText.length() + e.text.length() > getSize()) {
				((Text) control).setSelection(e.start, e.end);
			}
		}

		// Removes the replaced range and then inserts the new text at start: text 123 with start
		// 1, end 2 and text 9 gives 193.
		StringBuffer newText = new StringBuffer(controlText);
		if (e.end > e.start) {
			newText = newText.replace(e.start, e.end, "");
		}

		newText.insert(e.start, e.text);
		return newText.toString();
	}

	private boolean runtimeValidation(final VerifyEvent event) {
		try {
			String text = getPreviewText(event);
			return pattern.matcher(text).matches();
		} catch (Exception e) {
			// A failure during preview or matching rejects the edit.
			ExceptionHandler.error(e);
			return false;
		}
	}

}
