/*
 * A modal dialog that creates or edits a licence record, with one tab for the general licence data
 * and one for its holder. The constructor builds the widgets in a fixed order, then fills them
 * either from the container's current licence, when comando is "Editar", or with defaults for a
 * new one. On save, getNewObject turns the fields into a fresh licence object, which is handed to
 * the LicencasContainer together with the same comando before the dialog closes. The container is
 * the only outside state: it supplies the licence being edited and the next id, and it receives
 * the result.
 */
package syravio.ui.shells.licencas;

import java.util.Date;

import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.string.StringUtils;
import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.xmlbeans.converters.TextToXml;
import syravio.dao.xmlbeans.converters.XmlToText;
import syravio.ui.ColibriUI;
import syravio.ui.views.licencas.LicencasContainer;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.security.LicenceVARS;
import syravio.xml.licencas.LicencaDocument;
import syravio.xml.licencas.TitularDocument;

/**
 * Every widget is held in a field so that initializeData, getNewObject and the traverse setup can
 * reach it after the create methods have built it.
 */
public class LicencasShell extends CustomShell {

	// Objetos GUI
	private Composite composite_gerais;
	private Composite composite_titular;
	private Composite composite_botoes;
	private Label label_id;
	private Text text_id;
	private Label label_datacriacao;
	private Text text_datacriacao;
	private Label label_validade;
	private Text text_validade;
	private Label label_tipo;
	private Combo combo_tipo;
	private Label label_certificacao;
	private Combo combo_certificacao;
	private Label label_parceiro;
	private Combo combo_parceiro;
	private Label label_codigo;
	private Text text_codigo;
	private Label label_nome;
	private Text text_nome;
	private Label label_morada;
	private Text text_morada;
	private Label label_codigopostal;
	private Text text_codigopostal;
	private Label label_nif;
	private Text text_nif;
	private Label label_telefone;
	private Text text_telefone;
	private Label label_fax;
	private Text text_fax;
	private Label label_email;
	private Text text_email;
	private Button button_gravar;
	private Button button_sair;
	
	/**
	 * Source of the licence being edited and of the next free id, and the destination of the saved
	 * licence.
	 */
	private final LicencasContainer tableContainer;
	private TraverseSupport traverseSupport;
	/**
	 * Compared with "Editar" in initializeData, where any other value takes the new-licence path,
	 * and passed unchanged to insertObject; a null value makes initializeData throw, which is
	 * caught and reported, leaving the fields at their widget defaults.
	 */
	private final String comando;

