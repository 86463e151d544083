/* Stand-in for org.dma.utils.java.ClipboardManager (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * In-program clipboard of objects (not the system clipboard). A transfer replaces the content.
 */
public class ClipboardManager {

	private static final Collection<Object> clipboard = new ArrayList<Object>();

	public static void transferToClipboard(Object[] objects) {
		clipboard.clear();
		clipboard.addAll(Arrays.asList(objects));
	}

	public static boolean hasObject() {
		return !clipboard.isEmpty();
	}

	/** The clipboard holds objects of the given class. */
	public static boolean hasObject(Class<?> klass) {
		return hasObject() && klass.isInstance(clipboard.iterator().next());
	}

	/** Class of the content, or null when empty. */
	public static Class<?> getObjectClass() {
		return hasObject() ? clipboard.iterator().next().getClass() : null;
	}

	/** The objects of the given class (empty when there are none or klass is null). */
	public static Collection<Object> getCollection(Class<?> klass) {
		Collection<Object> collection = new ArrayList<Object>();
		for (Object object : clipboard) {
			if (klass != null && klass.isInstance(object)) collection.add(object);
		}
		return collection;
	}

	/** The first object of the given class, or null. */
	public static Object getObject(Class<?> klass) {
		for (Object object : clipboard) {
			if (klass.isInstance(object)) return object;
		}
		return null;
	}

}
