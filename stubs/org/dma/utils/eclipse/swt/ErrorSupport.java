/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects error messages and shows them together.
 */
public class ErrorSupport {

	private final List<String> errors = new ArrayList<String>();

	/** One error; its parts (message, detail, ...) go on separate lines. */
	public void addError(String... parts) {
		errors.add(String.join("\n", parts));
	}

	public boolean hasErrors() {
		return !errors.isEmpty();
	}

	public void showErrors() {
		if (!errors.isEmpty()) DialogHandler.error(String.join("\n\n", errors));
	}

}
