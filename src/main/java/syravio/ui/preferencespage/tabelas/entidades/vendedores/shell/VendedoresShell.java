/*
 * Shows a modal dialog for entering a vendedor's codigo, nome and estado. The two text fields and
 * the estado combo are bound to the Vendedores object taken from the VendedoresContainer. The
 * constructor builds the widgets first and then the bindings, the field validator, key traversal
 * and button listeners, because each later step reads the widget fields. VendedoresShellValidator
 * registers with the shell's ValidationManager and enables or disables the gravar button.
 * actionGravar saves only while that button is enabled: it hands the bound object back to the
 * container and closes the dialog.
 */
package syravio.ui.preferencespage.tabelas.entidades.vendedores.shell;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomComboViewer;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Vendedores;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.entidades.vendedores.VendedoresContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Implements IFieldValidationSupport through createValidator, which attaches a
 * VendedoresShellValidator to the shell's own ValidationManager.
 */
public class VendedoresShell extends CustomShell implements IFieldValidationSupport {

	// widgets
	private Composite composite_container;
	private Composite composite_botoes;
	private Text text_codigo;
	private Label label_codigo;
	private Text text_nome;
	private Label label_nome;
	private Label label_estado;
	private Combo combo_estado;
	private ComboViewer comboviewer_estado;
	private Button button_sair;
	private Button button_gravar;

	// support
	private final BindingSupport bindingSupport = new BindingSupport();
	private final ValidationManager validationManager = new ValidationManager();
	/**
	 * Assigned in addKeysListeners, which the constructor calls after all input widgets exist.
	 */
	private TraverseSupport traverseSupport;

	// factory
	private final VendedoresContainer tableContainer;
	/**
	 * Taken from tableContainer.getVendedor() once, at construction. The bindings observe this
	 * object, and actionGravar passes it back through setVendedor before insertObject.
	 */
	private final Vendedores vendedor;
	/**
	 * Command chosen by the caller. VendedoresShellValidator treats "Editar" as an edit and any
	 * other value as an insert, in which case it checks the codigo for duplicates.
	 */
	private final String comando;

	public VendedoresShell(Shell parent, VendedoresContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while the dialog is open; CLOSE and TITLE
		// give it a title bar with a close box.
		super(parent, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
		this.tableContainer = tableContainer;
		this.vendedor = tableContainer.getVendedor();
		this.comando = comando;

		// titulo e icone
		setText(LabelVARS.menu_tabelas_entidades_vendedores);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));

		// layout, binding, validation
		createComposite();
		createButtons();
		createBindings();
		createValidator();
		addKeysListeners();
		addButtonsListeners();

		// layout
		setGridLayout();
		// Sizes the shell to its contents before centering, so the centered position uses the
		// final size.
		pack();
		setCenteredLocation();
	}

	@Override
	public void dispose() {
		// Clears the application status bar message before the shell itself is disposed.
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}

	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		// Two columns, so each label sits to the left of its input in the same row.
		SWTFactory.setGridLayout(composite_container, 2);

		// widgets
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		label_codigo.setText(LabelVARS.vendedores_codigo[0]);
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, GridData.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		label_nome = new Label(composite_container, SWT.NONE);
		label_nome.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		label_nome.setText(LabelVARS.vendedores_nome[0]);
		text_nome = new Text(composite_container, SWT.BORDER);
		GridData gd_text_nome = new GridData(SWT.LEFT, GridData.CENTER, true, false);
		gd_text_nome.widthHint = 300;
		text_nome.setLayoutData(gd_text_nome);

		label_estado = new Label(composite_container, SWT.NONE);
		label_estado.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		label_estado.setText(LabelVARS.vendedores_estado[0]);
		// READ_ONLY limits the estado to the entries of ComboVARS.vendedores_estado; the same
		// array is used by both estado converters in createBindings.
		combo_estado = new Combo(composite_container, SWT.READ_ONLY);
		combo_estado.setItems(ComboVARS.vendedores_estado);
		combo_estado.setVisibleItemCount(20);
		// Wraps the combo in a viewer so createBindings can observe its single selection instead
		// of its raw text.
		comboviewer_estado = new CustomComboViewer(combo_estado);
	}

	/**
	 * Botoes
	 */
	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(GridData.END, GridData.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);

		// botao gravar
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		// botao sair
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	/**
	 * Create bindings, converters, update strategy and target triggers
	 */
	private void createBindings() {
		// Text fields are observed on SWT.Modify, so the bean property is updated on each
		// keystroke rather than on focus loss.
		bindingSupport.register("codigo", new BindingDefinition(SWTObservables.observeText(text_codigo, SWT.Modify),
				BeansObservables.observeValue(vendedor, "codigo")));
		bindingSupport.register("nome", new BindingDefinition(SWTObservables.observeText(text_nome, SWT.Modify),
				BeansObservables.observeValue(vendedor, "nome")));
		// estado is the only binding that gets explicit update strategies. The first converts with
		// ComboToInteger and the second with IntegerToCombo, both built from the same
		// ComboVARS.vendedores_estado list shown in the combo.
		bindingSupport.register("estado", new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_estado),
				BeansObservables.observeValue(vendedor, "estado"), new UpdateValueStrategy().setConverter(new ComboToInteger(
						ComboVARS.vendedores_estado)), new UpdateValueStrategy().setConverter(new IntegerToCombo(
						ComboVARS.vendedores_estado))));
	}

	/*
	 * @see syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport
	 */
	public void createValidator() {
		VendedoresShellValidator validator = new VendedoresShellValidator(this);
		// Property names match those the validator reads back, as in getProperty("codigo") in
		// validateInput.
		validator.register("vendedores", "codigo", label_codigo, text_codigo, 18);
		validator.register("vendedores", "nome", label_nome, text_nome, 4);
		validator.register("vendedores", "estado", label_estado, combo_estado, 0);
		validationManager.register(getText(), validator);
	}

	/**
	 * Traversar teclas
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		// text_codigo
		traverseSupport.addTraverseListener(text_codigo);
		// text_nome
		traverseSupport.addTraverseListener(text_nome);
		// combo_estado
		traverseSupport.addTraverseListener(combo_estado);
	}

	/**
	 * Listeners dos botoes
	 */
	private void addButtonsListeners() {
		// One listener serves both buttons: gravar runs the save, and any other source (here only
		// sair) closes the dialog.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar) {
					actionGravar();
				} else {
					dispose();
				}
			}
		};

		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	/**
	 * Action executada ao clicar "gravar"
	 */
	public void actionGravar() {
		try {
			// Relies on VendedoresShellValidator.validateToolbar, which disables this button while
			// the ValidationManager reports an error, so a save is ignored while any field is
			// invalid.
			if (button_gravar.isEnabled()) {
				// Hands the bound object back to the container before insertObject; the dialog
				// closes only if insertObject does not throw.
				tableContainer.setVendedor(vendedor);
				tableContainer.insertObject();
				dispose();
			}
		} catch (Exception e) {
			// On failure the error goes to ExceptionHandler and the dialog stays open with its
			// input intact.
			ExceptionHandler.error(e);
		}
	}

	// get/set
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	public String getComando() {
		return comando;
	}

	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}
}
