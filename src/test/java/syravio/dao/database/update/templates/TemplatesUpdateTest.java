/*
 * Checks that a parameter dropped from a stored template's report design is restored. Three
 * TemplatesUpdate opens of the same template drop the parameter, confirm it stayed dropped after
 * close, and then sync and confirm it is back.
 */
package syravio.dao.database.update.templates;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import syravio.core.BIRT.BIRTParameters;
import syravio.test.TestApplication;

public class TemplatesUpdateTest {

	/** A report parameter missing from a stored template's design is put back, and the design stored again. */
	@Test
	public void reportParametersAreSyncedIntoAStoredTemplate() throws Exception {
		String file = new File(TestApplication.folder, "sync.rptdesign").getPath();
		TemplatesUpdate update = new TemplatesUpdate("701", file);
		assertTrue(update.open());
		int tipo = update.getTemplate().getTipo();
		// The dropped parameter is the first one, index 0, that BIRTParameters names for the
		// template's type.
		String name = BIRTParameters.getParameterName(tipo, 0);
		update.getBirt().getDesign().findParameter(name).drop();
		update.close();

		TemplatesUpdate reopened = new TemplatesUpdate("701", file);
		assertTrue(reopened.open());
		// Its absence after reopening shows that close stored the design without the parameter.
		assertNull(reopened.getBirt().getDesign().findParameter(name));
		reopened.getBirt().updateDesignParameters();
		reopened.close();

		TemplatesUpdate synced = new TemplatesUpdate("701", file);
		assertTrue(synced.open());
		assertNotNull(synced.getBirt().getDesign().findParameter(name));
		synced.getBirt().close();
	}
}
