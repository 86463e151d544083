/*
 * Builds a modal form for one bank account, binds every input to a property of the account object
 * held by the table container, and on save hands that object back to the container to insert. The
 * constructor's call order is required: widgets are created first, then the postal code combo is
 * registered, the saldo text gets its number formatting, and only then are the bindings and the
 * validator built over them. The validator reads the command string to tell editing from creating,
 * and toggles the save button from the validation manager's error state, which actionGravar checks
 * before saving.
 */
package syravio.ui.preferencespage.tabelas.bancos.contasbancarias.shell;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Contasbancarias;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.IntegerToString;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.dao.model.converters.StringToInteger;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.bancos.contasbancarias.ContasbancariasContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Shell para o objeto conta bancaria.
 */
public class ContasbancariasShell extends CustomShell implements IFieldValidationSupport {

	// --- objetos gráficos ---
	private Composite composite_container;
	// --- composite botoes
	private Composite composite_botoes;

	// --- grupo contasbancarias ---
	private Text text_codigo;
	/**
	 * Each Text field below is paired with the Label placed just before it in the two-column grid,
	 * and the validator is given both members of each pair.
	 */
	private Label label_codigo;
	private Text text_abreviaturabanco;
	private Label label_abreviaturabanco;
	private Text text_numeroconta;
	private Label label_numeroconta;
	private Text text_nib;
	private Label label_nib;
	private Text text_nomebanco;
	private Label label_nomebanco;
	private Text text_titular;
	private Label label_titular;
	private Text text_morada;
	private Label label_morada;
	// --- codigo postal ---
	private Label label_codigopostal;
	/**
	 * Editable drop-down for the postal code, registered with ComboManager under the key
	 * codigospostais, the same key used to fetch the converter for its binding.
	 */
	private Combo combo_codigospostais;
	/**
	 * JFace wrapper over combo_codigospostais; the binding observes its single selection rather
	 * than the combo's text.
	 */
	private ComboViewer comboViewer_codigospostais;
	// --- informação ---
	private Text text_contacto;
	private Label label_contacto;
	private Text text_telefone;
	private Label label_telefone;
	private Text text_fax;
	private Label label_fax;
	private Text text_email;
	private Label label_email;
	/**
	 * Holds the last cheque number as text; its binding converts String to Integer going into the
	 * account and Integer to String coming back.
	 */
	private Text text_ultimocheque;
	private Label label_ultimocheque;
	private Text text_observacoes;
	private Label label_observacoes;
	/**
	 * Balance entry, wrapped by format_saldo for number formatting. createFormattedTexts must run
	 * before createBindings and createValidator, because both use format_saldo and would otherwise
	 * get null.
	 */
	private Text text_saldo;
	private Label label_saldo;

	// --- botoes ---
	private Button button_sair;
	/**
	 * Save button, enabled or disabled by the validator; actionGravar does nothing while it is
	 * disabled.
	 */
	private Button button_gravar;
	// --- formatacoes ---
	private FormattedText format_saldo;

	// --- Variaveis ---
	// --- bindings ---
	private final BindingSupport bindingSupport = new BindingSupport();
	// --- validator ---
	private final ValidationManager validationManager = new ValidationManager();
	// --- navegacao ---
	private TraverseSupport traverseSupport;
	// --- referencias ---
	private final ContasbancariasContainer tableContainer;
	/**
	 * The account obtained from the container at construction; every binding observes this
	 * instance, and actionGravar passes this same instance back.
	 */
	private final Contasbancarias contabancaria;
	/**
	 * Command passed by the caller; the validator treats exactly "Editar" as edit mode and any
	 * other value as create mode.
	 */
	private final String comando;

