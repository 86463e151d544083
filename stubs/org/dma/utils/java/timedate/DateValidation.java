/* Stand-in for org.dma.utils.java.timedate.DateValidation (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.timedate;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * Checks for text typed over a fixed-width mask equal to the pattern ("dd-MM-yyyy"): positions not
 * typed yet still show the pattern letter.
 */
public class DateValidation {

	/** The first character of the pattern that is not a letter, e.g. '-' in "dd-MM-yyyy". */
	public static char getSeparator(String format) {
		for (char c : format.toCharArray()) {
			if (!Character.isLetter(c)) return c;
		}
		return ' ';
	}

	/** Each position holds a digit or the pattern letter, and each separator is in place. */
	public static boolean isFormatValid(String text, String format) {
		if (text.length() > format.length()) return false;
		for (int i = 0; i < text.length(); i++) {
			char f = format.charAt(i);
			char c = text.charAt(i);
			if (Character.isLetter(f) ? !(Character.isDigit(c) || c == f) : c != f) return false;
		}
		return true;
	}

	/** The whole text is a real date in the pattern. */
	public static boolean isDateValid(String text, String format) {
		return isValid(text, format);
	}

	static boolean isValid(String text, String format) {
		if (text.length() != format.length()) return false;
		SimpleDateFormat parser = new SimpleDateFormat(format);
		parser.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		return parser.parse(text, position) != null && position.getIndex() == text.length();
	}

}
