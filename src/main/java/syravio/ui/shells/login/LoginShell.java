/*
 * Builds the modal login window, with a tab folder on top and a three-column form below holding
 * the user field, the password field and the login button. It reports the caller's next step
 * through exitAction. The constructor loads the company database and the licence before building
 * any widgets, so the version label and the validator can query LicenceManager. After that,
 * createTabs and createComposite must run first, because initializeData, createValidator and the
 * listeners all reach into widgets those two methods create. The company table's selection drives
 * the validator, which enables or disables the login button. Pressing the button passes the
 * selected company and the typed credentials to LoginAction.
 */
package syravio.ui.shells.login;

import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.LoginAction;
import syravio.core.security.LicenceManager;
import syravio.dao.xmlbeans.EmpresasXml;
import syravio.ui.ColibriUI;
import syravio.ui.shells.login.tabs.acordo.LoginTab4;
import syravio.ui.shells.login.tabs.aviso.LoginTab5;
import syravio.ui.shells.login.tabs.chave.LoginTab6;
import syravio.ui.shells.login.tabs.empresas.LoginTab1;
import syravio.ui.shells.login.tabs.licenca.LoginTab2;
import syravio.ui.shells.login.tabs.lingua.LoginTab3;
import syravio.ui.workbench.support.textinput.format.FormatFactory;
import syravio.ui.workbench.support.textinput.format.IFormatSupport;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;
import syravio.xml.empresas.EmpresaDocument;

public class LoginShell extends CustomShell implements IFormatSupport, IFieldValidationSupport {

	// ---------------------------------------
	// Constants
	// ---------------------------------------

	public static final int ACTION_EXIT = 0;			// Exit application
	public static final int ACTION_RESTART = 1;			// Restart application
	public static final int ACTION_LOGIN = 2;			// Continue to project app

	// ---------------------------------------
	// Components
	// ---------------------------------------

	private TabFolder tabFolder;
	private Composite composite_login;
	private LoginTab1 tab_empresas;
	private LoginTab2 tab_licenca;
	private LoginTab3 tab_lingua;
	private LoginTab4 tab_acordo;
	private LoginTab5 tab_aviso;
	private LoginTab6 tab_chave;

	private Label label_projecto;
	private Label label_deposito;
	private Label label_certificado;
	private Label label_user;
	private Text text_user;
	private Label label_password;
	private Text text_password;
	private Button button_login;

	// ---------------------------------------
	// Atributtes
	// ---------------------------------------

	private final ValidationManager validationManager = new ValidationManager();
	private TraverseSupport traverseSupport;
	/**
	 * Starts as ACTION_EXIT, so closing the window by any route other than a successful login
	 * reports exit to the caller. Only actionLogin and setExitAction change it.
	 */
	private int exitAction = ACTION_EXIT;

	// ---------------------------------------
	// Initialize and Dispose
	// ---------------------------------------

	@Override
	protected void checkSubclass() {
	}

	/**
	 * The parent is the display's active shell, which SWT returns as null when no shell is active.
	 * PRIMARY_MODAL blocks input to that parent while this window is open.
	 */
	public LoginShell(Display display) {
		super(display.getActiveShell(), SWT.SHELL_TRIM | SWT.PRIMARY_MODAL);
		// Loads the companies and then the licence, whose code comes from preferences, before any
		// widget exists. createComposite and the validator both call LicenceManager.
		EmpresasXml.loadDatabase();
		LicenceManager.loadLicence(PreferenceVARS.licencecode());

		// Window title and icon
		setText(LabelVARS.login_projecto + " - " + LabelVARS.login_window);
		setImage(ColibriUI.getImage(IconVARS.WORKBENCH_COLIBRI));

		// SWT lays children out in creation order, so the tabs must be created first to appear
		// above the login form.
		createTabs();
		createComposite();

		// Both calls need text_user and text_password, which createComposite builds.
		// addTableListeners below needs tab_empresas, which createTabs builds.
		initializeData();
		createValidator();

		addKeysListeners();
		addButtonsListeners();
		addTableListeners();

		setGridLayout();
		// pack sizes the shell from its children's preferred sizes, including the 550 by 171 hint
		// on the tab folder, before the window is centred.
		pack();
		setCenteredLocation();
	}

