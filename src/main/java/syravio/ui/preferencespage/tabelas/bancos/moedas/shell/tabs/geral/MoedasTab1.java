/*
 * Builds the first tab of a MoedasShell: a two-column form of six labelled text fields, each bound
 * to the same-named property of the Moedas object taken from the shell's table container. The
 * constructor runs the builders in a fixed order because the bindings and the validator use
 * widgets that createComposite makes. The validator is registered with the shell's validation
 * manager under the tab title set just before it. Every text field is finally handed to one
 * TraverseSupport.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.geral;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.dao.model.classes.Moedas;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

public class MoedasTab1 extends CustomTabItem implements IFieldValidationSupport {
	
	/**
	 * Parent for the content composite; kept because createComposite needs it after the
	 * constructor assigns it.
	 */
	private final TabFolder tabFolder;
	private Composite composite_geral;
	private Label label_codigo;
	private Text text_codigo;
	private Label label_descricao;
	private Text text_descricao;
	private Label label_inteirosingular;
	private Text text_inteirosingular;
	private Label label_inteiroplural;
	private Text text_inteiroplural;
	private Label label_decimaissingular;
	private Text text_decimaissingular;
	private Label label_decimaisplural;
	private Text text_decimaisplural;
	
	// Binding, Validation and Traverse Support
	private final BindingSupport bindingSupport = new BindingSupport();
	private MoedasTab1Validator validator;
	private TraverseSupport traverseSupport;
	
	// Sources
	private final MoedasShell shell;
	/**
	 * Final and read once in the constructor, so all six bindings observe this one object; it must
	 * be assigned before createBindings runs.
	 */
	private final Moedas moeda;
	
/* ==================================================================== */
/* ============= ::::::::::::: CONSTRUCTOR :::::::::::::: ============= */
/* ==================================================================== */
	
	public MoedasTab1(TabFolder tabFolder, final MoedasShell shell) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		this.shell = shell;
		this.moeda = shell.getTableContainer().getMoeda();
		
		// Set before createValidator, which registers the validator under getText(), so this
		// caption is the registration key.
		setText(LabelVARS.moedas_tab1);
		
		// Builders run in this order: widgets first, because createBindings and createValidator
		// take the labels and texts that createComposite creates.
		createComposite();
		createFormattedTexts();
		createBindings();
		createValidator();
		addKeysListeners();
	}
	
