/*
 * Builds the shipping tab of the article-document emission view as a two-column grid of label and
 * text pairs, and binds each text to a property of the view's current Artigosdocumentos bean. The
 * constructor runs a fixed chain: it creates the widgets, creates the bindings, creates the
 * validator, registers it with the view's validation manager, and then attaches traverse and focus
 * listeners. That order matters because the bindings and the validator refer to the text widgets,
 * and the validator also needs the date and time binding objects. dispose undoes the validator and
 * the bindings before the tab itself is released.
 */
package syravio.ui.views.artigos.emissao.tabs.expedicao;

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

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.ui.workbench.support.validators.bindings.TimeValidationBinding;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

public class ArtigosEmissaoTab2 extends CustomTabItem implements IFieldValidationSupport {
	
	// Widgets
	
	private Composite composite_expedicao;
	/**
	 * Serves both as the parent passed to super and as the parent of the composite that becomes
	 * this tab's control.
	 */
	private final TabFolder tabFolder;
	
	private Label label_expedicao;
	private Text text_expedicao;
	private Label label_matricula;
	private Text text_matricula;
	private Label label_localcarga;
	private Text text_localcarga;
	private Label label_datacarga;
	private Text text_datacarga;
	private Label label_horacarga;
	private Text text_horacarga;
	private Label label_localdescarga;
	private Text text_localdescarga;
	private Label label_datadescarga;
	private Text text_datadescarga;
	private Label label_horadescarga;
	private Text text_horadescarga;
	
	// Bindings
	
	private DateValidationBinding bind_datacarga;
	private TimeValidationBinding bind_horacarga;
	private DateValidationBinding bind_datadescarga;
	private TimeValidationBinding bind_horadescarga;
	
	/**
	 * Supplies the edited bean through getParameters(), plus the validation manager and focus
	 * support shared by all tabs.
	 */
	private final ArtigosEmissaoView view;
	/**
	 * Holds every binding definition keyed by property name, so unregisterAll in removeBindings
	 * can drop them together.
	 */
	private final BindingSupport bindingSupport;
	
	// Validation
	
	private ArtigosEmissaoTab2Validator validator;
	
	// Key Traverses
	
	private TraverseSupport traverseSupport;	

	/**
	 * createBindings must run before registerValidator, because the validator is handed the bind_
	 * fields; if the order were reversed, they would still be null.
	 */
	public ArtigosEmissaoTab2(ArtigosEmissaoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.bindingSupport = new BindingSupport();	
		this.view = view;
		this.tabFolder = tabFolder;
		setText(LabelVARS.artigosdocumentos_tab2);
		createComposite();
		createBindings();
		createValidator();
		registerValidator();
		addKeysListeners();
		addRetainFocusListener();		
	}
	
	/**
	 * Unregisters from the view's validation manager and removes the bindings while the widgets
	 * still exist; only then does super.dispose release the tab.
	 */
	@Override
	public void dispose(){
		unregisterValidator();
		removeBindings();
		super.dispose();
	}
	
	private void createComposite() {
		
		// With two grid columns, each label and text pair created below fills one row, so the
		// creation order is the on-screen row order.
		composite_expedicao = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_expedicao, 2);
		setControl(composite_expedicao);
		
		label_expedicao = new Label(composite_expedicao, SWT.NONE);
		// TRAIL aligns the label against the right edge of its cell, next to its text field.
		label_expedicao.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_expedicao.setText(LabelVARS.artigosdocumentos_expedicao[0]);
		
		text_expedicao = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_expedicao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// Free-text fields (expedicao, localcarga, localdescarga) get a 300-pixel width hint;
		// short fields such as plate, date and time get 100.
		gd_text_expedicao.widthHint = 300;
		text_expedicao.setLayoutData(gd_text_expedicao);
		
		label_matricula = new Label(composite_expedicao, SWT.NONE);
		label_matricula.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_matricula.setText(LabelVARS.artigosdocumentos_matricula[0]);
		
		text_matricula = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_matricula = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_matricula.widthHint = 100;
		text_matricula.setLayoutData(gd_text_matricula);
		
