/* Stand-in for Nebula FormattedText (not served by any registry), written from this program's callers: called members only. */
package org.eclipse.nebula.widgets.formattedtext;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Text;

/**
 * Wraps a Text: with the focus it shows the formatter's edit string, without it the display
 * string. getValue parses the current text.
 */
public class FormattedText {

	private final Text text;
	private ITextFormatter formatter;

	public FormattedText(Text text) {
		this.text = text;
		text.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				reformat(true);
			}

			public void focusLost(FocusEvent e) {
				reformat(false);
			}
		});
	}

	public Text getControl() {
		return text;
	}

	public ITextFormatter getFormatter() {
		return formatter;
	}

	public void setFormatter(ITextFormatter formatter) {
		this.formatter = formatter;
		formatter.setText(text);
	}

	/** The value of the current text (see the formatter); null when empty or invalid. */
	public Object getValue() {
		return formatter.getValue();
	}

	public boolean isValid() {
		return formatter.isValid();
	}

	/** Writes the value into the Text, in the edit form while it has the focus (always in a cell). */
	public void setValue(Object value) {
		boolean edit = text.isFocusControl() || !formatter.isFocusFormatting();
		text.setText(edit ? formatter.getEditString(value) : formatter.getDisplayString(value));
	}

	/** A valid text is rewritten in the edit or display form; an invalid one is left for the validators. */
	private void reformat(boolean edit) {
		if (formatter == null || !formatter.isFocusFormatting() || text.isDisposed() || !formatter.isValid()) return;
		Object value = formatter.getValue();
		String string = edit ? formatter.getEditString(value) : formatter.getDisplayString(value);
		if (!string.equals(text.getText())) text.setText(string);
	}

}
