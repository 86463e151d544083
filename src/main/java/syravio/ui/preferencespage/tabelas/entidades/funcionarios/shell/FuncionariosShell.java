/*
 * Builds a modal dialog that creates or edits one Funcionarios record held by a
 * FuncionariosContainer. The constructor fetches the record once from the container and lays out
 * the form. It then registers bindings between the code, name, password and type widgets and that
 * record's properties, and registers a FuncionariosShellValidator with the ValidationManager. The
 * comando string chosen by the caller sets the mode, and only "Editar" is treated specially, both
 * here and in the validator. Saving hands the record back to the container, asks it to insert the
 * record and closes the dialog.
 */
package syravio.ui.preferencespage.tabelas.entidades.funcionarios.shell;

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
import syravio.dao.model.classes.Funcionarios;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.dao.model.converters.StringToPassword;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.entidades.funcionarios.FuncionariosContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class FuncionariosShell extends CustomShell implements IFieldValidationSupport {

	private Composite composite_container;
	private Composite composite_botoes;

	private Label label_codigo;
	private Text text_codigo;
	private Label label_nome;
	private Text text_nome;
	private Label label_password;
	private Text text_password;
	private Label label_password2;
	private Text text_password2;
	private Label label_tipo;
	private Combo combo_tipo;
	private ComboViewer comboviewer_tipo;

	private Button button_sair;
	private Button button_gravar;
	
	private final BindingSupport      bindingSupport      = new BindingSupport();
	private final ValidationManager   validationManager   = new ValidationManager();
	private TraverseSupport traverseSupport;

	private final FuncionariosContainer tableContainer;
	/**
	 * Fetched once from the container at construction and used as the bean side of every binding
	 * registered in createBindings; actionGravar passes this same reference back to the container.
	 */
	private final Funcionarios          funcionario;
	/**
	 * Mode string from the caller, compared only with "Editar"; any other value gets the
	 * validator's checks for a new record.
	 */
	private final String comando;

	public FuncionariosShell(Shell parent, final FuncionariosContainer tableContainer, final String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);
		
		this.tableContainer = tableContainer;
		this.funcionario    = tableContainer.getFuncionario();
		this.comando        = comando;

		setText(LabelVARS.menu_tabelas_entidades_funcionarios);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));

		// Order matters. Widgets must exist before bindings and the validator reference them.
		// initializeData fills the confirmation field before the validator is registered. setText
		// above must run before createValidator, because the shell title is the registration key.
		createComposite();
		createButtons();
		createBindings();
		initializeData();
		createValidator();
		addKeysListeners();
		addButtonsListeners();
		
		// Layout, pack and centring come last, so the size is computed from every child already
		// created.
		setGridLayout();
		pack();
		setCenteredLocation();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Widget#dispose()
	 */
	@Override
	public void dispose() {
		// Clears the status bar whenever the dialog is disposed, both after Sair and after a
		// successful save.
		ColibriUI.getStatusbar().clearMessage();
		
		super.dispose();
	}

	/**
	 * text_password2 has no binding, so in edit mode it is pre-filled with the record's stored
	 * password; in every other mode it starts empty.
	 */
	public void initializeData() {
		if (comando.equals("Editar"))
			text_password2.setText(funcionario.getPassword());
	}

	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		SWTFactory.setGridLayout(composite_container, 2);
		
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.funcionarios_codigo[0]);
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
		
		label_nome = new Label(composite_container, SWT.NONE);
		label_nome.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_nome.setText(LabelVARS.funcionarios_nome[0]);
		text_nome = new Text(composite_container, SWT.BORDER);
		GridData gd_text_nome = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_nome.widthHint = 300;
		text_nome.setLayoutData(gd_text_nome);
		
		label_password = new Label(composite_container, SWT.NONE);
		label_password.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_password.setText(LabelVARS.funcionarios_password[0]);
		text_password = new Text(composite_container, SWT.BORDER);
		// Both password fields mask input with '*'.
		text_password.setEchoChar('*');
		GridData gd_text_password = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_password.widthHint = 300;
		text_password.setLayoutData(gd_text_password);
		
		label_password2 = new Label(composite_container, SWT.NONE);
		label_password2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_password2.setText(LabelVARS.funcionarios_password[0]);
		text_password2 = new Text(composite_container, SWT.BORDER);
		text_password2.setEchoChar('*');
		GridData gd_text_password2 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_password2.widthHint = 300;
		text_password2.setLayoutData(gd_text_password2);
		
		label_tipo = new Label(composite_container, SWT.NONE);
		label_tipo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipo.setText(LabelVARS.funcionarios_tipo[0]);
		combo_tipo = new Combo(composite_container, SWT.READ_ONLY);
		// The combo lists the same ComboVARS.funcionarios_tipo array that createBindings gives to
		// the tipo converters, so the list and the converters share one item order.
		combo_tipo.setItems(ComboVARS.funcionarios_tipo);
		combo_tipo.setVisibleItemCount(20);
		// The viewer wraps the read-only combo so its single selection can be observed for the
		// tipo binding.
		comboviewer_tipo = new CustomComboViewer(combo_tipo);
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

	private void createBindings() {
		// Each binding is registered under a key and pairs a widget observable with a property of
		// funcionario. SWT.Modify makes the text observables fire on every edit rather than only
		// on focus loss.
		bindingSupport.register("codigo", new BindingDefinition(SWTObservables.observeText(text_codigo, SWT.Modify), BeansObservables.observeValue(funcionario, "codigo")));
		bindingSupport.register("nome",   new BindingDefinition(SWTObservables.observeText(text_nome, SWT.Modify), BeansObservables.observeValue(funcionario, "nome")));
		// The password binding carries one UpdateValueStrategy, with a StringToPassword converter;
		// the tipo binding below carries two, built from ComboToInteger and IntegerToCombo over
		// the combo's own item array.
		bindingSupport.register("password", 
				                new BindingDefinition(SWTObservables.observeText(text_password, SWT.Modify), 
				                                      BeansObservables.observeValue(funcionario, "password"), 
				                                      new UpdateValueStrategy().setConverter(new StringToPassword())));
		bindingSupport.register("tipo", 
				                new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_tipo), 
				                		              BeansObservables.observeValue(funcionario, "tipo"), 
				                		              new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.funcionarios_tipo)), 
				                		              new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.funcionarios_tipo))));
	}

	public void createValidator() {		
		FuncionariosShellValidator validator = new FuncionariosShellValidator(this);
		// Each field is registered under a key; validateInput later looks fields up by the keys
		// "codigo", "password" and "password2".
		validator.register("funcionarios", "codigo", label_codigo, text_codigo,    18);
		validator.register("funcionarios", "nome",   label_nome,   text_nome,      4);
		validator.register("funcionarios", "password", label_password,  text_password,  4);
		// The confirmation field gets its own key, password2, alongside the password property
		// name.
		validator.register("funcionarios", "password", "password2", label_password2,    text_password2, 0);
		validator.register("funcionarios", "tipo",     label_tipo,    combo_tipo,     4);
				
		// Keyed by the shell title set in the constructor.
		validationManager.register(getText(), validator);		
	}

	private void addKeysListeners() {
		// The five input controls are added in form order.
		traverseSupport = new TraverseSupport();
		
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_nome);
		traverseSupport.addTraverseListener(text_password);
		traverseSupport.addTraverseListener(text_password2);
		traverseSupport.addTraverseListener(combo_tipo);
	}

	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Any source other than Gravar can only be Sair, which closes the dialog without
				// calling the container.
				if (e.getSource() == button_gravar)    actionGravar();
				else                                   dispose();
			}
		};
		
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	public void actionGravar() {
		try {
			// This guard makes the action a no-op while the validator keeps Gravar disabled, even
			// when actionGravar is called directly.
			if (button_gravar.isEnabled()) {
				tableContainer.setFuncionario(funcionario);
				tableContainer.insertObject();
				
				// Reached only when insertObject returns normally; if it throws, the error goes to
				// ExceptionHandler and the dialog stays open with its fields intact.
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * These accessors let FuncionariosShellValidator read the mode and the error state and toggle
	 * both buttons.
	 */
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
	
}//class
