/* Stand-in for org.dma.utils.java.string.StringSorter (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.string;

import java.util.Comparator;

/** Alphabetical order, case ignored. */
public class StringSorter implements Comparator<String> {

	public int compare(String string1, String string2) {
		return string1.compareToIgnoreCase(string2);
	}

}
