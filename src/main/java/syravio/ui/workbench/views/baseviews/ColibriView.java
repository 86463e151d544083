/*
 * Workbench view that fills its part with an SWT Browser loading LicenceManager.getColibriURL,
 * using the browser label and icon for its title. Any exception while building the controls goes
 * to ExceptionHandler after the name and image are already set. The state methods only delegate to
 * ViewPart.init or return true, and setFocus is empty.
 */
package syravio.ui.workbench.views.baseviews;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.views.IStateSupportView;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class ColibriView extends ViewPart implements IStateSupportView {
	
	private Composite container;
	private Browser browser;


	@Override
	public void createPartControl(Composite parent) {
		try {
			setPartName(LabelVARS.desktop_browser);
			setTitleImage(ColibriUI.getImage(IconVARS.WORKBENCH_BROWSER));

			container = new Composite(parent, SWT.NONE);
			container.setLayout(new FillLayout());
			
			browser = new Browser(container, SWT.NONE);
			browser.setUrl(LicenceManager.getColibriURL());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}


	@Override
	public void setFocus() {
	}


	@Override
	public void init(IViewSite site, IMemento state) throws PartInitException {
		super.init(site, state);
	}


	@Override
	public boolean isViewStateValid() {
		return true;
	}
	
}
