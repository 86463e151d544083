/*
 * Modal dialog that edits one country record held by a PaisesContainer. Two text fields are bound
 * to the codigo and descricao properties of the container's current Paises object. A
 * PaisesShellValidator watches those fields and enables or disables the save button. Saving hands
 * the object back to the container for insertion. The constructor builds widgets, bindings and
 * validation in a fixed order, then sizes and centres the dialog. The comando string (Novo,
 * Duplicar or Editar, per the constructor doc) is read back by the validator through getComando to
 * decide whether the duplicate-code check applies.
 */
package syravio.ui.preferencespage.tabelas.entidades.paises.shell;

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
import syravio.dao.model.classes.Paises;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.entidades.paises.PaisesContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class PaisesShell extends CustomShell implements IFieldValidationSupport {
	
	private Composite composite_container;
	
	private Composite composite_botoes;
	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;
	
	private Button button_sair;
	private Button button_gravar;
	private final BindingSupport bindingSupport = new BindingSupport();
	private final ValidationManager validationManager = new ValidationManager();
	
	private TraverseSupport traverseSupport;
	private final PaisesContainer tableContainer;
	/**
	 * The object being edited, taken from the container when the dialog is built; the bindings
	 * write typed values into it, and actionGravar passes the same reference back to the
	 * container.
	 */
	private final Paises pais;
	private final String comando;
	
	/**
	 * Construtor
	 * 
	 * @param parent - parent shell
	 * @param tableContainer - container com implementação dos métodos de database
	 * @param comando - comando a realizar [Novo / Duplicar / Editar]
	 */
	public PaisesShell(Shell parent, PaisesContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open; CLOSE and
		// TITLE give it a title bar with a close box.
		super(parent, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
		this.tableContainer = tableContainer;
		this.pais = tableContainer.getPais();
		this.comando = comando;

		// The title must be set before createValidator runs, because the validator is registered
		// in the ValidationManager under getText().
		setText(LabelVARS.menu_tabelas_entidades_paises);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		
		// Order matters: the widgets must exist before createBindings observes them and before
		// createValidator registers the labels and texts. pack and setCenteredLocation come last
		// so the computed size includes every control.
		createComposite();
		createButtons();
		createBindings();
		createValidator();
		
		addKeysListeners();
		addButtonsListeners();
		
		setGridLayout();
		pack();
		setCenteredLocation();
	}
	
	@Override
	public void dispose() {
		// Clears the status bar before disposing; both the sair button and a successful save close
		// the dialog through this method.
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}
	
	/**
	 * Cria composite disposition
	 */
	private void createComposite() {
		this.composite_container = new Composite(this, SWT.NONE);
		// Two columns, so each right-aligned label shares a row with its text field.
		SWTFactory.setGridLayout(composite_container, 2);

		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.paises_codigo[0]);
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.paises_descricao[0]);
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
	}
	
	/**
	 * Cria a botoneira de decisão
	 */
	private void createButtons() {
		this.composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);
		
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	
	/**
	 * Cria bindings
	 */
	private void createBindings() {
		// SWT.Modify observes the text on every change, not only on focus loss; each key pairs a
		// widget observable with the same-named bean property of pais.
		bindingSupport.register("codigo", new BindingDefinition(SWTObservables.observeText(text_codigo, SWT.Modify), BeansObservables.observeValue(pais, "codigo")));
		bindingSupport.register("descricao", new BindingDefinition(SWTObservables.observeText(text_descricao, SWT.Modify), BeansObservables.observeValue(pais, "descricao")));
	}
	
	/**
	 * Cria o validator da shell
	 */
	public void createValidator() {
		PaisesShellValidator validator = new PaisesShellValidator(this);
		// The validator later reaches these fields by the names given here, as in
		// getProperty("codigo") in validateInput.
		validator.register("paises", "codigo", label_codigo, text_codigo, 18);
		validator.register("paises", "descricao", label_descricao, text_descricao, 4);			
		
		validationManager.register(getText(), validator);
	}
	
	/**
	 * Captura teclas
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_descricao);
	}
	
	/**
	 * Adiciona listeners aos elementos da shell
	 */
	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() { 
			public void widgetSelected(SelectionEvent e) {
				// One listener serves both buttons: the save button runs actionGravar, and any
				// other source, here the sair button, closes the dialog without saving.
				if (e.getSource() == button_gravar) {
					actionGravar();
				} else { dispose(); }
			}			
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	/**
	 * Grava as alterações
	 */
	public void actionGravar() {
		try {
			// The enabled state acts as the validation gate: validateToolbar disables the button
			// while the ValidationManager reports any error, so this method does nothing while the
			// form is invalid.
			if (button_gravar.isEnabled()) {
				tableContainer.setPais(pais);
				tableContainer.insertObject();

				// dispose runs only after insertObject returns; if insertObject throws, the catch
				// reports the error and the dialog stays open with the entered values.
				dispose();
			}
		} catch (Exception e) {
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
