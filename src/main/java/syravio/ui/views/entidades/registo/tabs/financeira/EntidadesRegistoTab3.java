/*
 * Builds the financial tab of an entity registration form as a two-column grid of label and input
 * pairs, and binds each input to a property of the entity held in the view's parameters. The
 * constructor runs a fixed sequence. It creates the widgets, registers the lookup combos with
 * ComboManager and wraps the two discount texts as number formatted texts. It then binds every
 * input to the entity and registers a field validator with the view's validation manager.
 * Traversal and focus listeners are attached last. dispose undoes the validator, binding and combo
 * registrations before disposing the tab item itself.
 */
package syravio.ui.views.entidades.registo.tabs.financeira;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomComboViewer;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Fields are shared by all setup methods. Each combo input has a Combo and a viewer wrapping it:
 * the viewer is what ComboManager and the selection bindings work with. The raw Combo is what the
 * validator, traversal support and focus support receive.
 */
public class EntidadesRegistoTab3 extends CustomTabItem implements IFieldValidationSupport {
	
	// root ========================================================================================================

	private Composite 							composite_financeira;
	/**
	 * Kept because createComposite parents the tab's content to the same folder that was passed to
	 * super, and then installs that content with setControl.
	 */
	private final TabFolder 					tabFolder;
	
	// label/text ===================================================================================================
	
	private Label 								label_condicaopagamento;
	/**
	 * Combo fields created with SWT.BORDER have no items of their own. Their items arrive through
	 * the viewer once registerCombos hands it to ComboManager.
	 */
	private Combo 								combo_condicaopagamento;
	private ComboViewer 						comboViewer_condicaopagamento;
	private Label 								label_metodopagamento;
	private Combo 								combo_metodopagamento;
	private ComboViewer 						comboViewer_metodopagamento;
	private Label 								label_vendedor;
	private Combo 								combo_vendedor;
	private ComboViewer 						comboViewer_vendedor;
	private Label 								label_moeda;
	private Combo 								combo_moeda;
	private ComboViewer 						comboViewer_moeda;
	private Label 								label_tipopreco;
	private Combo 								combo_tipopreco;
	private ComboViewer 						comboViewer_tipopreco;
	private Label 								label_precario;
	private Combo 								combo_precario;
	private ComboViewer 						comboViewer_precario;
	private Label 								label_descontofactura;
	private Text 								text_descontofactura;
	private Label 								label_descontorecibo;
	private Text 								text_descontorecibo;
	private Label 								label_retencao;
	private Combo 								combo_retencao;
	private ComboViewer 						comboViewer_retencao;
	private Label 								label_tipoiva;
	private Combo 								combo_tipoiva;
	private ComboViewer 						comboViewer_tipoiva;
	private Label 								label_codigoiva;
	private Combo 								combo_codigoiva;
	private ComboViewer 						comboViewer_codigoiva;
	private Label 								label_isencaoiva;
	private Combo 								combo_isencaoiva;
	private ComboViewer 						comboViewer_isencaoiva;
	
	// formatted texts ============================================================================================
	
	private FormattedText 						format_descontofactura;
	private FormattedText 						format_descontorecibo;
	
	// view =========================================================================================================
	
	private final EntidadesRegistoView 			view;
	/**
	 * Created at field initialisation, so it already exists when the constructor calls
	 * createBindings. It holds each binding under its property name until removeBindings clears
	 * them all.
	 */
	private final BindingSupport 				bindingSupport = new BindingSupport();
	/**
	 * Null until createValidator runs. registerValidator dereferences it, so it must run after
	 * createValidator.
	 */
	private EntidadesRegistoTab3Validator 		validator;
	private TraverseSupport 					traverseSupport;
		
	/**
	 * Call order matters. createComposite must come first because every later step dereferences
	 * widget fields. createFormattedTexts must precede createBindings and registerValidator, and
	 * createValidator must precede registerValidator. The entity bound is whatever
	 * view.getParameters().getEntidade() returns while createBindings runs.
	 */
	public EntidadesRegistoTab3(final EntidadesRegistoView view, TabFolder parent) {		
		super(parent);
		this.view = view;
		this.tabFolder = parent;
		// The tab caption is also the key under which registerValidator and unregisterValidator
		// address this tab's validator in the view's validation manager.
		setText(LabelVARS.entidades_tab3);
		createComposite();
		registerCombos();
		createFormattedTexts();
		createBindings();
		createValidator();
		registerValidator();
		addKeysListeners();
		addRetainFocusListener();
	}
	
