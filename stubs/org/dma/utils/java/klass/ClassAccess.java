/* Stand-in for org.dma.utils.java.klass.ClassAccess (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.klass;

import org.dma.utils.java.ErrorList;

/**
 * Reflective access to public static fields. Failures are collected in getError().
 */
public class ClassAccess {

	private static final String FIELD_ERROR = "FIELD not found";

	private static final ErrorList error = new ErrorList();

	public static ErrorList getError() {
		return error;
	}

	/** Value of the public static field, or null (and an error added) when it cannot be read. */
	public static Object getField(Class<?> klass, String fieldName) {
		try {
			return klass.getField(fieldName).get(null);
		} catch (Exception e) {
			error.addError(FIELD_ERROR, klass.getSimpleName() + "." + fieldName);
		}
		return null;
	}

}
