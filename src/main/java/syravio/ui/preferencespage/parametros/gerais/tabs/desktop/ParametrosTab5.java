/*
 * Builds a preferences tab of four label and checkbox rows whose starting states are read from
 * PreferenceVARS. Each checkbox is then registered under a fixed key with a
 * ParametrosTab5Validator, and that validator is handed to the preference's validation manager
 * under the tab's own title. Unlike the tab in ParametrosTab4, nothing here is bound to the
 * Parametros bean; the checkbox widgets are exposed through getters instead. Construction order
 * matters: the title is set before the validator is registered because getText() is the
 * registration key. The widgets must also exist before they are registered or given traverse
 * listeners.
 */
package syravio.ui.preferencespage.parametros.gerais.tabs.desktop;

import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.parametros.gerais.ParametrosPreference;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;

/**
 * The Class ParametrosTab5.
 */
public class ParametrosTab5 extends CustomTabItem implements IFieldValidationSupport {

	/** The composite_desktop. */
	private Composite composite_desktop;

	// components
	/** The tab folder. */
	private final TabFolder tabFolder;

	/** The label_confirmonexit. */
	private Label label_confirmonexit;

	/** The checkbutton_confirmonexit. */
	private Button checkbutton_confirmonexit;

	/** The label_minimizetotray. */
	private Label label_minimizetotray;

	/** The checkbutton_minimizetotray. */
	private Button checkbutton_minimizetotray;

	/** The label_saveandrestore. */
	private Label label_saveandrestore;

	/** The checkbutton_saveandrestore. */
	private Button checkbutton_saveandrestore;

	/** The label_singleclickedit. */
	private Label label_singleclickedit;

	/** The checkbutton_singleclickedit. */
	private Button checkbutton_singleclickedit;

	/** The validator. */
	private ParametrosTab5Validator validator;

	/** The traverse support. */
	private TraverseSupport traverseSupport;

	// parametros
	/** The preference. */
	private final ParametrosPreference preference;

	/**
	 * Instantiates a new parametros tab 5.
	 * 
	 * @param tabFolder
	 *            the tab folder
	 * @param preference
	 *            the preference
	 */
	public ParametrosTab5(TabFolder tabFolder, ParametrosPreference preference) {
		// The parent TabFolder is also kept in a field because createComposite uses it as the
		// parent of the tab's composite.
		super(tabFolder);
		this.preference = preference;
		this.tabFolder = tabFolder;
		// Must precede createValidator, which registers the validator under getText(); setting the
		// text later would register it under whatever text the item held before.
		setText(LabelVARS.parametros_tab5);

		// Order matters: createValidator and addKeysListeners use the checkbox fields that this
		// call assigns.
		createComposite();
		createValidator();
		addKeysListeners();
	}

	/**
	 * Creates the composite.
	 */
	private void createComposite() {
		// Any failure is passed to ExceptionHandler instead of being thrown, so the constructor
		// goes on, and checkboxes not yet created stay null for the later steps.
		try {
			// inicia composite
			composite_desktop = new Composite(tabFolder, SWT.NONE);
			// Two columns put each label and the checkbox created right after it on one row, so
			// widgets must keep being added in label-then-checkbox order.
			SWTFactory.setGridLayout(composite_desktop, 2);// colunas
			setControl(composite_desktop);

			// label: confirmonexit
			label_confirmonexit = new Label(composite_desktop, SWT.NONE);
			// Labels are right-aligned and take no extra space, so they line up against their
			// checkboxes; the checkboxes get no layout data.
			label_confirmonexit.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			// Only the first entry of the label array is used here.
			label_confirmonexit.setText(LabelVARS.parametros_confirmonexit[0]);

			// checkbutton: confirmonexit
			checkbutton_confirmonexit = new Button(composite_desktop, SWT.CHECK);

			// The starting state comes from the stored preference, not from the Parametros bean,
			// and nothing in this class updates the checkbox afterwards.
			checkbutton_confirmonexit.setSelection(PreferenceVARS.confirmonexit());

			// label: minimizetotray
			label_minimizetotray = new Label(composite_desktop, SWT.NONE);
			label_minimizetotray.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_minimizetotray.setText(LabelVARS.parametros_minimizetotray[0]);

			// checkbutton: minimizetotray
			checkbutton_minimizetotray = new Button(composite_desktop, SWT.CHECK);

			checkbutton_minimizetotray.setSelection(PreferenceVARS.minimizetotray());

			// label: saveandrestore
			label_saveandrestore = new Label(composite_desktop, SWT.NONE);
			label_saveandrestore.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_saveandrestore.setText(LabelVARS.parametros_saveandrestore[0]);

			// checkbutton: saveandrestore
			checkbutton_saveandrestore = new Button(composite_desktop, SWT.CHECK);

			checkbutton_saveandrestore.setSelection(PreferenceVARS.saveandrestore());

			// label: singleclickedit
			label_singleclickedit = new Label(composite_desktop, SWT.NONE);
			label_singleclickedit.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_singleclickedit.setText(LabelVARS.parametros_singleclickedit[0]);

			// checkbutton: singleclickedit
			checkbutton_singleclickedit = new Button(composite_desktop, SWT.CHECK);

			checkbutton_singleclickedit.setSelection(PreferenceVARS.singleclickedit());

		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Creates the validator.
	 */
	public void createValidator() {
		// Errors here are also only reported, so a failed registration leaves the tab on screen
		// without its validator in the validation manager.
		try {
			// inicia pagina de validacao
			validator = new ParametrosTab5Validator(preference);

			// registra
			validator.register("CONFIRM_ON_EXIT", checkbutton_confirmonexit, 0);
			// Each key is a fixed string naming its checkbox for the validator; the trailing 0 is
			// passed unchanged for all four.
			validator.register("MINIMIZE_TO_TRAY", checkbutton_minimizetotray, 0);
			validator.register("SAVE_AND_RESTORE", checkbutton_saveandrestore, 0);
			validator.register("SINGLE_CLICK_EDIT", checkbutton_singleclickedit, 0);

			// registra pagina
			preference.getValidationManager().register(getText(), validator);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Adds the keys listeners.
	 */
	private void addKeysListeners() {
		// Registers the four checkboxes in the same order they were created and shown.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(checkbutton_confirmonexit);
		traverseSupport.addTraverseListener(checkbutton_minimizetotray);
		traverseSupport.addTraverseListener(checkbutton_saveandrestore);
		traverseSupport.addTraverseListener(checkbutton_singleclickedit);
	}

	/**
	 * Gets the composite.
	 * 
	 * @return Composite
	 */
	public Composite getComposite() {
		return composite_desktop;
	}

	/**
	 * Returns the confirm-on-exit checkbox so callers can read its selection; it is null if
	 * createComposite failed before creating it.
	 */
	public Button getCheckbutton_confirmonexit() {
		return checkbutton_confirmonexit;
	}

	public Button getCheckbutton_minimizetotray() {
		return checkbutton_minimizetotray;
	}

	public Button getCheckbutton_saveandrestore() {
		return checkbutton_saveandrestore;
	}

	public Button getCheckbutton_singleclickedit() {
		return checkbutton_singleclickedit;
	}

}
