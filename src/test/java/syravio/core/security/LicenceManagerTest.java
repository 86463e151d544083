package syravio.core.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import syravio.vars.rcp.FileVARS;
import syravio.vars.rcp.PreferenceVARS;

/**
 * No licence ships and none is made: without a file, with an empty code, or with a made-up file
 * (not Base64, or Base64 that the code does not open) no licence loads, and the program then runs
 * as a build without a PRO licence.
 */
public class LicenceManagerTest {

	private byte[] licence;

	@Before
	public void keep() throws Exception {
		licence = LicenceManager.getFile().exists() ? Files.readAllBytes(LicenceManager.getFile().toPath()) : null;
	}

	@After
	public void putBack() throws Exception {
		if (licence != null) Files.write(LicenceManager.getFile().toPath(), licence);
		else Files.deleteIfExists(LicenceManager.getFile().toPath());
		LicenceManager.loadLicence(PreferenceVARS.licencecode());
	}

	@Test
	public void noFileAnEmptyCodeOrAMadeUpFileLeaveNoLicence() throws Exception {
		Files.deleteIfExists(LicenceManager.getFile().toPath());
		LicenceManager.loadLicence("1234567890");
		assertNull(LicenceManager.getLicenca());

		Files.writeString(LicenceManager.getFile().toPath(), "uma licença inventada");
		LicenceManager.loadLicence("1234567890");
		assertNull(LicenceManager.getLicenca());

		byte[] madeUp = new byte[256];
		new SecureRandom().nextBytes(madeUp);
		Files.write(LicenceManager.getFile().toPath(), Base64.getEncoder().encode(madeUp));
		LicenceManager.loadLicence("1234567890");
		assertNull(LicenceManager.getLicenca());
		LicenceManager.loadLicence("");
		assertNull(LicenceManager.getLicenca());
	}

	@Test
	public void withoutALicenceTheBuildIsNotProNorExpiredAndNamesNoHolder() {
		LicenceManager.loadLicence("");
		assertFalse(LicenceManager.isLicencaPRO());
		assertFalse(LicenceManager.isVersionExpired());
		assertEquals("", LicenceManager.getTipoLicenca());
		assertEquals("", LicenceManager.getLicencaString());
		assertEquals("", LicenceManager.getParceiroURL());
		assertEquals(FileVARS.BROWSER_APP_URL_PREFIX + "free/", LicenceManager.getColibriURL());
	}
}
