/*
 * Builds the export tab of the entity-document issuing view. It lays out a two-column grid of
 * labelled fields for marks, gross and net weight, volume, packages, delivery condition, transport
 * method and transport data. The constructor runs a fixed sequence: create widgets, register the
 * two combos with ComboManager, lay numeric FormattedText wrappers over the weight and volume Text
 * fields, then bind each control to a property of the view's entidadesdocumentos bean. The
 * validator, traversal and focus listeners come last because they use widgets and formatters made
 * earlier, and dispose undoes registration, bindings and combos before the SWT disposal.
 */
package syravio.ui.views.entidades.emissao.tabs.exportacao;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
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
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

/**
 * Each widget is kept as a field because the later steps still reach it after createComposite
 * returns: bindings, validator registration, traversal and focus listeners, and disposal.
 */
@SuppressWarnings("unused")
public class EntidadesEmissaoTab6 extends CustomTabItem implements IFieldValidationSupport {
	/*
	 * UI Components ####################################################
	 */
	// -- Composites --//
	private Composite composite_exportacao;
	/**
	 * Kept so that createComposite can use the folder as the parent of the tab's content
	 * composite.
	 */
	private final TabFolder tabFolder;

	// -- Text --//
	private Label label_marcas;
	/**
	 * Free text bound straight to the bean's "marcas" property as a String, with no converter.
	 */
	private Text text_marcas;

	// -- Formatos --//
	private Label label_pesobruto;
	/**
	 * Plain SWT Text that format_pesobruto later wraps; the binding still observes this Text's
	 * Modify events.
	 */
	private Text text_pesobruto;
	private Label label_pesoliquido;
	private Text text_pesoliquido;
	private Label label_volume;
	private Text text_volume;
	private Label label_embalagens;
	/**
	 * Unlike weight and volume, packages get no FormattedText and are bound as plain text without
	 * converters.
	 */
	private Text text_embalagens;

	// -- Dropdowns --//
	private Label label_condicaoentrega;
	private Combo combo_condicaoentrega;
	/**
	 * The viewer supplies the selection observable for binding, while the raw Combo is what the
	 * validator, traversal and focus code receive.
	 */
	private ComboViewer comboViewer_condicaoentrega;
	private Label label_metodotransporte;
	private Combo combo_metodotransporte;
	private ComboViewer comboViewer_metodotransporte;
	private Label label_dadostransporte;
	private Text text_dadostransporte;

	// -- FormattedTexts --//
	private FormattedText format_pesobruto;
	private FormattedText format_pesoliquido;
	private FormattedText format_volume;

	/*
	 * BindingSupport ##################################################
	 */
	private final EntidadesEmissaoView view;
	/**
	 * Holds the bindings keyed by bean property name, so removeBindings can drop them all at once.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	/**
	 * Null until createValidator runs, so registerValidator depends on that call coming first.
	 */
	private EntidadesEmissaoTab6Validator validator;
	private TraverseSupport traverseSupport;

	/*
	 * CONSTRUCTORS ###################################################
	 */
	public EntidadesEmissaoTab6(final EntidadesEmissaoView view, final TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		// This same LabelVARS value is also the key under which the validator is registered with
		// the view's validation manager.
		setText(LabelVARS.entidadesdocumentos_tab6);

		createComposite();

		// Must precede createBindings, which asks ComboManager for converters by the same list
		// keys used here.
		registerCombos();

		// Must precede createBindings, because the numeric converters are built around these
		// FormattedText instances.
		createFormattedTexts();
		createBindings();
		createValidator();
		registerValidator();
		addKeysListeners();
		addRetainFocusListener();
	}

	@Override
	public void dispose() {
		// Teardown runs in reverse of construction: validator, then bindings, then combos, before
		// the tab item itself is disposed.
		unregisterValidator();
		removeBindings();
		disposeCombos();
		super.dispose();
	}