	@Override
	public boolean setFocus() {
		text_password.setFocus();
		return true;
	}

	/**
	 * Initialize the data in the most important components of this window
	 */
	private void initializeData() {
		// The user name is always prefilled, and the password is prefilled as well unless the
		// build is EXPORT.
		text_user.setText("admin");
		if (!SyraVio.VERSION.EXPORT)
			text_password.setText("admin");
	}

	private void createComposite() {
		composite_login = new Composite(this, SWT.NONE);
		composite_login.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Each row below adds exactly three children in a fixed order: an information label on the
		// left, a right-aligned field label, and a field or button 100 pixels wide. Adding or
		// removing a child shifts every later cell.
		composite_login.setLayout(new GridLayout(3, false));

		// --------------------------------------
		// 1ª Row
		// --------------------------------------

		label_deposito = new Label(composite_login, SWT.NONE);
		label_deposito.setText(LabelVARS.login_deposito + "1419/D/07");

		label_user = new Label(composite_login, SWT.NONE);
		label_user.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		label_user.setText(LabelVARS.login_utilizador);

		text_user = new Text(composite_login, SWT.BORDER);
		text_user.setLayoutData(new GridData(100, SWT.DEFAULT));

		// --------------------------------------
		// 2ª Row
		// --------------------------------------

		label_certificado = new Label(composite_login, SWT.NONE);
		label_certificado.setText(LabelVARS.login_certificacao + "38");

		label_password = new Label(composite_login, SWT.NONE);
		label_password.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		label_password.setText(LabelVARS.login_password);

		text_password = new Text(composite_login, SWT.BORDER);
		// The echo character hides what is typed. getText still returns the real characters for
		// LoginAction.
		text_password.setEchoChar('*');
		text_password.setLayoutData(new GridData(100, SWT.DEFAULT));

		// --------------------------------------
		// 3ª Row
		// --------------------------------------

		label_projecto = new Label(composite_login, SWT.NONE);
		label_projecto.setText(LicenceManager.getVersaoProjecto());

		// The empty label fills the middle cell of the third row, so the login button lines up
		// under the two text fields.
		new Label(composite_login, SWT.NONE);

		button_login = new Button(composite_login, SWT.NONE);
		GridData gd_button_login = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd_button_login.widthHint = 100;
		button_login.setLayoutData(gd_button_login);
		button_login.setText(LabelVARS.botao_login);
	}

	/**
	 * Create the tabs of this window
	 */
	private void createTabs() {
		// The folder takes all extra space in both directions. pack in the constructor sizes the
		// window from this folder's width and height hints.
		CTabFolder tabFolder = new CTabFolder(this, SWT.NONE);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.widthHint = 550; // SQUARE WIDTH
		gridData.heightHint = 171; // SQUARE HEIGHT
		gridData.heightHint = 171;
		tabFolder.setLayoutData(gridData);
		tabFolder.pack();
		tabFolder.setBorderVisible(true);
		tabFolder.setSimple(false);
		tabFolder.setSelectionBackground(getDisplay().getSystemColor(19));

		tab_empresas = new LoginTab1(tabFolder, this);
		tab_licenca = new LoginTab2(tabFolder, this);
		tab_lingua = new LoginTab3(tabFolder, this);
		tab_acordo = new LoginTab4(tabFolder, this);
		tab_aviso = new LoginTab5(tabFolder, this);
		tab_chave = new LoginTab6(tabFolder, this);
		// In EXPORT or PROTECTED builds the key tab is created and then disposed. getTab_chave
		// returns that disposed item in those builds.
		if (SyraVio.VERSION.EXPORT || SyraVio.VERSION.PROTECTED) {
			tab_chave.dispose();
		}
	}

