/*
 * Builds a tab of labelled inputs for address, locality, postal code, tax number, zone and
 * country, and binds each one to a property of the view's current entity. The constructor runs a
 * fixed sequence. It builds the widgets, registers the two combo viewers with ComboManager,
 * creates the bindings, creates and registers a field validator, then attaches traversal and focus
 * listeners. Every step after createComposite reads the widget fields it assigns, so it must run
 * first. dispose releases the registrations in roughly the reverse order.
 */
package syravio.ui.views.entidades.registo.tabs.geral;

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

import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

/**
 * Each instance owns its own BindingSupport and validator, and both are released in dispose.
 */
public class EntidadesRegistoTab1 extends CustomTabItem implements IFieldValidationSupport {

	private Composite composite_geral;
	/**
	 * Kept because createComposite parents the composite on the folder after the super constructor
	 * has already run.
	 */
	private final TabFolder tabFolder;

	private Label label_morada;
	private Text text_morada;
	private Label label_localidade;
	private Text text_localidade;
	private Label label_codigopostal;
	private Combo combo_codigopostal;
	/**
	 * The bindings and ComboManager use the viewer, while the validator, traversal and focus code
	 * use the raw Combo it wraps.
	 */
	private ComboViewer comboViewer_codigopostal;
	private Label label_nif;
	private Text text_nif;
	private Label label_zona;
	private Text text_zona;
	private Label label_pais;
	private Combo combo_pais;
	private ComboViewer comboViewer_pais;

	private final EntidadesRegistoView view;

	/**
	 * Created at field initialisation, so it already exists when the constructor calls
	 * createBindings.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	private EntidadesRegistoTab1Validator validator;

	/**
	 * Only assigned in addKeysListeners, which only the constructor calls.
	 */
	private TraverseSupport traverseSupport;

	// -------------------------------------------------------------------------

	public EntidadesRegistoTab1(EntidadesRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		this.setText(LabelVARS.entidades_tab1);
		// Must come before every later call, because each one dereferences the widget fields
		// assigned here. Calling registerCombos earlier would hand ComboManager null viewers.
		createComposite();
		registerCombos();
		createBindings();
		// Must precede registerValidator, which would otherwise dereference a null validator
		// field.
		createValidator();
		registerValidator();
		addKeysListeners();
		addRetainFocusListener();
	}

	@Override
	public void dispose() {
		// Unregisters in reverse of the constructor's order, and super.dispose() runs last.
		unregisterValidator();
		removeBindings();
		disposeCombos();
		super.dispose();
	}

	// -------------------------------------------------------------------------

	private void createComposite() {
		composite_geral = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_geral, 2);
		// Makes the composite the content shown for this tab item.
		this.setControl(composite_geral);

		// Widgets are created in label-then-input pairs. GridData placement follows creation
		// order, so reordering these blocks moves fields on screen.
		label_morada = new Label(composite_geral, SWT.NONE);
		label_morada.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_morada.setText(LabelVARS.entidades_morada[0]);
		// SWT.MULTI lets the address span several lines, and heightHint 40 reserves vertical room
		// for them, unlike the single-line fields below.
		text_morada = new Text(composite_geral, SWT.BORDER | SWT.MULTI);
		GridData gd_text_morada = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// Width hints are 400 for the address, 300 for locality, and 100 each for tax number and
		// zone. The combos get no hint and keep their computed width.
		gd_text_morada.widthHint = 400;
		gd_text_morada.heightHint = 40;
		text_morada.setLayoutData(gd_text_morada);
		text_morada.setToolTipText(LabelVARS.entidades_morada[1]);

		label_localidade = new Label(composite_geral, SWT.NONE);
		label_localidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_localidade.setText(LabelVARS.entidades_localidade[0]);
		text_localidade = new Text(composite_geral, SWT.BORDER);
		GridData gd_text_localidade = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_localidade.widthHint = 300;
		text_localidade.setLayoutData(gd_text_localidade);

		label_codigopostal = new Label(composite_geral, SWT.NONE);
		label_codigopostal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigopostal.setText(LabelVARS.entidades_codigopostal[0]);
		combo_codigopostal = new Combo(composite_geral, SWT.BORDER);
		combo_codigopostal.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		// The drop-down lists up to 20 entries before it scrolls.
		combo_codigopostal.setVisibleItemCount(20);
		comboViewer_codigopostal = new ComboViewer(combo_codigopostal);

		label_nif = new Label(composite_geral, SWT.NONE);
		label_nif.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_nif.setText(LabelVARS.entidades_nif[0]);
		text_nif = new Text(composite_geral, SWT.BORDER);
		GridData gd_text_nif = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_nif.widthHint = 100;
		text_nif.setLayoutData(gd_text_nif);

