/*
 * Shared constants for field formats: the pattern characters that FormatSupport.buildPattern
 * assembles, the prefixes FormatFactory writes and FormatSupport reads, the flag markers matched
 * by substring, and the type names setType compares against.
 */
package syravio.ui.workbench.support.textinput.format;

public interface IFormatSupport {
	public static final char P_DIGIT = '#';
	public static final char P_ZERODIGIT = '0';
	public static final char P_DECIMAL_SEP = '.';
	public static final char P_GROUP_SEP = ',';
	public static final char P_MINUS = '-';

	public static final String SEP = ":";

	/**
	 * Each prefix carries its own colon, and the parser takes only the text between the first and
	 * second colon, so T:a:b reads as type a.
	 */
	public static final String TYPE = "T:";
	public static final String SIZE = "S:";
	public static final String DECIMALS = "D:";
	/**
	 * Markers are tested with contains on every entry, so they can sit anywhere inside a
	 * properties string.
	 */
	public static final String UPPERCASE = "l#";
	public static final String LOWERCASE = "u#";
	public static final String POSITIVE = "+#";
	public static final String DIGITS = "d#";
	public static final String LETTERS = "w#";
	public static final String NOSPACES = "X#";

	public static final String KEY = "K$";
	public static final String INDEX = "I$";
	public static final String LOCAL = "L$";
	public static final String EXCLUDE = "X$";

	public static final String STRING = "String";
	public static final String INTEGER = "Integer";
	public static final String DECIMAL = "Decimal";
	public static final String FLOAT = "Float";
	public static final String BOOLEAN = "Boolean";
	public static final String DATE = "Date";
	public static final String TIME = "Time";
	public static final String BINARY_2 = "Binary";
	/**
	 * LONGSTRING and COMBO share the values of STRING and INTEGER, so they select the same type
	 * flags.
	 */
	public static final String LONGSTRING = "String";
	public static final String COMBO = "Integer";
	public static final String SET = "SET";
	public static final String TABLE = "TAB";

}
