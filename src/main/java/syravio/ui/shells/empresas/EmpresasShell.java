/*
 * Shows a modal, tabbed dialog for creating or editing an empresa record and its database
 * connection settings (driver, host, database, user, password). In "Editar" mode initializeData
 * copies the values of the container's existing Empresa into the widgets; otherwise it prefills
 * today's date and "localhost". getNewObject reads the widgets back into a fresh
 * EmpresaDocument.Empresa. Saving uses that object with the container's insertObject and the
 * comando, and testing uses it with ConnectionManager.checkConnection. EmpresasShellValidator
 * registers on the shell's ValidationManager, and actionGravar saves only when the manager reports
 * no error.
 */
package syravio.ui.shells.empresas;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomCTabItem;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.database.connection.ConnectionManager;
import syravio.dao.xmlbeans.converters.TextToXml;
import syravio.dao.xmlbeans.converters.XmlToText;
import syravio.ui.ColibriUI;
import syravio.ui.shells.login.tabs.empresas.LoginTab1Container;
import syravio.ui.workbench.support.textinput.format.FormatFactory;
import syravio.ui.workbench.support.textinput.format.IFormatSupport;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.DatanucleusVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.xml.empresas.DbcolibriDocument;
import syravio.xml.empresas.EmpresaDocument;

public class EmpresasShell extends CustomShell implements IFormatSupport, IFieldValidationSupport {

	// widgets
	private TabFolder tabFolder;
	private Composite composite_geral;
	private Composite composite_database;
	private Composite composite_botoes;
	//
	private Label label_nome;
	private Text text_nome;
	private Label label_observacoes;
	private Text text_observacoes;
	private Label label_datacriacao;
	private Text text_datacriacao;
	//
	private Label label_driver;
	private Combo combo_driver;
	private Label label_host;
	private Text text_host;
	private Label label_database;
	private Text text_database;
	private Label label_utilizador;
	private Text text_utilizador;
	private Label label_password;
	private Text text_password;
	//
	private Button button_gravar;
	private Button button_sair;
	private Button button_testar;

	// support
	private final ValidationManager validationManager = new ValidationManager();

	// bean
	private final LoginTab1Container tableContainer;
	/**
	 * Passed unchanged to tableContainer.insertObject and compared with "Editar" in initializeData
	 * to choose between edit and insert prefills.
	 */
	private final String comando;

	public EmpresasShell(Shell parent, LoginTab1Container tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while the dialog is open.
		super(parent, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
		this.comando = comando;
		this.tableContainer = tableContainer;

		// titulo e icone
		setText(LabelVARS.login_empresas);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));

		// layout, binding, validation
		createTabs();
		createContentsTab1();
		createContentsTab2();
		createButtons();
		// Runs before createValidator, so the processValidators call at its end sees the prefilled
		// field values rather than empty widgets.
		initializeData();
		createValidator();
		addKeysListeners();
		addButtonsListeners();

