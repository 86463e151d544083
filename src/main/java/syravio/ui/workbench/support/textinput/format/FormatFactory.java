/*
 * Builds the string arrays that FormatSupport parses, one entry per setting: the type after T:,
 * the size after S:, the decimals after D:, and an optional properties string passed through
 * unchanged for flag markers. For example, format("Decimal", 5, 2) gives {T:Decimal, S:5, D:2}.
 */
package syravio.ui.workbench.support.textinput.format;

public class FormatFactory implements IFormatSupport {

	public static String[] format(final String type) {
		return new String[] {
			TYPE + type
		};
	}

	public static String[] format(final String type, final int size) {
		return new String[] {
				TYPE + type,
				SIZE + String.valueOf(size)
		};
	}

	public static String[] format(final String type, final int size, final int decimals) {
		return new String[] {
				TYPE + type,
				SIZE + String.valueOf(size),
				DECIMALS + String.valueOf(decimals)
		};
	}

	public static String[] format(final String type, final int size, final String properties) {
		return new String[] {
				TYPE + type,
				SIZE + String.valueOf(size),
				properties
		};
	}

	public static String[] format(final String type, final int size, final int decimals, final String properties) {
		return new String[] {
				TYPE + type,
				SIZE + String.valueOf(size),
				DECIMALS + String.valueOf(decimals),
				properties
		};
	}

}
