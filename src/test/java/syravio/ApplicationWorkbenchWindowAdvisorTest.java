package syravio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import syravio.core.security.LicenceManager;
import syravio.test.Ui;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.vars.gui.LabelVARS;

/**
 * The workbench window's title: project, version, and the licence text, empty while no licence is loaded.
 */
public class ApplicationWorkbenchWindowAdvisorTest {

	@Test
	public void theWindowTitleShowsTheVersionAndNoLicenceHolder() {
		assertEquals("RCP 7.0.0 Beta 5", LicenceManager.getVersaoProjecto());
		assertEquals(LabelVARS.nomeprojecto + " RCP 7.0.0 Beta 5 - ", Ui.sync(() -> WorkbenchHelper.getShell().getText()));
	}
}
