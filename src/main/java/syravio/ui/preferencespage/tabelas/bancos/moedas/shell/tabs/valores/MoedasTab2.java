/*
 * Builds the second tab of a MoedasShell: a two-column form of four right-aligned value fields
 * bound to the same-named properties of the Moedas object from the shell's table container. Each
 * Text is wrapped in a FormattedText. That wrapper feeds both converters of its binding and is
 * also what the validator receives, so parsing, display and validation of a field share one
 * FormattedText. The constructor's order is required: widgets, then wrappers, then the bindings
 * and validator that use them, then one TraverseSupport for all fields.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.valores;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.dao.model.classes.Moedas;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

public class MoedasTab2 extends CustomTabItem implements IFieldValidationSupport {
	
	private final TabFolder tabFolder;
	private Composite composite_valores;
	private Label label_arredondaprecosvenda;
	private Text text_arredondaprecosvenda;
	private Label label_arredondaprecoscusto;
	private Text text_arredondaprecoscusto;
	private Label label_arredondatotais;
	private Text text_arredondatotais;
	private Label label_arredondaiva;
	private Text text_arredondaiva;
	
	// FormattedText Objects
	private FormattedText format_arredondaprecosvenda;
	/**
	 * Built by createFormattedTexts; each is shared by one binding's two converters and by the
	 * validator entry for the same field.
	 */
	private FormattedText format_arredondaprecoscusto;
	private FormattedText format_arredondatotais;
	private FormattedText format_arredondaiva;
	
	// Binding, Validation and Traverse Support
	private final BindingSupport bindingSupport = new BindingSupport();
	private MoedasTab2Validator validator;
	private TraverseSupport traverseSupport;
	
	// Sources
	private final MoedasShell shell;
	/**
	 * Final and read once in the constructor, so all four bindings observe this one object.
	 */
	private final Moedas moeda;
	
/* ==================================================================== */
/* ============= ::::::::::::: CONSTRUCTOR :::::::::::::: ============= */
/* ==================================================================== */
	
	public MoedasTab2(TabFolder tabFolder, final MoedasShell shell) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		this.shell = shell;
		this.moeda = shell.getTableContainer().getMoeda();
		
		// Becomes the key under which createValidator registers the validator, so it must be set
		// before that call.
		setText(LabelVARS.moedas_tab2);
		
		createComposite();
		// Must follow createComposite, since each wrapper takes an existing Text, and precede
		// createBindings and createValidator, which hand the wrappers to the converters and to the
		// validator.
		createFormattedTexts();
		createBindings();
		createValidator();
		addKeysListeners();
	}
	
