/*
 * Modal dialog that edits one Grupos record through two text fields, code and description. The
 * constructor takes the record from the GruposContainer, builds the widgets, binds each text field
 * to the matching bean property, registers field validation under the shell's title, and wires
 * keys and buttons. GruposShellValidator enables Gravar only while the ValidationManager reports
 * no error. Gravar hands the record back to the container, calls insertObject and closes the
 * dialog. The comando string is kept so the validator can tell an edit from a new entry.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos.shell;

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
import syravio.dao.model.classes.Grupos;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.artigos.grupos.GruposContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * GruposShell.
 */
public class GruposShell extends CustomShell implements IFieldValidationSupport {
	private Composite composite_container;
	private Composite composite_botoes;
	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;
	private Button button_sair;
	private Button button_gravar;
	
	// Data binding
	private final BindingSupport bindingSupport = new BindingSupport(); 
	
	// Field validator
	private final ValidationManager validationManager = new ValidationManager();
	private TraverseSupport traverseSupport;

	// Variáveis de instância
	private final GruposContainer tableContainer;
	/**
	 * Same instance the container returned at construction. The bindings write into it and Gravar
	 * passes it back, so the container acts on this dialog's edits.
	 */
	private final Grupos grupo;
	/**
	 * Operation name. GruposShellValidator treats "Editar" as an edit, and any other value as a
	 * new entry whose code must not already exist.
	 */
	private final String comando;
	
	/**
	 * Constructor
	 * 
	 * @param parent 
	 *        parent shell
	 * @param tableContainer 
	 *        tableContainer
	 * @param comando
	 *        comando da operação
	 */
	public GruposShell(Shell parent, GruposContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);
		
		this.tableContainer = tableContainer;
		this.grupo = tableContainer.getGrupo();
		this.comando = comando;
		
		// The title must be set before createValidator, which registers the validator under
		// getText().
		setText(LabelVARS.menu_tabelas_artigos_grupos);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		
		// Create components
		createComposite();
		createButtons();
		
		// Databinding
		createBindings();
		
		// Runs after the widgets exist, because the validator is registered with the label and
		// text controls themselves.
		createValidator();
		
		addKeysListeners();
		addButtonsListeners();

		// Layout, packing and centering come last, so the size is computed from the finished
		// widget tree.
		setGridLayout();
		pack();
		setCenteredLocation();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Widget#dispose()
	 */
	public void dispose() {
		// Clears the application status bar before the widget goes away. Both Sair and a
		// successful Gravar close the dialog through this method.
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}

	/**
	 * Create composite
	 */
	private void createComposite() {
		// ************************
		// *** composite_container ***
		// ************************
		composite_container = new Composite(this, SWT.NONE);
		SWTFactory.setGridLayout(composite_container, 2);

		// ************************
		// *** label_codigo ***
		// ************************
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.grupos_codigo[0]);

		// ************************
		// *** text_codigo ***
		// ************************
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// The code field is held to 100 pixels; with LEFT alignment it keeps that width instead of
		// stretching across the grabbed space.
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
		
		// ************************
		// *** label_descricao ***
		// ************************
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.grupos_descricao[0]);

		// ************************
		// *** text_descricao ***
		// ************************
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// The description field gets 300 pixels, three times the code field.
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
	}

	/**
	 * Create buttons
	 */
	private void createButtons() {
		// ************************
		// *** composite_botoes ***
		// ************************
		composite_botoes = new Composite(this, SWT.NONE);
		// Right-aligned, so the two buttons sit at the right edge below the fields.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);

		// *********************
		// *** button_gravar ***
		// *********************
		button_gravar = new Button(composite_botoes, SWT.NONE);
		// Both buttons get the same fixed size, 80 by 30.
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		// ********************
		// *** button_sair ***
		// ********************
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	/**
	 * Create data bindings for components
	 */
	private void createBindings() {
		// Each registration pairs the text widget's value, observed on every SWT.Modify, with the
		// named bean property of grupo. The keys match the field names given to the validator.
		bindingSupport.register("codigo", 
				new BindingDefinition(
						SWTObservables.observeText(text_codigo, SWT.Modify), 
						BeansObservables.observeValue(grupo, "codigo")));
		
		bindingSupport.register("descricao", 
				new BindingDefinition(
						SWTObservables.observeText(text_descricao, SWT.Modify), 
						BeansObservables.observeValue(grupo, "descricao")));
	}
	
	/**
	 * Create validator, field listeners and validate field errors
	 */
	public void createValidator() {
		// Field validator
		GruposShellValidator validator = new GruposShellValidator(this);
		
		// The trailing numbers are passed to the validator as given. The "codigo" key is the one
		// GruposShellValidator reads back through getProperty for its duplicate check.
		validator.register("grupos", "codigo", label_codigo, text_codigo, 6);
		validator.register("grupos", "descricao", label_descricao, text_descricao, 4);
		
		// Keyed by the dialog title. GruposShellValidator asks this same manager whether any error
		// exists when it decides whether Gravar is enabled.
		validationManager.register(getText(), validator);
	}

	/**
	 * Add traverse listeners to key events
	 */
	private void addKeysListeners() {
		// Attaches TraverseSupport's key handling to both text fields.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_descricao);
	}

	/**
	 * Add button listeners
	 */
	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Any source other than Gravar is Sair, so that branch closes the dialog without
				// saving.
				if (e.getSource() == button_gravar)
					actionGravar();
				else
					dispose();
			}
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	/**
	 * Button handling of "Gravar" 
	 */
	public void actionGravar() {
		try {
			// The guard repeats the validator's decision, so a call while errors exist does
			// nothing.
			if (button_gravar.isEnabled()) {
				// Table updating
				tableContainer.setGrupo(grupo);
				tableContainer.insertObject();
				
				// Dispose runs only after insertObject returns normally. If it throws, the handler
				// reports the error and the dialog stays open with the edits.
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Return validation manager
	 * 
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
		// Exposed so GruposShellValidator can switch the buttons on and off.
		return button_gravar;
	}
	
	/**
	 * @return the button_sair
	 */
	public Button getButton_sair() {
		return button_sair;
	}
}