	public LicencasShell(final Shell parent, final LicencasContainer tableContainer, final String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open, and without
		// SWT.RESIZE the user cannot resize it.
		super(parent, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
		this.comando = comando;
		this.tableContainer = tableContainer;
		setText(LabelVARS.licencas_window);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		// The order matters: createTabs makes the composites that the tab contents are built into,
		// and initializeData, the validator and the listeners need the widgets to exist. Layout
		// and pack come before centring, so the window has its final size when it is placed.
		createTabs();
		createContentsTab1();
		createContentsTab2();
		createButtons();
		initializeData();
		createValidator();
		addKeysListeners();
		addButtonsListeners();
		setGridLayout();
		pack();
		setCenteredLocation();
	}

	public void dispose() {
		super.dispose();
	}

	private void initializeData() {
		Debug.info();
		try {
			// Edit mode copies every field of the container's licence into the widgets, with each
			// combo index chosen by ArrayUtils.indexOrFirst from the stored value.
			if(comando.equals("Editar")) {
				final LicencaDocument.Licenca licenca = tableContainer.getLicenca();
				text_id.setText(XmlToText.getInteger(licenca.getLicencaid()));
				text_datacriacao.setText(XmlToText.getDate(licenca.getData()));
				text_validade.setText(XmlToText.getInteger(licenca.getValidade()));
				combo_tipo.select(ArrayUtils.indexOrFirst(ComboVARS.licenciamento_tipo, licenca.getTipo()));
				combo_certificacao.select(ArrayUtils.indexOrFirst(ComboVARS.licenciamento_certificacao, licenca.getCertificacao()));
				// The stored partner is looked up in ArrayUtils.subArray(LicenceVARS.PARCEIROS,
				// 0), while getNewObject writes back PARCEIROS[index][0]. The rows of PARCEIROS
				// must therefore stay in the same order as the items of
				// ComboVARS.licenciamento_parceiros shown in the combo.
				combo_parceiro.select(ArrayUtils.indexOrFirst(ArrayUtils.subArray(LicenceVARS.PARCEIROS, 0), licenca.getParceiro()));
				text_codigo.setText(XmlToText.getString(licenca.getCodigo()));
				final TitularDocument.Titular titular = licenca.getTitular();
				text_nome.setText(XmlToText.getString(titular.getNome()));
				text_morada.setText(XmlToText.getString(titular.getMorada()));
				text_codigopostal.setText(XmlToText.getString(titular.getCodigopostal()));
				text_nif.setText(XmlToText.getString(titular.getNif()));
				text_telefone.setText(XmlToText.getString(titular.getTelefone()));
				text_fax.setText(XmlToText.getString(titular.getFax()));
				text_email.setText(XmlToText.getString(titular.getEmail()));
			} else {
				// A new licence takes the container's next id, today's date and a validity of 0.
				// It also gets a random 16-character code drawn from the ten decimal digits, for
				// example a string such as 4071938826150374.
				text_id.setText(XmlToText.getInteger(tableContainer.getNextLincencaId()));
				text_datacriacao.setText(XmlToText.getDate(TimeDateUtils.getCalendar()));
				text_validade.setText("0");
				text_codigo.setText(StringUtils.random("0123456789", 16));
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Builds a new object instead of changing the container's licence. If any conversion throws,
	 * the error is reported and null is returned, and actionGravar still passes that null to
	 * setLicenca.
	 */
	public LicencaDocument.Licenca getNewObject() {
		Debug.info();
		try {
			final LicencaDocument.Licenca licenca = LicencaDocument.Licenca.Factory.newInstance();
			licenca.setLicencaid(TextToXml.getInteger(text_id.getText()));
			licenca.setData(TextToXml.getCalendar(text_datacriacao.getText()));
			licenca.setValidade(TextToXml.getInteger(text_validade.getText()));
			// Type and certification are stored as the visible combo text.
			licenca.setTipo(TextToXml.getString(combo_tipo.getText()));
			licenca.setCertificacao(TextToXml.getString(combo_certificacao.getText()));
			// Unlike type and certification, the partner is stored as column 0 of the PARCEIROS
			// row at the selected index, not as the text shown in the combo.
			licenca.setParceiro(TextToXml.getString(LicenceVARS.PARCEIROS[combo_parceiro.getSelectionIndex()][0]));
			licenca.setCodigo(TextToXml.getString(text_codigo.getText()));
			final TitularDocument.Titular titular = TitularDocument.Titular.Factory.newInstance();
			titular.setNome(TextToXml.getString(text_nome.getText()));
			titular.setMorada(TextToXml.getString(text_morada.getText()));
			titular.setCodigopostal(TextToXml.getString(text_codigopostal.getText()));
			titular.setNif(TextToXml.getString(text_nif.getText()));
			titular.setTelefone(TextToXml.getString(text_telefone.getText()));
			titular.setFax(TextToXml.getString(text_fax.getText()));
			titular.setEmail(TextToXml.getString(text_email.getText()));
			licenca.setTitular(titular);
			return licenca;
		} catch (final Exception e) {
			ExceptionHandler.error(e);
			return null;
		}
	}

	/**
	 * Both tabs must exist before createContentsTab1 and createContentsTab2 run, because those
	 * methods build their widgets into composite_gerais and composite_titular.
	 */
	protected void createTabs() {
		final TabFolder tabFolder = new TabFolder(this, SWT.NONE);
		final TabItem tab_gerais = new TabItem(tabFolder, SWT.NONE);
		tab_gerais.setText(LabelVARS.licencas_tab1);
		composite_gerais = new Composite(tabFolder, SWT.NONE);
		// Two columns per tab: each label sits right-aligned in the first column, and its field
		// fills the second.
		composite_gerais.setLayout(new GridLayout(2, false));
		tab_gerais.setControl(composite_gerais);
		final TabItem tab_titular = new TabItem(tabFolder, SWT.NONE);
		tab_titular.setText(LabelVARS.licencas_tab2);
		composite_titular = new Composite(tabFolder, SWT.NONE);
		composite_titular.setLayout(new GridLayout(2, false));
		tab_titular.setControl(composite_titular);
	}

	protected void createContentsTab1() {
		label_id = new Label(composite_gerais, SWT.NONE);
		label_id.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_id.setText(LabelVARS.licencas_id);
		text_id = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_id = new GridData(SWT.FILL, SWT.CENTER, true, false);
		// The other fields in this tab also fill and grab the second column, so this 300-pixel
		// hint sets the minimum width for all of them.
		gd_text_id.widthHint = 300;
		text_id.setLayoutData(gd_text_id);
		// The id comes only from initializeData and cannot be typed, so getNewObject always reads
		// the id that was loaded or generated.
		text_id.setEnabled(false);
		label_datacriacao = new Label(composite_gerais, SWT.NONE);
		label_datacriacao.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_datacriacao.setText(LabelVARS.licencas_data);
		text_datacriacao = new Text(composite_gerais, SWT.BORDER);
		text_datacriacao.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Both branches of initializeData normally overwrite this value, so it only remains
		// visible if initializeData throws before reaching the date.
		text_datacriacao.setText(TimeDateUtils.getDateFormatted(new Date(), TimeDateUtils.DEFAULT_DATE_FORMAT));
		label_validade = new Label(composite_gerais, SWT.NONE);
		label_validade.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_validade.setText(LabelVARS.licencas_validade);
		text_validade = new Text(composite_gerais, SWT.BORDER);
		text_validade.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		label_tipo = new Label(composite_gerais, SWT.NONE);
		label_tipo.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_tipo.setText(LabelVARS.licencas_tipo);
		combo_tipo = new Combo(composite_gerais, SWT.READ_ONLY);
		combo_tipo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		combo_tipo.setItems(ComboVARS.licenciamento_tipo);
		// Index 0 is the default for a new licence; in edit mode initializeData reselects it from
		// the stored value.
		combo_tipo.select(0);
		label_certificacao = new Label(composite_gerais, SWT.NONE);
		label_certificacao.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_certificacao.setText(LabelVARS.licencas_certificacao);
		combo_certificacao = new Combo(composite_gerais, SWT.READ_ONLY);
		combo_certificacao.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		combo_certificacao.setItems(ComboVARS.licenciamento_certificacao);
		combo_certificacao.select(0);
		label_parceiro = new Label(composite_gerais, SWT.NONE);
		label_parceiro.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_parceiro.setText(LabelVARS.licencas_parceiro);
		combo_parceiro = new Combo(composite_gerais, SWT.READ_ONLY);
		combo_parceiro.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// These items are the visible names, while the saved values come from
		// LicenceVARS.PARCEIROS by index.
		combo_parceiro.setItems(ComboVARS.licenciamento_parceiros);
		combo_parceiro.select(0);
		label_codigo = new Label(composite_gerais, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.licencas_codigo);
		text_codigo = new Text(composite_gerais, SWT.BORDER);
		text_codigo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	}
	
	protected void createContentsTab2() {
		label_nome = new Label(composite_titular, SWT.NONE);
		label_nome.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_nome.setText(LabelVARS.licencas_nome);
		text_nome = new Text(composite_titular, SWT.BORDER);
		text_nome.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		label_morada = new Label(composite_titular, SWT.NONE);
		label_morada.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_morada.setText(LabelVARS.licencas_morada);
		text_morada = new Text(composite_titular, SWT.BORDER);
		text_morada.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		label_codigopostal = new Label(composite_titular, SWT.NONE);
		label_codigopostal.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_codigopostal.setText(LabelVARS.licencas_codigopostal);
		text_codigopostal = new Text(composite_titular, SWT.BORDER);
		text_codigopostal.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		label_nif = new Label(composite_titular, SWT.NONE);
		label_nif.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_nif.setText(LabelVARS.licencas_nif);
		text_nif = new Text(composite_titular, SWT.BORDER);
		text_nif.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		label_telefone = new Label(composite_titular, SWT.NONE);
		label_telefone.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_telefone.setText(LabelVARS.licencas_telefone);
		text_telefone = new Text(composite_titular, SWT.BORDER);
		text_telefone.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		label_fax = new Label(composite_titular, SWT.NONE);
		label_fax.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_fax.setText(LabelVARS.licencas_fax);
		text_fax = new Text(composite_titular, SWT.BORDER);
		text_fax.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		label_email = new Label(composite_titular, SWT.NONE);
		label_email.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_email.setText(LabelVARS.licencas_email);
		text_email = new Text(composite_titular, SWT.BORDER);
		text_email.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	}

	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		composite_botoes.setLayout(new GridLayout(3, false));
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[0]);
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	
	public void createValidator() {
		// Colibri: implementar validator
	}
	
	private void addKeysListeners() {
		// Every input field on both tabs is registered, including the disabled id field, in the
		// order the fields appear on screen.
		traverseSupport = new TraverseSupport(); 
		traverseSupport.addTraverseListener(text_id);
		traverseSupport.addTraverseListener(text_datacriacao);
		traverseSupport.addTraverseListener(text_validade);
		traverseSupport.addTraverseListener(combo_tipo);
		traverseSupport.addTraverseListener(combo_certificacao);
		traverseSupport.addTraverseListener(combo_parceiro);
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_nome);
		traverseSupport.addTraverseListener(text_morada);
		traverseSupport.addTraverseListener(text_codigopostal);
		traverseSupport.addTraverseListener(text_nif);
		traverseSupport.addTraverseListener(text_telefone);
		traverseSupport.addTraverseListener(text_fax);
		traverseSupport.addTraverseListener(text_email);
	}
	
	private void addButtonsListeners() {
		// One listener serves both buttons: gravar saves, and any other source closes the dialog
		// without saving; button_sair is the only other button it is attached to.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if(e.getSource() == button_gravar) {
					actionGravar();
				} else {
					dispose();
				}
			}
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	/**
	 * The dialog closes only when setLicenca and insertObject both return normally. If either
	 * throws, the error is reported and the dialog stays open with the entered data, so the user
	 * can correct it and save again.
	 */
	private void actionGravar() {
		try {
			tableContainer.setLicenca(getNewObject());
			tableContainer.insertObject(comando);
			dispose();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
}
