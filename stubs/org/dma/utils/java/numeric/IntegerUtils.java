/* Stand-in for org.dma.utils.java.numeric.IntegerUtils (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.numeric;

public class IntegerUtils {

	/** The flag bit(s) are set in value. */
	public static boolean bit(int value, int flag) {
		return (value & flag) != 0;
	}

	public static String toString(int value) {
		return Integer.toString(value);
	}

}
