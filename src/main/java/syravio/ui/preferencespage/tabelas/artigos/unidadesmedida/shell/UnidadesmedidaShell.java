/*
 * Shows a modal dialog for editing one unit-of-measure record and saving it back to its table
 * container. The record is taken once from the container, and its seven properties are paired with
 * seven text fields through BindingSupport. A field validator decides whether the Gravar button is
 * enabled. Pressing Gravar hands the same record back to the container, calls insertObject and
 * closes the dialog, while Sair just closes it. The constructor's call order matters: widgets are
 * built first because the bindings, validator and listeners all read the widget fields.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.shell;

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
import syravio.dao.model.classes.Unidadesmedida;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.UnidadesmedidaContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Implements IFieldValidationSupport by exposing its ValidationManager, which
 * UnidadesmedidaShellValidator queries through getValidationManager to decide the Gravar button
 * state.
 */
public class UnidadesmedidaShell extends CustomShell implements IFieldValidationSupport {
	// COMPOSITES
	private Composite composite_container;
	private Composite composite_botoes;
	// FIELDS
	private Text      text_codigo;               private Label label_codigo;
	private Text      text_descricao;            private Label label_descricao;
	private Text      text_variavel1;            private Label label_variavel1;
	private Text      text_variavel2;            private Label label_variavel2;
	private Text      text_variavel3;            private Label label_variavel3;
	private Text      text_variavel4;            private Label label_variavel4;
	private Text      text_formula;              private Label label_formula;
	// BUTTONS
	private Button    button_sair;
	private Button    button_gravar;
	// SUPPORTS
	private final BindingSupport bindingSupport=new BindingSupport();
	/**
	 * Holds the validator registered under the shell title; its hasError result drives whether
	 * saving is allowed.
	 */
	private final ValidationManager validationManager=new ValidationManager();	
	private TraverseSupport traverseSupport;
	// VARIAVES
	private final UnidadesmedidaContainer tableContainer;
	/**
	 * The record instance every binding observes, so text typed into the fields ends up on this
	 * object that actionGravar hands back.
	 */
	private final Unidadesmedida unidademedida;
	/**
	 * The command this dialog was opened with; the validator treats the value "Editar" as editing
	 * and anything else as a new record.
	 */
	private final String comando;

	/**
	 * Create the shell.
	 */
	public UnidadesmedidaShell(final Shell parent,
	                           final UnidadesmedidaContainer tableContainer,
	                           final String comando) {
		// PRIMARY_MODAL blocks input to the parent shell only while this one is open.
		super(parent, SWT.CLOSE | SWT.TITLE | SWT.PRIMARY_MODAL);
		//
		this.tableContainer = tableContainer;
		// Taken from the container once, before the bindings are created, so the bindings and the
		// save step work on the same object.
		this.unidademedida  = tableContainer.getUnidademedida();
		this.comando        = comando;		
		//
		setText(LabelVARS.menu_tabelas_artigos_unidadesmedida);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		//////////////////////////
		createComposite();
		createButtons();
		//////////////////////////
		createBindings();
		createValidator();
		//////////////////////////
		addKeysListeners();
		addButtonsListeners();
		//////////////////////////
		setGridLayout();
		pack();
		setCenteredLocation();
	}

	@Override
	public void dispose() {
		// Clears any status bar message, such as a validation error, whenever this shell is
		// disposed, including after a successful save.
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}

