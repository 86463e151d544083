/*
 * Covers the general parameters page, which opens with an empty page id. The first test types a
 * dispatch text, toggles two desktop check boxes and presses OK. It then checks row 0, checks that
 * a password stored beforehand survived, and checks that both desktop preferences flipped. The
 * second test builds the Mail tab by hand in a spare shell under the dialog and checks that the
 * SMTP server typed there is stored after OK.
 */
package syravio.ui.preferencespage.parametros.gerais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Parametros;
import syravio.test.Ui;
import syravio.ui.preferencespage.parametros.Prefs;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;

public class ParametrosPreferenceTest {

	@Test
	public void okStoresTheParametersAndTheDesktopPreferences() {
		// a stored SMTP password is kept: the Mail tab, built on every opening, must not blank it
		Parametros parametros = DatabaseManager.loadParametros(0);
		parametros.setSmtppassword("segredo");
		DatabaseManager.storeParametros(parametros);
		Prefs.Dialog dialog = Prefs.open("");
		// Both flags are read before the clicks, so the asserts below can expect their opposites
		// whatever the starting values are.
		boolean single = PreferenceVARS.singleclickedit();
		boolean confirm = PreferenceVARS.confirmonexit();
		Ui.run(() -> {
			Composite page = dialog.page();
			Prefs.type(Prefs.field(page, LabelVARS.parametros_expedicao[0], Text.class), "Porta 3");
			Prefs.press(Prefs.field(page, LabelVARS.parametros_singleclickedit[0], Button.class));
			Prefs.press(Prefs.field(page, LabelVARS.parametros_confirmonexit[0], Button.class));
			dialog.ok();
		});
		// A null shell after ok() shows that the dialog actually closed.
		assertTrue(Ui.sync(() -> dialog.getShell() == null));
		assertEquals("Porta 3", DatabaseManager.loadParametros(0).getExpedicao());
		// The password was never typed in the dialog, so finding it unchanged shows that OK did
		// not overwrite it with the tab's empty field.
		assertEquals("segredo", DatabaseManager.loadParametros(0).getSmtppassword());
		assertEquals(!single, PreferenceVARS.singleclickedit());
		assertEquals(!confirm, PreferenceVARS.confirmonexit());
	}

	/** The Mail tab is shown with a PRO licence only: the tab is built here as the page builds it. */
	@Test
	public void theMailTabStoresTheSmtpSettings() {
		Prefs.Dialog dialog = Prefs.open("");
		Ui.run(() -> {
			ParametrosPreference page = (ParametrosPreference) dialog.getSelectedPage();
			// The tab needs a TabFolder parent, and a child shell of the dialog provides one. The
			// tab receives the page, and the test expects OK on the dialog to store what was typed
			// in the tab.
			org.eclipse.swt.widgets.Shell shell = new org.eclipse.swt.widgets.Shell(dialog.getShell());
			shell.setLayout(new org.eclipse.swt.layout.FillLayout());
			org.eclipse.swt.widgets.TabFolder folder = new org.eclipse.swt.widgets.TabFolder(shell, org.eclipse.swt.SWT.NONE);
			new syravio.ui.preferencespage.parametros.gerais.tabs.mail.ParametrosTab6(folder, page);
			Prefs.type(Prefs.field(folder, LabelVARS.parametros_smtpserver[0], Text.class), "smtp.teste.local");
			Prefs.type(Prefs.field(folder, LabelVARS.parametros_smtpport[0], Text.class), "2525");
			dialog.ok();
		});
		assertEquals("smtp.teste.local", DatabaseManager.loadParametros(0).getSmtpserver());
	}

	@After
	public void close() {
		Prefs.closeAll();
	}
}
