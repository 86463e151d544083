/*
 * Builds the accumulated-totals tab of the entity record view: five labelled number fields, each
 * wrapped in a formatted-number editor and bound two ways to the same-named property of the view's
 * current entity. The constructor runs layout, formatters, bindings, validator creation, validator
 * registration and keyboard and focus listeners in a fixed order, since each step uses widgets or
 * objects made by an earlier one. The validator is registered with the view's validation manager
 * under the tab title. Dispose removes that registration and the bindings before the widgets
 * themselves are disposed.
 */
package syravio.ui.views.entidades.registo.tabs.acumulados;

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

import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

/**
 * Owns its own binding set and validator, so dispose can tear down exactly what this tab
 * registered.
 */
public class EntidadesRegistoTab8 extends CustomTabItem implements IFieldValidationSupport {
 
	private Composite composite_acumulados;
	private final TabFolder tabFolder;
	
	/**
	 * Labels are kept as fields because registerValidator hands each one to the validator together
	 * with its formatted editor.
	 */
	private Label label_totaldebito, label_totalcredito, label_saldoreal, label_saldopendente, label_saldoprevisto;
	private Text text_totaldebito, text_totalcredito, text_saldoreal, text_saldopendente, text_saldoprevisto;
	
	/**
	 * Each FormattedText wraps the Text with the same suffix and supplies the number format that
	 * both binding converters for that field use.
	 */
	private FormattedText format_totaldebito, format_totalcredito, format_saldoreal, 
		format_saldopendente, format_saldoprevisto;
	
	private final EntidadesRegistoView view;

	/**
	 * Created with the tab so createBindings can register into it at once and removeBindings can
	 * clear the whole set in one call.
	 */
	final private BindingSupport bindingSupport = new BindingSupport();
	private EntidadesRegistoTab8Validator validator;
	private TraverseSupport traverseSupport;

	public EntidadesRegistoTab8(EntidadesRegistoView entidadesregistoView, TabFolder tabFolder) {

		super(tabFolder);

		this.view = entidadesregistoView;
		this.tabFolder = tabFolder;

		this.setText(LabelVARS.entidades_tab8);

		// Order matters: formatters need the Text widgets, bindings and validator registration
		// need the formatters, and registration needs the validator created just before it.
		createComposite();
		createFormattedTexts();
		createBindings();
		createValidator();
		registerValidator();
		addKeysListeners();
		addRetainFocusListener();
		

	}
	
	@Override
	public void dispose() {

		// The validator is unregistered first, so the manager drops it before the bindings and
		// widgets go away.
		unregisterValidator();
		removeBindings();

		super.dispose();
	}

	private void createComposite() {
		// The composite is parented on the folder and then set as this item's control, which is
		// how a tab item shows its content.
		composite_acumulados = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_acumulados, 2);
		
		setControl(composite_acumulados);

		label_totaldebito = new Label(composite_acumulados, SWT.NONE);
		// Labels align to the trailing edge and fields to the leading edge, so each label and
		// field pair sits side by side across the grid.
		label_totaldebito.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		// Index 0 of each LabelVARS array supplies the caption text.
		label_totaldebito.setText(LabelVARS.entidades_totaldebito[0]);

		text_totaldebito = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_totaldebito = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		// The width hint asks for 100 pixels; the cell grabs spare width, but LEAD alignment keeps
		// the field at its hinted width instead of stretching.
		gd_text_totaldebito.widthHint = 100;
		text_totaldebito.setLayoutData(gd_text_totaldebito);

		label_totalcredito = new Label(composite_acumulados, SWT.NONE);
		label_totalcredito.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_totalcredito.setText(LabelVARS.entidades_totalcredito[0]);

		text_totalcredito = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_totalcredito = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_totalcredito.widthHint = 100;
		text_totalcredito.setLayoutData( gd_text_totalcredito );

		label_saldoreal = new Label(composite_acumulados, SWT.NONE);
		label_saldoreal.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_saldoreal.setText(LabelVARS.entidades_saldoreal[0]);

		text_saldoreal = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_saldoreal = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_saldoreal.widthHint = 100;
		text_saldoreal.setLayoutData(gd_text_saldoreal);

		label_saldopendente = new Label(composite_acumulados, SWT.NONE);
		label_saldopendente.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_saldopendente.setText(LabelVARS.entidades_saldopendente[0]);

		text_saldopendente = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_saldopendente = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_saldopendente.widthHint = 100;
		text_saldopendente.setLayoutData(gd_text_saldopendente);

		label_saldoprevisto = new Label(composite_acumulados, SWT.NONE);
		label_saldoprevisto.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_saldoprevisto.setText(LabelVARS.entidades_saldoprevisto[0]);