/* ==================================================================== */
/* ================ ::::::::::::: BUILDERS :::::::::::::: ============= */
/* ==================================================================== */
	
	private void createComposite() {
		// Two columns: each label/text pair below fills one row, with the label right-aligned in
		// the first cell and the text in the second, so adding a control without its partner would
		// shift every later pair.
		composite_geral = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_geral, 2);
		// setControl makes the composite the tab's content; SWT requires its parent to be the tab
		// folder, which is why tabFolder is used above.
		setControl(composite_geral);
		{
			label_codigo = new Label(composite_geral, SWT.NONE);
			label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_codigo.setText(LabelVARS.moedas_codigo[0]);
			
			text_codigo = new Text(composite_geral, SWT.BORDER);
			GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			// The text grabs spare horizontal space but asks for a 100-pixel width; descricao asks
			// for 300 and the other fields for 100.
			gd_text_codigo.widthHint = 100;
			text_codigo.setLayoutData(gd_text_codigo);
		}
		{
			label_descricao = new Label(composite_geral, SWT.NONE);
			label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_descricao.setText(LabelVARS.moedas_descricao[0]);
			
			text_descricao = new Text(composite_geral, SWT.BORDER);
			GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_descricao.widthHint = 300;
			text_descricao.setLayoutData(gd_text_descricao);
		}
		{
			label_inteirosingular = new Label(composite_geral, SWT.NONE);
			label_inteirosingular.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_inteirosingular.setText(LabelVARS.moedas_inteirosingular[0]);

			text_inteirosingular = new Text(composite_geral, SWT.BORDER);
			GridData gd_text_inteirosingular = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_inteirosingular.widthHint = 100;
			text_inteirosingular.setLayoutData(gd_text_inteirosingular);
		}
		{
			label_inteiroplural = new Label(composite_geral, SWT.NONE);
			label_inteiroplural.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_inteiroplural.setText(LabelVARS.moedas_inteiroplural[0]);

			text_inteiroplural = new Text(composite_geral, SWT.BORDER);
			GridData gd_text_inteiroplural = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_inteiroplural.widthHint = 100;
			text_inteiroplural.setLayoutData(gd_text_inteiroplural);
		}
		{
			label_decimaissingular = new Label(composite_geral, SWT.NONE);
			label_decimaissingular.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_decimaissingular.setText(LabelVARS.moedas_decimaissingular[0]);

			text_decimaissingular = new Text(composite_geral, SWT.BORDER);
			GridData gd_text_decimaissingular = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_decimaissingular.widthHint = 100;
			text_decimaissingular.setLayoutData(gd_text_decimaissingular);
		}
		{
			label_decimaisplural = new Label(composite_geral, SWT.NONE);
			label_decimaisplural.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_decimaisplural.setText(LabelVARS.moedas_decimaisplural[0]);

			text_decimaisplural = new Text(composite_geral, SWT.BORDER);
			GridData gd_text_decimaisplural = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_decimaisplural.widthHint = 100;
			text_decimaisplural.setLayoutData(gd_text_decimaisplural);
		}
	}
	
	private void createFormattedTexts() {}
	
	private void createBindings() {
		// Each entry pairs a text widget, observed on SWT.Modify so it reports every edit rather
		// than only focus loss, with the Moedas property named by the string, which must match a
		// bean property of Moedas.
		bindingSupport.register("codigo", new BindingDefinition(SWTObservables.observeText(text_codigo, SWT.Modify), BeansObservables.observeValue(moeda, "codigo")));
		bindingSupport.register("descricao", new BindingDefinition(SWTObservables.observeText(text_descricao, SWT.Modify), BeansObservables.observeValue(moeda, "descricao")));
		bindingSupport.register("inteirosingular", new BindingDefinition(SWTObservables.observeText(text_inteirosingular, SWT.Modify), BeansObservables.observeValue(moeda, "inteirosingular")));
		bindingSupport.register("inteiroplural", new BindingDefinition(SWTObservables.observeText(text_inteiroplural, SWT.Modify), BeansObservables.observeValue(moeda, "inteiroplural")));
		bindingSupport.register("decimaissingular", new BindingDefinition(SWTObservables.observeText(text_decimaissingular, SWT.Modify), BeansObservables.observeValue(moeda, "decimaissingular")));
		bindingSupport.register("decimaisplural", new BindingDefinition(SWTObservables.observeText(text_decimaisplural, SWT.Modify), BeansObservables.observeValue(moeda, "decimaisplural")));
	}
	
	/**
	 * Must run after createComposite, since it passes the labels and texts; each call builds a new
	 * validator and registers it with the shell.
	 */
	public void createValidator() {
		validator = new MoedasTab1Validator(shell);
		// The "codigo" name registered here is the one MoedasTab1Validator.validateInput fetches
		// with getProperty, so renaming it breaks the existing-record check; the last argument is
		// 18 for codigo and 4 for the other fields.
		validator.register("moedas", "codigo", label_codigo, text_codigo, 18);
		validator.register("moedas", "descricao", label_descricao, text_descricao, 4);
		validator.register("moedas", "inteirosingular", label_inteirosingular, text_inteirosingular, 4);
		validator.register("moedas", "inteiroplural", label_inteiroplural, text_inteiroplural, 4);
		validator.register("moedas", "decimaissingular", label_decimaissingular, text_decimaissingular, 4);
		validator.register("moedas", "decimaisplural", label_decimaisplural, text_decimaisplural, 4);
		
		// Keyed by this tab's caption, the text set in the constructor.
		shell.getValidationManager().register(this.getText(), validator);
	}
	
	// Traverse Support
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		// One TraverseSupport receives all six text fields, in the same top-to-bottom order in
		// which createComposite creates them.
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_descricao);
		traverseSupport.addTraverseListener(text_inteirosingular);
		traverseSupport.addTraverseListener(text_inteiroplural);
		traverseSupport.addTraverseListener(text_decimaissingular);
		traverseSupport.addTraverseListener(text_decimaisplural);
	}

}
