/*
 * Drives the update dialog end to end against a local web server that serves the "standins" folder
 * beside the test classes. The program's HTTP requests reach that server because the JVM proxy
 * properties point at its port. The test opens the shell on the UI thread and polls until the
 * shell reports version 7.0.1. It then checks the platform list, types a target folder and starts
 * the download. Finally it waits for the closing information dialog and compares the written file
 * with the served one.
 */
package syravio.ui.shells.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import standins.WebServer;
import syravio.test.TestApplication;
import syravio.test.Ui;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.vars.gui.LabelVARS;

public class UpdateShellTest {

	/**
	 * Depth-first walk of the widget tree that adds each control of the given type to found in
	 * child order, so the indexes the test uses follow the layout order; the same list is passed
	 * down and returned.
	 */
	private static <T extends Control> List<T> find(Composite parent, Class<T> type, List<T> found) {
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Composite) find((Composite) child, type, found);
		}
		return found;
	}

	/** Waits for the step to hold, letting the UI thread run. */
	private static void await(java.util.concurrent.Callable<Boolean> step) throws Exception {
		// Runs the step on the UI thread up to 200 times with a 100 ms pause, about 20 seconds in
		// all, and fails the test if it never returns true.
		for (int i = 0; i < 200; i++) {
			if (Ui.sync(step)) return;
			Thread.sleep(100);
		}
		fail();
	}

	@Test
	public void theUpdateCheckListsTheSitesPlatformsAndDownloadsOneIntoTheChosenFolder() throws Exception {
		// The classes folder of TestApplication's code source, plus "standins", is the root the
		// server serves files from.
		File site = new File(new File(TestApplication.class.getProtectionDomain().getCodeSource().getLocation().toURI()), "standins");
		WebServer server = new WebServer();
		// Port 0 lets the server pick a free port, which getPort reads back for the proxy setting.
		server.start(0, site);
		// the program reaches the update site through the JVM's HTTP proxy setting
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		File folder = new File(TestApplication.folder, "update");
		folder.mkdirs();
		try {
			UpdateShell shell = Ui.sync(() -> {
				UpdateShell update = new UpdateShell(WorkbenchHelper.getShell());
				update.open();
				return update;
			});
			// The version arrives from the site after the shell opens, so the test polls instead
			// of reading it at once.
			await(() -> shell.getVersao().equals("7.0.1"));
			Ui.run(() -> {
				assertArrayEquals(new String[] { "Linux", "Windows" }, find(shell, Combo.class, new ArrayList<Combo>()).get(0).getItems());
				// the folder typed in, then the focus leaves the field
				Text text = find(shell, Text.class, new ArrayList<Text>()).get(1);
				text.setText(folder.getPath());
				text.notifyListeners(SWT.FocusOut, new Event());
				// The Executar button is expected to be enabled only after the folder is typed and
				// the FocusOut listeners have run; actionExecutar then starts the download.
				assertTrue(shell.getButton_executar().isEnabled());
				shell.actionExecutar();
			});
			File file = new File(folder, "update-7.0.1-linux.txt");
			// The information dialog's title is the load-file label, a space and the written
			// file's path, and that title is how the dialog is found below.
			String operation = LabelVARS.operacao_carregarficheiro + " " + file.getPath();
			// the job ends with the information dialog, closed here as the user would
			await(() -> {
				for (Shell dialog : Display.getCurrent().getShells())
					if (dialog.isVisible() && dialog.getText().equals(operation)) {
						dialog.close();
						return true;
					}
				return false;
			});
			// The downloaded file must match the served file under updates.example/files exactly,
			// as text.
			assertEquals(Files.readString(new File(site, "updates.example/files/update-7.0.1-linux.txt").toPath()), Files.readString(file.toPath()));
		} finally {
			// Cleared in finally, even when an assertion fails, so later tests in the same JVM do
			// not send HTTP through the stopped server's port.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop();
		}
	}
}
