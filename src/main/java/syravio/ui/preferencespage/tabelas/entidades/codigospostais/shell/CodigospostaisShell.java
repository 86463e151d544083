/*
 * A modal dialog for filling in the postal code object held by a CodigospostaisContainer: three
 * text fields are bound to the bean's codigo, descricao and localidade properties, and a validator
 * is registered under the dialog's title. The save button hands the object back to the container
 * for insertion. The constructor fixes the order of setup: widgets come first because the
 * bindings, validator and traverse support all use the text and label fields, and layout, packing
 * and centring come last. Closing through the exit button, or after a successful save, disposes
 * the shell, which also clears the status bar message.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais.shell;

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
import syravio.dao.model.classes.Codigospostais;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.entidades.codigospostais.CodigospostaisContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class CodigospostaisShell extends CustomShell implements IFieldValidationSupport {
    
    //VARS-------------------------------------------------------------------------------------------------------------
	
	//GUI
	private Composite composite_container;
	private Composite composite_botoes;

	private Text text_codigo_postal;
	private Label label_codigo_postal;
	private Text text_descricao;
	private Label label_descricao;
	private Text text_localidade;
	private Label label_localidade;

	private Button button_sair;
	private Button button_gravar;

	//Suportes
	private final BindingSupport bindingSupport = new BindingSupport();
	private final ValidationManager validationManager = new ValidationManager();
	private TraverseSupport traverseSupport;

	//Stores
	private final CodigospostaisContainer tableContainer;
	private final Codigospostais codigopostal;
	private final String comando;

	//CONSTRUCTORS-----------------------------------------------------------------------------------------------------
	
	//CONSTRUCTOR
	public CodigospostaisShell(Shell parent, CodigospostaisContainer tableContainer, String comando) {
		//Opções
		super(parent, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);

		//Store
		this.tableContainer = tableContainer;
		// The bindings write typed values into whatever object the container returns here, and
		// actionGravar later hands this same reference back to the container.
		this.codigopostal = tableContainer.getCodigopostal();
		this.comando = comando;

		//UI
		this.setText(LabelVARS.menu_tabelas_entidades_codigospostais);
		this.setImage( ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR) );

		//Other
		createComposite();
		createButtons();
		// Both calls read text_codigo_postal and the other widget fields, so they must follow
		// createComposite; run earlier, they would receive null widgets.
		createBindings();
		createValidator();
		addKeysListeners();
		addButtonsListeners();
		setGridLayout();
		pack();
		// pack runs first so the shell has its final size before it is centred.
		setCenteredLocation();
	}

	//DISPOSE----------------------------------------------------------------------------------------------------------
	
	//DISPOSE
	@Override
	public void dispose() {
		// Clears any status bar message left while the dialog was open, before the widgets are
		// released.
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}

	//OTHER------------------------------------------------------------------------------------------------------------
	
	//CREATE COMPOSITE
	private void createComposite() {
		// container
		composite_container = new Composite(this, SWT.NONE);
		// A two-column grid: each label fills the first column and its text field the second, so
		// creating label then text for each field produces one row per field.
		SWTFactory.setGridLayout(composite_container, 2);

		// codigo postal
		label_codigo_postal = new Label(composite_container, SWT.NONE);
		label_codigo_postal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo_postal.setText( LabelVARS.codigospostais_codigo[0] );

		text_codigo_postal = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo_postal = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// The code field is given a 100 pixel width hint and the other two fields 300, matching
		// the shorter value it holds.
		gd_text_codigo_postal.widthHint = 100;
		text_codigo_postal.setLayoutData(gd_text_codigo_postal);

		// descricao
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText( LabelVARS.codigospostais_descricao[0] );

		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);

		// localidade
		label_localidade = new Label(composite_container, SWT.NONE);
		label_localidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_localidade.setText( LabelVARS.codigospostais_localidade[0] );

		text_localidade = new Text(composite_container, SWT.BORDER);
		GridData gd_text_localidade = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_localidade.widthHint = 300;
		text_localidade.setLayoutData(gd_text_localidade);
	}

	//CREATE BUTTONS
	private void createButtons() {
		//composite
		composite_botoes = new Composite(this, SWT.NONE);
		// Keeps the button pair at the right edge of the shell, below the field grid.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);

		//gravar
		button_gravar = new Button(composite_botoes, SWT.NONE);
		// GridData(80, 30) sets fixed width and height hints, so both buttons have the same size
		// whatever their label.
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText( LabelVARS.botao_gravar[1] );

		//sair
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText( LabelVARS.botao_sair );
	}

	//CREATE BINDINGS
	private void createBindings() {
		// Each binding pairs a Text observed on SWT.Modify with a bean property, so every
		// keystroke is pushed into codigopostal without waiting for focus to leave the field.
		bindingSupport.register(
				"codigo",
				new BindingDefinition(
						SWTObservables.observeText(text_codigo_postal, SWT.Modify),
						BeansObservables.observeValue(codigopostal, "codigo")
				)
		);
		bindingSupport.register(
				"descricao",
				new BindingDefinition(
						SWTObservables.observeText(text_descricao, SWT.Modify),
						BeansObservables.observeValue(codigopostal, "descricao")
				)
		);
		bindingSupport.register(
				"localidade",
				new BindingDefinition(
						SWTObservables.observeText(text_localidade, SWT.Modify),
						BeansObservables.observeValue(codigopostal, "localidade")
				)
		);
	}

	//CREATE VALIDATOR
	public void createValidator() {
		//Create validator
		CodigospostaisShellValidator validator = new CodigospostaisShellValidator(this);
		// The property names registered here are the ones validateInput later looks up with
		// getProperty, so "codigo" must be spelled the same in both files.
		validator.register("codigospostais", "codigo",		label_codigo_postal,	text_codigo_postal,		6);
		validator.register("codigospostais", "descricao",	label_descricao,		text_descricao,			4);
		validator.register("codigospostais", "localidade",	label_localidade,		text_localidade,		0);
		//Register validator
		validationManager.register(getText(), validator);
	}

	//KEYS LISTENERS
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_codigo_postal);
		traverseSupport.addTraverseListener(text_descricao);
		traverseSupport.addTraverseListener(text_localidade);
	}

	//ADD LISTENERS
	private void addButtonsListeners() {
		// selection listener
		SelectionListener selectionListener = new SelectionAdapter() {
			// One listener serves both buttons: any source other than button_gravar, which here
			// can only be button_sair, closes the dialog without saving.
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar) {
					actionGravar();
				} else {
					dispose();
				}
			}
		};

		// add listeners
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	//ACTIONS----------------------------------------------------------------------------------------------------------
	
	//GRAVAR
	public void actionGravar() {
		try {
			// The validator disables button_gravar while the validation manager reports an error,
			// so this check also blocks a save when actionGravar is called directly while fields
			// are invalid.
			if (button_gravar.isEnabled()) {				
				// The object is stored back before insertObject runs. dispose comes only after the
				// insert succeeds, so on an exception the error is reported and the dialog stays
				// open with its input intact.
				tableContainer.setCodigopostal(codigopostal);
				tableContainer.insertObject();
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	//GETTERS AND SETTERS----------------------------------------------------------------------------------------------

	//VALIDATION MANAGER
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	//COMANDO
	public String getComando() {
		// The mode string the dialog was opened with; the validator compares it with "Editar" to
		// decide whether to check for duplicate codes.
		return comando;
	}

	//BUTTON GRAVAR
	public Button getButton_gravar() {
		return button_gravar;
	}

	//BUTTON SAIR
	public Button getButton_sair() {
		return button_sair;
	}

}