	/*
	 * METHODS #########################################################
	 */
	private void createComposite() {
		// The composite's parent is the tab folder, and setControl makes it this tab's content.
		composite_exportacao = new Composite(tabFolder, SWT.None);
		// Two columns pair each label with its control, so the order in which widgets are created
		// below is the order of the rows.
		SWTFactory.setGridLayout(composite_exportacao, 2);
		setControl(composite_exportacao);

		// --- MARCAS --- //
		label_marcas = new Label(composite_exportacao, SWT.NONE);
		// Labels are right-aligned (TRAIL) against their controls, which are left-aligned (LEAD)
		// and take the spare horizontal space.
		label_marcas.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		// Only the first entry of each LabelVARS array is used for label text on this tab.
		label_marcas.setText(LabelVARS.entidadesdocumentos_marcas[0]);

		text_marcas = new Text(composite_exportacao, SWT.BORDER);
		GridData gd_text_marcas = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		// The free-text fields get a 300-pixel width hint, while the numeric and packages fields
		// get 100.
		gd_text_marcas.widthHint = 300;
		text_marcas.setLayoutData(gd_text_marcas);

		// --- Peso Bruto --- //
		label_pesobruto = new Label(composite_exportacao, SWT.NONE);
		label_pesobruto.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_pesobruto.setText(LabelVARS.entidadesdocumentos_pesobruto[0]);

		text_pesobruto = new Text(composite_exportacao, SWT.BORDER);
		GridData gd_text_pesobruto = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_pesobruto.widthHint = 100;
		text_pesobruto.setLayoutData(gd_text_pesobruto);

		// --- Peso Liquido --- //
		label_pesoliquido = new Label(composite_exportacao, SWT.NONE);
		label_pesoliquido.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_pesoliquido.setText(LabelVARS.entidadesdocumentos_pesoliquido[0]);

		text_pesoliquido = new Text(composite_exportacao, SWT.BORDER);
		GridData gd_text_pesoliquido = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_pesoliquido.widthHint = 100;
		text_pesoliquido.setLayoutData(gd_text_pesoliquido);

		// --- Volume --- //
		label_volume = new Label(composite_exportacao, SWT.NONE);
		label_volume.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_volume.setText(LabelVARS.entidadesdocumentos_volume[0]);

		text_volume = new Text(composite_exportacao, SWT.BORDER);
		GridData gd_text_volume = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_volume.widthHint = 100;
		text_volume.setLayoutData(gd_text_volume);

		// --- Embalagens --- //
		label_embalagens = new Label(composite_exportacao, SWT.NONE);
		label_embalagens.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_embalagens.setText(LabelVARS.entidadesdocumentos_embalagens[0]);

		text_embalagens = new Text(composite_exportacao, SWT.BORDER);
		GridData gd_text_embalagens = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_embalagens.widthHint = 100;
		text_embalagens.setLayoutData(gd_text_embalagens);

		// --- CODICAO ENTREGA --- //
		label_condicaoentrega = new Label(composite_exportacao, SWT.NONE);
		label_condicaoentrega.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_condicaoentrega.setText(LabelVARS.entidadesdocumentos_condicaoentrega[0]);

		// Without SWT.READ_ONLY the combo stays editable, so the user can type as well as pick
		// from the list.
		combo_condicaoentrega = new Combo(composite_exportacao, SWT.BORDER);
		combo_condicaoentrega.setLayoutData(new GridData(SWT.LEAD, SWT.CENTER, true, false));
		// Up to 20 entries show in the drop-down before it scrolls.
		combo_condicaoentrega.setVisibleItemCount(20);
		comboViewer_condicaoentrega = new ComboViewer(combo_condicaoentrega);

		// --- METODO TRANSPORTE --- //
		label_metodotransporte = new Label(composite_exportacao, SWT.NONE);
		label_metodotransporte.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_metodotransporte.setText(LabelVARS.entidadesdocumentos_metodotransporte[0]);

		combo_metodotransporte = new Combo(composite_exportacao, SWT.BORDER);
		combo_metodotransporte.setLayoutData(new GridData(SWT.LEAD, SWT.CENTER, true, false));
		combo_metodotransporte.setVisibleItemCount(20);
		comboViewer_metodotransporte = new ComboViewer(combo_metodotransporte);

		// --- DADOS DE TRANSPORTE --- //
		label_dadostransporte = new Label(composite_exportacao, SWT.NONE);
		label_dadostransporte.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_dadostransporte.setText(LabelVARS.entidadesdocumentos_dadostransporte[0]);

		text_dadostransporte = new Text(composite_exportacao, SWT.BORDER);
		GridData gd_text_dadostransporte = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_dadostransporte.widthHint = 300;
		text_dadostransporte.setLayoutData(gd_text_dadostransporte);

	}

	/*
	 * METHODS #########################################################
	 */
	public void registerCombos() {
		// These list keys must match the ones passed to ComboManager.getConverter in
		// createBindings, or the selection binding gets a converter for a different list.
		ComboManager.register("condicoesentrega", comboViewer_condicaoentrega);
		ComboManager.register("metodostransporte", comboViewer_metodotransporte);
	}

	/**
	 * Detaches both viewers from ComboManager without disposing them, unlike disposeCombos.
	 */
	public void unregisterCombos() {
		ComboManager.unregister(comboViewer_condicaoentrega);
		ComboManager.unregister(comboViewer_metodotransporte);
	}

	private void disposeCombos() {
		ComboManager.dispose(comboViewer_condicaoentrega);
		ComboManager.dispose(comboViewer_metodotransporte);
	}

	/**
	 * Each call wraps the existing Text with a number formatter that is looked up by table
	 * "entidadesdocumentos" and a field name, and returns the FormattedText that the converters
	 * and validator reuse.
	 */
	public void createFormattedTexts() {
		format_pesobruto = FormattedTextFactory.createNumberFormattedText(text_pesobruto, "entidadesdocumentos",
				"pesobruto");
		format_pesoliquido = FormattedTextFactory.createNumberFormattedText(text_pesoliquido, "entidadesdocumentos",
				"pesoliquido");
		format_volume = FormattedTextFactory.createNumberFormattedText(text_volume, "entidadesdocumentos", "volume");
	}

