/*
 * Builds a preferences tab of three read-only combo rows and binds each combo's selection to an
 * integer property of the Parametros bean held by the preference, using JFace data binding through
 * BindingSupport. Each binding pairs a ComboToInteger converter for one direction with an
 * IntegerToCombo converter for the other. Both converters are built from the same ComboVARS array
 * that fills the combo, so the array, the combo items and the converters must change together. The
 * combos are then registered with a ParametrosTab4Validator, which the preference's validation
 * manager stores under the tab title, and traverse listeners are added.
 */
package syravio.ui.preferencespage.parametros.gerais.tabs.logsbackups;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomComboViewer;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.gerais.ParametrosPreference;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;

/**
 * The Class ParametrosTab4.
 */
public class ParametrosTab4 extends CustomTabItem implements IFieldValidationSupport {

	/** The composite_logsbackups. */
	private Composite composite_logsbackups;// layout: 2 columns

	// components
	/** The tab folder. */
	private final TabFolder tabFolder;// container

	/** The label_logsuser. */
	private Label label_logsuser;

	/** The combo_logsuser. */
	private Combo combo_logsuser;

	/** The comboviewer_logsuser. */
	private ComboViewer comboviewer_logsuser;

	/** The label_logssmtp. */
	private Label label_logssmtp;

	/** The combo_logssmtp. */
	private Combo combo_logssmtp;

	/** The comboviewer_logssmtp. */
	private ComboViewer comboviewer_logssmtp;

	/** The label_backups. */
	private Label label_backups;

	/** The combo_backups. */
	private Combo combo_backups;

	/** The comboviewer_backups. */
	private ComboViewer comboviewer_backups;

	// bind
	/** The binding support. */
	private final BindingSupport bindingSupport = new BindingSupport();

	// validator
	/** The validator. */
	private ParametrosTab4Validator validator;

	/** The traverse support. */
	private TraverseSupport traverseSupport;

	// parametros
	/** The preference. */
	private final ParametrosPreference preference;// component

	/** The parametros. */
	private final Parametros parametros;

	/**
	 * Instantiates a new parametros tab 4.
	 * 
	 * @param tabFolder
	 *            the tab folder
	 * @param preference
	 *            the preference
	 */
	public ParametrosTab4(TabFolder tabFolder, ParametrosPreference preference) {
		super(tabFolder);
		this.preference = preference;
		this.tabFolder = tabFolder;
		// The bean is fetched before createBindings, which observes its logsuser, logssmtp and
		// backups properties by name through BeansObservables; those names are plain strings, so
		// renaming a bean property is not caught by the compiler.
		parametros = preference.getParametros();
		// Set before createValidator, which uses getText() as the key for the validation manager.
		setText(LabelVARS.parametros_tab4);

		// Order matters: the bindings, the validator and the traverse listeners all use the combos
		// and viewers this call creates.
		createComposite();
		// Unlike createComposite, createBindings and createValidator have no try/catch, so an
		// exception raised in them leaves the constructor.
		createBindings();
		createValidator();
		addKeysListeners();
	}

	/**
	 * Creates the composite.
	 */
	private void createComposite() {
		// Failures are only reported through ExceptionHandler, and widgets not yet created stay
		// null.
		try {
			// inicia composite
			composite_logsbackups = new Composite(tabFolder, SWT.NONE);
			// Two columns place each label and the combo created right after it on one row.
			SWTFactory.setGridLayout(composite_logsbackups, 2);
			setControl(composite_logsbackups);

			// label: logsuser
			label_logsuser = new Label(composite_logsbackups, SWT.NONE);
			label_logsuser.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			// Only the first entry of the label array is used.
			label_logsuser.setText(LabelVARS.parametros_logsuser[0]);

			// combo: logsuser
			combo_logsuser = new Combo(composite_logsbackups, SWT.READ_ONLY);
			// Items come from the same ComboVARS array given to both converters in createBindings,
			// so the converters work on the strings this combo shows.
			combo_logsuser.setItems(ComboVARS.parametros_logsuser);
			// Up to 20 entries show in the drop-down before it scrolls.
			combo_logsuser.setVisibleItemCount(20);

			// combo viewer: logsuser
			comboviewer_logsuser = new CustomComboViewer(combo_logsuser);

			// label: logssmtp
			label_logssmtp = new Label(composite_logsbackups, SWT.NONE);
			label_logssmtp.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_logssmtp.setText(LabelVARS.parametros_logssmtp[0]);

			// combo: logssmtp
			combo_logssmtp = new Combo(composite_logsbackups, SWT.READ_ONLY);
			combo_logssmtp.setItems(ComboVARS.parametros_logssmtp);
			combo_logssmtp.setVisibleItemCount(20);

			// combo viewer: logssmtp
			comboviewer_logssmtp = new CustomComboViewer(combo_logssmtp);

			// label: backups
			label_backups = new Label(composite_logsbackups, SWT.NONE);
			label_backups.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_backups.setText(LabelVARS.parametros_backups[0]);

			// combo: backups
			combo_backups = new Combo(composite_logsbackups, SWT.READ_ONLY);
			combo_backups.setItems(ComboVARS.parametros_backups);
			combo_backups.setVisibleItemCount(20);

			// combo viewer: backups
			comboviewer_backups = new CustomComboViewer(combo_backups);

		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Creates the bindings.
	 */
	private void createBindings() {
		// logsuser
		bindingSupport.register("logsuser",
				new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_logsuser),
						BeansObservables.observeValue(parametros, "logsuser"),
						new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_logsuser)),
						new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_logsuser))));
		// logssmtp
		bindingSupport.register("logssmtp",
				new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_logssmtp),
						BeansObservables.observeValue(parametros, "logssmtp"),
						new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_logssmtp)),
						new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_logssmtp))));
		// backups
		bindingSupport.register("backups",
				new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_backups),
						BeansObservables.observeValue(parametros, "backups"),
						new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_backups)),
						new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_backups))));
	}

	/**
	 * Creates the validator.
	 */
	public void createValidator() {
		// inicia pagina de validacao
		validator = new ParametrosTab4Validator(preference);

		// registra
		validator.register("parametros", "logsuser", label_logsuser, combo_logsuser, 0);
		// Each combo is registered with its label, the bean name and the same property name used
		// in its binding; the trailing 0 is passed unchanged for all three.
		validator.register("parametros", "logssmtp", label_logssmtp, combo_logssmtp, 0);
		validator.register("parametros", "backups", label_backups, combo_backups, 0);

		// registra pagina
		preference.getValidationManager().register(getText(), validator);
	}

	/**
	 * Adds the keys listeners.
	 */
	private void addKeysListeners() {
		// Listeners go on the combos only, in the order they appear on screen.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(combo_logsuser);
		traverseSupport.addTraverseListener(combo_logssmtp);
		traverseSupport.addTraverseListener(combo_backups);
	}

	/**
	 * Gets the composite.
	 * 
	 * @return Composite
	 */
	public Composite getComposite() {
		// Returns the two-column composite that setControl made the tab's content; it is null if
		// createComposite failed at its first step.
		return composite_logsbackups;
	}

}
