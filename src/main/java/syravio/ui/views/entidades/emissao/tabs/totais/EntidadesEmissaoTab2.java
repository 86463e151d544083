/*
 * Builds the totals tab of the entity document emission view: eight numeric fields, each made of a
 * label, a text box and a FormattedText wrapper, bound two-way to properties of the view's
 * entidadesdocumentos bean. The constructor sets everything up in a fixed order, because each step
 * uses objects the earlier one created. It also registers the tab's validator with the view's
 * validation manager and hooks Enter on the discount percentage box to an action that refreshes
 * the lines table. dispose undoes the executions, the validator registration and the bindings
 * before the tab item itself is disposed.
 */
package syravio.ui.views.entidades.emissao.tabs.totais;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.action.Action;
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
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab2 extends CustomTabItem implements IFieldValidationSupport {
	/**
	 * Parent of every label and text box in the tab; it is set as the tab item's control, so it is
	 * what shows when the tab is selected.
	 */
	private Composite composite_totais;
	/**
	 * Used only as the parent for composite_totais, which has to be a child of the same folder the
	 * tab item was created in.
	 */
	private final TabFolder tabFolder;

	private Label label_percdesconto;
	private Text text_percdesconto;
	private Label label_totalservicos;
	private Text text_totalservicos;
	private Label label_totalretencoes;
	private Text text_totalretencoes;
	private Label label_totaldeducoes;
	private Text text_totaldeducoes;
	private Label label_totaliliquido;
	private Text text_totaliliquido;
	private Label label_totaldesconto;
	private Text text_totaldesconto;
	private Label label_totaliva;
	private Text text_totaliva;
	private Label label_total;
	private Text text_total;

	/**
	 * Each wrapper sits over the Text with the matching name and is handed to both converters of
	 * its binding and to the validator, so the text, the model and validation all use the same
	 * number formatting.
	 */
	private FormattedText format_percdesconto;
	private FormattedText format_totalservicos;
	private FormattedText format_totalretencoes;
	private FormattedText format_totaldeducoes;
	private FormattedText format_totaliliquido;
	private FormattedText format_totaldesconto;
	private FormattedText format_totaliva;
	private FormattedText format_total;

	/**
	 * Supplies the bound bean, the document type, the validation manager, the focus support and
	 * the parameters used by the key executions.
	 */
	private final EntidadesEmissaoView view;
	/**
	 * Holds the eight bindings keyed by bean property name, so removeBindings can drop them all in
	 * one call.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	private EntidadesEmissaoTab2Validator validator;
	private TraverseSupport traverseSupport;

	public EntidadesEmissaoTab2(final EntidadesEmissaoView view, final TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		setText(LabelVARS.entidadesdocumentos_tab2);

		// Order matters: the Text widgets must exist before they are wrapped, the wrappers before
		// the bindings and the validator registration use them, and the validator must be created
		// before registerValidator, which would otherwise call register on null.
		createComposite();
		createFormattedTexts();
		createBindings();
		createValidator();
		registerValidator();
		addKeysListeners();
		addRetainFocusListener();
		registerExecutions();

	}

	/**
	 * Releases what the constructor registered, roughly in reverse order, and does it before the
	 * superclass dispose runs.
	 */
	@Override
	public void dispose() {
		unregisterExecutions();
		unregisterValidator();
		removeBindings();
		super.dispose();
	}

	private void createComposite() {
		composite_totais = new Composite(tabFolder, SWT.NONE);
		// Two columns, so each label and its text box share one row; GridLayout fills cells left
		// to right, so the creation order below is the on-screen row order, from percdesconto down
		// to total.
		SWTFactory.setGridLayout(composite_totais, 2);
		this.setControl(composite_totais);

		// -- Desconto
		label_percdesconto = new Label(composite_totais, SWT.NONE);
		label_percdesconto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		// Each label takes element 0 of its LabelVARS array.
		label_percdesconto.setText(LabelVARS.entidadesdocumentos_percdesconto[0]);
		text_percdesconto = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
		// Left aligned but grabbing spare horizontal space, with widthHint 100 giving every box
		// the same preferred width whatever its content; this layout is repeated for all eight
		// rows.
		final GridData gd_text_percdesconto = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_percdesconto.widthHint = 100;
		text_percdesconto.setLayoutData(gd_text_percdesconto);

		// -- Total Servicos
		label_totalservicos = new Label(composite_totais, SWT.NONE);
		label_totalservicos.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_totalservicos.setText(LabelVARS.entidadesdocumentos_totalservicos[0]);
		text_totalservicos = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
		final GridData gd_text_totalservicos = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_totalservicos.widthHint = 100;
		text_totalservicos.setLayoutData(gd_text_totalservicos);

		// -- Total Retencoes
		label_totalretencoes = new Label(composite_totais, SWT.NONE);
		label_totalretencoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_totalretencoes.setText(LabelVARS.entidadesdocumentos_totalretencoes[0]);
		text_totalretencoes = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
		final GridData gd_text_totalretencoes = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_totalretencoes.widthHint = 100;
		text_totalretencoes.setLayoutData(gd_text_totalretencoes);

		// -- Total Deducoes
		label_totaldeducoes = new Label(composite_totais, SWT.NONE);
		label_totaldeducoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_totaldeducoes.setText(LabelVARS.entidadesdocumentos_totaldeducoes[0]);
		text_totaldeducoes = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
		final GridData gd_text_totaldeducoes = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_totaldeducoes.widthHint = 100;
		text_totaldeducoes.setLayoutData(gd_text_totaldeducoes);

		// -- Total Iliquido
		label_totaliliquido = new Label(composite_totais, SWT.NONE);
		label_totaliliquido.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_totaliliquido.setText(LabelVARS.entidadesdocumentos_totaliliquido[0]);
		text_totaliliquido = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
		final GridData gd_text_totaliliquido = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_totaliliquido.widthHint = 100;
		text_totaliliquido.setLayoutData(gd_text_totaliliquido);

		// -- Total Desconto
		label_totaldesconto = new Label(composite_totais, SWT.NONE);
		label_totaldesconto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_totaldesconto.setText(LabelVARS.entidadesdocumentos_totaldesconto[0]);
		text_totaldesconto = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
		final GridData gd_text_totaldesconto = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_totaldesconto.widthHint = 100;
		text_totaldesconto.setLayoutData(gd_text_totaldesconto);

		// -- Total Iva
		label_totaliva = new Label(composite_totais, SWT.NONE);
		label_totaliva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_totaliva.setText(LabelVARS.entidadesdocumentos_totaliva[0]);
		text_totaliva = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
		final GridData gd_text_totaliva = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_totaliva.widthHint = 100;
		text_totaliva.setLayoutData(gd_text_totaliva);

		// -- Total
		label_total = new Label(composite_totais, SWT.NONE);
		label_total.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_total.setText(LabelVARS.entidadesdocumentos_total[0]);
		text_total = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
		final GridData gd_text_total = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_total.widthHint = 100;
		text_total.setLayoutData(gd_text_total);

	}

	/**
	 * Wraps each Text in a number FormattedText, passing the table name and the field name; it
	 * must run after createComposite, because the Text fields are null before that.
	 */
	public void createFormattedTexts() {
		format_percdesconto = FormattedTextFactory.createNumberFormattedText(text_percdesconto, "entidadesdocumentos", "percdesconto");
		format_totalservicos =
				FormattedTextFactory.createNumberFormattedText(text_totalservicos, "entidadesdocumentos", "totalservicos");
		format_totalretencoes =
				FormattedTextFactory.createNumberFormattedText(text_totalretencoes, "entidadesdocumentos", "totalretencoes");
		format_totaldeducoes =
				FormattedTextFactory.createNumberFormattedText(text_totaldeducoes, "entidadesdocumentos", "totaldeducoes");
		format_totaliliquido =
				FormattedTextFactory.createNumberFormattedText(text_totaliliquido, "entidadesdocumentos", "totaliliquido");
		format_totaldesconto =
				FormattedTextFactory.createNumberFormattedText(text_totaldesconto, "entidadesdocumentos", "totaldesconto");
		format_totaliva = FormattedTextFactory.createNumberFormattedText(text_totaliva, "entidadesdocumentos", "totaliva");
		format_total = FormattedTextFactory.createNumberFormattedText(text_total, "entidadesdocumentos", "total");
	}

	/**
	 * Each binding pairs the Text value, observed on every Modify event and so on each keystroke,
	 * with the bean property of the same name. Target to model turns the typed string into a
	 * BigDecimal, and model to target formats the BigDecimal back, both through that field's
	 * FormattedText.
	 */
	public void createBindings() {
		// The bean is fetched from the view at this moment, so the binding keeps observing this
		// instance even if the parameters later return a different one.
		bindingSupport.register("percdesconto", new BindingDefinition(SWTObservables.observeText(text_percdesconto, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "percdesconto"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_percdesconto)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_percdesconto))));

		bindingSupport.register("totalservicos", new BindingDefinition(SWTObservables.observeText(text_totalservicos, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "totalservicos"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totalservicos)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totalservicos))));

		bindingSupport.register("totalretencoes", new BindingDefinition(SWTObservables.observeText(text_totalretencoes, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "totalretencoes"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totalretencoes)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totalretencoes))));

		bindingSupport.register("totaldeducoes", new BindingDefinition(SWTObservables.observeText(text_totaldeducoes, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "totaldeducoes"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totaldeducoes)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totaldeducoes))));

		bindingSupport.register("totaliliquido", new BindingDefinition(SWTObservables.observeText(text_totaliliquido, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "totaliliquido"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totaliliquido)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totaliliquido))));

		bindingSupport.register("totaldesconto", new BindingDefinition(SWTObservables.observeText(text_totaldesconto, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "totaldesconto"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totaldesconto)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totaldesconto))));

		bindingSupport.register("totaliva", new BindingDefinition(SWTObservables.observeText(text_totaliva, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "totaliva"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_totaliva)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_totaliva))));

		// The registration key repeats the bean property name, the same name passed to
		// FormattedTextFactory and to the validator for this field.
		bindingSupport.register("total", new BindingDefinition(SWTObservables.observeText(text_total, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "total"),
				new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_total)),
				new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_total))));

	}

	/**
	 * Drops every binding registered in createBindings; called from dispose.
	 */
	public void removeBindings() {
		bindingSupport.unregisterAll();
	}

	/**
	 * Must run before registerValidator, which uses this field.
	 */
	public void createValidator() {
		validator = new EntidadesEmissaoTab2Validator(view);
	}

	public void registerValidator() {
		// percdesconto is registered with 0 only when the document type has saldoentidades equal
		// to 0 and a tipodocumento other than 2; in every other case it gets 1, the value all
		// seven other fields use. For example, saldoentidades 0 with tipodocumento 1 gives 0,
		// while tipodocumento 2 gives 1 whatever saldoentidades is.
		if ((view.getTipodocumento().getSaldoentidades() == 0) && (view.getTipodocumento().getTipodocumento() != 2))
			validator.register("percdesconto", label_percdesconto, format_percdesconto, 0);
		else
			validator.register("percdesconto", label_percdesconto, format_percdesconto, 1);

		validator.register("totalservicos", label_totalservicos, format_totalservicos, 1);
		validator.register("totalretencoes", label_totalretencoes, format_totalretencoes, 1);
		validator.register("totaldeducoes", label_totaldeducoes, format_totaldeducoes, 1);
		validator.register("totaliliquido", label_totaliliquido, format_totaliliquido, 1);
		validator.register("totaldesconto", label_totaldesconto, format_totaldesconto, 1);
		validator.register("totaliva", label_totaliva, format_totaliva, 1);
		validator.register("total", label_total, format_total, 1);

		// Registered under the tab's title text; unregisterValidator removes it by the same key,
		// so the two calls must stay in step.
		view.getValidationManager().register(LabelVARS.entidadesdocumentos_tab2, validator);
	}

	public void unregisterValidator() {
		// Uses the same key as registerValidator.
		view.getValidationManager().unregister(LabelVARS.entidadesdocumentos_tab2);
	}

	/**
	 * Attaches one TraverseSupport to each of the eight text boxes, in the same top-to-bottom
	 * order as the rows.
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_percdesconto);
		traverseSupport.addTraverseListener(text_totalservicos);
		traverseSupport.addTraverseListener(text_totalretencoes);
		traverseSupport.addTraverseListener(text_totaldeducoes);
		traverseSupport.addTraverseListener(text_totaliliquido);
		traverseSupport.addTraverseListener(text_totaldesconto);
		traverseSupport.addTraverseListener(text_totaliva);
		traverseSupport.addTraverseListener(text_total);
	}

	/**
	 * Registers every text box with the view's shared focus support, in the same row order.
	 */
	private void addRetainFocusListener() {
		view.getFocusSupport().addFocusListener(text_percdesconto);
		view.getFocusSupport().addFocusListener(text_totalservicos);
		view.getFocusSupport().addFocusListener(text_totalretencoes);
		view.getFocusSupport().addFocusListener(text_totaldeducoes);
		view.getFocusSupport().addFocusListener(text_totaliliquido);
		view.getFocusSupport().addFocusListener(text_totaldesconto);
		view.getFocusSupport().addFocusListener(text_totaliva);
		view.getFocusSupport().addFocusListener(text_total);
	}

	/**
	 * Only the discount percentage box gets executions: pressing Enter or keypad Enter there runs
	 * updateTotais, which refreshes the lines table. Both keys share one action instance, and the
	 * entity type code from the view's parameters is passed with it.
	 */
	public void registerExecutions() {

		Action executionAction = new EntidadesEmissaoTab2Executions.updateTotais(view);
		ExecutionManager.registerExecution(text_percdesconto, SWT.CR, "EntidadesFicheiroView", view.getParameters()
				.getTipoentidade().getCodigo(), executionAction, null, null);
		ExecutionManager.registerExecution(text_percdesconto, SWT.KEYPAD_CR, "EntidadesFicheiroView", view.getParameters()
				.getTipoentidade().getCodigo(), executionAction, null, null);

	}

	/**
	 * Mirrors registerExecutions, which registers on text_percdesconto alone; an execution added
	 * on another box needs a matching unregister here.
	 */
	public void unregisterExecutions() {
		ExecutionManager.unregisterExecution(text_percdesconto);
	}

}
