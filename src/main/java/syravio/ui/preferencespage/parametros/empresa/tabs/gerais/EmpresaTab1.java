/*
 * Builds the general tab of the company preference page: a two-column form of labels and inputs
 * whose values are bound to the Empresa taken from the EmpresaPreference. The constructor runs its
 * steps in a fixed order. Widgets are created first because every later step refers to them. The
 * two combo viewers are registered with ComboManager before the bindings fetch converters under
 * the same keys, and the tab text is set before the validator is registered under it. A validator
 * holding each label and input is added to the preference's validation manager, and traverse
 * listeners are attached to all sixteen inputs.
 */
package syravio.ui.preferencespage.parametros.empresa.tabs.gerais;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.dao.model.classes.Empresa;
import syravio.ui.preferencespage.parametros.empresa.EmpresaPreference;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

public class EmpresaTab1 extends CustomTabItem implements IFieldValidationSupport {
	/** Composite */
	private Composite					composite_gerais;
	/** Componentes */
	private final TabFolder				        tabFolder;
	private Label						        label_nome;
	private Text						        text_nome;
	private Label						        label_morada;
	private Text						        text_morada;
	private Label						        label_localidade;
	private Text						        text_localidade;
	private Label						        label_codigopostal;
	private Combo						        combo_codigospostais;
	/**
	 * Wraps combo_codigospostais; the binding and ComboManager use this viewer, while the
	 * validator and traverse support use the raw combo.
	 */
	private ComboViewer					    comboViewer_codigospostais;
	private Label						        label_pais;
	private Combo						        combo_paises;
	/**
	 * Same split as comboViewer_codigospostais: the viewer goes to the binding and ComboManager,
	 * and combo_paises goes to validation and traversal.
	 */
	private ComboViewer					    comboViewer_paises;

	private Label						        label_nif;
	private Text						        text_nif;
	private Label						        label_telefone;
	private Text						        text_telefone;
	private Label						        label_telefone2;
	private Text						        text_telefone2;
	private Label						        label_telemovel;
	private Text						        text_telemovel;
	private Label						        label_fax;
	private Text						        text_fax;
	private Label						        label_url;
	private Text						        text_url;
	private Label						        label_email;
	private Text						        text_email;
	private Label						        label_conservatoria;
	private Text						        text_conservatoria;
	private Label						        label_registocomercial;
	private Text						        text_registocomercial;
	private Label						        label_capitalsocial;
	private Text						        text_capitalsocial;
	private Label						        label_estabelecimento;
	private Text						        text_estabelecimento;
	/** Bindings */
	private final BindingSupport		    bindingSupport	= new BindingSupport();
	/** Validator */
	private EmpresaTab1Validator		    validator;
	/** Traverse support */
	private TraverseSupport				traverseSupport;
	/** Preferences */
	private final EmpresaPreference     preference;
	/** Entidade */
	private final Empresa				             empresa;

	/**
	 * Create the composite
	 */
	public EmpresaTab1(TabFolder tabFolder, EmpresaPreference preference) {
		super(tabFolder);
		this.preference = preference;
		this.tabFolder = tabFolder;
		// The Empresa is read once and kept in a final field, and every binding observes this
		// instance, so if the preference later hands out a different Empresa, this tab keeps
		// editing the old one.
		this.empresa = preference.getEmpresa();

		// Must come before createValidator, which registers the validator under getText(); moving
		// it later would register the validator before the label is set.
		setText(LabelVARS.empresa_tab1);
		createComposite();
		// Runs before createBindings, so both viewers are already registered under
		// "codigospostais" and "paises" when the converters for those keys are fetched.
		registerCombos();
		// Bindings come after the combos are registered and before the validator, which is built
		// over the same controls.
		createBindings();
		createValidator();
		addKeysListeners();
	}

