/*
 * Shows a report page in an embedded browser. Both the page and the part title are taken from the
 * ViewParameters passed to initialize.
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

public class ReportView extends ColibriViewPart {

	public void createPartControl(final Composite parent) {
		try {
			// Criar o composite
			final Composite container = new Composite(parent, SWT.NONE);
			container.setLayout(new FillLayout());
			// Criar o browser
			createBrowser(container);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	/**
	 * The browser must already exist from createPartControl. The parameters must be stored first
	 * because the URL is read back through getParameters.
	 */
	public void initialize(ViewParameters parameters) {
		// Definir os parâmetros
		setParameters(parameters);
		// Mostrar o url
		getBrowser().setUrl(getParameters().getComando());
	}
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
		setTitleImage(ColibriUI.getImage(IconVARS.TOOLBAR_PREVER));
	}
	public void setTitle() {
		// Relies on initialize having stored the parameters, which are the only source of the
		// title.
		setPartName(getParameters().getTitulo());
	}
	public void setFocus() {}
}
