/*
 * Displays a fixed forum page in an embedded browser view. Among the part hooks, only
 * executeOnPartClosed acts, and it disposes the view. The icon and title come from the help
 * toolbar resources.
 */
package syravio.ui.views;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.views.ColibriViewPart;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class HelpView extends ColibriViewPart {

	public void createPartControl(final Composite parent) {
		try {
			// Criar o composite
			final Composite container = new Composite(parent, SWT.NONE);
			// FillLayout makes the browser fill the whole container.
			container.setLayout(new FillLayout());
			// Criar o browser
			createBrowser(container);
			// The address is fixed here, unlike ReportView, where the page comes from the view
			// parameters.
			getBrowser().setUrl("http://www.forum.example/forum");
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	public void initialize(ViewParameters parameters) {}
	public void executeOnPartActivated() {}
	public void executeOnPartDeactivated() {}
	public void executeOnPartOpened() {}
	public void executeOnPartClosed() {
		dispose();
	}
	public void executeOnPartVisible() {}
	public void executeOnPartHidden() {}
	public void executeOnPartBroughtToTop() {}
	public void executeOnPartInputChanged() {}
	public void setIcon() {
		setTitleImage(ColibriUI.getImage(IconVARS.COOLBAR_AJUDA));
	}
	public void setTitle() {
		setPartName(LabelVARS.toolbar_ajuda);
	}
	public void setFocus() {}
}
