/*
 * A login-shell tab that shows a notice read from Beta.properties in the country folder.
 * updateAviso is public, so the notice can be reloaded after construction. Each call rereads the
 * file and changes how the tab title looks depending on whether any text was found.
 */
package syravio.ui.shells.login.tabs.aviso;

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

public class LoginTab5 extends CustomCTabItem {

	// -----------------------------------------------------------
	// Components
	// -----------------------------------------------------------

	private final CTabFolder tabFolder;
	private Composite composite_aviso;
	private Text text_aviso;

	// -----------------------------------------------------------
	// Atribute
	// -----------------------------------------------------------

	private final LoginShell shell;

	// -----------------------------------------------------------
	// Initialize and Dispose
	// -----------------------------------------------------------

	public LoginTab5(CTabFolder tabFolder, LoginShell shell) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		this.shell = shell;

		setText(LabelVARS.login_tab5);
		createComposite();
	}

	// -----------------------------------------------------------
	// Create Components
	// -----------------------------------------------------------

	private void createComposite() {
		// Create the COMPOSITE Control
		composite_aviso = new Composite(tabFolder, 0);
		composite_aviso.setLayout(new GridLayout());
		setControl(composite_aviso);

		// Add the read-only text
		text_aviso = new Text(composite_aviso, SWT.BORDER | SWT.V_SCROLL | SWT.WRAP | SWT.READ_ONLY);
		text_aviso.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		updateAviso();
	}

	// -----------------------------------------------------------
	// Update
	// -----------------------------------------------------------

	public void updateAviso() {
		// Load TEXT file
		String aviso = "";
		// The empty initial value is overwritten immediately. From here on, only whether loadAviso
		// returned null matters.
		aviso = loadAviso("Beta");

		// Highlight the tab when there is a notice
		if (aviso == null) {
			setText(LabelVARS.login_tab5);
			setStyle(SWT.NONE);
		} else {
			setText(LabelVARS.login_tab5.toUpperCase());
			setStyle(SWT.BOLD);
		}
		text_aviso.setText(XmlToText.getString(aviso));
	}

	private String loadAviso(String filename) {
		// Builds the path as the country folder plus the given name plus ".properties" and reads
		// it as UTF-8. updateAviso treats a null result as "no notice".
		return FileUtils.readTextStreamUTF8(FileVARS.COUNTRY_FOLDER + filename + "." + "properties");
	}

}
