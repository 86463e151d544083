/* Stand-in for org.dma.utils.java.ArrayUtils (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

	/** The elements joined by a space, e.g. {"Gravar","(F4)"} gives "Gravar (F4)". */
	public static String toString(String[] array) {
		return concat(array, " ");
	}

	public static String concat(String[] array, String separator) {
		return String.join(separator, array);
	}

	public static <T> List<T> toList(T[] array) {
		return new ArrayList<T>(Arrays.asList(array));
	}

	/** Index of the element, or -1. */
	public static int indexOf(String[] array, String element) {
		return Arrays.asList(array).indexOf(element);
	}

	/** Index of the element, or 0 when it is absent. */
	public static int indexOrFirst(String[] array, String element) {
		return Math.max(indexOf(array, element), 0);
	}

	/** Index of the element, or -1. */
	public static int contains(String[] array, String element) {
		return indexOf(array, element);
	}

	/** Index of the first element starting with prefix, or -1. */
	public static int startsWith(String[] array, String prefix) {
		for (int i = 0; i < array.length; i++) {
			if (array[i].startsWith(prefix)) return i;
		}
		return -1;
	}

	public static String[] trim(String[] array) {
		String[] result = new String[array.length];
		for (int i = 0; i < array.length; i++) result[i] = array[i].trim();
		return result;
	}

	/** The array without its first element. */
	public static String[] tailArray(String[] array) {
		return Arrays.copyOfRange(array, Math.min(1, array.length), array.length);
	}

	public static String[] merge(String[] array1, String[] array2) {
		if (array2 == null) return array1;
		String[] result = Arrays.copyOf(array1, array1.length + array2.length);
		System.arraycopy(array2, 0, result, array1.length, array2.length);
		return result;
	}

	/** Column col of every row. */
	public static String[] subArray(String[][] matrix, int col) {
		String[] result = new String[matrix.length];
		for (int i = 0; i < matrix.length; i++) result[i] = matrix[i][col];
		return result;
	}

	public static String[] insert(String[] array, String element, int index) {
		List<String> list = toList(array);
		list.add(index, element);
		return list.toArray(new String[list.size()]);
	}

	/** Drops the elements that contain any of the given substrings. */
	public static String[] removeContaining(String[] array, String[] substrings) {
		List<String> list = new ArrayList<String>();
		for (String element : array) {
			boolean found = false;
			for (String substring : substrings) {
				if (element.contains(substring)) found = true;
			}
			if (!found) list.add(element);
		}
		return list.toArray(new String[list.size()]);
	}

	/** The largest value, or -1 for an empty array. */
	public static int bigger(int[] array) {
		int result = -1;
		for (int i = 0; i < array.length; i++) result = i == 0 ? array[0] : Math.max(result, array[i]);
		return result;
	}

	/** The smallest value, or -1 for an empty array (an empty selection counts as "at the top"). */
	public static int smaller(int[] array) {
		int result = -1;
		for (int i = 0; i < array.length; i++) result = i == 0 ? array[0] : Math.min(result, array[i]);
		return result;
	}

}