	// ---------------------------------------
	// Create Validator
	// ---------------------------------------

	/**
	 * Create the Validator for this window
	 */
	public void createValidator() {
		// The user and password fields are each registered with their label, text control and a
		// FormatFactory format. The validator itself is then registered under the window title
		// label. Any exception is passed to ExceptionHandler, and the window opens with no
		// validator registered.
		try {
			LoginShellValidator validator = new LoginShellValidator(this);
			validator.register(LabelVARS.login_utilizador, label_user, text_user, FormatFactory.format("String", 12, "X#"), 4);
			validator.register(LabelVARS.login_password, label_password, text_password, FormatFactory.format("String", 255), 0);

			validationManager.register(LabelVARS.login_window, validator);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// ---------------------------------------
	// Add Listeners Binding
	// ---------------------------------------

	/**
	 * Add the key listeners to the os components
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		// The user field, password field and login button are registered with TraverseSupport in
		// that order.
		traverseSupport.addTraverseListener(text_user);
		traverseSupport.addTraverseListener(text_password);
		traverseSupport.addTraverseListener(button_login);
	}

	/**
	 * Add the button listeners to the os components
	 */
	private void addButtonsListeners() {
		// Add actions When user selects here a corresponding button
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_login) // LOGIN ACTION
					actionLogin();
			}
		};
		button_login.addSelectionListener(selectionListener);
	}

	private void addTableListeners() {
		// Listener to revalidate controls when user makes selections on the
		// table
		tab_empresas.getTableContainer().getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Each selection change in the company table reruns validateToolbar, so the login
				// button's state follows the chosen row and the licence checks.
				validationManager.validateToolbar();
			}
		});
	}

	// ---------------------------------------
	// Actions
	// ---------------------------------------

	/**
	 * ACTION: Login the Application
	 */
	private void actionLogin() {
		try {
			// Does nothing while the validator keeps the button disabled.
			if (button_login.isEnabled()) {
				// The shell is hidden while LoginAction processes the login. On failure the errors
				// are shown first, and then the shell is shown and brought to the front again.
				setVisible(false);
				// The selected table row is cast to Empresa. A null selection is passed straight
				// through, but the validator disables the button whenever nothing is selected.
				LoginAction login = new LoginAction((EmpresaDocument.Empresa) getTab_empresas().getTableContainer().getSelectedObject(), text_user.getText(), text_password.getText());
				if (login.process()) {
					// Set before dispose, so getExitAction returns ACTION_LOGIN once the shell is
					// gone.
					exitAction = ACTION_LOGIN;
					dispose();
				} else {
					login.getError().showErrors();
					setVisible(true);
					forceActive();
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
			// The exception may arrive after dispose has run, and calling setVisible on a disposed
			// widget throws SWTException. The check prevents that.
			if (!isDisposed()) {
				setVisible(true);
				forceActive();
			}
		}
	}

	// ---------------------------------------
	// Getters
	// ---------------------------------------

	public ValidationManager getValidationManager() {
		return validationManager;
	}

	public int getExitAction() {
		// Read by the caller after the shell closes: 0 means exit, 1 restart and 2 login. Within
		// the shown code, ACTION_RESTART can only be set through setExitAction.
		return exitAction;
	}

	// ---------------------------------------
	// Setters
	// ---------------------------------------

	public void setExitAction(int exitAction) {
		this.exitAction = exitAction;
	}

	public LoginTab1 getTab_empresas() {
		return tab_empresas;
	}

	public LoginTab2 getTab_licenca() {
		return tab_licenca;
	}

	public LoginTab3 getTab_lingua() {
		return tab_lingua;
	}

	public LoginTab4 getTab_acordo() {
		return tab_acordo;
	}

	public LoginTab5 getTab_aviso() {
		return tab_aviso;
	}

	public LoginTab6 getTab_chave() {
		return tab_chave;
	}

	public Button getButton_login() {
		return button_login;
	}

}
