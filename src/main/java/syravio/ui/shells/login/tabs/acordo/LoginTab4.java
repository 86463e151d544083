/*
 * A login-shell tab that shows the agreement text in a read-only, wrapping, vertically scrolling
 * field that fills the tab. The text is read once, during construction, from Acordo.properties in
 * the country folder. It is converted with XmlToText before display and is not reloaded
 * afterwards.
 */
package syravio.ui.shells.login.tabs.acordo;

import org.dma.utils.eclipse.swt.custom.CustomCTabItem;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

import syravio.dao.xmlbeans.converters.XmlToText;
import syravio.ui.shells.login.LoginShell;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;

public class LoginTab4 extends CustomCTabItem {

	// -----------------------------------------------------------
	// Components
	// -----------------------------------------------------------

	private final CTabFolder tabFolder;
	private Composite composite_acordo;
	private Text text_acordo;

	// -----------------------------------------------------------
	// Atribute
	// -----------------------------------------------------------

	private final LoginShell shell;

	// -----------------------------------------------------------
	// Initialize and Dispose
	// -----------------------------------------------------------

	public LoginTab4(CTabFolder tabFolder, LoginShell shell) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		this.shell = shell;

		setText(LabelVARS.login_tab4);
		createComposite();
	}

	// -----------------------------------------------------------
	// Create Components
	// -----------------------------------------------------------

	private void createComposite() {
		// Create the COMPOSITE Control
		composite_acordo = new Composite(tabFolder, 0);
		composite_acordo.setLayout(new GridLayout());
		// setControl makes the composite the tab's content. It is built on the folder rather than
		// on the item because a CTabItem is not a Composite and cannot hold children.
		setControl(composite_acordo);

		// Add the read-only text
		text_acordo = new Text(composite_acordo, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.READ_ONLY);
		text_acordo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// Load TEXT file
		String texto = FileUtils.readTextStreamUTF8(FileVARS.COUNTRY_FOLDER + "Acordo" + "." + "properties");
		text_acordo.setText(XmlToText.getString(texto));
	}

}