		text_saldoprevisto = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_saldoprevisto = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_saldoprevisto.widthHint = 100;
		text_saldoprevisto.setLayoutData(gd_text_saldoprevisto);

	}

	/**
	 * Wraps each Text in a number-formatted editor keyed by "entidades" and the field's property
	 * name; it must run after createComposite because it reads the Text fields.
	 */
	public void createFormattedTexts() {
		
		format_totaldebito = FormattedTextFactory.createNumberFormattedText(text_totaldebito, "entidades",
				"totaldebito");
		format_totalcredito = FormattedTextFactory.createNumberFormattedText(text_totalcredito, "entidades",
				"totalcredito");
		format_saldoreal = FormattedTextFactory.createNumberFormattedText(text_saldoreal, "entidades",
				"saldoreal");
		format_saldopendente = FormattedTextFactory.createNumberFormattedText(text_saldopendente, "entidades",
				"saldopendente");
		format_saldoprevisto = FormattedTextFactory.createNumberFormattedText(text_saldoprevisto, "entidades",
				"saldoprevisto");
	
	}

	/**
	 * Each binding watches the Text on every Modify event and the entity property of the same
	 * name. Text-to-model converts with StringToBigDecimalFormatted and model-to-text with
	 * BigDecimalToStringFormatted, both using that field's formatter. The entity is read from the
	 * view's parameters here, so the bindings follow that instance and not one set later.
	 */
	public void createBindings() {

		/*
		 * store bindings in table
		 */
		bindingSupport.register("totaldebito", new BindingDefinition(
				SWTObservables.observeText(text_totaldebito, SWT.Modify), 
				BeansObservables
						.observeValue(view.getParameters().getEntidade(), "totaldebito"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totaldebito)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totaldebito))));
		// Registration keys repeat the bean property names; the same strings serve as validator
		// keys in registerValidator.
		bindingSupport.register("totalcredito", new BindingDefinition(
				SWTObservables.observeText(text_totalcredito, SWT.Modify), 
				BeansObservables
						.observeValue(view.getParameters().getEntidade(), "totalcredito"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totalcredito)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totalcredito))));
		bindingSupport.register("saldoreal", new BindingDefinition(
				SWTObservables.observeText(text_saldoreal, SWT.Modify), 
				BeansObservables
						.observeValue(view.getParameters().getEntidade(), "saldoreal"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_saldoreal)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_saldoreal))));
		bindingSupport.register("saldopendente", new BindingDefinition(
				SWTObservables.observeText(text_saldopendente, SWT.Modify), 
				BeansObservables
						.observeValue(view.getParameters().getEntidade(), "saldopendente"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_saldopendente)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_saldopendente))));
		bindingSupport.register("saldoprevisto", new BindingDefinition(
				SWTObservables.observeText(text_saldoprevisto, SWT.Modify), 
				BeansObservables
						.observeValue(view.getParameters().getEntidade(), "saldoprevisto"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_saldoprevisto)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_saldoprevisto))));
		
	}

	/**
	 * Clears every binding registered in createBindings; dispose calls it after unregistering the
	 * validator.
	 */
	public void removeBindings() {
		bindingSupport.unregisterAll();
	}

	/**
	 * Must run before registerValidator, which dereferences this field.
	 */
	public void createValidator() {
		validator = new EntidadesRegistoTab8Validator(view);
	}

	/**
	 * Each field is registered under its property name with its label and formatted editor; the
	 * trailing 1 is passed unchanged to the validator.
	 */
	public void registerValidator() {

		/*
		 * register here SWT inputs for validation
		 */
		validator.register("totaldebito", label_totaldebito, format_totaldebito, 1);
		validator.register("totalcredito", label_totalcredito, format_totalcredito, 1);
		validator.register("saldoreal", label_saldoreal, format_saldoreal, 1);
		validator.register("saldopendente", label_saldopendente, format_saldopendente, 1);
		validator.register("saldoprevisto", label_saldoprevisto, format_saldoprevisto, 1);
		
		/*
		 * add to validate manager for error propagation
		 */
		view.getValidationManager().register(LabelVARS.entidades_tab8, validator);
	}

	/**
	 * Uses the same LabelVARS.entidades_tab8 key as registerValidator; if the two keys differed,
	 * the validator would stay registered after dispose.
	 */
	public void unregisterValidator() {
		view.getValidationManager().unregister(LabelVARS.entidades_tab8);
	}

	private void addKeysListeners() {
		// A new TraverseSupport is made on each call; the constructor calls this once, so one
		// instance serves all five fields.
		traverseSupport = new TraverseSupport();

		/*
		 * register here the fields for keyboard traversal
		 */
		traverseSupport.addTraverseListener(text_totaldebito);
		traverseSupport.addTraverseListener(text_totalcredito);
		traverseSupport.addTraverseListener(text_saldoreal);
		traverseSupport.addTraverseListener(text_saldopendente);
		traverseSupport.addTraverseListener(text_saldoprevisto);
		
	}

	private void addRetainFocusListener () {
		// The focus support object belongs to the view, not this tab; these listeners are added to
		// it and dispose does not remove them.
		view.getFocusSupport().addFocusListener(text_totaldebito);
		view.getFocusSupport().addFocusListener(text_totalcredito);
		view.getFocusSupport().addFocusListener(text_saldoreal);
		view.getFocusSupport().addFocusListener(text_saldopendente);
		view.getFocusSupport().addFocusListener(text_saldoprevisto);
		
	}
}
