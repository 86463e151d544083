package syravio.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;

import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import standins.WebServer;
import syravio.test.TestApplication;
import syravio.test.Ui;
import syravio.ui.workbench.commands.OpenHelpAction;
import syravio.ui.workbench.helpers.WorkbenchHelper;

public class HelpViewTest {

	/**
	 * The help command opens the help view on the forum address. WebKitGTK reaches the stand-in server only
	 * through the http_proxy environment variable given at launch (e.g. http_proxy=http://127.0.0.1:18018):
	 * when it is set, the stand-in serves that port and the page it shows is checked too.
	 */
	@Test
	public void theHelpCommandShowsTheHelpPageInTheHelpView() throws Exception {
		String proxy = System.getenv("http_proxy");
		WebServer server = null;
		if (proxy != null) {
			server = new WebServer();
			server.start(URI.create(proxy).getPort(), new File(new File(TestApplication.class.getProtectionDomain().getCodeSource().getLocation().toURI()), "standins"));
		}
		try {
			HelpView view = Ui.sync(() -> {
				new OpenHelpAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow()).run();
				return (HelpView) WorkbenchHelper.getActivePage().findView("HelpView");
			});
			assertNotNull(view);
			assertEquals("http://www.forum.example/forum", Ui.sync(() -> view.getBrowser().getUrl()));
			if (server != null) {
				String text = "";
				for (int i = 0; i < 100 && !text.contains("Página de ajuda"); i++) {
					Thread.sleep(100);
					text = Ui.sync(() -> view.getBrowser().getText());
				}
				assertTrue(text, text.contains("Página de ajuda"));
			}
		} finally {
			if (server != null) server.stop();
		}
	}
}
