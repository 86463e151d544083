/*
 * Builds the values tab of the general parameters preference page, with three numeric text fields
 * and two combos bound to properties of the preference's Parametros object. The constructor runs
 * createComposite, createFormattedTexts, createBindings, createValidator and addKeysListeners in
 * that order. The numeric Text widgets are wrapped in FormattedText objects, and those wrappers
 * feed both the binding converters and the validator registration, so they must exist before
 * either step. ParametrosTab2Validator later looks up the three numeric properties by the names
 * registered here to apply its limits.
 */
package syravio.ui.preferencespage.parametros.gerais.tabs.valores;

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

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.dao.model.converters.IntegerToStringFormatted;
import syravio.dao.model.converters.StringToIntegerFormatted;
import syravio.ui.preferencespage.parametros.gerais.ParametrosPreference;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class ParametrosTab2 extends CustomTabItem implements IFieldValidationSupport 
{
	
	private Composite composite_valores;
	private final TabFolder tabFolder;
	private Label label_decimaisprecos;
	private Text text_decimaisprecos;
	private Label label_decimaisquantidades;
	private Text text_decimaisquantidades;
	private Label label_decimaistotais;
	private Text text_decimaistotais;
	private Label label_actualizaprecos;
	private Combo combo_actualizaprecos;
	private ComboViewer comboviewer_actualizaprecos;
	private Label label_precocusto;
	private Combo combo_precocusto;
	private ComboViewer comboviewer_precocusto;

	/**
	 * FormattedText wrappers around the three numeric Text widgets; they stay null until
	 * createFormattedTexts runs, and the converters and the validator both take them rather than
	 * the raw Text.
	 */
	private FormattedText format_decimaisprecos;
	private FormattedText format_decimaisquantidades;
	private FormattedText format_decimaistotais;
	
	private final BindingSupport bindingSupport = new BindingSupport();
	private ParametrosTab2Validator validator;
	private TraverseSupport traverseSupport;
	
	private final ParametrosPreference preference;
	private final Parametros parametros; 	
	
	
	public ParametrosTab2(TabFolder tabFolder, ParametrosPreference preference)
	{
		super(tabFolder);

		this.preference = preference;
		this.tabFolder = tabFolder;
		// Read once here; every binding below observes this same object.
		this.parametros = preference.getParametros();
		
        // The tab title is also the key under which createValidator registers this tab's
        // validator, so it must be set first.
        setText(LabelVARS.parametros_tab2);
        
        createComposite();
        // Must follow createComposite, because it wraps the Text widgets, and precede
        // createBindings and createValidator, which both pass these wrappers on.
        createFormattedTexts();
		createBindings();
		createValidator();
		addKeysListeners();
	}
	

	/*************************************/
	/***    COMPOSITE CONSTRUCTION     ***/
	/*************************************/
	
	private void createComposite()
	{
		try
		{
			composite_valores = new Composite(tabFolder, SWT.NONE);
			// Two columns, with each label created just before its control, so each pair fills one
			// row; an unpaired widget would shift every later pair.
			SWTFactory.setGridLayout(composite_valores, 2);
			// Sets this composite as the tab's control; getComposite returns the same object.
			setControl(composite_valores);
			
			label_decimaisprecos = new Label(composite_valores, SWT.NONE);
			label_decimaisprecos.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_decimaisprecos.setText(LabelVARS.parametros_decimaisprecos[0]);

			text_decimaisprecos = new Text(composite_valores, SWT.BORDER);
			GridData gd_text_decimaisprecos = new GridData();
			gd_text_decimaisprecos.widthHint = 100;
			// Width hints are in pixels; all three numeric fields use 100.
			text_decimaisprecos.setLayoutData(gd_text_decimaisprecos);

			label_decimaisquantidades = new Label(composite_valores, SWT.NONE);
			label_decimaisquantidades.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_decimaisquantidades.setText(LabelVARS.parametros_decimaisquantidades[0]);
			
			text_decimaisquantidades = new Text(composite_valores, SWT.BORDER);
			GridData gd_text_decimaisquantidades = new GridData();
			gd_text_decimaisquantidades.widthHint = 100;
			text_decimaisquantidades.setLayoutData(gd_text_decimaisquantidades);

			label_decimaistotais = new Label(composite_valores, SWT.NONE);
			label_decimaistotais.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_decimaistotais.setText(LabelVARS.parametros_decimaistotais[0]);

			text_decimaistotais = new Text(composite_valores, SWT.BORDER);
			GridData gd_text_decimaistotais = new GridData();
			gd_text_decimaistotais.widthHint = 100;
			text_decimaistotais.setLayoutData(gd_text_decimaistotais);
					
			label_actualizaprecos = new Label(composite_valores, SWT.NONE);
			label_actualizaprecos.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_actualizaprecos.setText(LabelVARS.parametros_actualizaprecos[0]);
			
			// READ_ONLY keeps the selection to the listed items, and createBindings converts
			// through this same ComboVARS array, so the items and the stored integers stay
			// matched.
			combo_actualizaprecos = new Combo(composite_valores, SWT.READ_ONLY);
			combo_actualizaprecos.setItems(ComboVARS.parametros_actualizaprecos);
			combo_actualizaprecos.setVisibleItemCount(20);
			// The viewer lets the binding observe the combo's single selection instead of its
			// text.
			comboviewer_actualizaprecos = new CustomComboViewer(combo_actualizaprecos);
			
			label_precocusto = new Label(composite_valores, SWT.NONE);
			label_precocusto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_precocusto.setText(LabelVARS.parametros_precocusto[0]);
			
			combo_precocusto = new Combo(composite_valores, SWT.READ_ONLY);
			combo_precocusto.setItems(ComboVARS.parametros_precocusto);
			combo_precocusto.setVisibleItemCount(20);
			comboviewer_precocusto = new CustomComboViewer(combo_precocusto);
		}
		catch(Exception e) 
		{
	        // The error is reported, not rethrown, so the constructor still goes on to
	        // createFormattedTexts and the binding step.
	        ExceptionHandler.error(e);
		}
	}
	
	
	/*************************************/
	/***       FORMATTED TEXTS         ***/
	/*************************************/
	
	public void createFormattedTexts()
	{
		// Each wrapper is built over an existing Text, together with the string "parametros" and
		// the name of the property that field edits; those names match the bean properties bound
		// below.
		format_decimaisprecos = FormattedTextFactory.createNumberFormattedText(text_decimaisprecos, "parametros", "decimaisprecos");
		format_decimaisquantidades = FormattedTextFactory.createNumberFormattedText(text_decimaisquantidades, "parametros", "decimaisquantidades");
		format_decimaistotais = FormattedTextFactory.createNumberFormattedText(text_decimaistotais, "parametros", "decimaistotais");
	}
	
	
	/*************************************/
	/***         BIND CONTROLS         ***/
	/*************************************/
	
	private void createBindings()
	{	
		/*
		 * bind values
		 */
		bindingSupport.register("decimaisprecos", new BindingDefinition(SWTObservables.observeText(text_decimaisprecos, SWT.Modify), BeansObservables.observeValue(parametros, "decimaisprecos"),
                new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_decimaisprecos)),
                new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_decimaisprecos))));

		// Numeric fields convert between text and integer through the FormattedText wrapper of the
		// same field, using StringToIntegerFormatted one way and IntegerToStringFormatted the
		// other, so each pair must get its own field's wrapper.
		bindingSupport.register("decimaisquantidades", new BindingDefinition(SWTObservables.observeText(text_decimaisquantidades, SWT.Modify), BeansObservables.observeValue(parametros, "decimaisquantidades"), 
                new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_decimaisquantidades)),
                new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_decimaisquantidades))));

		bindingSupport.register("decimaistotais", new BindingDefinition(SWTObservables.observeText(text_decimaistotais, SWT.Modify), BeansObservables.observeValue(parametros, "decimaistotais"), 
                new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_decimaistotais)),
                new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_decimaistotais))));
		
		   
		// Combo bindings take ComboToInteger and IntegerToCombo over the same ComboVARS array used
		// for setItems; the three must use one array, or the selection and the stored integer stop
		// matching.
		bindingSupport.register("actualizaprecos", new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_actualizaprecos), BeansObservables.observeValue(parametros, "actualizaprecos"), 
		         new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_actualizaprecos)),
		         new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_actualizaprecos))));
		
		bindingSupport.register("precocusto", new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_precocusto), BeansObservables.observeValue(parametros, "precocusto"), 
		         new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_precocusto)),
		         new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_precocusto))));
	}
	
	
	/*************************************/
	/***          VALIDATORS           ***/
	/*************************************/

	public void createValidator()
	{
		// initialize tab validator
		validator = new ParametrosTab2Validator(preference);
		
		// register property to tab validator
		validator.register("decimaisprecos", label_decimaisprecos, format_decimaisprecos, 4);
		// Numeric fields are registered with their FormattedText wrapper and without the
		// "parametros" prefix, unlike the combos below; these names must match the ones
		// ParametrosTab2Validator looks up with getProperty.
		validator.register("decimaisquantidades", label_decimaisquantidades, format_decimaisquantidades, 4);
		validator.register("decimaistotais", label_decimaistotais, format_decimaistotais, 4);
		// Combos are registered with the Combo widget itself, since no formatted wrapper exists
		// for them.
		validator.register("parametros", "actualizaprecos", label_actualizaprecos, combo_actualizaprecos, 0);
		validator.register("parametros", "precocusto", label_precocusto, combo_precocusto, 0);
		
		// register tab validator to preference validation manager
		preference.getValidationManager().register(this.getText(), validator);
	}
	
	/*************************************/
	/***       KEYS TRAVERSE           ***/
	/*************************************/
	
	private void addKeysListeners()
	{
		// Only the input controls get traverse listeners, in the on-screen order of the fields.
		traverseSupport = new TraverseSupport();
		
		traverseSupport.addTraverseListener(text_decimaisprecos);
		traverseSupport.addTraverseListener(text_decimaisquantidades);
		traverseSupport.addTraverseListener(text_decimaistotais);
		traverseSupport.addTraverseListener(combo_actualizaprecos);
		traverseSupport.addTraverseListener(combo_precocusto);
	}
	
	/*************************************************/
	/***                   GETTERS                 ***/
	/*************************************************/

	public Composite getComposite() 
	{
		// Returns the composite set as the tab's control; it is null if createComposite failed
		// before creating it.
		return composite_valores;
	}
}
