/* Stand-in for org.dma.utils.java.CollectionUtils (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {

	/** The elements as strings (String.valueOf), in iteration order. */
	public static String[] toStringArray(Collection<?> collection) {
		String[] result = new String[collection.size()];
		int i = 0;
		for (Object element : collection) result[i++] = String.valueOf(element);
		return result;
	}

	public static Object[] toObjectArray(Collection<?> collection) {
		return collection.toArray();
	}

	/** Adds the element only if the list does not hold it yet. */
	public static void addDistinct(List<String> list, String element) {
		if (!list.contains(element)) list.add(element);
	}

	/** Removes from list every element that other also holds. */
	public static void removeDuplicated(List<String> list, List<String> other) {
		list.removeAll(other);
	}

}