	/**
	 * Composite builder.
	 */
	private void createComposite() {
		// The composite is parented to the tab folder, not to this item, and setControl then shows
		// it as this tab's content.
		composite_gerais = new Composite(tabFolder, SWT.NONE);
		// Two columns: widgets fill the grid in creation order, so each label and the input
		// created after it form one row. Inserting a single unpaired widget would shift every
		// later pair across rows.
		SWTFactory.setGridLayout(composite_gerais, 2);
		setControl(composite_gerais);
		
		label_nome = new Label(composite_gerais, SWT.NONE);
		// Labels are right-aligned and centred vertically so they sit flush against their inputs.
		label_nome.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_nome.setText(LabelVARS.empresa_nome[0]);
		
		text_nome = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_nome = new GridData();
		// Width hints are in pixels and nothing grabs extra space, so each input keeps this width
		// when the page is resized.
		gd_text_nome.widthHint = 300;
		text_nome.setLayoutData(gd_text_nome);

		label_morada = new Label(composite_gerais, SWT.NONE);
		// Unlike the other labels, this one is top-aligned.
		label_morada.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false, false));
		label_morada.setText(LabelVARS.empresa_morada[0]);		

		text_morada = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_morada = new GridData();
		gd_text_morada.widthHint = 300;
		text_morada.setLayoutData(gd_text_morada);

		label_localidade = new Label(composite_gerais, SWT.NONE);
		label_localidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_localidade.setText(LabelVARS.empresa_localidade[0]);		
		
		text_localidade = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_localidade = new GridData();
		gd_text_localidade.widthHint = 300;
		text_localidade.setLayoutData(gd_text_localidade);
		
		label_codigopostal = new Label(composite_gerais, SWT.NONE);
		label_codigopostal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigopostal.setText(LabelVARS.empresa_codigopostal[0]);		
		
		// Neither combo gets GridData, so both take the layout's default size. SWT.BORDER without
		// SWT.READ_ONLY leaves their text editable.
		combo_codigospostais = new Combo(composite_gerais, SWT.BORDER);
		// The drop-down shows up to 20 entries before scrolling.
		combo_codigospostais.setVisibleItemCount(20);
		// No content provider, label provider or input is set here; the viewer is passed to
		// ComboManager in registerCombos.
		comboViewer_codigospostais = new ComboViewer(combo_codigospostais);
		

		label_pais = new Label(composite_gerais, SWT.NONE);
		label_pais.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_pais.setText(LabelVARS.empresa_pais[0]);		
		
		combo_paises = new Combo(composite_gerais, SWT.BORDER);
		combo_paises.setVisibleItemCount(20);
		comboViewer_paises = new ComboViewer(combo_paises);

		label_nif = new Label(composite_gerais, SWT.NONE);
		label_nif.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_nif.setText(LabelVARS.empresa_nif[0]);
		
		text_nif = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_nif = new GridData();
		// The nif field is narrower (100 px) than the other inputs, which use 200 or 300 px.
		gd_text_nif.widthHint = 100;
		text_nif.setLayoutData(gd_text_nif);

		label_telefone = new Label(composite_gerais, SWT.NONE);
		label_telefone.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_telefone.setText(LabelVARS.empresa_telefone[0]);		
		
		text_telefone = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_telefone = new GridData();
		gd_text_telefone.widthHint = 200;
		text_telefone.setLayoutData(gd_text_telefone);
		
		label_telefone2 = new Label(composite_gerais, SWT.NONE);
		label_telefone2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_telefone2.setText(LabelVARS.empresa_telefone2[0]);		
		
		text_telefone2 = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_telefone2 = new GridData();
		gd_text_telefone2.widthHint = 300;
		text_telefone2.setLayoutData(gd_text_telefone2);
		
		label_telemovel = new Label(composite_gerais, SWT.NONE);
		label_telemovel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_telemovel.setText(LabelVARS.empresa_telemovel[0]);		
		
		text_telemovel = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_telemovel = new GridData();
		gd_text_telemovel.widthHint = 300;
		text_telemovel.setLayoutData(gd_text_telemovel);
		
		label_fax = new Label(composite_gerais, SWT.NONE);
		label_fax.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_fax.setText(LabelVARS.empresa_fax[0]);		
		
		text_fax = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_fax = new GridData();
		gd_text_fax.widthHint = 300;
		text_fax.setLayoutData(gd_text_fax);
		
		label_url = new Label(composite_gerais, SWT.NONE);
		label_url.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_url.setText(LabelVARS.empresa_url[0]);		
		
		text_url = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_url = new GridData();
		gd_text_url.widthHint = 300;
		text_url.setLayoutData(gd_text_url);
		
		label_email = new Label(composite_gerais, SWT.NONE);
		label_email.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_email.setText(LabelVARS.empresa_email[0]);		
		
		text_email = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_email = new GridData();
		gd_text_email.widthHint = 300;		
		text_email.setLayoutData(gd_text_email);
		
		label_conservatoria = new Label(composite_gerais, SWT.NONE);
		label_conservatoria.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_conservatoria.setText(LabelVARS.empresa_conservatoria[0]);		
		
		text_conservatoria = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_conservatoria = new GridData();
		gd_text_conservatoria.widthHint = 200;		
		text_conservatoria.setLayoutData(gd_text_conservatoria);
		
		label_registocomercial = new Label(composite_gerais, SWT.NONE);
		label_registocomercial.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_registocomercial.setText(LabelVARS.empresa_registocomercial[0]);		
		
		text_registocomercial = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_registocomercial = new GridData();
		gd_text_registocomercial.widthHint = 200;
		text_registocomercial.setLayoutData(gd_text_registocomercial);
		
		label_capitalsocial = new Label(composite_gerais, SWT.NONE);
		label_capitalsocial.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_capitalsocial.setText(LabelVARS.empresa_capitalsocial[0]);		
		
		text_capitalsocial = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_capitalsocial = new GridData();
		gd_text_capitalsocial.widthHint = 200;		
		text_capitalsocial.setLayoutData(gd_text_capitalsocial);
		
		label_estabelecimento = new Label(composite_gerais, SWT.NONE);
		label_estabelecimento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_estabelecimento.setText(LabelVARS.empresa_estabelecimento[0]);		
		
		text_estabelecimento = new Text(composite_gerais, SWT.BORDER);
		final GridData gd_text_estabelecimento = new GridData();
		gd_text_estabelecimento.widthHint = 300;
		text_estabelecimento.setLayoutData(gd_text_estabelecimento);
	}

	/**
	 * Register combos.
	 */
	private void registerCombos() {
		// createBindings reuses these keys for ComboManager.getConverter, so renaming a key here
		// means renaming it there too.
		ComboManager.register("codigospostais", comboViewer_codigospostais);
		ComboManager.register("paises", comboViewer_paises);
	}

	/**
	 * Dispose combos.
	 */
	public void disposeCombos() {
		// Public and not called in this class; it hands the same two viewers that registerCombos
		// registered to ComboManager.dispose.
		ComboManager.dispose(comboViewer_codigospostais);
		ComboManager.dispose(comboViewer_paises);
	}

	/**
	 * Create bindings.
	 */
	private void createBindings() {
		// Each binding is registered under the Empresa property name it observes. SWT.Modify makes
		// the text observable fire on every edit rather than on focus loss. BeansObservables
		// resolves the property through the bean's getter and setter, so each string must match an
		// Empresa property.
		bindingSupport.register("nome", new BindingDefinition(SWTObservables.observeText(text_nome, SWT.Modify), BeansObservables.observeValue(empresa, "nome")));
		bindingSupport.register("morada", new BindingDefinition(SWTObservables.observeText(text_morada, SWT.Modify), BeansObservables.observeValue(empresa, "morada")));
		bindingSupport.register("localidade", new BindingDefinition(SWTObservables.observeText(text_localidade, SWT.Modify), BeansObservables.observeValue(empresa, "localidade")));
		// The combo bindings observe the viewer's selected element instead of the combo text.
		// Through an UpdateValueStrategy they attach the converter that ComboManager returns for
		// the key used in registerCombos; the text bindings carry no strategy.
		bindingSupport.register("codigopostal", new BindingDefinition(ViewersObservables.observeSingleSelection(comboViewer_codigospostais), BeansObservables.observeValue(empresa, "codigopostal"), new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigospostais"))));
		bindingSupport.register("pais", new BindingDefinition(ViewersObservables.observeSingleSelection(comboViewer_paises), BeansObservables.observeValue(empresa, "pais"), new UpdateValueStrategy().setConverter(ComboManager.getConverter("paises"))));
		bindingSupport.register("nif", new BindingDefinition(SWTObservables.observeText(text_nif, SWT.Modify), BeansObservables.observeValue(empresa, "nif")));
		bindingSupport.register("telefone", new BindingDefinition(SWTObservables.observeText(text_telefone, SWT.Modify), BeansObservables.observeValue(empresa, "telefone")));
		bindingSupport.register("telefone2", new BindingDefinition(SWTObservables.observeText(text_telefone2, SWT.Modify), BeansObservables.observeValue(empresa, "telefone2")));
		bindingSupport.register("telemovel", new BindingDefinition(SWTObservables.observeText(text_telemovel, SWT.Modify), BeansObservables.observeValue(empresa, "telemovel")));
		bindingSupport.register("fax", new BindingDefinition(SWTObservables.observeText(text_fax, SWT.Modify), BeansObservables.observeValue(empresa, "fax")));
		bindingSupport.register("url", new BindingDefinition(SWTObservables.observeText(text_url, SWT.Modify), BeansObservables.observeValue(empresa, "url")));
		bindingSupport.register("email", new BindingDefinition(SWTObservables.observeText(text_email, SWT.Modify), BeansObservables.observeValue(empresa, "email")));
		bindingSupport.register("conservatoria", new BindingDefinition(SWTObservables.observeText(text_conservatoria, SWT.Modify), BeansObservables.observeValue(empresa, "conservatoria")));
		bindingSupport.register("registocomercial", new BindingDefinition(SWTObservables.observeText(text_registocomercial, SWT.Modify), BeansObservables.observeValue(empresa, "registocomercial")));
		bindingSupport.register("capitalsocial", new BindingDefinition(SWTObservables.observeText(text_capitalsocial, SWT.Modify), BeansObservables.observeValue(empresa, "capitalsocial")));
		bindingSupport.register("estabelecimento", new BindingDefinition(SWTObservables.observeText(text_estabelecimento, SWT.Modify), BeansObservables.observeValue(empresa, "estabelecimento")));
	}

	/**
	 * Create validator.
	 */
	public void createValidator() {
		// Each register call passes the group "empresa", the same property name as the binding,
		// the label, the input control and an integer. The integer is 4 for nome, morada,
		// codigopostal, pais and nif, and 0 for the rest. The combos are passed as Combo widgets,
		// not viewers.
		validator = new EmpresaTab1Validator(preference);
		validator.register("empresa", "nome", label_nome, text_nome, 4);
		validator.register("empresa", "morada", label_morada, text_morada, 4);
		validator.register("empresa", "localidade", label_localidade, text_localidade, 0);
		validator.register("empresa", "codigopostal", label_codigopostal, combo_codigospostais, 4);
		validator.register("empresa", "pais", label_pais, combo_paises, 4);
		validator.register("empresa", "nif", label_nif, text_nif, 4);
		validator.register("empresa", "telefone", label_telefone, text_telefone, 0);
		validator.register("empresa", "telefone2", label_telefone2, text_telefone2, 0);
		validator.register("empresa", "telemovel", label_telemovel, text_telemovel, 0);
		validator.register("empresa", "fax", label_fax, text_fax, 0);
		validator.register("empresa", "url", label_url, text_url, 0);
		validator.register("empresa", "email", label_email, text_email, 0);
		validator.register("empresa", "conservatoria", label_conservatoria, text_conservatoria, 0);
		validator.register("empresa", "registocomercial", label_registocomercial, text_registocomercial, 0);
		validator.register("empresa", "capitalsocial", label_capitalsocial, text_capitalsocial, 0);
		validator.register("empresa", "estabelecimento", label_estabelecimento, text_estabelecimento, 0);		
		// The key is the tab text from LabelVARS.empresa_tab1. Because this method is public,
		// calling it again builds a fresh validator and calls register again with that same key.
		preference.getValidationManager().register(getText(), validator);
	}

	/**
	 * Add keys listeners.
	 */
	private void addKeysListeners() {
		// Listeners are added in the same top-to-bottom order as the form rows; labels get none.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_nome);
		traverseSupport.addTraverseListener(text_morada);
		traverseSupport.addTraverseListener(text_localidade);
		traverseSupport.addTraverseListener(combo_codigospostais);
		traverseSupport.addTraverseListener(combo_paises);
		traverseSupport.addTraverseListener(text_nif);
		traverseSupport.addTraverseListener(text_telefone);
		traverseSupport.addTraverseListener(text_telefone2);
		traverseSupport.addTraverseListener(text_telemovel);
		traverseSupport.addTraverseListener(text_fax);
		traverseSupport.addTraverseListener(text_url);
		traverseSupport.addTraverseListener(text_email);
		traverseSupport.addTraverseListener(text_conservatoria);
		traverseSupport.addTraverseListener(text_registocomercial);
		traverseSupport.addTraverseListener(text_capitalsocial);
		traverseSupport.addTraverseListener(text_estabelecimento);
	}
	
	/**
	 * Retorna o composite.
	 */
	public Composite getComposite() {
		// Returns the composite built in createComposite, which is also this tab's control.
		return composite_gerais;
	}	
}
