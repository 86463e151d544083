/*
 * Builds the payment tab of the document-issuing view. It holds five combos (seller, payment
 * condition, payment method, currency, exchange rate) and a due-date text field, each bound to a
 * property of the view's current Entidadesdocumentos. ComboManager supplies the combo lists by
 * list key, and the exchange-rate list is also keyed by the document's currency code, so it has to
 * be rebuilt whenever the currency changes. Executions on the condition and currency combos call
 * back into updateDatavencimento and updateCambio through the view. dispose removes the
 * executions, validator, bindings and combo lists before the tab itself is released.
 */
package syravio.ui.views.entidades.emissao.tabs.pagamento;

import com.ibm.icu.impl.Assert;

import java.util.Date;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;
import org.dma.utils.java.timedate.TimeDateUtils;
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
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.utils.EntidadesdocumentosUtils;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Moedas;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab4 extends CustomTabItem implements IFieldValidationSupport {

	private Composite composite_pagamento;
	private final TabFolder tabFolder;

	private Label label_vendedor;
	private Combo combo_vendedor;
	private ComboViewer comboViewer_vendedor;
	private Label label_condicaopagamento;
	private Combo combo_condicaopagamento;
	private ComboViewer comboViewer_condicaopagamento;
	private Label label_metodopagamento;
	private Combo combo_metodopagamento;
	private ComboViewer comboViewer_metodopagamento;
	private Label label_datavencimento;
	private Text text_datavencimento;
	private Label label_moeda;
	private Combo combo_moeda;
	private ComboViewer comboViewer_moeda;
	private Label label_cambio;
	private Combo combo_cambio;
	private ComboViewer comboViewer_cambio;

	/**
	 * Kept as a field because the same date binding is given to both bindingSupport and the
	 * validator, and it must be disposed on its own in removeBindings.
	 */
	private DateValidationBinding bind_datavencimento;

	private final EntidadesEmissaoView view;
	private final BindingSupport bindingSupport = new BindingSupport();
	private EntidadesEmissaoTab4Validator validator;
	private TraverseSupport traverseSupport;
	/**
	 * Holds the currency whose code keys the exchange-rate list. registerCombos sets it and
	 * updateCambio replaces it.
	 */
	private Moedas moeda;

	public EntidadesEmissaoTab4(EntidadesEmissaoView view, TabFolder tabFolder) {
		super(tabFolder);

		this.view = view;
		this.tabFolder = tabFolder;

		setText(LabelVARS.entidadesdocumentos_tab4);

		// The order matters: widgets first, then the combo lists, whose currency check runs before
		// createBindings reads getMoeda().getCodigo() again, then the validator that needs the
		// date binding, then the listeners.
		createComposite();
		registerCombos();
		createBindings();
		createValidator();
		registerValidator();
		addKeysListeners();
		addRetainFocusListener();
		registerExecutions();
	}

	@Override
	public void dispose() {
		// Registrations are removed in roughly the reverse order of setup. The combo viewers are
		// handed to ComboManager before super.dispose releases the tab.
		unregisterExecutions();
		unregisterValidator();
		removeBindings();
		disposeCombos();
		super.dispose();
	}

	private void createComposite() {
		composite_pagamento = new Composite(tabFolder, SWT.NONE);
		// Two columns give one row per field, with a right-aligned label followed by its
		// left-aligned control.
		SWTFactory.setGridLayout(composite_pagamento, 2);
		setControl(composite_pagamento);

		label_vendedor = new Label(composite_pagamento, SWT.NONE);
		label_vendedor.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_vendedor.setText(LabelVARS.entidadesdocumentos_vendedor[0]);

		combo_vendedor = new Combo(composite_pagamento, SWT.BORDER);
		combo_vendedor.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		// Shows up to 20 entries in the drop-down before it scrolls. The other combos use the same
		// setting.
		combo_vendedor.setVisibleItemCount(20);
		comboViewer_vendedor = new ComboViewer(combo_vendedor);

		label_condicaopagamento = new Label(composite_pagamento, SWT.NONE);
		label_condicaopagamento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_condicaopagamento.setText(LabelVARS.entidadesdocumentos_condicaopagamento[0]);

		combo_condicaopagamento = new Combo(composite_pagamento, SWT.BORDER);
		combo_condicaopagamento.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_condicaopagamento.setVisibleItemCount(20);
		comboViewer_condicaopagamento = new ComboViewer(combo_condicaopagamento);

		label_metodopagamento = new Label(composite_pagamento, SWT.NONE);
		label_metodopagamento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_metodopagamento.setText(LabelVARS.entidadesdocumentos_metodopagamento[0]);

		combo_metodopagamento = new Combo(composite_pagamento, SWT.BORDER);
		combo_metodopagamento.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_metodopagamento.setVisibleItemCount(20);
		comboViewer_metodopagamento = new ComboViewer(combo_metodopagamento);

		label_datavencimento = new Label(composite_pagamento, SWT.NONE);
		label_datavencimento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_datavencimento.setText(LabelVARS.entidadesdocumentos_datavencimento[0]);

		text_datavencimento = new Text(composite_pagamento, SWT.BORDER);
		GridData gd_text_datavencimento = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// A fixed width hint of 100 pixels keeps the date box short even though the cell grabs the
		// spare horizontal space.
		gd_text_datavencimento.widthHint = 100;
		text_datavencimento.setLayoutData(gd_text_datavencimento);

		label_moeda = new Label(composite_pagamento, SWT.NONE);
		label_moeda.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_moeda.setText(LabelVARS.entidadesdocumentos_moeda[0]);

		combo_moeda = new Combo(composite_pagamento, SWT.BORDER);
		combo_moeda.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_moeda.setVisibleItemCount(20);
		comboViewer_moeda = new ComboViewer(combo_moeda);

		label_cambio = new Label(composite_pagamento, SWT.NONE);
		label_cambio.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_cambio.setText(LabelVARS.entidadesdocumentos_cambio[0]);

		combo_cambio = new Combo(composite_pagamento, SWT.BORDER);
		combo_cambio.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_cambio.setVisibleItemCount(20);
		comboViewer_cambio = new ComboViewer(combo_cambio);
	}

	public void registerCombos() {
		moeda = view.getParameters().getEntidadesdocumentos().getMoeda();
		// A document without a currency stops construction here, because the exchange-rate list
		// below cannot be keyed without a currency code.
		if (null == moeda) Assert.fail("MOEDA=NULL");
		ComboManager.register("vendedores", comboViewer_vendedor);
		ComboManager.register("condicoespagamento", comboViewer_condicaopagamento);
		ComboManager.register("metodospagamento", comboViewer_metodopagamento);
		ComboManager.register("moedas", comboViewer_moeda);
		// Unlike the other lists, exchange rates take the currency code as an extra key, so only
		// rates for that currency are offered.
		ComboManager.register("moedascambios", moeda.getCodigo(), comboViewer_cambio);
	}

	public void unregisterCombos() {
		ComboManager.unregister(comboViewer_vendedor);
		ComboManager.unregister(comboViewer_condicaopagamento);
		ComboManager.unregister(comboViewer_metodopagamento);
		ComboManager.unregister(comboViewer_moeda);
		ComboManager.unregister(comboViewer_cambio);
	}

	private void disposeCombos() {
		ComboManager.dispose(comboViewer_vendedor);
		ComboManager.dispose(comboViewer_condicaopagamento);
		ComboManager.dispose(comboViewer_metodopagamento);
		ComboManager.dispose(comboViewer_moeda);
		ComboManager.dispose(comboViewer_cambio);
	}

	public void createBindings() {
		// Each combo's single selection is linked to the bean property of the same name. The
		// converter comes from ComboManager under the same list key the combo was registered with.
		bindingSupport.register("vendedor", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_vendedor),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "vendedor"),
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("vendedores"))
		));
		bindingSupport.register("condicaopagamento", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_condicaopagamento),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "condicaopagamento"),
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("condicoespagamento"))
		));
		bindingSupport.register("metodopagamento", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_metodopagamento),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "metodopagamento"),
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("metodospagamento"))
		));
		bindingSupport.register("moeda", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_moeda),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "moeda"),
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("moedas"))
		));
		// The converter is fetched once, using the document's currency code at binding time.
		bindingSupport.register("cambio", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_cambio),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "cambio"),
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("moedascambios", view.getParameters().getEntidadesdocumentos().getMoeda().getCodigo()))
		));

		// The due-date text is tied to the "datavencimento" property through the date format
		// constant. The resulting definition is then registered like the others.
		bind_datavencimento = new DateValidationBinding(view.getParameters().getEntidadesdocumentos(), "datavencimento", ParamsVARS.FORMAT_DATE, text_datavencimento);
		bindingSupport.register("datavencimento", bind_datavencimento.getBindingDefinition());
	}

	public void removeBindings() {
		bindingSupport.unregisterAll();
		// The date binding is disposed after unregisterAll, once its definition is no longer
		// registered in bindingSupport.
		bind_datavencimento.dispose();
	}

	public void createValidator() {
		validator = new EntidadesEmissaoTab4Validator(view);
	}

	public void registerValidator() {
		// Each field is registered under the table name, its property, its label and its control,
		// with the same trailing number 4 for every field.
		validator.register("entidadesdocumentos", "vendedor", label_vendedor, combo_vendedor, 4);
		validator.register("entidadesdocumentos", "condicaopagamento", label_condicaopagamento, combo_condicaopagamento, 4);
		validator.register("entidadesdocumentos", "metodopagamento", label_metodopagamento, combo_metodopagamento, 4);
		// The due date is registered through its binding instead of by property name.
		validator.register(bind_datavencimento, label_datavencimento, 4);
		validator.register("entidadesdocumentos", "moeda", label_moeda, combo_moeda, 4);
		validator.register("entidadesdocumentos", "cambio", label_cambio, combo_cambio, 4);
		// Registered under the tab label, the same key that unregisterValidator uses.
		view.getValidationManager().register(LabelVARS.entidadesdocumentos_tab4, validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregister(LabelVARS.entidadesdocumentos_tab4);
	}

	public void registerExecutions() {
		// Only these two combos trigger actions: changing the condition recomputes the due date,
		// and changing the currency rebuilds the exchange-rate list.
		ExecutionManager.registerExecution(combo_condicaopagamento, new EntidadesEmissaoTab4Executions.Condicaopagamento(view));
		ExecutionManager.registerExecution(combo_moeda, new EntidadesEmissaoTab4Executions.Moeda(view));
	}

	public void unregisterExecutions() {
		ExecutionManager.unregisterExecution(combo_condicaopagamento);
		ExecutionManager.unregisterExecution(combo_moeda);
	}

	/**
	 * Refreshes the exchange-rate list and the document's rate after the currency changes. The
	 * rate is loaded for the new code with 0 as the second argument, the list is re-registered for
	 * that code, and the first entry is selected. Any exception goes to ExceptionHandler instead
	 * of propagating.
	 */
	public void updateCambio() {
		try {
			Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
			// The old currency's list is dropped first, so if the new currency is null the combo
			// stays unregistered and the document's rate is left unchanged.
			ComboManager.unregister(comboViewer_cambio);
			moeda = documento.getMoeda();
			if (null != moeda) {
				documento.setCambio(DatabaseManager.loadMoedascambios(moeda.getCodigo(), 0));
				ComboManager.register("moedascambios", moeda.getCodigo(), comboViewer_cambio);
				// Selects the first entry of the rebuilt list in the widget.
				combo_cambio.select(0);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Sets the due date to the base date plus the payment condition's periodo, using
	 * TimeDateUtils.add. The base date comes from EntidadesdocumentosUtils.getData for the
	 * document and the entity type of the view's document type.
	 */
	public void updateDatavencimento() {
		try {
			Entidadesdocumentos documento = view.getParameters().getEntidadesdocumentos();
			Date data = EntidadesdocumentosUtils.getData(documento, view.getTipodocumento().getTipoentidade());
			// If the base date or the condition is missing, the existing due date is kept
			// unchanged. Exceptions are reported through ExceptionHandler.
			if (data != null && documento.getCondicaopagamento() != null) {
				documento.setDatavencimento(TimeDateUtils.add(data, documento.getCondicaopagamento().getPeriodo()));
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void addKeysListeners() {
		// All six controls get traverse handling, in the same order as the layout.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(combo_vendedor);
		traverseSupport.addTraverseListener(combo_condicaopagamento);
		traverseSupport.addTraverseListener(combo_metodopagamento);
		traverseSupport.addTraverseListener(text_datavencimento);
		traverseSupport.addTraverseListener(combo_moeda);
		traverseSupport.addTraverseListener(combo_cambio);
	}

	private void addRetainFocusListener() {
		// The view's focus support tracks the same six controls.
		view.getFocusSupport().addFocusListener(combo_vendedor);
		view.getFocusSupport().addFocusListener(combo_condicaopagamento);
		view.getFocusSupport().addFocusListener(combo_metodopagamento);
		view.getFocusSupport().addFocusListener(text_datavencimento);
		view.getFocusSupport().addFocusListener(combo_moeda);
		view.getFocusSupport().addFocusListener(combo_cambio);
	}

}
