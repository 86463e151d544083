/* Stand-in for Nebula FormattedText's ITextFormatter (not served by any registry), written from this program's callers: called members only. */
package org.eclipse.nebula.widgets.formattedtext;

import org.eclipse.swt.widgets.Text;

/**
 * Turns a value into the text shown while editing or while not, and the text back into a value.
 */
public interface ITextFormatter {

	/** The Text the formatter reads. */
	void setText(Text text);

	/** The value of the current text; null when empty or invalid. */
	Object getValue();

	/** The value as shown when the field does not have the focus ("" for null). */
	String getDisplayString(Object value);

	/** The value as edited when the field has the focus ("" for null). */
	String getEditString(Object value);

	/** The current text is empty or a value the formatter accepts. */
	boolean isValid();

	/**
	 * Shows the edit or the display string on focus changes; false when someone else (a table cell
	 * editor) owns the text.
	 */
	boolean isFocusFormatting();

}