	/**
	 * Tear-down runs in the reverse direction of setup. The validator leaves the view's manager
	 * first, and the bindings are dropped before ComboManager.dispose releases the viewers they
	 * observe. Only then is the tab item itself disposed.
	 */
	@Override
	public void dispose() {		
		unregisterValidator();
		removeBindings();
		disposeCombos();
		super.dispose();	
	}
	
	//------------------------------------------------------------------------------------------------------------------
	
	private void createComposite() {
		
		// The composite becomes this tab's content through setControl. With two grid columns, each
		// label and the input created after it share one row, so the creation order below fixes
		// the row order.
		composite_financeira = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_financeira, 2);
		setControl(composite_financeira);
		
		/* condicão de pagamento ================================================================================= */
	
		label_condicaopagamento = new Label(composite_financeira, SWT.NONE);
		// Labels are right-aligned and do not grab extra width, while inputs grab horizontal space
		// but stay left-aligned. This keeps the label column flush against the inputs. Each
		// caption is the first element of its LabelVARS array.
		label_condicaopagamento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_condicaopagamento.setText(LabelVARS.entidades_condicaopagamento[0]);
		
		// Editable combo with no setItems call here; its list is supplied through ComboManager
		// under the key "condicoespagamento".
		combo_condicaopagamento = new Combo(composite_financeira, SWT.BORDER);
		combo_condicaopagamento.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		// Every combo in the tab shows up to 20 entries in its drop-down before it scrolls.
		combo_condicaopagamento.setVisibleItemCount(20);
		comboViewer_condicaopagamento = new ComboViewer(combo_condicaopagamento);
		
		/* método de pagamento =================================================================================== */
		
		label_metodopagamento = new Label(composite_financeira, SWT.NONE);
		label_metodopagamento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_metodopagamento.setText(LabelVARS.entidades_metodopagamento[0]);
		
		combo_metodopagamento = new Combo(composite_financeira, SWT.BORDER);
		combo_metodopagamento.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_metodopagamento.setVisibleItemCount(20);
		comboViewer_metodopagamento = new ComboViewer(combo_metodopagamento);
		
		/* vendedor ============================================================================================== */
		
		label_vendedor = new Label(composite_financeira, SWT.NONE);
		label_vendedor.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_vendedor.setText(LabelVARS.entidades_vendedor[0]);
		
		combo_vendedor = new Combo(composite_financeira, SWT.BORDER);
		combo_vendedor.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_vendedor.setVisibleItemCount(20);
		comboViewer_vendedor = new ComboViewer(combo_vendedor);
		
		/* moeda ================================================================================================= */
		
		label_moeda = new Label(composite_financeira, SWT.NONE);
		label_moeda.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_moeda.setText(LabelVARS.entidades_moeda[0]);
		
		combo_moeda = new Combo(composite_financeira, SWT.BORDER);
		combo_moeda.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_moeda.setVisibleItemCount(20);
		comboViewer_moeda = new ComboViewer(combo_moeda);
		
		/* tipo de preço ========================================================================================= */
		
		label_tipopreco = new Label(composite_financeira, SWT.NONE);
		label_tipopreco.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipopreco.setText(LabelVARS.entidades_tipopreco[0]);
		
		// Read-only combo with a fixed item list from ComboVARS.entidades_tipopreco, wrapped in a
		// CustomComboViewer instead of a plain ComboViewer. It is not registered with
		// ComboManager. Its binding converts between the selection and an Integer using the same
		// ComboVARS array.
		combo_tipopreco = new Combo(composite_financeira, SWT.READ_ONLY);
		combo_tipopreco.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_tipopreco.setItems(ComboVARS.entidades_tipopreco);
		combo_tipopreco.setVisibleItemCount(20);
		comboViewer_tipopreco = new CustomComboViewer(combo_tipopreco);
		
		/* precario ============================================================================================== */
		
		label_precario = new Label(composite_financeira, SWT.NONE);
		label_precario.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_precario.setText(LabelVARS.entidades_precario[0]);
		
		combo_precario = new Combo(composite_financeira, SWT.BORDER);
		combo_precario.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_precario.setVisibleItemCount(20);
		comboViewer_precario = new ComboViewer(combo_precario);
		
		/* desconto da factura =================================================================================== */
		
		label_descontofactura = new Label(composite_financeira, SWT.NONE);
		label_descontofactura.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descontofactura.setText(LabelVARS.entidades_descontofactura[0]);
		
		// Right-aligned because it holds a number, with a preferred width of 100 pixels.
		// createFormattedTexts later wraps this same Text for numeric formatting.
		text_descontofactura = new Text(composite_financeira, SWT.BORDER | SWT.RIGHT);
		GridData gd_text_descontofactura = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descontofactura.widthHint = 100;
		text_descontofactura.setLayoutData(gd_text_descontofactura);
		