		// layout
		setGridLayout();
		pack();
		setCenteredLocation();
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	private void initializeData() {
		try {
			EmpresaDocument.Empresa empresa = tableContainer.getEmpresa();
			// In edit mode every widget is filled from the stored Empresa and its Dbcolibri child,
			// converted through XmlToText.
			if (comando.equals("Editar")) {
				// empresa
				text_nome.setText(XmlToText.getString(empresa.getNome()));
				text_observacoes.setText(XmlToText.getString(empresa.getObs()));
				text_datacriacao.setText(XmlToText.getDate(empresa.getData()));
				// dbcolibri
				DbcolibriDocument.Dbcolibri dbcolibri = empresa.getDbcolibri();
				// The driver combo is read-only, so the stored driver is mapped to an entry index
				// of SUPPORTED_DRIVERS with ArrayUtils.indexOrFirst instead of being set as text.
				combo_driver.select(ArrayUtils.indexOrFirst(DatanucleusVARS.SUPPORTED_DRIVERS, dbcolibri.getDriver()));
				text_host.setText(XmlToText.getString(dbcolibri.getHost()));
				text_database.setText(XmlToText.getString(dbcolibri.getDatabase()));
				text_utilizador.setText(XmlToText.getString(dbcolibri.getUtilizador()));
				text_password.setText(XmlToText.getString(dbcolibri.getPassword()));
			} else {
				// A new record starts with the current date as its creation date and "localhost"
				// as its host; all other fields stay empty.
				text_datacriacao.setText(XmlToText.getDate(TimeDateUtils.getCalendar()));
				text_host.setText("localhost");
			}
		} catch (Exception e) {
			// A failure while loading leaves the remaining widgets at whatever values they had
			// reached.
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Builds a new Empresa from the current widget text, including unsaved edits, so both save and
	 * connection test use exactly what is typed. Returns null after reporting through
	 * ExceptionHandler if any conversion throws.
	 */
	public EmpresaDocument.Empresa getNewObject() {
		try {
			// empresa
			EmpresaDocument.Empresa empresa = EmpresaDocument.Empresa.Factory.newInstance();
			empresa.setNome(TextToXml.getString(text_nome.getText()));
			empresa.setObs(TextToXml.getString(text_observacoes.getText()));
			// The date text goes through TextToXml.getCalendar; the DateValidationBinding
			// registered in createValidator uses TimeDateUtils.DEFAULT_DATE_FORMAT for the same
			// field.
			empresa.setData(TextToXml.getCalendar(text_datacriacao.getText()));
			// dbcolibri
			DbcolibriDocument.Dbcolibri dbcolibri = DbcolibriDocument.Dbcolibri.Factory.newInstance();
			dbcolibri.setDriver(TextToXml.getString(combo_driver.getText()));
			dbcolibri.setHost(TextToXml.getString(text_host.getText()));
			dbcolibri.setDatabase(TextToXml.getString(text_database.getText()));
			dbcolibri.setUtilizador(TextToXml.getString(text_utilizador.getText()));
			dbcolibri.setPassword(TextToXml.getString(text_password.getText()));
			// The Dbcolibri connection settings are built separately and attached as the Empresa's
			// child.
			empresa.setDbcolibri(dbcolibri);
			return empresa;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return null;
		}
	}

	/**
	 * Tabs
	 */
	private void createTabs() {
		CTabFolder tabFolder = new CTabFolder(this, SWT.NONE);
		tabFolder.setBorderVisible(true);
		// setSimple(false) selects CTabFolder's curved tab style, and the selected tab gets the
		// system light-shadow color as its background.
		tabFolder.setSimple(false);
		tabFolder.setSelectionBackground(getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));

		// tab 1
		CustomCTabItem tab_geral = new CustomCTabItem(tabFolder);
		tab_geral.setText(LabelVARS.login_empresas_tab1);
		composite_geral = new Composite(tabFolder, SWT.NONE);
		// Both tab pages use two-column grids, so each label sits to the left of its input.
		composite_geral.setLayout(new GridLayout(2, false));
		tab_geral.setControl(composite_geral);

		// tab 2
		CustomCTabItem tab_database = new CustomCTabItem(tabFolder);
		tab_database.setText(LabelVARS.login_empresas_tab2);
		composite_database = new Composite(tabFolder, SWT.NONE);
		composite_database.setLayout(new GridLayout(2, false));
		tab_database.setControl(composite_database);
	}

	/**
	 * Tab 1
	 */
	private void createContentsTab1() {
		// nome
		label_nome = new Label(composite_geral, SWT.NONE);
		label_nome.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		label_nome.setText(LabelVARS.login_empresas_nome);
		text_nome = new Text(composite_geral, SWT.BORDER);
		GridData gd_text_nome = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gd_text_nome.widthHint = 300;
		text_nome.setLayoutData(gd_text_nome);

		// observações
		label_observacoes = new Label(composite_geral, SWT.NONE);
		label_observacoes.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		label_observacoes.setText(LabelVARS.login_empresas_obs);
		text_observacoes = new Text(composite_geral, SWT.BORDER);
		GridData gd_text_observacoes = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gd_text_observacoes.widthHint = 300;
		text_observacoes.setLayoutData(gd_text_observacoes);

		// datacriacao
		label_datacriacao = new Label(composite_geral, SWT.NONE);
		label_datacriacao.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		label_datacriacao.setText(LabelVARS.login_empresas_data);
		text_datacriacao = new Text(composite_geral, SWT.BORDER);
		GridData gd_text_datacriacao = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gd_text_datacriacao.widthHint = 300;
		text_datacriacao.setLayoutData(gd_text_datacriacao);
	}

	/**
	 * Tab 2
	 */
	private void createContentsTab2() {
		// driver
		label_driver = new Label(composite_database, SWT.NONE);
		GridData gd_label_driver = new GridData(GridData.END, GridData.CENTER, false, false);
		label_driver.setLayoutData(gd_label_driver);
		label_driver.setText(LabelVARS.login_empresas_driver);
		combo_driver = new Combo(composite_database, SWT.READ_ONLY);
		// Unlike the other fields it does not grab extra horizontal space; the width hint keeps it
		// at 300 pixels wide.
		GridData gd_text_driver = new GridData(GridData.FILL, GridData.CENTER, false, false);
		gd_text_driver.widthHint = 300;
		combo_driver.setLayoutData(gd_text_driver);
		combo_driver.setItems(DatanucleusVARS.SUPPORTED_DRIVERS);
		// Preselects the first supported driver so a new record never starts with an empty driver;
		// initializeData overrides this in edit mode.
		combo_driver.select(0);

		// host
		label_host = new Label(composite_database, SWT.NONE);
		label_host.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		label_host.setText(LabelVARS.login_empresas_host);
		text_host = new Text(composite_database, SWT.BORDER);
		GridData gd_text_host = new GridData(GridData.FILL, GridData.CENTER, false, false);
		gd_text_host.widthHint = 300;
		text_host.setLayoutData(gd_text_host);

		// base dados
		label_database = new Label(composite_database, SWT.NONE);
		label_database.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		label_database.setText(LabelVARS.login_empresas_basedados);
		text_database = new Text(composite_database, SWT.BORDER);
		GridData gd_text_basedados = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gd_text_basedados.widthHint = 300;
		text_database.setLayoutData(gd_text_basedados);

		// user name
		label_utilizador = new Label(composite_database, SWT.NONE);
		label_utilizador.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		label_utilizador.setText(LabelVARS.login_empresas_utilizador);
		text_utilizador = new Text(composite_database, SWT.BORDER);
		GridData gd_text_utilizador = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gd_text_utilizador.widthHint = 300;
		text_utilizador.setLayoutData(gd_text_utilizador);

		// password
		label_password = new Label(composite_database, SWT.NONE);
		label_password.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		label_password.setText(LabelVARS.login_empresas_password);
		text_password = new Text(composite_database, SWT.BORDER);
		// Echo character hides the typed password on screen; getText still returns the plain text
		// for getNewObject.
		text_password.setEchoChar('*');
		GridData gd_text_password = new GridData(GridData.FILL, GridData.CENTER, true, false);
		gd_text_password.widthHint = 300;
		text_password.setLayoutData(gd_text_password);
	}

	/**
	 * Botoes
	 */
	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		// Three columns, one per button, keep gravar, sair and testar on a single row at the right
		// edge.
		composite_botoes.setLayout(new GridLayout(3, false));

		// botao gravar
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[0]);

