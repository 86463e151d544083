package syravio.core.security;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.dma.utils.java.Debug;

import syravio.SyraVio;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;
import syravio.vars.security.LicenceVARS;
import syravio.xml.licencas.LicencaDocument;

/**
 * The licence of the installation: the file licence/Colibri.rcplicence holds the licence record,
 * encrypted with a key made from the licence code (AES-GCM, key derived from the code with
 * PBKDF2). The code typed in the login window opens it; a wrong code, a changed file or no file
 * leave no licence.
 */
public class LicenceManager {

	private static final String CIPHER = "AES/GCM/NoPadding";
	private static final String KEY_DERIVATION = "PBKDF2WithHmacSHA256";
	private static final int KEY_ITERATIONS = 65536;
	private static final int KEY_SIZE = 128;
	private static final int SALT_SIZE = 16;
	private static final int IV_SIZE = 12;
	private static final int TAG_SIZE = 128;

	private static LicencaDocument.Licenca licenca;

	// Carrega a licença do ficheiro com o código dado
	public static void loadLicence(String code) {
		Debug.info();
		licenca = null;
		try {
			File file = getFile();
			if (code != null && !code.isEmpty() && file.exists()) {
				String xml = decrypt(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).trim(), code);
				licenca = LicencaDocument.Factory.parse(xml).getLicenca();
			}
		} catch (Exception e) {
			Debug.warning("INVALID LICENCE", e);
		}
	}

	// Cifra a licença com o seu código
	public static String generateEncryptedLicence(LicencaDocument.Licenca licenca) throws Exception {
		LicencaDocument document = LicencaDocument.Factory.newInstance();
		document.setLicenca(licenca);
		return encrypt(document.xmlText(), licenca.getCodigo());
	}

	public static LicencaDocument.Licenca getLicenca() {
		return licenca;
	}

	public static File getFile() {
		return new File(FileVARS.LICENCE_FOLDER + FileVARS.LICENCE_FILENAME + "." + FileVARS.LICENCE_EXT);
	}

	public static boolean isLicencaPRO() {
		return licenca != null && "PRO".equals(licenca.getTipo());
	}

	/**
	 * True when the licence has a validity (in days from its date) and that many days have passed.
	 * False with no licence: LoginAction refuses that case itself.
	 */
	public static boolean isVersionExpired() {
		if (licenca == null || licenca.getValidade() <= 0 || licenca.getData() == null) return false;
		Calendar expiration = (Calendar) licenca.getData().clone();
		expiration.add(Calendar.DAY_OF_MONTH, licenca.getValidade());
		return Calendar.getInstance().after(expiration);
	}

	public static String getTipoLicenca() {
		return licenca == null ? "" : licenca.getTipo();
	}

	/**
	 * The project version, e.g. "RCP 7.0.0 Beta 5" for a beta build.
	 */
	public static String getVersaoProjecto() {
		return SyraVio.VERSAO_PROJECTO + (SyraVio.BETA_VERSION ? " " + "Beta" + " " + SyraVio.BETA_NUMBER : "");
	}

	/**
	 * The licence text of the window title: the holder of a licensed copy, or the free or demo
	 * notice.
	 */
	public static String getLicencaString() {
		if (licenca == null) return "";
		if ("FREE".equals(licenca.getTipo())) return LabelVARS.licencafree;
		if ("DEMO".equals(licenca.getTipo())) return LabelVARS.licencademo;
		return LabelVARS.copialicenciada + " " + licenca.getTitular().getNome();
	}

	public static String getColibriURL() {
		return FileVARS.BROWSER_APP_URL_PREFIX + FileVARS.BROWSER_APP_URL_SUFFIX[isLicencaPRO() ? 0 : 1];
	}

	/**
	 * The address of the licence's partner (LicenceVARS.PARCEIROS), empty when it has none.
	 */
	public static String getParceiroURL() {
		if (licenca != null)
			for (int i = 0; i < LicenceVARS.PARCEIROS.length; i++)
				if (LicenceVARS.PARCEIROS[i][0].equals(licenca.getParceiro())) return LicenceVARS.PARCEIROS[i][2];
		return "";
	}

	// Base64 of salt, iv and the encrypted text
	private static String encrypt(String text, String code) throws Exception {
		SecureRandom random = new SecureRandom();
		byte[] salt = new byte[SALT_SIZE];
		byte[] iv = new byte[IV_SIZE];
		random.nextBytes(salt);
		random.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.ENCRYPT_MODE, getKey(code, salt), new GCMParameterSpec(TAG_SIZE, iv));
		byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(ByteBuffer.allocate(salt.length + iv.length + encrypted.length)
				.put(salt).put(iv).put(encrypted).array());
	}

	private static String decrypt(String text, String code) throws Exception {
		ByteBuffer buffer = ByteBuffer.wrap(Base64.getDecoder().decode(text));
		byte[] salt = new byte[SALT_SIZE];
		byte[] iv = new byte[IV_SIZE];
		byte[] encrypted = new byte[buffer.remaining() - SALT_SIZE - IV_SIZE];
		buffer.get(salt).get(iv).get(encrypted);
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.DECRYPT_MODE, getKey(code, salt), new GCMParameterSpec(TAG_SIZE, iv));
		return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
	}

	private static SecretKeySpec getKey(String code, byte[] salt) throws Exception {
		byte[] key = SecretKeyFactory.getInstance(KEY_DERIVATION)
				.generateSecret(new PBEKeySpec(code.toCharArray(), salt, KEY_ITERATIONS, KEY_SIZE)).getEncoded();
		return new SecretKeySpec(key, "AES");
	}

}