		/* desconto no recibo ==================================================================================== */
		
		label_descontorecibo = new Label(composite_financeira, SWT.NONE);
		label_descontorecibo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descontorecibo.setText(LabelVARS.entidades_descontorecibo[0]);
		
		text_descontorecibo = new Text(composite_financeira, SWT.BORDER | SWT.RIGHT);
		GridData gd_text_descontorecibo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descontorecibo.widthHint = 100;
		text_descontorecibo.setLayoutData(gd_text_descontorecibo);
		
		/* retenção ============================================================================================== */
		
		label_retencao = new Label(composite_financeira, SWT.NONE);
		label_retencao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_retencao.setText(LabelVARS.entidades_retencao[0]);
		
		// Built the same way as the price-type combo: read only, with fixed ComboVARS items and a
		// CustomComboViewer, and bound through ComboToInteger and IntegerToCombo.
		combo_retencao = new Combo(composite_financeira, SWT.READ_ONLY);
		combo_retencao.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_retencao.setItems(ComboVARS.entidades_retencao);
		combo_retencao.setVisibleItemCount(20);
		comboViewer_retencao = new CustomComboViewer(combo_retencao);
		
		/* tipo de iva =========================================================================================== */
		
		label_tipoiva = new Label(composite_financeira, SWT.NONE);
		label_tipoiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipoiva.setText(LabelVARS.entidades_tipoiva[0]);
		
		// Same fixed-list pattern. The validator reads this combo's selected index: at index 0 it
		// disables the VAT code and exemption inputs.
		combo_tipoiva = new Combo(composite_financeira, SWT.READ_ONLY);
		combo_tipoiva.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_tipoiva.setItems(ComboVARS.entidades_tipoiva);
		combo_tipoiva.setVisibleItemCount(20);
		comboViewer_tipoiva = new CustomComboViewer(combo_tipoiva);
		
		/* código de iva ========================================================================================= */
		
		label_codigoiva = new Label(composite_financeira, SWT.NONE);
		label_codigoiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigoiva.setText(LabelVARS.entidades_codigoiva[0]);
		
		// Editable combo fed by ComboManager under "codigosiva". Once an entry is chosen, the
		// validator checks the tipotaxa of the entity's codigoiva; when that is not 3, or no code
		// is set, it disables the exemption combo.
		combo_codigoiva = new Combo(composite_financeira, SWT.BORDER);
		combo_codigoiva.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_codigoiva.setVisibleItemCount(20);
		comboViewer_codigoiva = new ComboViewer(combo_codigoiva);
		
		/* código de isenção ===================================================================================== */
		
		label_isencaoiva = new Label(composite_financeira, SWT.NONE);
		label_isencaoiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_isencaoiva.setText(LabelVARS.entidades_isencaoiva[0]);
		
