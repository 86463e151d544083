package syravio.core.security;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.vars.rcp.FileVARS;

/**
 * Signs the documents (RSA with SHA-1, Base64 signature). The keys are DER files in the keys/
 * folder of the openssl folder (FileVARS.OPENSSL_FOLDER): the private key in PKCS#8 form and the
 * public key in X.509 form, as "openssl pkcs8 -topk8 -nocrypt -outform DER" and "openssl rsa
 * -pubout -outform DER" write them. No key ships with the program.
 */
public class HashManager {

	private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
	private static final String KEY_ALGORITHM = "RSA";
	private static final String PRIVATE_KEY_FILENAME = "keys/private.der";
	private static final String PUBLIC_KEY_FILENAME = "keys/public.der";

	public HashManager() {}

	/**
	 * The Base64 signature of the message, made with the private key of the openssl folder.
	 */
	public String sign(String message) throws Exception {
		return Base64.getEncoder().encodeToString(sign(message, loadPrivateKey(FileVARS.OPENSSL_FOLDER + PRIVATE_KEY_FILENAME)));
	}

	/**
	 * True when a message signed with the private key of the folder verifies with its public key.
	 */
	public boolean opensslKeysTest(String folder) {
		Debug.info(folder);
		try {
			String message = "InvoiceDate;SystemEntryDate;InvoiceNo;GrossTotal;";
			byte[] signature = sign(message, loadPrivateKey(folder + PRIVATE_KEY_FILENAME));

			Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
			verifier.initVerify(loadPublicKey(folder + PUBLIC_KEY_FILENAME));
			verifier.update(message.getBytes(StandardCharsets.UTF_8));
			return verifier.verify(signature);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	/**
	 * The private key file in Base64, printed on the console; null when it is not a private key.
	 */
	public String encodePrivateKey(String derFilename) {
		try {
			loadPrivateKey(derFilename);
			String encoded = Base64.getEncoder().encodeToString(Files.readAllBytes(new File(derFilename).toPath()));
			System.out.println(encoded);
			return encoded;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	private static byte[] sign(String message, PrivateKey privateKey) throws Exception {
		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		signature.initSign(privateKey);
		signature.update(message.getBytes(StandardCharsets.UTF_8));
		return signature.sign();
	}

	private static PrivateKey loadPrivateKey(String filename) throws Exception {
		byte[] key = Files.readAllBytes(new File(filename).toPath());
		return KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(key));
	}

	private static PublicKey loadPublicKey(String filename) throws Exception {
		byte[] key = Files.readAllBytes(new File(filename).toPath());
		return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(key));
	}

}
