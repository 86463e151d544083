/*
 * Modal dialog that edits a colour record taken from the table container. The two text fields are
 * bound to the codigo and descricao properties of that object, a CoresShellValidator watches both
 * fields and enables the save button, and saving hands the object back to the container for
 * insertion. The constructor fixes the order of setup: widgets first, then the bindings and
 * validator that refer to them, then listeners, and finally layout, sizing and centring. The
 * command string passed in is kept for the validator, which treats "Editar" differently from other
 * commands.
 */
package syravio.ui.preferencespage.tabelas.artigos.cores.shell;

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
import syravio.dao.model.classes.Cores;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.artigos.cores.CoresContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class CoresShell extends CustomShell implements IFieldValidationSupport {

	// Variáveis de instância para os widgets
	private Composite       composite_container;
	private Composite       composite_botoes;
	
	private Text            text_codigo;
	private Label           label_codigo;
	private Text            text_descricao;
	private Label           label_descricao;
	
	private Button          button_sair;
	private Button          button_gravar;

	// Variáveis de instância de renderização
	private final BindingSupport     bindingSupport   = new BindingSupport();
	private final ValidationManager  validationManager = new ValidationManager();
	private TraverseSupport          traverseSupport;

	// Variáveis de instância dos objectos
	private final CoresContainer tableContainer;
	/**
	 * Object bound to the fields; it is read from the container once, at construction, and written
	 * back to it in actionGravar.
	 */
	private final Cores          cor;
	/**
	 * Command under which the dialog was opened; CoresShellValidator compares it with "Editar" to
	 * decide whether the duplicate-code check applies.
	 */
	private final String         comando;

	/**
	 * Cria a shell.
	 */
	public CoresShell(Shell parent, CoresContainer tableContainer, String comando) {
		super(parent, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
		this.tableContainer = tableContainer;
		cor                 = tableContainer.getCor();
		this.comando        = comando;

		// The title is also the key under which createValidator registers the validator, so it
		// must be set before that call.
		setText(LabelVARS.menu_tabelas_artigos_cores);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		
		createComposite();
		createButtons();
		
		// Bindings and the validator refer to the text widgets, so they must run after
		// createComposite.
		createBindings();
		createValidator();
		
		addKeysListeners();
		addButtonsListeners();
		
		setGridLayout();
		pack();
		setCenteredLocation();
	}
	
	/**
	 * Clears the application status bar before closing, so a message shown while this dialog was
	 * open does not remain afterwards; both the Sair button and a successful save close through
	 * here.
	 */
	@Override
	public void dispose() {
		// Limpa a barra de estado
		ColibriUI.getStatusbar().clearMessage();
		
		// Chama o dispose()
		super.dispose();
	}

	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		// Two columns pair each right-aligned label with its text field, row by row in creation
		// order.
		SWTFactory.setGridLayout(composite_container, 2);

		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.cores_codigo[0]);
		
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.cores_descricao[0]);
		
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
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
		// Each binding links a text widget, observed on every Modify event, to a bean property of
		// cor, so typing updates the object directly; the keys match the property names.
		bindingSupport.register("codigo",
				new BindingDefinition(SWTObservables.observeText(text_codigo, SWT.Modify), BeansObservables.observeValue(cor, "codigo")));
		
		bindingSupport.register("descricao",
				new BindingDefinition(SWTObservables.observeText(text_descricao, SWT.Modify), BeansObservables.observeValue(cor, "descricao")));
	}
	
	public void createValidator() {
		CoresShellValidator validator = new CoresShellValidator(this);
		// The property names registered here are the ones CoresShellValidator later fetches with
		// getProperty; the validator is then registered under the dialog title.
		validator.register("cores", "codigo", label_codigo, text_codigo, 6);
		validator.register("cores", "descricao", label_descricao, text_descricao, 4);
		validationManager.register(getText(), validator);
	}

	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_descricao);
	}

	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only the two buttons share this listener, so any source other than Gravar is the
				// Sair button, which closes the dialog without saving.
				if (e.getSource() == button_gravar) {
					actionGravar();
				}
				else
					dispose();
			}
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	public void actionGravar() {
		try {
			// The enabled state is set by CoresShellValidator.validateToolbar, so this check stops
			// a save while validation reports an error, even when the method is called directly.
			if (button_gravar.isEnabled()) {
				// Armazena o objecto da shell na tabela
				tableContainer.setCor(cor);
				
				// Insere o objecto na base de dados
				tableContainer.insertObject();
				
				// Fecha a shell
				dispose();
			}
		}
		catch (Exception e) {
			// If storing fails, the exception is reported and dispose is skipped, leaving the
			// dialog open with the entered values.
			ExceptionHandler.error(e);
		}
	}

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
