/* Stand-in for org.dma.utils.java.security.RSASignature (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.security;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class RSASignature {

	/**
	 * Reads an RSA private key from a DER file in PKCS#8 form (openssl pkcs8 -topk8 -outform DER
	 * -nocrypt). Null when the file cannot be read or holds no such key.
	 */
	public static PrivateKey loadAndDecodePrivateKey(String filename) {
		try {
			byte[] der = Files.readAllBytes(Paths.get(filename));
			return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
		} catch (Exception e) {
			System.out.println("INVALID PRIVATE KEY " + filename + ": " + e);
		}
		return null;
	}

}
