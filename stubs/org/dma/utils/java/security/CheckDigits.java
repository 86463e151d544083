/* Stand-in for org.dma.utils.java.security.CheckDigits (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.security;

public class CheckDigits {

	/**
	 * Portuguese tax number (NIF): nine digits, the last one a modulus 11 check digit over the
	 * first eight (weights 9 down to 2; a result of 10 or 11 gives 0).
	 */
	public static boolean checkNIF(String nif) {
		if (!nif.matches("[0-9]{9}")) return false;
		int sum = 0;
		for (int i = 0; i < 8; i++) sum += (nif.charAt(i) - '0') * (9 - i);
		int check = 11 - sum % 11;
		if (check >= 10) check = 0;
		return check == nif.charAt(8) - '0';
	}

}
