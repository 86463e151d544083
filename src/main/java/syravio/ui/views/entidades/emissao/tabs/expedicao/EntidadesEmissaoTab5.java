/*
 * Builds a tab of eight labelled text fields for a document's shipping data and keeps them in sync
 * with the Entidadesdocumentos bean held in the view's parameters. The constructor runs a fixed
 * sequence: create the widgets, bind them to bean properties, create the validator and register
 * the fields with it, then attach traverse and focus listeners. The order matters because bindings
 * need the text widgets, and validator registration needs both the widgets and the date/time
 * binding fields. On dispose the validator is unregistered from the view and the bindings are
 * released before the tab item itself goes away.
 */
package syravio.ui.views.entidades.emissao.tabs.expedicao;

import java.util.Date;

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
import syravio.dao.database.utils.EntidadesdocumentosUtils;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.ui.workbench.support.validators.bindings.TimeValidationBinding;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab5 extends CustomTabItem implements IFieldValidationSupport {

	private final EntidadesEmissaoView view;
	/**
	 * Holds every binding under its property name, so removeBindings can drop them all with one
	 * unregisterAll call.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	private EntidadesEmissaoTab5Validator validator;
	private TraverseSupport traverseSupport;

	private final TabFolder tabFolder;

	private Composite composite_expedicao;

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

	/**
	 * Kept as fields, unlike the plain text bindings, because they are also handed to the
	 * validator and each one needs its own dispose.
	 */
	private DateValidationBinding bind_datacarga;
	private TimeValidationBinding bind_horacarga;
	private DateValidationBinding bind_datadescarga;
	private TimeValidationBinding bind_horadescarga;

	public EntidadesEmissaoTab5(EntidadesEmissaoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;

		this.setText(LabelVARS.entidadesdocumentos_tab5);

		// Each step depends on fields set by the one before it, so these calls cannot be
		// reordered.
		createComposite();
		createBindings();
		createValidator();
		registerValidator();

		addKeysListeners();
		addRetainFocusListener();
	}

	@Override
	public void dispose() {
		// The validator leaves the view's manager before the bindings it watches are released, and
		// the base item is disposed last.
		unregisterValidator();
		removeBindings();
		super.dispose();
	}

	private void createComposite() {
		composite_expedicao = new Composite(tabFolder, SWT.NONE);
		// Two columns, so each label and the text created after it share one row.
		SWTFactory.setGridLayout(composite_expedicao, 2);

		// Makes the composite the content shown when this tab is selected.
		this.setControl(composite_expedicao);

		/* Expedicao */
		label_expedicao = new Label(composite_expedicao, SWT.NONE);
		label_expedicao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		// Every label takes element 0 of its LabelVARS array as its caption.
		label_expedicao.setText(LabelVARS.entidadesdocumentos_expedicao[0]);

		text_expedicao = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_expedicao = new GridData(SWT.LEFT, SWT.CENTER, true,
				false);
		// Free-text place fields get a 300-pixel width hint; the plate, date and time fields get
		// 100.
		gd_text_expedicao.widthHint = 300;
		text_expedicao.setLayoutData(gd_text_expedicao);

		/* Matricula */
		label_matricula = new Label(composite_expedicao, SWT.NONE);
		label_matricula.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		label_matricula.setText(LabelVARS.entidadesdocumentos_matricula[0]);

		text_matricula = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_matricula = new GridData(SWT.LEFT, SWT.CENTER, true,
				false);
		gd_text_matricula.widthHint = 100;
		text_matricula.setLayoutData(gd_text_matricula);

		/* Localcarga */
		label_localcarga = new Label(composite_expedicao, SWT.NONE);
		label_localcarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		label_localcarga.setText(LabelVARS.entidadesdocumentos_localcarga[0]);

		text_localcarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_localcarga = new GridData(SWT.LEFT, SWT.CENTER, true,
				false);
		gd_text_localcarga.widthHint = 300;
		text_localcarga.setLayoutData(gd_text_localcarga);

		/* Datacarga */
		label_datacarga = new Label(composite_expedicao, SWT.NONE);
		label_datacarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		label_datacarga.setText(LabelVARS.entidadesdocumentos_datacarga[0]);

		text_datacarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_datacarga = new GridData(SWT.LEFT, SWT.CENTER, true,
				false);
		gd_text_datacarga.widthHint = 100;
		text_datacarga.setLayoutData(gd_text_datacarga);

		/* Horacarga */
		label_horacarga = new Label(composite_expedicao, SWT.NONE);
		label_horacarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		label_horacarga.setText(LabelVARS.entidadesdocumentos_horacarga[0]);

		text_horacarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_horacarga = new GridData(SWT.LEFT, SWT.CENTER, true,
				false);
		gd_text_horacarga.widthHint = 100;
		text_horacarga.setLayoutData(gd_text_horacarga);

		/* Localdescarga */
		label_localdescarga = new Label(composite_expedicao, SWT.NONE);
		label_localdescarga.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER,
				false, false));
		label_localdescarga
				.setText(LabelVARS.entidadesdocumentos_localdescarga[0]);

		text_localdescarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_localdescarga = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_localdescarga.widthHint = 300;
		text_localdescarga.setLayoutData(gd_text_localdescarga);

		/* Datadescarga */
		label_datadescarga = new Label(composite_expedicao, SWT.NONE);
		label_datadescarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		label_datadescarga
				.setText(LabelVARS.entidadesdocumentos_datadescarga[0]);

		text_datadescarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_datadescarga = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_datadescarga.widthHint = 100;
		text_datadescarga.setLayoutData(gd_text_datadescarga);

		/* Horadescarga */
		label_horadescarga = new Label(composite_expedicao, SWT.NONE);
		label_horadescarga.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER,
				false, false));
		label_horadescarga
				.setText(LabelVARS.entidadesdocumentos_horadescarga[0]);

		text_horadescarga = new Text(composite_expedicao, SWT.BORDER);
		GridData gd_text_horadescarga = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_horadescarga.widthHint = 100;
		text_horadescarga.setLayoutData(gd_text_horadescarga);
	}

	/**
	 * Plain text fields bind widget text to the bean property of the same name. Date and time
	 * fields go through validation bindings that use the ParamsVARS format constants. Every
	 * binding is registered under its property name.
	 */
	public void createBindings() {

		// Observing SWT.Modify pushes each keystroke into the bean rather than waiting for focus
		// loss.
		bindingSupport.register("expedicao",
				new BindingDefinition(SWTObservables.observeText(
						text_expedicao, SWT.Modify),
						BeansObservables.observeValue(view.getParameters()
								.getEntidadesdocumentos(), "expedicao")));
		bindingSupport.register("matricula",
				new BindingDefinition(SWTObservables.observeText(
						text_matricula, SWT.Modify),
						BeansObservables.observeValue(view.getParameters()
								.getEntidadesdocumentos(), "matricula")));
		bindingSupport.register("localcarga",
				new BindingDefinition(SWTObservables.observeText(
						text_localcarga, SWT.Modify),
						BeansObservables.observeValue(view.getParameters()
								.getEntidadesdocumentos(), "localcarga")));

		bindingSupport.register("localdescarga",
				new BindingDefinition(SWTObservables.observeText(
						text_localdescarga, SWT.Modify),
						BeansObservables.observeValue(view.getParameters()
								.getEntidadesdocumentos(), "localdescarga")));

		/* Date and time fields */

		bind_datacarga = new DateValidationBinding(view.getParameters()
				.getEntidadesdocumentos(), "datacarga", ParamsVARS.FORMAT_DATE,
				text_datacarga);
		bind_horacarga = new TimeValidationBinding(view.getParameters()
				.getEntidadesdocumentos(), "horacarga", ParamsVARS.FORMAT_TIME,
				text_horacarga);
		bind_datadescarga = new DateValidationBinding(view.getParameters()
				.getEntidadesdocumentos(), "datadescarga",
				ParamsVARS.FORMAT_DATE, text_datadescarga);
		bind_horadescarga = new TimeValidationBinding(view.getParameters()
				.getEntidadesdocumentos(), "horadescarga",
				ParamsVARS.FORMAT_TIME, text_horadescarga);

		// Registering these in bindingSupport as well means unregisterAll also covers the date and
		// time fields.
		bindingSupport.register("datacarga",
				bind_datacarga.getBindingDefinition());
		bindingSupport.register("horacarga",
				bind_horacarga.getBindingDefinition());
		bindingSupport.register("datadescarga",
				bind_datadescarga.getBindingDefinition());
		bindingSupport.register("horadescarga",
				bind_horadescarga.getBindingDefinition());
	}

	/**
	 * Requires createBindings to have run first, since the four bind_ fields would otherwise still
	 * be null when dispose is called on them.
	 */
	public void removeBindings() {
		bindingSupport.unregisterAll();

		bind_datacarga.dispose();
		bind_horacarga.dispose();
		bind_datadescarga.dispose();
		bind_horadescarga.dispose();
	}

	/**
	 * Must run before registerValidator, which dereferences this field.
	 */
	public void createValidator() {
		validator = new EntidadesEmissaoTab5Validator(view);
	}

	public void registerValidator() {

		// Text fields are registered with the entity name, property, label and widget, and a
		// trailing 0; date and time fields below pass their binding and label with 4.
		validator.register("entidadesdocumentos", "expedicao",
				label_expedicao, text_expedicao, 0);

		validator.register("entidadesdocumentos", "matricula",
				label_matricula, text_matricula, 0);

		validator.register(bind_datacarga, label_datacarga, 4);
		validator.register(bind_horacarga, label_horacarga, 4);

		validator.register("entidadesdocumentos", "localcarga",
				label_localcarga, text_localcarga, 0);

		validator.register(bind_datadescarga, label_datadescarga, 4);
		validator.register(bind_horadescarga, label_horadescarga, 4);

		validator.register("entidadesdocumentos", "localdescarga",
				label_localdescarga, text_localdescarga, 0);

		// The tab's label is the key here and in unregisterValidator, so both must use the same
		// value.
		view.getValidationManager().register(LabelVARS.entidadesdocumentos_tab5,
				validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregister(LabelVARS.entidadesdocumentos_tab5);
	}

	/**
	 * Takes a date from EntidadesdocumentosUtils.getData, using the document and the entity type
	 * of the view's document type, and writes it to datacarga only when it is non-null. A null
	 * result leaves the current value untouched. Any exception goes to ExceptionHandler and is not
	 * rethrown.
	 */
	public void updateDatacarga() {
		try {
			Entidadesdocumentos documento = view.getParameters()
					.getEntidadesdocumentos();
			Date data = EntidadesdocumentosUtils.getData(documento, view
					.getTipodocumento().getTipoentidade());

			if (data != null) {
				documento.setDatacarga(data);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Uses the same getData call as updateDatacarga, so with unchanged inputs both end up holding
	 * the same date. The null check and error handling are the same too.
	 */
	public void updateDatadescarga() {
		try {
			Entidadesdocumentos documento = view.getParameters()
					.getEntidadesdocumentos();
			Date data = EntidadesdocumentosUtils.getData(documento, view
					.getTipodocumento().getTipoentidade());

			if (data != null) {
				documento.setDatadescarga(data);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Adds a traverse listener to each of the eight text widgets, in the order they appear on
	 * screen.
	 */
	private void addKeysListeners() {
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

	/**
	 * Registers each text widget with the view's shared focus support, in the same order as the
	 * traverse listeners.
	 */
	private void addRetainFocusListener() {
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
