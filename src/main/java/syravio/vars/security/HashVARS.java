package syravio.vars.security;

public class HashVARS {

	/**
	 * Zero-based positions of the hash control characters printed on the documents: the 1st,
	 * 11th, 21st and 31st characters of the signature.
	 */
	public static final int[] HASH_CONTROL_INDICES = { 0, 10, 20, 30 };

}