/* ==================================================================== */
/* ================ ::::::::::::: BUILDERS :::::::::::::: ============= */
/* ==================================================================== */
	
	private void createComposite() {
		// Two columns with one label/text pair per row, the same layout as in MoedasTab1.
		composite_valores = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_valores, 2);
		// The composite becomes the tab's content, which SWT allows only because its parent is the
		// tab folder.
		setControl(composite_valores);
		{
			label_arredondaprecosvenda = new Label(composite_valores, SWT.NONE);
			label_arredondaprecosvenda.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_arredondaprecosvenda.setText(LabelVARS.moedas_arredondaprecosvenda[0]);

			// SWT.RIGHT right-aligns the digits; Text alignment is a creation style, so it cannot
			// be added after construction.
			text_arredondaprecosvenda = new Text(composite_valores, SWT.BORDER | SWT.RIGHT);
			GridData gd_text_arredondaprecosvenda = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			// All four value fields ask for the same 100-pixel width.
			gd_text_arredondaprecosvenda.widthHint = 100;
			text_arredondaprecosvenda.setLayoutData(gd_text_arredondaprecosvenda);
		}
		{
			label_arredondaprecoscusto = new Label(composite_valores, SWT.NONE);
			label_arredondaprecoscusto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_arredondaprecoscusto.setText(LabelVARS.moedas_arredondaprecoscusto[0]);

			text_arredondaprecoscusto = new Text(composite_valores, SWT.BORDER | SWT.RIGHT);
			GridData gd_text_arredondaprecoscusto = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_arredondaprecoscusto.widthHint = 100;
			text_arredondaprecoscusto.setLayoutData(gd_text_arredondaprecoscusto);
		}
		{
			label_arredondatotais = new Label(composite_valores, SWT.NONE);
			label_arredondatotais.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_arredondatotais.setText(LabelVARS.moedas_arredondatotais[0]);

			text_arredondatotais = new Text(composite_valores, SWT.BORDER | SWT.RIGHT);
			GridData gd_text_arredondatotais = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_arredondatotais.widthHint = 100;
			text_arredondatotais.setLayoutData(gd_text_arredondatotais);
		}
		{
			label_arredondaiva = new Label(composite_valores, SWT.NONE);
			label_arredondaiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_arredondaiva.setText(LabelVARS.moedas_arredondaiva[0]);

			text_arredondaiva = new Text(composite_valores, SWT.BORDER | SWT.RIGHT);
			GridData gd_text_arredondaiva = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_arredondaiva.widthHint = 100;
			text_arredondaiva.setLayoutData(gd_text_arredondaiva);
		}
	}
	
	private void createFormattedTexts() {
		// Each wrapper is built on the Text created in createComposite and given the "moedas" key
		// and the field's property name, the same name used in createBindings.
		format_arredondaprecosvenda = FormattedTextFactory.createNumberFormattedText(text_arredondaprecosvenda, "moedas", "arredondaprecosvenda");
		format_arredondaprecoscusto = FormattedTextFactory.createNumberFormattedText(text_arredondaprecoscusto, "moedas", "arredondaprecoscusto");
		format_arredondatotais = FormattedTextFactory.createNumberFormattedText(text_arredondatotais, "moedas", "arredondatotais");
		format_arredondaiva = FormattedTextFactory.createNumberFormattedText(text_arredondaiva, "moedas", "arredondaiva");
	}
	
	private void createBindings() {
		// The String-to-BigDecimal converter serves the text-to-bean direction and the
		// BigDecimal-to-String converter the reverse; both use the same FormattedText, so the
		// field shows values in the format its parser reads.
		bindingSupport.register("arredondaprecosvenda", new BindingDefinition(SWTObservables.observeText(text_arredondaprecosvenda, SWT.Modify),
				BeansObservables.observeValue(moeda, "arredondaprecosvenda"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_arredondaprecosvenda)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_arredondaprecosvenda))
		));
		bindingSupport.register("arredondaprecoscusto", new BindingDefinition(SWTObservables.observeText(text_arredondaprecoscusto, SWT.Modify), 
				BeansObservables.observeValue(moeda, "arredondaprecoscusto"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_arredondaprecoscusto)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_arredondaprecoscusto))
		));
		bindingSupport.register("arredondatotais", new BindingDefinition(SWTObservables.observeText(text_arredondatotais, SWT.Modify), 
				BeansObservables.observeValue(moeda, "arredondatotais"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_arredondatotais)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_arredondatotais))
		));
		bindingSupport.register("arredondaiva", new BindingDefinition(SWTObservables.observeText(text_arredondaiva, SWT.Modify), 
				BeansObservables.observeValue(moeda, "arredondaiva"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_arredondaiva)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_arredondaiva))
		));
	}
	
	/**
	 * Public; must run after createFormattedTexts, since a validator built earlier would receive
	 * null wrappers; each call registers a new validator with the shell.
	 */
	public void createValidator() {
		validator = new MoedasTab2Validator(shell);
		// Unlike MoedasTab1, each field is registered by its FormattedText wrapper rather than its
		// raw Text, and without the "moedas" argument; every entry passes 4 as the last argument.
		validator.register("arredondaprecosvenda", label_arredondaprecosvenda, format_arredondaprecosvenda, 4);
		validator.register("arredondaprecoscusto", label_arredondaprecoscusto, format_arredondaprecoscusto, 4);
		validator.register("arredondatotais", label_arredondatotais, format_arredondatotais, 4);
		validator.register("arredondaiva", label_arredondaiva, format_arredondaiva, 4);
		
		// Keyed by this tab's caption, set in the constructor.
		shell.getValidationManager().register(this.getText(), validator);
	}
	
	// Traverse Support
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		// One TraverseSupport receives all four raw Text fields, not their FormattedText wrappers,
		// in creation order.
		traverseSupport.addTraverseListener(text_arredondaprecosvenda);
		traverseSupport.addTraverseListener(text_arredondaprecoscusto);
		traverseSupport.addTraverseListener(text_arredondatotais);
		traverseSupport.addTraverseListener(text_arredondaiva);
	}

}
