/*
 * Shows a modal form that edits one payment-condition record and saves it through the container
 * that opened it. The constructor takes the record the container already holds and builds the
 * widgets. It then binds the code, description and period text fields to that record's properties.
 * A validator then enables or disables the save button. Saving asks the container to insert the
 * edited record and closes the window. Any failure is passed to ExceptionHandler and leaves the
 * window open.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoespagamento.shell;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Condicoespagamento;
import syravio.dao.model.converters.IntegerToStringFormatted;
import syravio.dao.model.converters.StringToIntegerFormatted;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.entidades.condicoespagamento.CondicoespagamentoContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class CondicoespagamentoShell extends CustomShell implements IFieldValidationSupport {
	private Composite composite_container;
	private Composite composite_botoes;

	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;
	private Text text_numero_dias;
	private Label label_numero_dias;

	private Button button_sair;
	private Button button_gravar;

	/**
	 * Wraps text_numero_dias as a number-formatted field; the period binding's converters and the
	 * period validator entry all use this one instance.
	 */
	private FormattedText format_dias;

	private final BindingSupport bindingSupport = new BindingSupport();
	private final ValidationManager validationManager = new ValidationManager();
	private TraverseSupport traverseSupport;

	/**
	 * The edited record is the container's own object, taken at construction; the bindings write
	 * field edits straight into it, so no copy-back step is needed before saving.
	 */
	private final CondicoespagamentoContainer tableContainer;
	private final Condicoespagamento condicaopagamento;
	/**
	 * The validator reads this: only "Editar" skips the check that the code already exists in the
	 * database.
	 */
	private final String comando;

	public CondicoespagamentoShell(Shell parent, CondicoespagamentoContainer tableContainer, String comando) {
		super(parent, SWT.CLOSE | SWT.TITLE | SWT.PRIMARY_MODAL);
		this.tableContainer = tableContainer;
		// The container must already hold a prepared record, through createObject or similar,
		// before this shell is built; otherwise the bindings observe null.
		this.condicaopagamento = tableContainer.getCondicaopagamento();
		this.comando = comando;

		// window setup
		setText(LabelVARS.menu_tabelas_entidades_condicoespagamento);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));

		// Order matters: createFormattedTexts needs text_numero_dias from createComposite.
		// createBindings and createValidator both need format_dias. createValidator uses the
		// window title as its key, so setText must come first.
		createComposite();
		createButtons();
		createFormattedTexts();
		createBindings();
		createValidator();

		addKeysListeners();
		addButtonsListeners();

		setGridLayout();
		// Packing first gives the shell its final size, so setCenteredLocation centres the real
		// bounds.
		pack();
		setCenteredLocation();
	}

	/**
	 * @see org.eclipse.swt.widgets.Widget#dispose()
	 */
	@Override
	public void dispose() {
		// Clears any status-bar message before disposal, so a message from this form does not stay
		// after the window closes.
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}

	// // COMPOSITES /////////////////////////////////////////////////////

	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		SWTFactory.setGridLayout(composite_container, 2);

		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.condicoespagamento_codigo[0]);

		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.condicoespagamento_descricao[0]);

		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);

		label_numero_dias = new Label(composite_container, SWT.NONE);
		label_numero_dias.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_numero_dias.setText(LabelVARS.condicoespagamento_periodo[0]);

		text_numero_dias = new Text(composite_container, SWT.RIGHT | SWT.BORDER);
		GridData gd_text_numero_dias = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_numero_dias.widthHint = 100;
		text_numero_dias.setLayoutData(gd_text_numero_dias);
	}

	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);

		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////

	public void createFormattedTexts() {
		// Must run before createBindings, because format_dias is null until this line and the
		// period converters capture it.
		format_dias = FormattedTextFactory.createNumberFormattedText(text_numero_dias, "condicoespagamento", "periodo");
	}

	// // BINDINGS /////////////////////////////////////////////////////

	private void createBindings() {
		/* Bind the string to the text field */
		bindingSupport.register("codigo", new BindingDefinition(SWTObservables.observeText(text_codigo,
				SWT.Modify), BeansObservables.observeValue(condicaopagamento, "codigo")));
		bindingSupport.register("descricao", new BindingDefinition(SWTObservables.observeText(text_descricao,
				SWT.Modify), BeansObservables.observeValue(condicaopagamento, "descricao")));
		// Unlike code and description, the period property converts in both directions through
		// format_dias, so the text is parsed into the property and the property is formatted back
		// into the field.
		bindingSupport.register("periodo", new BindingDefinition(SWTObservables.observeText(text_numero_dias,
				SWT.Modify), BeansObservables.observeValue(condicaopagamento, "periodo"),
				new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_dias)),
				new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_dias))));
	}

	// // VALIDATION /////////////////////////////////////////////////////

	/** Defines a validator and respective conditions. Register it in ValidationManager. */
	public void createValidator() {
		CondicoespagamentoShellValidator validator = new CondicoespagamentoShellValidator(this);
		// Code and description are registered with their table name, "condicoespagamento". The
		// period entry registers the FormattedText wrapper, not the raw Text widget.
		validator.register("condicoespagamento", "codigo", label_codigo, text_codigo, 18);
		validator.register("condicoespagamento", "descricao", label_descricao, text_descricao,
				4);
		validator.register("periodo", label_numero_dias, format_dias, 4);

		// The validator is keyed by the window title, so the title must be set before this call.
		validationManager.register(getText(), validator);
	}

	// // KEYS LISTENERS ///////////////////////////////////////////////////////

	/** Add key listeners to control text traversal. */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();

		// Only the three input fields get traversal handling; the buttons keep default behaviour.
		traverseSupport.addTraverseListener(this.text_codigo);
		traverseSupport.addTraverseListener(this.text_descricao);
		traverseSupport.addTraverseListener(this.text_numero_dias);
	}

	// // BUTTONS LISTENERs ///////////////////////////////////////////////////
	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only the save and exit buttons carry this listener, so any other source is the
				// exit button, and selecting it just disposes the shell.
				if (e.getSource() == button_gravar) {
					actionGravar();
				}
				else {
					// close Shell
					dispose();
				}
			}
		};

		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	// // ACTIONS ///////////////////////////////////////////////////////////

	/** Checks for errors, notifies user if necessary, otherwise inserts objects in database. */
	public void actionGravar() {
		try {
			// The validator disables the save button while errors remain, so this guard also
			// blocks saving when actionGravar is called directly.
			if (button_gravar.isEnabled()) {
				// Hands back the same record the container gave out, which the bindings have
				// already updated.
				tableContainer.setCondicaopagamento(condicaopagamento);
				tableContainer.insertObject();
				// Disposal only happens after insertObject returns; if it throws, the shell stays
				// open with the user's input intact.
				dispose();
			}
		}
		catch (Exception e) {
			// Errors from the insert are reported here and not re-thrown, so the listener that
			// triggered the save ends normally.
			ExceptionHandler.error(e);
		}
	}

	// // SETTERS and GETTERS /////////////////////////////////////////////////

	/**
	 * @return the validationManager
	 */
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	/**
	 * @return the comando
	 */
	public String getComando() {
		return comando;
	}

	/**
	 * @return the button_gravar
	 */
	public Button getButton_gravar() {
		return button_gravar;
	}

	/**
	 * @return the button_sair
	 */
	public Button getButton_sair() {
		return button_sair;
	}
}