		// Editable combo fed by ComboManager under "isencoesiva". The validator can disable it
		// from two rules, the VAT type and the VAT code's tax type.
		combo_isencaoiva = new Combo(composite_financeira, SWT.BORDER);
		combo_isencaoiva.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_isencaoiva.setVisibleItemCount(20);
		comboViewer_isencaoiva = new ComboViewer(combo_isencaoiva);
		
	}
	
	//------------------------------------------------------------------------------------------------------------------		
	//				REGISTER COMBOS
	//------------------------------------------------------------------------------------------------------------------	
			
	private void registerCombos() {
		// Each key names the list ComboManager fills into the viewer. The same key must be passed
		// to ComboManager.getConverter in createBindings, and it differs from the bound property
		// name, for example "condicoespagamento" against "condicaopagamento". Only the seven
		// editable combos are registered; the three read-only ones keep their fixed items.
		ComboManager.register("condicoespagamento", comboViewer_condicaopagamento);
		ComboManager.register("metodospagamento", comboViewer_metodopagamento);
		ComboManager.register("vendedores", comboViewer_vendedor);
		ComboManager.register("moedas", comboViewer_moeda);
		ComboManager.register("precarios", comboViewer_precario);
		ComboManager.register("codigosiva", comboViewer_codigoiva);
		ComboManager.register("isencoesiva", comboViewer_isencaoiva);
	}
	
	/**
	 * Must cover exactly the viewers registered in registerCombos, so a combo added there needs a
	 * matching line here.
	 */
	private void disposeCombos() {
		ComboManager.dispose(comboViewer_condicaopagamento);
		ComboManager.dispose(comboViewer_metodopagamento);
		ComboManager.dispose(comboViewer_vendedor);
		ComboManager.dispose(comboViewer_moeda);
		ComboManager.dispose(comboViewer_precario);
		ComboManager.dispose(comboViewer_codigoiva);
		ComboManager.dispose(comboViewer_isencaoiva);
	}
	
	//------------------------------------------------------------------------------------------------------------------		
	//				CREATE FORMATTED TEXTS
	//------------------------------------------------------------------------------------------------------------------
	
	public void createFormattedTexts() {		
		// The created formatted text is tied to the given Text. The two strings name the table and
		// the field for the factory. The returned object feeds both the binding converters and the
		// validator registration.
		format_descontofactura = FormattedTextFactory.createNumberFormattedText(text_descontofactura, "entidades", "descontofactura");
		format_descontorecibo = FormattedTextFactory.createNumberFormattedText(text_descontorecibo, "entidades", "descontorecibo");
	}
	
	//------------------------------------------------------------------------------------------------------------------		
	//				CREATE BINDINGS
	//------------------------------------------------------------------------------------------------------------------		
	
	public void createBindings() {
		// Each binding is keyed by the entity property name, pairs the viewer's single selection
		// with that bean property, and supplies one strategy carrying the converter ComboManager
		// holds for the list key. The combos with fixed lists use a different form that passes two
		// strategies.
		bindingSupport.register("condicaopagamento", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_condicaopagamento), 
				BeansObservables.observeValue(view.getParameters().getEntidade(), "condicaopagamento"),
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("condicoespagamento"))));	
		bindingSupport.register("metodopagamento", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_metodopagamento), 
				BeansObservables.observeValue(view.getParameters().getEntidade(), "metodopagamento"),
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("metodospagamento"))));	
		bindingSupport.register("vendedor", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_vendedor), 
				BeansObservables.observeValue(view.getParameters().getEntidade(), "vendedor"),
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("vendedores"))));	
		bindingSupport.register("moeda", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_moeda), 
				BeansObservables.observeValue(view.getParameters().getEntidade(), "moeda"),
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("moedas"))));	
		// The first strategy converts the selected combo entry to an Integer for the entity, and
		// the second converts the stored Integer back to a combo entry. Both converters are built
		// from the same ComboVARS array used in setItems, so the two directions work against one
		// item list.
		bindingSupport.register("tipopreco", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_tipopreco), 
				BeansObservables.observeValue(view.getParameters().getEntidade(), "tipopreco"),	
				new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidades_tipopreco)),
				new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidades_tipopreco))));	
		bindingSupport.register("precario", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_precario), 
				BeansObservables.observeValue(view.getParameters().getEntidade(), "precario"),
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("precarios"))));		
		// Observed on SWT.Modify, so the model is updated on every text change rather than when
		// focus leaves. Both directions parse and render through format_descontofactura, keeping
		// the displayed text and the BigDecimal in the same number format.
		bindingSupport.register("descontofactura", new BindingDefinition(
				SWTObservables.observeText(text_descontofactura, SWT.Modify), 
				BeansObservables.observeValue(view.getParameters().getEntidade(), "descontofactura"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_descontofactura)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_descontofactura))));	
		bindingSupport.register("descontorecibo", new BindingDefinition(
				SWTObservables.observeText(text_descontorecibo, SWT.Modify), 
				BeansObservables.observeValue(view.getParameters().getEntidade(), "descontorecibo"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_descontorecibo)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_descontorecibo))));	
		bindingSupport.register("retencao", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_retencao), 
				BeansObservables.observeValue(view.getParameters().getEntidade(), "retencao"),	
				new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidades_retencao)),
				new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidades_retencao))));	
		bindingSupport.register("tipoiva", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_tipoiva), 
				BeansObservables.observeValue(view.getParameters().getEntidade(), "tipoiva"),	
				new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidades_tipoiva)),
				new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidades_tipoiva))));	
		bindingSupport.register("codigoiva", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_codigoiva), 
				BeansObservables.observeValue(view.getParameters().getEntidade(), "codigoiva"),	
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigosiva"))));	
		bindingSupport.register("isencaoiva", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_isencaoiva), 
				BeansObservables.observeValue(view.getParameters().getEntidade(), "isencaoiva"),
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("isencoesiva"))));	
	}
	
	/**
	 * Clears every binding registered in createBindings in one call. dispose invokes it after the
	 * validator is unregistered and before the combos are disposed.
	 */
	public void removeBindings() {
		bindingSupport.unregisterAll();
	}	
	
	//------------------------------------------------------------------------------------------------------------------		
	//				CREATE VALIDATOR
	//------------------------------------------------------------------------------------------------------------------	
	
	public void createValidator(){
		// The validator is handed the view so its rules can read the current command and the
		// entity from the view's parameters.
		validator = new EntidadesRegistoTab3Validator(view);
	}
	
	//------------------------------------------------------------------------------------------------------------------		
	//				REGISTER VALIDATOR
	//------------------------------------------------------------------------------------------------------------------	
		
	public void registerValidator() {	
		// The property names registered here are the ones the validator's rules look up through
		// getProperty ("tipoiva", "codigoiva", "isencaoiva", "tipopreco", "precario"), so renaming
		// one here breaks those rules. Combo fields use an overload that also takes "entidades".
		// The discount fields use an overload without it and register the formatted text rather
		// than the raw Text.
		validator.register("entidades", "condicaopagamento", label_condicaopagamento, combo_condicaopagamento, 4);	
		validator.register("entidades", "metodopagamento", label_metodopagamento, combo_metodopagamento, 4);	
		validator.register("entidades", "vendedor", label_vendedor, combo_vendedor, 4);	
		validator.register("entidades", "moeda", label_moeda, combo_moeda, 4);	
		validator.register("entidades", "tipopreco", label_tipopreco, combo_tipopreco, 0);	
		validator.register("entidades", "precario", label_precario, combo_precario, 4);	
		validator.register("descontofactura", label_descontofactura, format_descontofactura, 0);	
		validator.register("descontorecibo", label_descontorecibo, format_descontorecibo, 0);	
		validator.register("entidades", "retencao", label_retencao, combo_retencao, 0);	
		validator.register("entidades", "tipoiva", label_tipoiva, combo_tipoiva, 0);	
		validator.register("entidades", "codigoiva", label_codigoiva, combo_codigoiva, 4);	
		validator.register("entidades", "isencaoiva", label_isencaoiva, combo_isencaoiva, 4);	
		// The validator takes part in view-wide validation only once it is registered under the
		// tab caption. This must happen after all fields above have been added to it.
		view.getValidationManager().register(LabelVARS.entidades_tab3, validator);
	}
	
	/**
	 * Called from dispose. It uses the same caption key as registerValidator, so it removes only
	 * this tab's validator.
	 */
	public void unregisterValidator(){
		view.getValidationManager().unregister(LabelVARS.entidades_tab3);
	}
	
	//------------------------------------------------------------------------------------------------------------------		
	//				ADD KEYS LISTENERS
	//------------------------------------------------------------------------------------------------------------------
	
	private void addKeysListeners(){
		// A separate TraverseSupport instance for this tab. It receives the twelve input controls
		// in the same order as the grid rows, and receives the raw Text widgets for the two
		// discounts.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(combo_condicaopagamento);
		traverseSupport.addTraverseListener(combo_metodopagamento);
		traverseSupport.addTraverseListener(combo_vendedor);
		traverseSupport.addTraverseListener(combo_moeda);		
		traverseSupport.addTraverseListener(combo_tipopreco);
		traverseSupport.addTraverseListener(combo_precario);
		traverseSupport.addTraverseListener(text_descontofactura);
		traverseSupport.addTraverseListener(text_descontorecibo);
		traverseSupport.addTraverseListener(combo_retencao);
		traverseSupport.addTraverseListener(combo_tipoiva);
		traverseSupport.addTraverseListener(combo_codigoiva);
		traverseSupport.addTraverseListener(combo_isencaoiva);
	}
	
	//------------------------------------------------------------------------------------------------------------------		
	//				ADD RETAIN FOCUS LISTENER
	//------------------------------------------------------------------------------------------------------------------
	
	private void addRetainFocusListener(){
		// The focus listeners go to the view's shared focus support rather than a tab-local
		// object. The list must stay in step with the one in addKeysListeners, since both name all
		// twelve inputs; a new input also needs a binding and a validator registration.
		view.getFocusSupport().addFocusListener(combo_condicaopagamento);
		view.getFocusSupport().addFocusListener(combo_metodopagamento);
		view.getFocusSupport().addFocusListener(combo_vendedor);
		view.getFocusSupport().addFocusListener(combo_moeda);
		view.getFocusSupport().addFocusListener(combo_tipopreco);
		view.getFocusSupport().addFocusListener(combo_precario);
		view.getFocusSupport().addFocusListener(text_descontofactura);
		view.getFocusSupport().addFocusListener(text_descontorecibo);
		view.getFocusSupport().addFocusListener(combo_retencao);
		view.getFocusSupport().addFocusListener(combo_tipoiva);
		view.getFocusSupport().addFocusListener(combo_codigoiva);
		view.getFocusSupport().addFocusListener(combo_isencaoiva);
	}
	
}
