package syravio.ui.preferencespage.parametros.gerais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.test.Ui;
import syravio.ui.preferencespage.parametros.Prefs;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;

public class ParametrosPreferenceTest {

	@Test
	public void okStoresTheParametersAndTheDesktopPreferences() {
		Prefs.Dialog dialog = Prefs.open("");
		boolean single = PreferenceVARS.singleclickedit();
		boolean confirm = PreferenceVARS.confirmonexit();
		Ui.run(() -> {
			Composite page = dialog.page();
			Prefs.type(Prefs.field(page, LabelVARS.parametros_expedicao[0], Text.class), "Porta 3");
			Prefs.press(Prefs.field(page, LabelVARS.parametros_singleclickedit[0], Button.class));
			Prefs.press(Prefs.field(page, LabelVARS.parametros_confirmonexit[0], Button.class));
			dialog.ok();
		});
		assertTrue(Ui.sync(() -> dialog.getShell() == null));
		assertEquals("Porta 3", DatabaseManager.loadParametros(0).getExpedicao());
		assertEquals(!single, PreferenceVARS.singleclickedit());
		assertEquals(!confirm, PreferenceVARS.confirmonexit());
	}

	@After
	public void close() {
		Prefs.closeAll();
	}
}
