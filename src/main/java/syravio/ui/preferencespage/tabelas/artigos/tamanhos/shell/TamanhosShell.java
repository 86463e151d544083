/*
 * A modal dialog for entering a size record, with code and description fields bound to the
 * Tamanhos object held by the TamanhosContainer. The constructor builds the widgets and binds both
 * text fields to the bean properties. It then registers a field validator, wires the keys and
 * buttons, and finally lays out and centres the window. Saving hands the edited object back to the
 * container, which inserts it; the dialog then closes. TamanhosShellValidator reads the command
 * string, the validation manager and the buttons through this shell's getters.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos.shell;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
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
import syravio.dao.model.classes.Tamanhos;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.artigos.tamanhos.TamanhosContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class TamanhosShell extends CustomShell implements IFieldValidationSupport {

	private Composite composite_container;
	private Composite composite_botoes;
	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;
	private Button button_sair;
	private Button button_gravar;
	//
	private final BindingSupport bindingSupport    = new BindingSupport();
	private final ValidationManager validationManager = new ValidationManager();
	private TraverseSupport traverseSupport;
	/**
	 * Owner of the dialog: it supplies the object being edited and performs the insert when Gravar
	 * is pressed.
	 */
	private final TamanhosContainer tableContainer;
	/**
	 * Taken from the container once, at construction; the bindings write typed text straight into
	 * this instance.
	 */
	private final Tamanhos tamanho;
	/**
	 * Command label passed by the caller; the validator compares it with "Editar" to decide
	 * whether the duplicate-code check applies.
	 */
	private final String comando;

	/**
	 * Construtor da classe. Cria uma nova instância da classe.
	 *  
	 */
	public TamanhosShell(final Shell parent, final TamanhosContainer tableContainer, final String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
		this.tableContainer = tableContainer;
		// Must be set before createBindings runs, since the bindings observe properties of this
		// object.
		this.tamanho        = tableContainer.getTamanho();
		this.comando        = comando;
		//
		setText(LabelVARS.menu_tabelas_artigos_tamanhos);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		// Widgets must exist before bindings, the validator and listeners are created, because
		// each of those steps refers to the text fields or buttons.
		createComposite();
		createButtons();
		createBindings();
		createValidator();
		// Keys listeners go on both text fields.
		addKeysListeners();
		addButtonsListeners();
		//
		setGridLayout();
		// pack sizes the window from the preferred sizes, including the 100 and 300 pixel width
		// hints, so the centring that follows uses the final size.
		pack();
		setCenteredLocation();
	}

	@Override
	public void dispose() {
		// The status bar is cleared whenever this dialog is disposed, including after a successful
		// Gravar and on Sair.
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}

	private void createComposite() {
		this.composite_container = new Composite(this, SWT.NONE);
		// Two columns: right-aligned labels in the first, text fields in the second, one row per
		// field.
		SWTFactory.setGridLayout(composite_container, 2);
		//
		this.label_codigo  = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.tamanhos_codigo[0]);
		//
		this.text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
		this.label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.tamanhos_descricao[0]);
		this.text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
	}
	
	private void createButtons() {
		this.composite_botoes = new Composite(this, SWT.NONE);
		// The button row sits at the right, under the fields.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);
		this.button_gravar = new Button(composite_botoes, SWT.NONE);
		// Both buttons get a fixed 80 by 30 size hint.
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		this.button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	
	private void createBindings() {
		// Observing SWT.Modify pushes each keystroke into the bean's codigo property, not only on
		// focus loss.
		bindingSupport.register("codigo",
			new BindingDefinition(SWTObservables.observeText(text_codigo, SWT.Modify),
				BeansObservables.observeValue(tamanho, "codigo")));
		bindingSupport.register("descricao",
			new BindingDefinition(SWTObservables.observeText(text_descricao, SWT.Modify),
				BeansObservables.observeValue(tamanho, "descricao")));
	}

    public void createValidator() {
		final TamanhosShellValidator validator = new TamanhosShellValidator(this);
		// Each field is registered with its label and text widget under the "tamanhos" table name,
		// so validation results can be tied to that field.
		validator.register("tamanhos", "codigo", label_codigo, text_codigo, 6);
		validator.register("tamanhos", "descricao", label_descricao, text_descricao, 4);
		// Keyed by the window title, which setText has already set in the constructor before this
		// runs.
		validationManager.register(getText(), validator);
	}
    
    private void addKeysListeners() {
    	this.traverseSupport = new TraverseSupport();
    	traverseSupport.addTraverseListener(text_codigo);
    	traverseSupport.addTraverseListener(text_descricao);
    }
    
    private void addButtonsListeners() {
    	// One listener serves both buttons: the Gravar button saves, and any other source closes
    	// the dialog.
    	final SelectionListener selectionListener = new SelectionAdapter() {
    		@Override
			public void widgetSelected(final SelectionEvent e) {
        		if (e.getSource() == button_gravar) {
        			actionGravar();
                }
        		else {
        			dispose();
        		}
        	}
    	};
    	button_gravar.addSelectionListener(selectionListener);
    	button_sair.addSelectionListener(selectionListener);
	}
	
    /**
     * Método que grava um novo tamanho 
     * na tabela de tamanhos.
     * 
     */
	public void actionGravar() {
		try {
    		// Does nothing while the validator has disabled Gravar, so a direct call cannot save
    		// input that has an error.
    		if (button_gravar.isEnabled()) {
    			// Hands the edited object back to the container so that insertObject works on it.
    			tableContainer.setTamanho(tamanho);
    			tableContainer.insertObject();
    			// Reached only if the insert did not throw; on an exception the error is reported
    			// and the dialog stays open with its input intact.
    			dispose();
    		}
    	}
		catch (Exception e) {
    		ExceptionHandler.error(e);
    	}
	}

	/**
	 * Read by TamanhosShellValidator to check for errors across all registered validators.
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
	
}
