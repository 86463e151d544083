/* Stand-in for the error collector of org.dma.utils.java (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects error messages; returned by ClassAccess.getError().
 */
public class ErrorList {

	private final List<String> errors = new ArrayList<String>();

	public void clearErrors() {
		errors.clear();
	}

	public void addError(String message) {
		errors.add(message);
	}

	public void addError(String message, String detail) {
		errors.add(message + ": " + detail);
	}

	public boolean hasErrors() {
		return !errors.isEmpty();
	}

	/** To the console. */
	public void printErrors() {
		for (String error : errors) System.out.println("ERROR " + error);
	}

}
