/*
 * Parses a field format array into a type, a size, a decimals count and a set of flags, and
 * exposes them to subclasses and callers such as RegexSupport. The constructor checks each entry
 * by prefix for type, size or decimals, and maps the type name to at most one boolean through
 * setType. Flag markers are found by substring anywhere in an entry. buildPattern turns size,
 * decimals and the positive flag into a number pattern string. Parse errors are passed to
 * ExceptionHandler rather than thrown.
 */
package syravio.ui.workbench.support.textinput.format;

import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;

public class FormatSupport implements IFormatSupport {
	private int size = 0;
	private int decimals = 0;

	private boolean uppercase = false;
	private boolean lowercase = false;
	private boolean positive = false;
	private boolean digits = false;
	private boolean letters = false;
	private boolean nospaces = false;

	private String type;
	private String table;
	private boolean stringType = false;
	private boolean integerType = false;
	private boolean decimalType = false;
	private boolean booleanType = false;
	private boolean dateType = false;
	private boolean timeType = false;
	private boolean binaryType = false;
	private boolean setType = false;
	private boolean tableType = false;

	private final String[] fieldFormat;

	public FormatSupport(final String[] fieldFormat) {
		this.fieldFormat = fieldFormat;

		String type = "String";

		try {
			for (int i = 0; i < fieldFormat.length; i++) {
				if (fieldFormat[i].startsWith(IFormatSupport.TYPE)) {
					// For example, T:SET=colors yields SET=colors; once setType marks it as a set,
					// the text before = becomes the type SET and the rest, colors, becomes the
					// table.
					type = fieldFormat[i].split(":")[1].trim();
					setType(type);
					if (setType || tableType) {
						String[] split = type.split("=");
						type = split[0].trim();
						table = split[1].trim();
					}
				} else if (fieldFormat[i].startsWith(IFormatSupport.SIZE)) {
					// A non-numeric size throws NumberFormatException, which the catch reports;
					// this ends the parse early, so type stays null.
					size = Integer.parseInt(fieldFormat[i].split(":")[1].trim());
				} else if (fieldFormat[i].startsWith(IFormatSupport.DECIMALS)) {
					decimals = Integer.parseInt(fieldFormat[i].split(":")[1].trim());
				}

				uppercase = fieldFormat[i].contains(IFormatSupport.UPPERCASE);
				lowercase = fieldFormat[i].contains(IFormatSupport.LOWERCASE);
				positive = fieldFormat[i].contains(IFormatSupport.POSITIVE);
				digits = fieldFormat[i].contains(IFormatSupport.DIGITS);
				letters = fieldFormat[i].contains(IFormatSupport.LETTERS);
				nospaces = fieldFormat[i].contains(IFormatSupport.NOSPACES);
			}

			this.type = type;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Exact names select one flag, while SET and TAB match by prefix so a =table suffix still
	 * counts. Unknown names are reported and leave every type flag false.
	 */
	private void setType(final String type) {
		try {
			if (type.equals(IFormatSupport.STRING)) {
				stringType = true;
			} else if (type.equals(IFormatSupport.INTEGER)) {
				integerType = true;
			} else if (type.equals(IFormatSupport.DECIMAL)) {
				decimalType = true;
			} else if (type.equals(IFormatSupport.BOOLEAN)) {
				booleanType = true;
			} else if (type.equals(IFormatSupport.DATE)) {
				dateType = true;
			} else if (type.equals(IFormatSupport.TIME)) {
				timeType = true;
			} else if (type.equals(IFormatSupport.BINARY_2)) {
				binaryType = true;
			} else if (type.startsWith(IFormatSupport.SET)) {
				setType = true;
			} else if (type.startsWith(IFormatSupport.TABLE)) {
				tableType = true;
			} else {
				throw new Exception("FIELD TYPE NOT SUPPORTED: " + type);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Example: size 5, decimals 2, not positive. The loop runs i from 5 down to 2, adding # each
	 * time and a group separator after i=4, which gives ##,##; then 0, .00 and a leading minus
	 * make -##,##0.00. A size of 0 or 1 gives just 0.
	 */
	public String buildPattern() {
		String pattern = "";

		try {
			for (int i = size; i > 1; i--) {
				pattern = pattern + IFormatSupport.P_DIGIT;
				if (i % 3 == 1) {
					pattern = pattern + IFormatSupport.P_GROUP_SEP;
				}
			}
			pattern = pattern + IFormatSupport.P_ZERODIGIT;

			if (decimals > 0) {
				pattern = pattern + IFormatSupport.P_DECIMAL_SEP + StringUtils.replicate("0", decimals);
			}

			if (!positive) {
				pattern = IFormatSupport.P_MINUS + pattern;
			}

			return pattern;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		return pattern;
	}

	public int getSize() {
		return size;
	}

	public int getDecimals() {
		return decimals;
	}

	public boolean isUppercase() {
		return uppercase;
	}

	public boolean isLowercase() {
		return lowercase;
	}

	public boolean isPositive() {
		return positive;
	}

	public boolean isDigits() {
		return digits;
	}

	public boolean isLetters() {
		return letters;
	}

	public boolean isNospaces() {
		return nospaces;
	}

	public boolean isStringType() {
		return stringType;
	}

	public boolean isIntegerType() {
		return integerType;
	}

	public boolean isDecimalType() {
		return decimalType;
	}

	public boolean isBooleanType() {
		return booleanType;
	}

	public boolean isDateType() {
		return dateType;
	}

	public boolean isTimeType() {
		return timeType;
	}

	public boolean isBinaryType() {
		return binaryType;
	}

	public boolean isTableType() {
		return tableType;
	}

	public boolean isSetType() {
		return setType;
	}

	public String getType() {
		return type;
	}

	/**
	 * Only set for SET and TAB types; null otherwise.
	 */
	public String getTable() {
		return table;
	}

}
