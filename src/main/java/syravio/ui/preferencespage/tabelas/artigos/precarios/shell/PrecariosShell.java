/*
 * Shows a modal dialog that edits one Precarios record held by a PrecariosContainer. Two text
 * fields are bound to the record's codigo and descricao properties, a PrecariosShellValidator
 * checks them, and the Gravar button hands the record back to the container for storage. The
 * constructor builds the widgets first, then the bindings, the validator and the listeners, and
 * this order is needed because each later step uses widgets made by an earlier one. The validator
 * reaches back through the public getters for the command and both buttons. It enables Gravar only
 * while the shared ValidationManager holds no error.
 */
package syravio.ui.preferencespage.tabelas.artigos.precarios.shell;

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
import syravio.dao.model.classes.Precarios;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.artigos.precarios.PrecariosContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class PrecariosShell extends CustomShell implements IFieldValidationSupport {
	private Composite		composite_container, composite_botoes;
	private Text			text_codigo, text_descricao;
	private Label			label_codigo, label_descricao;
	private Button			button_sair, button_gravar;
	
	private final BindingSupport		bindingSupport			= new BindingSupport();
	private final ValidationManager		validationManager		= new ValidationManager();
	private TraverseSupport				traverseSupport;
	
	/**
	 * The container supplies the record at construction and receives it back when the user saves.
	 */
	private final PrecariosContainer	tableContainer;
	/**
	 * Taken from the container once. The bindings write typed text into this object, so edits
	 * change it before Gravar is pressed.
	 */
	private final Precarios				precario;
	/**
	 * Passed on to the validator, which treats "Editar" as editing an existing record and any
	 * other value as a new one.
	 */
	private final String				comando;
	
	public
	PrecariosShell(Shell parent, PrecariosContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
		
		this.tableContainer = tableContainer;
		this.precario = tableContainer.getPrecario();
		this.comando = comando;
		
		// The title must be set before createValidator, because the validator is registered under
		// getText().
		setText(LabelVARS.menu_tabelas_artigos_precarios);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		
		createComposite();
		createButtons();
		createBindings();
		createValidator();
		addKeysListeners();
		addButtonsListeners();
		setGridLayout();
		
		// pack sizes the shell from the fields' width hints before it is centred, so the centring
		// uses the final size.
		pack();
		setCenteredLocation();
	}
	
	@Override
	public void
	dispose() {
		// Runs on both closing paths, Sair and after a successful save, so no status bar message
		// from this dialog remains.
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}
	
	private void
	createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		SWTFactory.setGridLayout(composite_container, 2);
		
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.precarios_codigo[0]);
		
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// The width hints give the code field 100 pixels and the description field 300, and these
		// set the packed width of the dialog.
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
		
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.precarios_descricao[0]);
		
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
	}
	
	private void
	createButtons() {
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
	
	private void
	createBindings() {
		// Each binding observes the text with SWT.Modify, so it reacts on every keystroke rather
		// than when focus is lost.
		bindingSupport.register("codigo", new BindingDefinition(
				SWTObservables.observeText(text_codigo, SWT.Modify), BeansObservables.observeValue(precario,
						"codigo")));
		
		bindingSupport.register("descricao", new BindingDefinition(SWTObservables.observeText(text_descricao,
				SWT.Modify), BeansObservables.observeValue(precario, "descricao")));
	}
	
	public void
	createValidator() {
		final PrecariosShellValidator validator = new PrecariosShellValidator(this);
		validator.register("precarios", "codigo", label_codigo, text_codigo, 18);
		validator.register("precarios", "descricao", label_descricao, text_descricao, 4);
		// Keyed by the shell title that was set in the constructor.
		validationManager.register(getText(), validator);
	}
	
	private void
	addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_descricao);
	}
	
	private void
	addButtonsListeners() {
		final SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void
			widgetSelected(SelectionEvent e) {
				// Any other source, which here can only be Sair, closes the dialog without saving.
				if (e.getSource() == button_gravar)
					actionGravar();
				else
					dispose();
			}
		};
		
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	public void
	actionGravar() {
		try {
			// Checked here so that a call made while validation has disabled the button does
			// nothing.
			if (button_gravar.isEnabled()) {
				// If storing throws, the handler reports it and dispose is skipped. The dialog
				// stays open with the typed values.
				tableContainer.setPrecario(precario);
				tableContainer.insertObject();
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public ValidationManager
	getValidationManager() {
		return validationManager;
	}
	
	public String
	getComando() {
		return comando;
	}
	
	public Button
	getButton_gravar() {
		return button_gravar;
	}
	
	public Button
	getButton_sair() {
		return button_sair;
	}
}