		// botao sair
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);

		// botao testarligacao
		button_testar = new Button(composite_botoes, SWT.NONE);
		button_testar.setLayoutData(new GridData(80, 30));
		button_testar.setText(LabelVARS.botao_testar);
	}

	/*
	 * @see syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport
	 */
	public void createValidator() {
		EmpresasShellValidator validator = new EmpresasShellValidator(this);
		// empresa
		validator.register(LabelVARS.login_empresas_nome, label_nome, text_nome, FormatFactory.format("String", 60), 4);
		validator.register(LabelVARS.login_empresas_obs, label_observacoes, text_observacoes, FormatFactory.format(
				"String", 60), 0);
		// The creation date is registered through a DateValidationBinding bound to
		// TimeDateUtils.DEFAULT_DATE_FORMAT instead of a String format.
		validator.register(new DateValidationBinding(LabelVARS.login_empresas_data, TimeDateUtils.DEFAULT_DATE_FORMAT,
				text_datacriacao), label_datacriacao, 4);
		// database
		validator.register(LabelVARS.login_empresas_driver, label_driver, combo_driver, FormatFactory.format(
				"String", 255), 4);
		validator.register(LabelVARS.login_empresas_host, label_host, text_host, FormatFactory.format("String", 255), 0);
		validator.register(LabelVARS.login_empresas_basedados, label_database, text_database, FormatFactory.format(
				"String", 255), 4);
		validator.register(LabelVARS.login_empresas_utilizador, label_utilizador, text_utilizador, FormatFactory.format(
				"String", 255), 4);
		validator.register(LabelVARS.login_empresas_password, label_password, text_password, FormatFactory.format(
				"String", 255), 0);
		validationManager.register(getText(), validator);
		// Runs the registered validators once right away, over the values initializeData has
		// already placed in the widgets.
		validationManager.processValidators();
	}

	/**
	 * Traversar teclas
	 */
	private void addKeysListeners() {
		// tab 1
		TraverseSupport traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_nome);
		traverseSupport.addTraverseListener(text_observacoes);
		traverseSupport.addTraverseListener(text_datacriacao);

		// tab 2
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(combo_driver);
		traverseSupport.addTraverseListener(text_host);
		traverseSupport.addTraverseListener(text_database);
		traverseSupport.addTraverseListener(text_utilizador);
		traverseSupport.addTraverseListener(text_password);
	}

	/**
	 * Listeners dos botoes
	 */
	private void addButtonsListeners() {
		// One listener serves all three buttons: gravar saves, testar checks the connection, and
		// any other source (here only sair) closes the dialog.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar) {
					actionGravar();
				} else if (e.getSource() == button_testar) {
					actionTestar();
				} else {
					dispose();
				}
			}
		};

		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
		button_testar.addSelectionListener(selectionListener);
	}

	/**
	 * Action executada ao clicar "gravar"
	 */
	private void actionGravar() {
		try {
			// Unlike the vendedor dialog, this checks the ValidationManager directly rather than
			// the gravar button's enabled state.
			if (!validationManager.hasError()) {
				tableContainer.setEmpresa(getNewObject());
				// comando is passed through, so the container receives the same edit or insert
				// command this dialog was opened with. The dialog closes only if insertObject does
				// not throw.
				tableContainer.insertObject(comando);
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Action executada ao clicar "testar"
	 */
	private void actionTestar() {
		try {
			// Tests the values currently typed, before anything is saved; nothing is stored and
			// the dialog stays open whatever the outcome.
			EmpresaDocument.Empresa empresa = getNewObject();
			// A true result shows an information dialog and false shows an error dialog; an
			// exception goes to ExceptionHandler instead.
			if (ConnectionManager.checkConnection(empresa)) {
				DialogHandler.information(LabelVARS.msgwin_info_BDsucessoligacao);
			} else {
				DialogHandler.error(LabelVARS.msgwin_erro_BDligacao);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// get/set
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	public String getComando() {
		return comando;
	}

	public String getHost() {
		// Returns the live text of the host field, read at call time rather than from a stored
		// copy.
		return text_host.getText();
	}

	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}

	public Button getButton_testar() {
		return button_testar;
	}
}