		label_zona = new Label(composite_geral, SWT.NONE);
		label_zona.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_zona.setText(LabelVARS.entidades_zona[0]);
		text_zona = new Text(composite_geral, SWT.BORDER);
		GridData gd_text_zona = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_zona.widthHint = 100;
		text_zona.setLayoutData(gd_text_zona);

		label_pais = new Label(composite_geral, SWT.NONE);
		label_pais.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_pais.setText(LabelVARS.entidades_pais[0]);
		combo_pais = new Combo(composite_geral, SWT.BORDER);
		combo_pais.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_pais.setVisibleItemCount(20);
		comboViewer_pais = new ComboViewer(combo_pais);
	}

	private void registerCombos() {
		// These keys must equal the ones passed to ComboManager.getConverter in createBindings, or
		// a combo's converter would not match its list.
		ComboManager.register("codigospostais", comboViewer_codigopostal);
		ComboManager.register("paises", comboViewer_pais);
	}

	/**
	 * Called only from dispose, for the same two viewers registered above.
	 */
	private void disposeCombos() {
		ComboManager.dispose(comboViewer_codigopostal);
		ComboManager.dispose(comboViewer_pais);
	}

	// -------------------------------------------------------------------------

	public void createBindings() {
		// Each binding observes the entity object returned at the time of this call, so a replaced
		// entity needs removeBindings then createBindings. The property strings must match the
		// entity's bean property names. SWT.Modify makes the text observable change on every edit.
		bindingSupport.register("morada", new BindingDefinition(SWTObservables.observeText(text_morada, SWT.Modify), BeansObservables.observeValue(view.getParameters().getEntidade(), "morada")));
		bindingSupport.register("localidade", new BindingDefinition(SWTObservables.observeText(text_localidade, SWT.Modify), BeansObservables.observeValue(view.getParameters().getEntidade(), "localidade")));
		// This binding observes the viewer's single selection instead of text, and passes an
		// UpdateValueStrategy carrying the "codigospostais" converter.
		bindingSupport.register("codigopostal", new BindingDefinition(ViewersObservables.observeSingleSelection(comboViewer_codigopostal), BeansObservables.observeValue(view.getParameters().getEntidade(), "codigopostal"), new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigospostais"))));
		bindingSupport.register("nif", new BindingDefinition(SWTObservables.observeText(text_nif, SWT.Modify), BeansObservables.observeValue(view.getParameters().getEntidade(), "nif")));
		bindingSupport.register("zona", new BindingDefinition(SWTObservables.observeText(text_zona, SWT.Modify), BeansObservables.observeValue(view.getParameters().getEntidade(), "zona")));
		bindingSupport.register("pais", new BindingDefinition(ViewersObservables.observeSingleSelection(comboViewer_pais), BeansObservables.observeValue(view.getParameters().getEntidade(), "pais"), new UpdateValueStrategy().setConverter(ComboManager.getConverter("paises"))));
	}

	public void removeBindings() {
		// Removes every binding registered above in one call, which is why createBindings needs no
		// per-key bookkeeping.
		bindingSupport.unregisterAll();
	}

	// -------------------------------------------------------------------------

	public void createValidator() {
		validator = new EntidadesRegistoTab1Validator(view);
	}

	public void registerValidator() {
		// The field names repeat the binding keys. validateInput looks up "nif" by this exact
		// name. Text fields pass 0 here, and the two combos pass 4.
		validator.register("entidades", "morada", label_morada, text_morada, 0);
		validator.register("entidades", "localidade", label_localidade, text_localidade, 0);
		validator.register("entidades", "codigopostal", label_codigopostal, combo_codigopostal, 4);
		validator.register("entidades", "nif", label_nif, text_nif, 0);
		validator.register("entidades", "zona", label_zona, text_zona, 0);
		validator.register("entidades", "pais", label_pais, combo_pais, 4);
		// The tab title is the registration key, and unregisterValidator removes the validator by
		// that same value.
		view.getValidationManager().register(LabelVARS.entidades_tab1, validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregister(LabelVARS.entidades_tab1);
	}

	// -------------------------------------------------------------------------

	private void addKeysListeners() {
		// Covers the same six inputs, in the same top-to-bottom order they are created.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_morada);
		traverseSupport.addTraverseListener(text_localidade);
		traverseSupport.addTraverseListener(combo_codigopostal);
		traverseSupport.addTraverseListener(text_nif);
		traverseSupport.addTraverseListener(text_zona);
		traverseSupport.addTraverseListener(combo_pais);
	}

	// -------------------------------------------------------------------------

	private void addRetainFocusListener() {
		// The focus support belongs to the view, so every tab that registers inputs shares it.
		view.getFocusSupport().addFocusListener(text_morada);
		view.getFocusSupport().addFocusListener(text_localidade);
		view.getFocusSupport().addFocusListener(combo_codigopostal);
		view.getFocusSupport().addFocusListener(text_nif);
		view.getFocusSupport().addFocusListener(text_zona);
		view.getFocusSupport().addFocusListener(combo_pais);
	}
}
