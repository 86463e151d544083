/* Stand-in for Nebula FormattedText's NumberFormatter (not served by any registry), written from this program's callers: called members only. */
package org.eclipse.nebula.widgets.formattedtext;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import org.eclipse.swt.widgets.Text;

/**
 * Numbers in java.text.DecimalFormat patterns of the default locale. A leading '-' in the edit
 * pattern means negative values are allowed ("-##,##0.00"); it is not part of the format. The
 * display string uses the display pattern (with grouping); the edit string the edit pattern
 * without grouping. Values are parsed as BigDecimal.
 */
public class NumberFormatter implements ITextFormatter {

	private final DecimalFormat editFormat;
	private final DecimalFormat displayFormat;
	private final boolean negative;
	/** A table cell editor owns the text: no switching on focus changes. */
	private final boolean cell;
	private Text text;

	public NumberFormatter(String editPattern, String displayPattern, boolean cell) {
		this.negative = editPattern.contains("-");
		this.editFormat = new DecimalFormat(editPattern.replace("-", ""));
		this.editFormat.setGroupingUsed(false);
		this.displayFormat = new DecimalFormat(displayPattern.replace("-", ""));
		this.cell = cell;
	}

	public void setText(Text text) {
		this.text = text;
	}

	/** The value of the text as a BigDecimal; null when empty or not a number. */
	public Object getValue() {
		return parse(text.getText());
	}

	public String getDisplayString(Object value) {
		return value == null ? "" : displayFormat.format(toNumber(value));
	}

	public String getEditString(Object value) {
		return value == null ? "" : editFormat.format(toNumber(value));
	}

	public boolean isValid() {
		String string = text.getText().trim();
		if (string.isEmpty()) return true;
		BigDecimal value = parse(string);
		return value != null && (negative || value.signum() >= 0);
	}

	public boolean isFocusFormatting() {
		return !cell;
	}

	/** Numbers as they are; anything else read from its text. */
	private Object toNumber(Object value) {
		return value instanceof Number ? value : parse(value.toString());
	}

	/** Either the display or the edit form; the whole text must be a number. */
	private BigDecimal parse(String string) {
		String trimmed = string.trim();
		if (trimmed.isEmpty()) return null;
		DecimalFormat parser = (DecimalFormat) displayFormat.clone();
		parser.setParseBigDecimal(true);
		ParsePosition position = new ParsePosition(0);
		Number number = parser.parse(trimmed, position);
		return position.getIndex() == trimmed.length() ? (BigDecimal) number : null;
	}

}
