/* Stand-in for org.dma.utils.java.timedate.TimeValidation (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.timedate;

/**
 * Same mask checks as DateValidation, for a time pattern ("HH:mm").
 */
public class TimeValidation {

	public static char getSeparator(String format) {
		return DateValidation.getSeparator(format);
	}

	public static boolean isFormatValid(String text, String format) {
		return DateValidation.isFormatValid(text, format);
	}

	/** The whole text is a real time in the pattern. */
	public static boolean isTimeValid(String text, String format) {
		return DateValidation.isValid(text, format);
	}

}
