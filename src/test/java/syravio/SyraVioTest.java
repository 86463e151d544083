package syravio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import syravio.core.BIRT.BIRTEngine;
import syravio.core.checkups.FoldersCheck;
import syravio.core.checkups.LabelsCheck;
import syravio.vars.rcp.FileVARS;

/**
 * The start (Activator → SyraVio.initColibri): the bundle's folders are there and the work folders
 * made, every label was read from the language file, BIRT's engine is up.
 */
public class SyraVioTest {

	@Test
	public void initColibriChecksPassOnTheBundleFolder() {
		assertTrue(FoldersCheck.check());
		for (String folder : new String[] { FileVARS.DATABASE_FOLDER, FileVARS.LICENCE_FOLDER, FileVARS.LANGUAGE_FOLDER + "pt" })
			assertTrue(folder, new File(folder).isDirectory());
		assertTrue(LabelsCheck.check());
		assertNotNull(BIRTEngine.getEngineConfig());
	}
}