		label_localcarga = new Label(composite_expedicao, SWT.NONE);
		label_localcarga.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_localcarga.setText(LabelVARS.artigosdocumentos_localcarga[0]);
		
		text_localcarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_localcarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_localcarga.widthHint = 300;
		text_localcarga.setLayoutData(gd_text_localcarga);
		
		label_datacarga = new Label(composite_expedicao, SWT.NONE);
		label_datacarga.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_datacarga.setText(LabelVARS.artigosdocumentos_datacarga[0]);
		
		text_datacarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_datacarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_datacarga.widthHint = 100;
		text_datacarga.setLayoutData(gd_text_datacarga);
		
		label_horacarga = new Label(composite_expedicao, SWT.NONE);
		label_horacarga.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_horacarga.setText(LabelVARS.artigosdocumentos_horacarga[0]);
		
		text_horacarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_horacarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_horacarga.widthHint = 100;
		text_horacarga.setLayoutData(gd_text_horacarga);
		
		label_localdescarga = new Label(composite_expedicao, SWT.NONE);
		label_localdescarga.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
		label_localdescarga.setText(LabelVARS.artigosdocumentos_localdescarga[0]);
		
		text_localdescarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_localdescarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_localdescarga.widthHint = 300;
		text_localdescarga.setLayoutData(gd_text_localdescarga);

		label_datadescarga = new Label(composite_expedicao, SWT.NONE);
		label_datadescarga.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_datadescarga.setText(LabelVARS.artigosdocumentos_datadescarga[0]);
		
		text_datadescarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_datadescarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_datadescarga.widthHint = 100;
		text_datadescarga.setLayoutData(gd_text_datadescarga);
		
		label_horadescarga = new Label(composite_expedicao, SWT.NONE);
		label_horadescarga.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
		label_horadescarga.setText(LabelVARS.artigosdocumentos_horadescarga[0]);
		