	/**
	 * Create the composite.
	 */
	private void createComposite() {
		composite_container=new Composite(this, SWT.NONE);	
		// Two columns, so each label followed by its text forms one row; the right-aligned labels
		// line up against left-aligned fields.
		SWTFactory.setGridLayout(composite_container, 2);
		// codigo
		label_codigo=new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.unidadesmedida_codigo[0]);
		text_codigo=new Text(composite_container, SWT.BORDER);
		final GridData gd_text_codigo=new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint=100;
		text_codigo.setLayoutData(gd_text_codigo);
		// descricao
		label_descricao=new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.unidadesmedida_descricao[0]);
		text_descricao=new Text(composite_container, SWT.BORDER);
		final GridData gd_text_descricao=new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// Description and formula get 300 pixels of width hint, while the code and variable fields
		// get 100.
		gd_text_descricao.widthHint=300;
		text_descricao.setLayoutData(gd_text_descricao);
		// variavel1
		label_variavel1=new Label(composite_container, SWT.NONE);
		label_variavel1.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_variavel1.setText(LabelVARS.unidadesmedida_variavel1[0]);
		text_variavel1=new Text(composite_container, SWT.BORDER);
		final GridData gd_text_variavel1=new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_variavel1.widthHint=100;
		text_variavel1.setLayoutData(gd_text_variavel1);
		// variavel2
		label_variavel2=new Label(composite_container, SWT.NONE);
		label_variavel2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_variavel2.setText(LabelVARS.unidadesmedida_variavel2[0]);
		text_variavel2=new Text(composite_container, SWT.BORDER);
		final GridData gd_text_variavel2=new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_variavel2.widthHint=100;
		text_variavel2.setLayoutData(gd_text_variavel2);
		// variavel3
		label_variavel3=new Label(composite_container, SWT.NONE);
		label_variavel3.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_variavel3.setText(LabelVARS.unidadesmedida_variavel3[0]);
		text_variavel3=new Text(composite_container, SWT.BORDER);
		final GridData gd_text_variavel3=new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_variavel3.widthHint=100;
		text_variavel3.setLayoutData(gd_text_variavel3);
		// variavel4
		label_variavel4=new Label(composite_container, SWT.NONE);
		label_variavel4.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_variavel4.setText(LabelVARS.unidadesmedida_variavel4[0]);
		text_variavel4=new Text(composite_container, SWT.BORDER);
		final GridData gd_text_variavel4=new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_variavel4.widthHint=100;
		text_variavel4.setLayoutData(gd_text_variavel4);
		// formula
		label_formula=new Label(composite_container, SWT.NONE);
		label_formula.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_formula.setText(LabelVARS.unidadesmedida_formula[0]);
		text_formula=new Text(composite_container, SWT.BORDER);
		final GridData gd_text_formula=new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_formula.widthHint=300;
		text_formula.setLayoutData(gd_text_formula);
	}
	
	/**
	 * Create the buttons.
	 */
	private void createButtons() {
		composite_botoes=new Composite(this, SWT.NONE);
		// Keeps the button row at the right edge of the shell instead of stretching across it.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);
		// gravar
		button_gravar=new Button(composite_botoes, SWT.NONE);
		// GridData(80, 30) fixes width and height hints so both buttons have the same size
		// whatever their label text.
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		// sair
		button_sair=new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	/**
	 * Create the bindings.
	 */
	private void createBindings() {
		// codigo
		bindingSupport.register("codigo",
		                        new BindingDefinition(SWTObservables.observeText(text_codigo,SWT.Modify),
		                        						  BeansObservables.observeValue(unidademedida,"codigo")));		
		// descricao
		bindingSupport.register("descricao",
		                        new BindingDefinition(SWTObservables.observeText(text_descricao,SWT.Modify),
		                        						  BeansObservables.observeValue(unidademedida,"descricao")));
		// variavel1
		bindingSupport.register("variavel1",
		                        new BindingDefinition(SWTObservables.observeText(text_variavel1,SWT.Modify),
		                        						  BeansObservables.observeValue(unidademedida,"variavel1")));
		// variavel2
		bindingSupport.register("variavel2",
		                        new BindingDefinition(SWTObservables.observeText(text_variavel2,SWT.Modify),
		                        						  BeansObservables.observeValue(unidademedida,"variavel2")));		
		// variavel3
		bindingSupport.register("variavel3",
		                        new BindingDefinition(SWTObservables.observeText(text_variavel3,SWT.Modify),
		                        						  BeansObservables.observeValue(unidademedida,"variavel3")));
		// variavel4
		bindingSupport.register("variavel4",
		                        new BindingDefinition(SWTObservables.observeText(text_variavel4,SWT.Modify),
		                        						  BeansObservables.observeValue(unidademedida,"variavel4")));
		// formula
		bindingSupport.register("formula",
		                        new BindingDefinition(SWTObservables.observeText(text_formula,SWT.Modify),
		                        						  BeansObservables.observeValue(unidademedida,"formula")));
	}
	
	/**
	 * Create the validator.
	 */
	public void createValidator() {
		// The validator keeps a reference to this shell so it can read comando and enable or
		// disable the buttons.
		final UnidadesmedidaShellValidator validator=new UnidadesmedidaShellValidator(this);
		// last argument: validation flags
		validator.register("unidadesmedida","codigo",label_codigo,text_codigo,18);
		validator.register("unidadesmedida","descricao",label_descricao,text_descricao,4);
		validator.register("unidadesmedida","variavel1",label_variavel1,text_variavel1,0);
		validator.register("unidadesmedida","variavel2",label_variavel2,text_variavel2,0);
		validator.register("unidadesmedida","variavel3",label_variavel3,text_variavel3,0);
		validator.register("unidadesmedida","variavel4",label_variavel4,text_variavel4,0);
		validator.register("unidadesmedida","formula",label_formula,text_formula,0);
		//
		validationManager.register(getText(),validator);
	}
	
	/**
	 * Add the traverse listener for the keys.
	 */
	private void addKeysListeners() {
		// Each of the seven text fields gets its own traverse listener; a field added to the form
		// needs its own call here to take part.
		traverseSupport=new TraverseSupport();
		//
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_descricao);
		traverseSupport.addTraverseListener(text_variavel1);
		traverseSupport.addTraverseListener(text_variavel2);
		traverseSupport.addTraverseListener(text_variavel3);
		traverseSupport.addTraverseListener(text_variavel4);
		traverseSupport.addTraverseListener(text_formula);
	}
	
	/**
	 * Add the selection listeners for the buttons.
	 */
	private void addButtonsListeners() {
		// One adapter serves both buttons; anything other than Gravar falls through to dispose,
		// which is the Sair path.
		final SelectionListener selectionListener=new SelectionAdapter() {			
			@Override
			public void widgetSelected(final SelectionEvent e) {
				if (e.getSource()==button_gravar) {
					actionGravar();
				} else {
					dispose();
				}
			}
		};
		//
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	/**
	 * Action for gravar button.
	 */
	public void actionGravar() {
		try {
			// actionGravar is public and can be called without a button click, so the enabled
			// state set by validateToolbar is checked again to block saving while errors remain.
			if (button_gravar.isEnabled()) {
				//
				tableContainer.setUnidademedida(unidademedida);
				tableContainer.insertObject();				
				//
				dispose();
			}
		} catch(final Exception e) {
			// On failure the error is reported and the shell stays open with the entered values,
			// so the user can correct them and retry.
			ExceptionHandler.error(e);
		}
	}

	// GET'S
	public ValidationManager getValidationManager() { return validationManager; }
	/**
	 * Read by UnidadesmedidaShellValidator: comando decides new versus edit mode, and the buttons
	 * are the ones it enables or disables.
	 */
	public String            getComando()           { return comando;           }
	public Button            getButton_gravar()     { return button_gravar;     }
	public Button            getButton_sair()       { return button_sair;       }
}
