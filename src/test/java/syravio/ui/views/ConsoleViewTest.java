/*
 * Checks that the console view runs an HTTP server on localhost port 8082 only while it is open,
 * probing it after each UI change has settled.
 */
package syravio.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.ui.IViewPart;
import org.junit.Test;

import syravio.test.Ui;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.vars.rcp.ViewVARS;

public class ConsoleViewTest {

	/**
	 * Any connection failure yields -1, so a stopped server reads as a negative status.
	 */
	private static int status() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8082").openConnection();
			connection.setConnectTimeout(2000);
			return connection.getResponseCode();
		} catch (Exception e) {
			return -1;
		}
	}

	@Test
	public void theH2ConsoleServesWhileTheViewIsOpenAndStopsWhenItCloses() {
		IViewPart view = Ui.sync(() -> WorkbenchHelper.getActivePage().showView(ViewVARS.ConsoleView));
		Ui.settle();
		assertEquals(200, status());
		Ui.run(() -> ViewHelper.hideView(view));
		Ui.settle();
		assertTrue(status() < 0);
	}
}