		text_horadescarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_horadescarga = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_horadescarga.widthHint = 100;
		text_horadescarga.setLayoutData(gd_text_horadescarga);

	}
	
	// Bindings

	public void createBindings() {

		// Directly Bindings
		this.bindingSupport.register("expedicao",
				new BindingDefinition(SWTObservables.observeText(text_expedicao, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(),
				"expedicao")));
		
		// Plain text bindings: every SWT.Modify event writes the raw text into the bean property
		// with no conversion. The bean observed is the one returned by getParameters() at this
		// moment.
		this.bindingSupport.register("matricula",
				new BindingDefinition(SWTObservables.observeText(text_matricula, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(),
				"matricula")));
		
		this.bindingSupport.register("localcarga",
				new BindingDefinition(SWTObservables.observeText(text_localcarga, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(),
				"localcarga")));
		
		this.bindingSupport.register("localdescarga",
				new BindingDefinition(SWTObservables.observeText(text_localdescarga, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(),
				"localdescarga")));
		
		// Validating Bindings
		
		this.bind_datacarga = new DateValidationBinding(view.getParameters().getArtigosdocumentos(),
				"datacarga", ParamsVARS.FORMAT_DATE, text_datacarga);
		// Date and time fields go through validating bindings that parse the text with the format
		// from ParamsVARS; the objects are kept in fields so the validator can use them and
		// removeBindings can dispose them.
		this.bind_horacarga = new TimeValidationBinding(view.getParameters().getArtigosdocumentos(),
				"horacarga", ParamsVARS.FORMAT_TIME, text_horacarga);
		this.bind_datadescarga = new DateValidationBinding(view.getParameters().getArtigosdocumentos(),
				"datadescarga", ParamsVARS.FORMAT_DATE, text_datadescarga);
		this.bind_horadescarga = new TimeValidationBinding(view.getParameters().getArtigosdocumentos(),
				"horadescarga", ParamsVARS.FORMAT_TIME, text_horadescarga);		

		// The validating bindings' definitions join the same registry as the plain ones, so a
		// single unregisterAll covers all eight.
		this.bindingSupport.register("datacarga", bind_datacarga.getBindingDefinition());
		this.bindingSupport.register("horacarga", bind_horacarga.getBindingDefinition());
		this.bindingSupport.register("datadescarga", bind_datadescarga.getBindingDefinition());
		this.bindingSupport.register("horadescarga", bind_horadescarga.getBindingDefinition());
		
	}
	
	/**
	 * Assumes createBindings has already run, since it disposes the four bind_ objects directly.
	 */
	public void removeBindings() {
		bindingSupport.unregisterAll();
		bind_datacarga.dispose();
		bind_horacarga.dispose();
		bind_datadescarga.dispose();
		bind_horadescarga.dispose();
	}	
	
	// Validation
	
	public void createValidator(){
		// The validator keeps the view so that it can read the current command when asked whether
		// the document is being edited.
		validator = new ArtigosEmissaoTab2Validator(view);
	}
	
	public void registerValidator(){
		// Plain text fields register by entity name and property with 0 as the last argument; the
		// date and time fields register through their binding objects with 4. Each registration
		// pairs a field with its label.
		validator.register("artigosdocumentos", "expedicao", label_expedicao, text_expedicao, 0);
		validator.register("artigosdocumentos", "matricula", label_matricula, text_matricula, 0);
		validator.register(bind_datacarga, label_datacarga, 4);
		validator.register(bind_horacarga, label_horacarga, 4);
		validator.register("artigosdocumentos", "localcarga", label_localcarga, text_localcarga, 0);
		validator.register(bind_datadescarga, label_datadescarga, 4);
		validator.register(bind_horadescarga, label_horadescarga, 4);
		validator.register("artigosdocumentos", "localdescarga", label_localdescarga, text_localdescarga, 0);
		// The whole validator is registered under the tab's label text, and unregisterValidator
		// removes it with that same key.
		view.getValidationManager().register(LabelVARS.artigosdocumentos_tab2, validator);
	}
	
	public void unregisterValidator(){
		view.getValidationManager().unregister(LabelVARS.artigosdocumentos_tab2);
	}
	
	/**
	 * Copies the document's creation date into the loading date. If datacriacao is null, the
	 * existing datacarga is left unchanged. Any exception is passed to ExceptionHandler instead of
	 * reaching the caller.
	 */
	public void updateDatacarga() {
		try {
			Artigosdocumentos documento = view.getParameters().getArtigosdocumentos();
			if (documento.getDatacriacao() != null ) {
				documento.setDatacarga(documento.getDatacriacao());
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
	}
	
	/**
	 * Same as updateDatacarga, but it fills the unloading date; the Datacriacao action calls the
	 * two in sequence.
	 */
	public void updateDatadescarga() {
		try {
			Artigosdocumentos documento = view.getParameters().getArtigosdocumentos();
			if (documento.getDatacriacao() != null ) {
				documento.setDatadescarga(documento.getDatacriacao());
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
	}
	
	// Key Listeners
	
	private void addKeysListeners() {

		// Each of the eight text fields gets a traverse listener, added in the same order as the
		// rows.
		traverseSupport = new TraverseSupport();
		
		traverseSupport.addTraverseListener(text_expedicao);
		traverseSupport.addTraverseListener(text_matricula);
		traverseSupport.addTraverseListener(text_localcarga);
		traverseSupport.addTraverseListener(text_datacarga);
		traverseSupport.addTraverseListener(text_horacarga);
		traverseSupport.addTraverseListener(text_localdescarga);
		traverseSupport.addTraverseListener(text_datadescarga);
		traverseSupport.addTraverseListener(text_horadescarga);

	}
	
	// Focus Retain
	
	private void addRetainFocusListener() {
		
		// Registers each text field with the view's shared focus support, in row order.
		view.getFocusSupport().addFocusListener(text_expedicao);
		view.getFocusSupport().addFocusListener(text_matricula);
		view.getFocusSupport().addFocusListener(text_localcarga);
		view.getFocusSupport().addFocusListener(text_datacarga);
		view.getFocusSupport().addFocusListener(text_horacarga);
		view.getFocusSupport().addFocusListener(text_localdescarga);
		view.getFocusSupport().addFocusListener(text_datadescarga);
		view.getFocusSupport().addFocusListener(text_horadescarga);
	
	}
	
}
