/*
 * Provides the modal dialog that creates, duplicates or edits one bank movement type (code and
 * description). The constructor takes the object to edit from the table container, builds two
 * labelled text fields and the Gravar and Sair buttons, and binds each field to the matching bean
 * property so typing writes straight into that object. A field validator checks the fields through
 * a shared validation manager and enables or disables Gravar. Gravar hands the object back to the
 * container, asks it to insert the object, then closes the dialog.
 */
package syravio.ui.preferencespage.tabelas.bancos.tiposmovimento.shell;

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
import syravio.dao.model.classes.Tiposmovimento;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.bancos.tiposmovimento.TiposmovimentoContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class TiposmovimentoShell extends CustomShell implements IFieldValidationSupport {
	
	// UI widgets
	private Composite composite_container;
	private Composite composite_botoes;
	
	private Text text_codigo;
	private Label label_codigo;
	
	private Text text_descricao;
	private Label label_descricao;
	
	private Button button_sair;
	private Button button_gravar;
	
	// support objects
	private final BindingSupport bindingSupport = new BindingSupport();
	private final ValidationManager validationManager = new ValidationManager();
	
	private TraverseSupport traverseSupport;
	
	// related objects
	private final TiposmovimentoContainer tableContainer;
	private final Tiposmovimento tipomovimento;
	
	/**
	 * Holds the mode string given by the caller; the validator compares it with "Editar" to decide
	 * whether a duplicate-code check applies.
	 */
	private final String comando;
	
	public TiposmovimentoShell(Shell parent,TiposmovimentoContainer tableContainer,String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent,SWT.CLOSE | SWT.TITLE | SWT.PRIMARY_MODAL);
		this.tableContainer = tableContainer;
		this.comando = comando;
		// The dialog edits the container's own instance, so edits reach it through the bindings
		// before Gravar is pressed.
		tipomovimento = tableContainer.getTipomovimento();
		setText(LabelVARS.menu_tabelas_bancos_tiposmovimento);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		// The order matters: the widgets must exist before bindings and validators reference them.
		// The title set above must also be in place, because createValidator registers under
		// getText().
		createComposite();
		createButtons();
		createBindings();
		createValidator();
		addKeysListeners();
		addButtonsListeners();
		setGridLayout();
		// The size is computed from the children's preferred sizes, and only then centred, so the
		// centring uses the final size.
		pack();
		setCenteredLocation();
	}
	
	@Override
	public void dispose() {
		// The shared status bar message is cleared on every close, whether through Sair or after a
		// successful save.
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}
	
	// GUI constructors

	private void createComposite() {
		
		composite_container = new Composite(this,SWT.NONE);
		// Two columns pair each label with its text field on one row.
		SWTFactory.setGridLayout(composite_container, 2);
		
		// codigo
		label_codigo = new Label(composite_container,SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.tiposmovimento_codigo[0]);
		text_codigo = new Text(composite_container,SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// Width hints fix the field widths at 100 and 300 pixels instead of letting them follow
		// their content.
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
		
		// descricao
		label_descricao = new Label(composite_container,SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.tiposmovimento_descricao[0]);
		text_descricao = new Text(composite_container,SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
	}
	
	private void createButtons() {
		
		composite_botoes = new Composite(this,SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);
		
		button_gravar = new Button(composite_botoes,SWT.NONE);
		button_gravar.setLayoutData(new GridData(80,30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		
		button_sair = new Button(composite_botoes,SWT.NONE);
		button_sair.setLayoutData(new GridData(80,30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	
	// GUI bindings
	
	private void createBindings() {
		
		// tipomovimento bindings
		bindingSupport.register("codigo", new BindingDefinition(
						SWTObservables.observeText(text_codigo,SWT.Modify),
						BeansObservables.observeValue(tipomovimento,"codigo")
		));
		// SWT.Modify makes each keystroke update the bean property, not only focus loss.
		bindingSupport.register("descricao", new BindingDefinition(
						SWTObservables.observeText(text_descricao,SWT.Modify),
						BeansObservables.observeValue(tipomovimento,"descricao")
		));
	}
	
	// GUI validator
	
	public void createValidator() {
		
		// The validator gets the shell so it can read the mode and toggle the buttons.
		TiposmovimentoShellValidator validator = new TiposmovimentoShellValidator(this);
		
		// campo codigo
		validator.register("tiposmovimento","codigo",
						label_codigo,text_codigo,
						6);
		
		// campo descricao
		validator.register("tiposmovimento","descricao",
						label_descricao,text_descricao,
						4);
		
		// The validator is keyed by the dialog title, which is why the title must be set before
		// this runs.
		validationManager.register(getText(),validator);
		
	}
	
	// GUI listeners
	
	private void addKeysListeners() {
		// Adds traversal handling to both text fields.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_descricao);
	}
	
	private void addButtonsListeners() {
		
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only two buttons share this listener, so any source other than Gravar is Sair
				// and simply closes the dialog.
				if(e.getSource() == button_gravar) {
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
	 * Executa as tarefas associadas ao botao Gravar.
	 * 
	 * <ul>
	 *   <li> Coloca o tipo de movimento editado no container da tabela e
	 *        invoca o metodo insertObject() para o gravar.
	 *   
	 *   <li> Fecha a janela depois de executadas as operacoes anteriores.
	 *   
	 *   <li> Apanha as excepcoes.
	 * </ul>
	 */
	public void actionGravar() {
		
		try {
			// The enabled check means a call made while validation has disabled Gravar does
			// nothing.
			if(button_gravar.isEnabled()) {
				// The container's insertObject works on its stored object, so it is set before the
				// insert. dispose runs only when the insert does not throw; on an exception the
				// dialog stays open with the user's input.
				tableContainer.setTipomovimento(tipomovimento);
				tableContainer.insertObject();
				dispose();
			}
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	// getters and setters
	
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
