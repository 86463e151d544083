/* Stand-in for org.dma.utils.java.ObjectUtils (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java;

import java.util.Objects;

public class ObjectUtils {

	/** Null-safe: two nulls are equal. */
	public static boolean equals(Object object1, Object object2) {
		return Objects.equals(object1, object2);
	}

	/** Null-safe: null gives "". */
	public static String toString(Object object) {
		return object == null ? "" : object.toString();
	}

}
