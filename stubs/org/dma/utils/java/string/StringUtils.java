/* Stand-in for org.dma.utils.java.string.StringUtils (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.string;

import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {

	public static boolean isEmpty(String string) {
		return string == null || string.isEmpty();
	}

	/** string followed by suffix, or string unchanged when it is empty (sic: "Empy"). */
	public static String addIfNotEmpy(String string, String suffix) {
		return isEmpty(string) ? string : string + suffix;
	}

	public static String capitalize(String string) {
		return isEmpty(string) ? string : string.substring(0, 1).toUpperCase() + string.substring(1);
	}

	/** The digits of string only. */
	public static String numbers(String string) {
		return string.replaceAll("[^0-9]", "");
	}

	/** The characters at the given positions; positions beyond the end are skipped. */
	public static String chars(String string, int[] indices) {
		String result = "";
		for (int index : indices) {
			if (index < string.length()) result += string.charAt(index);
		}
		return result;
	}

	/** The first n characters (all of them when shorter). */
	public static String left(String string, int n) {
		return string.substring(0, Math.min(n, string.length()));
	}

	/** Left pad to length with fill, e.g. ("2",3,"0") gives "002". */
	public static String pad(String string, int length, String fill) {
		String result = string;
		while (result.length() < length) result = fill + result;
		return result;
	}

	public static String replicate(String string, int times) {
		String result = "";
		for (int i = 0; i < times; i++) result += string;
		return result;
	}

	/** length characters drawn at random from chars. */
	public static String random(String chars, int length) {
		SecureRandom random = new SecureRandom();
		String result = "";
		for (int i = 0; i < length; i++) result += chars.charAt(random.nextInt(chars.length()));
		return result;
	}

	/** Every occurrence of the given characters removed. */
	public static String remove(String string, char[] chars) {
		String result = string;
		for (char c : chars) result = result.replace(String.valueOf(c), "");
		return result;
	}

	/** Index of the first prefix string starts with, or -1. */
	public static int startsWith(String string, String[] prefixes) {
		for (int i = 0; i < prefixes.length; i++) {
			if (string.startsWith(prefixes[i])) return i;
		}
		return -1;
	}

	/** The texts between pairs of delimiters, without them: ("a,'x',b,'y'", "'") gives {"x","y"}. */
	public static String[] splitInside(String string, String delimiter) {
		List<String> list = new ArrayList<String>();
		int start = string.indexOf(delimiter);
		while (start != -1) {
			int end = string.indexOf(delimiter, start + delimiter.length());
			if (end == -1) break;
			list.add(string.substring(start + delimiter.length(), end));
			start = string.indexOf(delimiter, end + delimiter.length());
		}
		return list.toArray(new String[list.size()]);
	}

	/** The texts between pairs of delimiters removed, the delimiters kept: "a,'x,y'" gives "a,''". */
	public static String removeInside(String string, String delimiter) {
		String result = "";
		int position = 0;
		int start = string.indexOf(delimiter);
		while (start != -1) {
			int end = string.indexOf(delimiter, start + delimiter.length());
			if (end == -1) break;
			result += string.substring(position, start + delimiter.length());
			position = end;
			start = string.indexOf(delimiter, end + delimiter.length());
		}
		return result + string.substring(position);
	}

	/** Accents stripped and anything but letters, digits, '.', '_' and '-' turned into '_', for file names. */
	public static String normalize(String string) {
		String plain = Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return plain.replaceAll("[^A-Za-z0-9._-]+", "_");
	}

	/** Source code re-indented with one tab per open brace. */
	public static String indent(String code) {
		String result = "";
		int level = 0;
		for (String line : code.split("\n")) {
			String trimmed = line.trim();
			int opens = trimmed.length() - trimmed.replace("{", "").length();
			int closes = trimmed.length() - trimmed.replace("}", "").length();
			int lineLevel = trimmed.startsWith("}") ? level - 1 : level;
			result += replicate("\t", Math.max(lineLevel, 0)) + trimmed + "\n";
			level = Math.max(level + opens - closes, 0);
		}
		return result;
	}

	/** The integer value of string, or 0 when it is not a number. */
	public static int val(String string) {
		try {
			return Integer.parseInt(string.trim());
		} catch (Exception e) {
			return 0;
		}
	}

}