	/**
	 * Construtor...
	 */
	public ContasbancariasShell(Shell parent, ContasbancariasContainer tableContainer, String comando) {
		// Primary-modal, so input to the parent shell is blocked while this one is open; with no
		// resize style, the size fixed by pack() below is kept.
		super(parent, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);

		// referencias
		this.tableContainer = tableContainer;
		// Must be read before createBindings runs, since every binding is built over this
		// reference, so the container must already hold an account when the shell is created.
		this.contabancaria = tableContainer.getContabancaria();
		this.comando = comando;

		// inicializacao...
		setText(LabelVARS.menu_tabelas_bancos_contasbancarias);
		// The title set here is also the key under which createValidator files the validator, so
		// it must be set before createValidator runs.
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));

		// construir componentes ...
		// --- criar composites ---
		createComposite();
		// --- criar botoes ---
		createButtons();
		// --- combos
		this.registerCombos();
		// --- formattedtexts ---
		createFormattedTexts();
		// --- databinding ---
		createBindings();
		// --- validator ---
		createValidator();
		// --- adicionar listeners ---
		addKeysListeners();
		// Both buttons share one listener: save goes through actionGravar, and the exit button
		// closes the shell.
		addButtonsListeners();
		// --- layout ---
		setGridLayout();

		// --- shell ---
		pack();
		// Centering uses the size computed by pack(), so these two calls must stay in this order.
		setCenteredLocation();

	}

	/********************************************************************************************
	 * Overrides
	 ********************************************************************************************/

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Widget#dispose()
	 */
	@Override
	public void dispose() {
		// limpar statusbar
		ColibriUI.getStatusbar().clearMessage();
		// combos dispose
		this.disposeCombos();
		// Status bar and combo cleanup run before super.dispose(), while the combo viewer's widget
		// has not yet been disposed.
		super.dispose();
	}

	/********************************************************************************************
	 * Componentes / widgets ....
	 ********************************************************************************************/

	/**
	 * Criar composites ....
	 */
	private void createComposite() {

		// Every label and input below is added to this two-column grid in pairs, so each label
		// lands in the first column and its input in the second; adding a widget without its
		// partner shifts every later row.
		this.composite_container = new Composite(this, SWT.NONE);
		SWTFactory.setGridLayout(composite_container, 2);

		// --- label_codigo ---
		this.label_codigo = new Label(composite_container, SWT.NONE);
		// Labels are right-aligned and take no extra space; inputs are left-aligned, grab spare
		// width, and use widthHint as their preferred width in pixels.
		this.label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		// Each field's LabelVARS entry is an array, and element 0 is the caption shown.
		this.label_codigo.setText(LabelVARS.contasbancarias_codigo[0]);
		// --- text_codigo ---
		this.text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true,
				false);
		// The widthHint values across the form (100, 200, 300, 400) only set preferred widths; an
		// input may still grow, since it grabs horizontal space.
		gd_text_codigo.widthHint = 100;
		this.text_codigo.setLayoutData(gd_text_codigo);

		// --- label_abreviaturabanco ---
		this.label_abreviaturabanco = new Label(composite_container, SWT.NONE);
		this.label_abreviaturabanco.setLayoutData(new GridData(SWT.RIGHT,
				SWT.CENTER, false, false));
		this.label_abreviaturabanco.setText(LabelVARS.contasbancarias_abreviaturabanco[0]);
		// --- text_abreviaturabanco ---
		this.text_abreviaturabanco = new Text(composite_container, SWT.BORDER);
		GridData gd_text_abreviaturabanco = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_abreviaturabanco.widthHint = 100;
		this.text_abreviaturabanco.setLayoutData(gd_text_abreviaturabanco);

		// --- label_numeroconta ---
		this.label_numeroconta = new Label(composite_container, SWT.NONE);
		this.label_numeroconta.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		this.label_numeroconta.setText(LabelVARS.contasbancarias_numeroconta[0]);
		// --- text_numeroconta ---
		this.text_numeroconta = new Text(composite_container, SWT.BORDER | SWT.LEFT);
		GridData gd_text_numeroconta = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_numeroconta.widthHint = 200;
		this.text_numeroconta.setLayoutData(gd_text_numeroconta);

		// --- label_nib ---
		this.label_nib = new Label(composite_container, SWT.NONE);
		this.label_nib.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		this.label_nib.setText(LabelVARS.contasbancarias_nib[0]);
		// --- text_nib ---
		this.text_nib = new Text(composite_container, SWT.BORDER);
		GridData gd_text_nib = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_nib.widthHint = 200;
		this.text_nib.setLayoutData(gd_text_nib);

		// label_nomebanco
		this.label_nomebanco = new Label(composite_container, SWT.NONE);
		this.label_nomebanco.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		this.label_nomebanco.setText(LabelVARS.contasbancarias_nomebanco[0]);
		// text_nomebanco
		this.text_nomebanco = new Text(composite_container, SWT.BORDER);
		GridData gd_text_nomebanco = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_nomebanco.widthHint = 300;
		this.text_nomebanco.setLayoutData(gd_text_nomebanco);

		// label_titular
		this.label_titular = new Label(composite_container, SWT.NONE);
		this.label_titular.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		this.label_titular.setText(LabelVARS.contasbancarias_titular[0]);
		// text_titular
		this.text_titular = new Text(composite_container, SWT.BORDER);
		GridData gd_text_titular = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_titular.widthHint = 300;
		this.text_titular.setLayoutData(gd_text_titular);

		// label_morada
		this.label_morada = new Label(composite_container, SWT.NONE);
		this.label_morada.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		this.label_morada.setText(LabelVARS.contasbancarias_morada[0]);
		// text_morada
		this.text_morada = new Text(composite_container, SWT.BORDER);
		GridData gd_text_morada = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_morada.widthHint = 400;
		this.text_morada.setLayoutData(gd_text_morada);

		// --- label_codigo_postal ---
		this.label_codigopostal = new Label(composite_container, SWT.NONE);
		GridData gd_label_codigo_postal = new GridData(SWT.RIGHT, SWT.CENTER,
				false, false);
		this.label_codigopostal.setLayoutData(gd_label_codigo_postal);
		this.label_codigopostal.setText(LabelVARS.armazens_codigopostal[0]);
		// --- combo_codigo_postal ---
		this.combo_codigospostais = new Combo(composite_container, SWT.BORDER);
		// Created without SWT.READ_ONLY, so the user can type as well as pick from the list.
		this.combo_codigospostais.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER,
				true, false));
		// At most 20 entries show in the open drop-down before it scrolls.
		this.combo_codigospostais.setVisibleItemCount(20);

		// --- combo_codigo_postal viewer ---
		this.comboViewer_codigospostais = new ComboViewer(combo_codigospostais);

		// label_contacto
		this.label_contacto = new Label(composite_container, SWT.NONE);
		this.label_contacto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		this.label_contacto.setText(LabelVARS.contasbancarias_contacto[0]);
		// text_contacto
		this.text_contacto = new Text(composite_container, SWT.BORDER);
		GridData gd_text_contacto = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_contacto.widthHint = 300;
		this.text_contacto.setLayoutData(gd_text_contacto);

		// label_telefone
		this.label_telefone = new Label(composite_container, SWT.NONE);
		this.label_telefone.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		this.label_telefone.setText(LabelVARS.contasbancarias_telefone[0]);
		// text_telefone
		this.text_telefone = new Text(composite_container, SWT.BORDER);
		GridData gd_text_telefone = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_telefone.widthHint = 100;
		this.text_telefone.setLayoutData(gd_text_telefone);

		// label_fax
		this.label_fax = new Label(composite_container, SWT.NONE);
		this.label_fax.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		this.label_fax.setText(LabelVARS.contasbancarias_fax[0]);
		// text_fax
		this.text_fax = new Text(composite_container, SWT.BORDER);
		GridData gd_text_fax = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_fax.widthHint = 100;
		this.text_fax.setLayoutData(gd_text_fax);

		// label_email
		this.label_email = new Label(composite_container, SWT.NONE);
		this.label_email.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		this.label_email.setText(LabelVARS.contasbancarias_email[0]);
		// text_email
		this.text_email = new Text(composite_container, SWT.BORDER);
		GridData gd_text_email = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_email.widthHint = 200;
		this.text_email.setLayoutData(gd_text_email);

		// label_ultimocheque
		this.label_ultimocheque = new Label(composite_container, SWT.NONE);
		this.label_ultimocheque.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		this.label_ultimocheque.setText(LabelVARS.contasbancarias_ultimocheque[0]);
		// text_ultimocheque
		this.text_ultimocheque = new Text(composite_container, SWT.BORDER);
		GridData gd_text_ultimocheque = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_ultimocheque.widthHint = 200;
		this.text_ultimocheque.setLayoutData(gd_text_ultimocheque);

		// label_observacoes
		this.label_observacoes = new Label(composite_container, SWT.NONE);
		this.label_observacoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		this.label_observacoes.setText(LabelVARS.contasbancarias_obs[0]);
		// text_observacoes
		this.text_observacoes = new Text(composite_container, SWT.BORDER);
		GridData gd_text_observacoes = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_observacoes.widthHint = 300;
		this.text_observacoes.setLayoutData(gd_text_observacoes);

		// label_saldo
		this.label_saldo = new Label(composite_container, SWT.NONE);
		this.label_saldo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		this.label_saldo.setText(LabelVARS.contasbancarias_saldo[0]);
		// text_saldo
		this.text_saldo = new Text(composite_container, SWT.BORDER | SWT.RIGHT);
		// The text is right-aligned by its SWT.RIGHT style, as suits numeric input; number
		// formatting is attached later in createFormattedTexts.
		GridData gd_text_saldo = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_saldo.widthHint = 100;
		this.text_saldo.setLayoutData(gd_text_saldo);

	}

	/**
	 * Criar botoes ....
	 */
	private void createButtons() {
		// composite
		this.composite_botoes = new Composite(this, SWT.NONE);
		// The button row is right-aligned in the shell and has its own two-column layout, holding
		// save and then exit.
		this.composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		// gridLayout
		SWTFactory.setGridLayout(composite_botoes, 2);

		// --- button_gravar ---
		this.button_gravar = new Button(composite_botoes, SWT.NONE);
		// GridData(80, 30) sets width and height hints, giving both buttons the same 80 by 30
		// pixel size.
		this.button_gravar.setLayoutData(new GridData(80, 30));
		this.button_gravar.setText(LabelVARS.botao_gravar[1]);

		// --- button_sair ---
		this.button_sair = new Button(composite_botoes, SWT.NONE);
		this.button_sair.setLayoutData(new GridData(80, 30));
		this.button_sair.setText(LabelVARS.botao_sair);
	}

	/**
	 * Registar combos.
	 */
	private void registerCombos() {
		// codigos postais
		ComboManager.register("codigospostais", comboViewer_codigospostais);
	}

	/**
	 * Dispose dos combos ...
	 */
	private void disposeCombos() {
		// codigos postais
		ComboManager.dispose(comboViewer_codigospostais);
	}

	/********************************************************************************************
	 * Databinding ....
	 ********************************************************************************************/

	/**
	 * FormattedTexts.
	 */
	public void createFormattedTexts() {

		// saldo
		this.format_saldo = FormattedTextFactory.createNumberFormattedText(text_saldo,
				"contasbancarias", "saldo");

	}

	/**
	 * Databinding ...
	 */
	private void createBindings() {

		// --- codigo ---
		bindingSupport.register(
				"codigo",
				new BindingDefinition(SWTObservables.observeText(text_codigo, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "codigo")));

		// --- abreviaturabanco ---
		bindingSupport.register(
				"abreviaturabanco",
				new BindingDefinition(SWTObservables.observeText(text_abreviaturabanco, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "abreviaturabanco")));

		// --- numeroconta ---
		bindingSupport.register(
				"numeroconta",
				new BindingDefinition(SWTObservables.observeText(text_numeroconta, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "numeroconta")));

		// --- nib ---
		bindingSupport.register(
				"nib",
				new BindingDefinition(SWTObservables.observeText(text_nib, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "nib")));

		// --- nomebanco ---
		bindingSupport.register(
				"nomebanco",
				new BindingDefinition(SWTObservables.observeText(text_nomebanco, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "nomebanco")));

		// --- titular ---
		bindingSupport.register(
				"titular",
				new BindingDefinition(SWTObservables.observeText(text_titular, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "titular")));

		// --- morada ---
		bindingSupport.register(
				"morada",
				new BindingDefinition(SWTObservables.observeText(text_morada, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "morada")));

		// --- codigopostal ---
		bindingSupport.register(
				"codigopostal",
				new BindingDefinition(ViewersObservables.observeSingleSelection(comboViewer_codigospostais),
						BeansObservables.observeValue(contabancaria, "codigopostal"),
						new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigospostais"))));

		// --- contacto ---
		bindingSupport.register(
				"contacto",
				new BindingDefinition(SWTObservables.observeText(text_contacto, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "contacto")));

		// --- telefone ---
		bindingSupport.register(
				"telefone",
				new BindingDefinition(SWTObservables.observeText(text_telefone, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "telefone")));

		// --- fax ---
		bindingSupport.register(
				"fax",
				new BindingDefinition(SWTObservables.observeText(text_fax, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "fax")));

		// --- email ---
		bindingSupport.register(
				"email",
				new BindingDefinition(SWTObservables.observeText(text_email, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "email")));

		// --- ultimocheque ---
		bindingSupport.register(
				"ultimocheque",
				new BindingDefinition(SWTObservables.observeText(text_ultimocheque, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "ultimocheque"),
						new UpdateValueStrategy().setConverter(new StringToInteger()),
						new UpdateValueStrategy().setConverter(new IntegerToString())));

		// --- observacoes ---
		bindingSupport.register(
				"obs",
				new BindingDefinition(SWTObservables.observeText(text_observacoes, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "obs")));

		// --- saldo ---
		bindingSupport.register(
				"saldo",
				new BindingDefinition(SWTObservables.observeText(text_saldo, SWT.Modify),
						BeansObservables.observeValue(contabancaria, "saldo"),
						new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_saldo)),
						new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_saldo))));

	}

	/********************************************************************************************
	 * Validacao dos campos.
	 ********************************************************************************************/

	/**
	 * {@inheritDoc}
	 */
	public void createValidator() {

		// The validator keeps a reference to this shell so it can read the command and reach the
		// buttons. Each register call links a property name to its label and input, with a
		// trailing number that FieldValidator interprets. Saldo is registered by name alone
		// against the formatted wrapper, and codigopostal against the raw Combo. The finished
		// validator is filed in the validation manager under the shell title.
		ContasbancariasShellValidator validator = new ContasbancariasShellValidator(this);

		// --- codigo ---
		validator.register("contasbancarias", "codigo", label_codigo, text_codigo,
				18);

		// --- abreviaturabanco ---
		validator.register("contasbancarias", "abreviaturabanco", label_abreviaturabanco,
				text_abreviaturabanco, 4);

		// --- numeroconta ---
		validator.register("contasbancarias", "numeroconta", label_numeroconta,
				text_numeroconta, 0);

		// --- nib ---
		validator.register("contasbancarias", "nib", label_nib,
				text_nib, 0);

		// --- nomebanco ---
		validator.register("contasbancarias", "nomebanco", label_nomebanco,
				text_nomebanco, 0);

		// --- titular ---
		validator.register("contasbancarias", "titular", label_titular,
				text_titular, 0);

		// --- morada ---
		validator.register("contasbancarias", "morada", label_morada,
				text_morada, 0);

		// --- contacto ---
		validator.register("contasbancarias", "contacto", label_contacto,
				text_contacto, 0);

		// --- telefone ---
		validator.register("contasbancarias", "telefone", label_telefone,
				text_telefone, 0);

		// --- fax ---
		validator.register("contasbancarias", "fax", label_fax,
				text_fax, 0);

		// --- email ---
		validator.register("contasbancarias", "email", label_email,
				text_email, 0);

		// --- ultimocheque ---
		validator.register("contasbancarias", "ultimocheque", label_ultimocheque,
				text_ultimocheque, 0);

		// --- obs ---
		validator.register("contasbancarias", "obs", label_observacoes,
				text_observacoes, 0);

		// --- saldo ---
		validator.register("saldo", label_saldo, format_saldo,
				1);

		// --- codigopostal ---
		validator.register("contasbancarias", "codigopostal", label_codigopostal,
				combo_codigospostais, 0);

		// --- injetar teste ---
		validationManager.register(this.getText(), validator);
	}

	/********************************************************************************************
	 * Traverses ...
	 ********************************************************************************************/

	/**
	 * Navegacao nos componentes com a tecla enter.
	 */
	private void addKeysListeners() {

		// add listeners
		// --- (1) instanciar ---
		this.traverseSupport = new TraverseSupport();
		// --- (2) injetar traversers ---
		traverseSupport.addTraverseListener(text_codigo);
		// Every input field, including the postal code combo and the saldo text, gets a traverse
		// listener; neither button does.
		traverseSupport.addTraverseListener(text_abreviaturabanco);
		traverseSupport.addTraverseListener(text_numeroconta);
		traverseSupport.addTraverseListener(text_nib);
		traverseSupport.addTraverseListener(text_nomebanco);
		traverseSupport.addTraverseListener(text_titular);
		traverseSupport.addTraverseListener(text_morada);
		traverseSupport.addTraverseListener(combo_codigospostais);
		traverseSupport.addTraverseListener(text_contacto);
		traverseSupport.addTraverseListener(text_telefone);
		traverseSupport.addTraverseListener(text_fax);
		traverseSupport.addTraverseListener(text_email);
		traverseSupport.addTraverseListener(text_ultimocheque);
		traverseSupport.addTraverseListener(text_observacoes);
		traverseSupport.addTraverseListener(text_saldo);

	}

	/********************************************************************************************
	 * Listeners ...
	 ********************************************************************************************/

	/**
	 * Adicionar os listeners aos componentes da toolbar ....
	 */
	private void addButtonsListeners() {

		// instanciar um SelectionListener
		SelectionListener selectionListener = new SelectionAdapter() {
			// One listener serves both buttons and tells them apart by the event source.
			public void widgetSelected(SelectionEvent e) {
				// Any source other than button_gravar, which here can only be button_sair, closes
				// the shell without saving; dispose() then clears the status bar and releases the
				// combo.
				if (e.getSource() == button_gravar)
					actionGravar();
				else
					dispose();
			}
		};
		// ligar listeners
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	/********************************************************************************************
	 * Tratamento de acoes dos botoes -> Grava registo ...
	 ********************************************************************************************/

	/**
	 * Gravar dados ...
	 */
	public void actionGravar() {

		// Any exception from the container is reported through ExceptionHandler, and the shell
		// stays open because dispose() is skipped.
		try {

			// The enabled state is the save gate: the validator disables the button while the
			// validation manager has errors, so calling this public method directly cannot save a
			// form that fails validation.
			if (button_gravar.isEnabled()) {

				// The same instance the bindings have been writing into is set back on the
				// container before it is inserted.
				tableContainer.setContabancaria(contabancaria);
				tableContainer.insertObject();
				// The shell closes only once insertObject returns without throwing.
				dispose();

			}

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

	}

	/********************************************************************************************
	 * Gets & Sets ....
	 ********************************************************************************************/

	/**
	 * @return the validationManager
	 */
	public ValidationManager getValidationManager() {
		// Read by the validator, which asks it whether any registered field has an error before
		// enabling save.
		return validationManager;
	}

	/**
	 * @return the comando
	 */
	public String getComando() {
		// Returned unchanged; the validator compares it with "Editar" to skip the duplicate code
		// check when editing.
		return comando;
	}

	/**
	 * @return the button_gravar
	 */
	public Button getButton_gravar() {
		// Exposed so the validator can enable or disable saving.
		return button_gravar;
	}

	/**
	 * @return the button_sair
	 */
	public Button getButton_sair() {
		// The validator sets this button enabled in every case.
		return button_sair;
	}

}
