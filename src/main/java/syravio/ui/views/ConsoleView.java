/*
 * Shows the H2 database web console inside an embedded browser view. Opening the part starts an H2
 * web server held in the server field. Closing the part stops that server and disposes the view.
 */
package syravio.ui.views;

import java.sql.SQLException;

import org.dma.utils.java.Debug;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.h2.tools.Server;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.views.ColibriViewPart;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class ConsoleView extends ColibriViewPart {
	private Server server;

	public void createPartControl(final Composite parent) {
		try {
			// Criar o composite
			final Composite container = new Composite(parent, SWT.NONE);
			container.setLayout(new FillLayout());
			// Criar o browser
			createBrowser(container);
			// The page is served by the web server that executeOnPartOpened starts.
			getBrowser().setUrl("http://localhost:8082");
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	public void initialize(ViewParameters parameters) {}
	public void executeOnPartActivated() {}
	public void executeOnPartDeactivated() {}
	public void executeOnPartOpened() {
		try {
			server = Server.createWebServer();
			server.start();
			Debug.info("H2 WebServer ### STARTED ###");
		} catch (SQLException e) {
			// An SQLException from starting the server is only logged as a warning, not passed to
			// ExceptionHandler.
			Debug.warning("H2 WebServer ### RUNNING ###");
		}
	}
	public void executeOnPartClosed() {
		// Stops the instance created in executeOnPartOpened before the view is disposed.
		server.stop();
		Debug.info("H2 WebServer ### STOPED ###");		
		dispose();
	}
	public void executeOnPartVisible() {}
	public void executeOnPartHidden() {}
	public void executeOnPartBroughtToTop() {}
	public void executeOnPartInputChanged() {}
	public void setIcon() {
		setTitleImage(ColibriUI.getImage(IconVARS.COOLBAR_CONSOLA));
	}
	public void setTitle() {
		setPartName(LabelVARS.toolbar_consola);
	}
	public void setFocus() {}
}