	public void createBindings() {
		// Observing SWT.Modify pushes every keystroke into the bean, not only when focus leaves
		// the field.
		bindingSupport.register("marcas", new BindingDefinition(SWTObservables.observeText(text_marcas, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "marcas")));
		bindingSupport.register("pesobruto",
				new BindingDefinition(SWTObservables.observeText(text_pesobruto, SWT.Modify),
						BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "pesobruto"),
						new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_pesobruto)),
						new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_pesobruto))));
		bindingSupport.register("pesoliquido",
				new BindingDefinition(SWTObservables.observeText(text_pesoliquido, SWT.Modify),
						BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "pesoliquido"),
						new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_pesoliquido)),
						new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_pesoliquido))));
		bindingSupport.register("embalagens", new BindingDefinition(SWTObservables.observeText(text_embalagens, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "embalagens")));
		bindingSupport.register("dadostransporte",
				new BindingDefinition(SWTObservables.observeText(text_dadostransporte, SWT.Modify),
						BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "dadostransporte")));
		bindingSupport.register("volume", new BindingDefinition(SWTObservables.observeText(text_volume, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "volume"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_volume)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_volume))));
		// Combos bind the viewer's single selection, and only one strategy is given, carrying the
		// ComboManager converter for the "metodostransporte" list.
		bindingSupport.register("metodotransporte",
				new BindingDefinition(ViewersObservables.observeSingleSelection(comboViewer_metodotransporte),
						BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "metodotransporte"),
						new UpdateValueStrategy().setConverter(ComboManager.getConverter("metodostransporte"))));
		bindingSupport.register("condicaoentrega",
				new BindingDefinition(ViewersObservables.observeSingleSelection(comboViewer_condicaoentrega),
						BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "condicaoentrega"),
						new UpdateValueStrategy().setConverter(ComboManager.getConverter("condicoesentrega"))));
	}

	public void removeBindings() {
		bindingSupport.unregisterAll();
	}

	public void createValidator() {
		validator = new EntidadesEmissaoTab6Validator(view);
	}

	public void registerValidator() {
		// Plain widgets register with table and field names, while the numeric fields register by
		// name with their FormattedText instead of the raw Text.
		validator.register("entidadesdocumentos", "marcas", label_marcas, text_marcas, SWT.NONE);
		validator.register("pesobruto", label_pesobruto, format_pesobruto, SWT.NONE);
		validator.register("pesoliquido", label_pesoliquido, format_pesoliquido, SWT.NONE);
		validator.register("volume", label_volume, format_volume, SWT.NONE);
		validator.register("entidadesdocumentos", "embalagens", label_embalagens, text_embalagens, SWT.NONE);
		validator.register("entidadesdocumentos", "dadostransporte", label_dadostransporte, text_dadostransporte,
				SWT.NONE);
		validator.register("entidadesdocumentos", "metodotransporte", label_metodotransporte, combo_metodotransporte,
				SWT.NONE);
		validator.register("entidadesdocumentos", "condicaoentrega", label_condicaoentrega, combo_condicaoentrega,
				SWT.NONE);
		// Registered under the tab title, which is the same key that unregisterValidator removes.
		view.getValidationManager().register(LabelVARS.entidadesdocumentos_tab6, validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregister(LabelVARS.entidadesdocumentos_tab6);
	}

	private void addKeysListeners() {
		// All eight input controls get traversal handling, added in the same order as the rows of
		// the grid.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_marcas);
		traverseSupport.addTraverseListener(text_pesobruto);
		traverseSupport.addTraverseListener(text_pesoliquido);
		traverseSupport.addTraverseListener(text_volume);
		traverseSupport.addTraverseListener(text_embalagens);
		traverseSupport.addTraverseListener(combo_condicaoentrega);
		traverseSupport.addTraverseListener(combo_metodotransporte);
		traverseSupport.addTraverseListener(text_dadostransporte);
	}

	private void addRetainFocusListener() {
		// The view's shared focus support tracks these controls, so it covers every input on this
		// tab.
		view.getFocusSupport().addFocusListener(text_marcas);
		view.getFocusSupport().addFocusListener(text_pesobruto);
		view.getFocusSupport().addFocusListener(text_pesoliquido);
		view.getFocusSupport().addFocusListener(text_volume);
		view.getFocusSupport().addFocusListener(text_embalagens);
		view.getFocusSupport().addFocusListener(combo_metodotransporte);
		view.getFocusSupport().addFocusListener(combo_condicaoentrega);
		view.getFocusSupport().addFocusListener(text_dadostransporte);
	}

}
