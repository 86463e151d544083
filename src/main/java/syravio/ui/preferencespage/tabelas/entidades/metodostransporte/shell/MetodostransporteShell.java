/*
 * Modal dialog that edits one transport-method record for MetodostransporteContainer. The
 * constructor takes the record from the container and builds the code, description and type inputs
 * with Gravar and Sair buttons. It then binds each input to a property of that record and
 * registers field validators under the shell title. Edits therefore land directly in the record:
 * Gravar hands it back to the container to insert and then closes, while Sair only closes. The
 * comando string is kept for MetodostransporteShellValidator, which reads it to decide whether the
 * code must be unique.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodostransporte.shell;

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
import syravio.dao.model.classes.Metodostransporte;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.entidades.metodostransporte.MetodostransporteContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class MetodostransporteShell extends CustomShell implements IFieldValidationSupport {
	
	private Composite composite_container;
	private Composite composite_botoes;
	
	private Text text_codigo;
	private Label label_codigo;
	
	private Text text_descricao;
	private Label label_descricao;
	
	private Label label_tipo;
	private Combo combo_tipo;
	private ComboViewer comboviewer_tipo;
	
	private Button button_sair;
	private Button button_gravar;
	
	// Suportes para os Bindings, Validators e Traverse de controlos
	private final BindingSupport bindingSupport = new BindingSupport();
	/**
	 * Holds the validator registered in createValidator under the shell title;
	 * MetodostransporteShellValidator asks it whether any error exists before enabling Gravar.
	 */
	private final ValidationManager validationManager = new ValidationManager();
	private TraverseSupport traverseSupport;
	
	// Propriedades necessárias para criar o objecto para guardar os dados
	private final MetodostransporteContainer tableContainer;
	/**
	 * Taken from the container when the dialog is built, so the container must already hold the
	 * record to edit; the bindings write into this same object.
	 */
	private final Metodostransporte metodotransporte;
	/**
	 * Mode given by the caller; the value "Editar" turns off the duplicate-code check in
	 * MetodostransporteShellValidator.
	 */
	private final String comando;
	
	
	public MetodostransporteShell(Shell parent, MetodostransporteContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent window while this dialog is open.
		super(parent, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
		this.tableContainer = tableContainer;
		this.metodotransporte = tableContainer.getMetodotransporte();
		this.comando = comando;
		
		// The title must be set before createValidator, which files the validator under getText().
		setText(LabelVARS.menu_tabelas_entidades_metodostransporte);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		
		// Widgets are created first because createBindings and createValidator observe them; a
		// different order would hand null controls to the observables and validator.
		createComposite();
		createButtons();
		createBindings();
		createValidator();
		
		addKeysListeners();
		addButtonsListeners();
		
		// Layout first, then pack to compute the preferred size, then centering, which depends on
		// that size.
		setGridLayout();
		pack();
		
		setCenteredLocation();
	}
	
	
	@Override
	public void dispose() {
		// Clears the status bar message whenever the dialog is disposed, including after Sair and
		// after a successful save.
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}
	
	
	// 
	// Criação da interface
	//
	
	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		// Two columns: each row holds a right-aligned label followed by its input.
		SWTFactory.setGridLayout(composite_container, 2);
		
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.metodostransporte_codigo[0]);
		
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
		
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.metodostransporte_descricao[0]);
		
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
		
		label_tipo = new Label(composite_container, SWT.NONE);
		label_tipo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipo.setText(LabelVARS.metodostransporte_tipo[0]);
		
		combo_tipo = new Combo(composite_container, SWT.READ_ONLY);
		// The same ComboVARS array also builds both converters in createBindings, so the shown
		// choices and the conversion of tipo come from one source.
		combo_tipo.setItems(ComboVARS.metodostransporte_tipo);
		combo_tipo.setVisibleItemCount(20);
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
	
	
	//
	// Data Bindings
	//
	
	private void createBindings() {
		// Text fields are bound on SWT.Modify, so each keystroke updates the record property at
		// once rather than on focus loss.
		bindingSupport.register("codigo", new BindingDefinition(
			SWTObservables.observeText(text_codigo, SWT.Modify),
			BeansObservables.observeValue(metodotransporte, "codigo")));
		
		bindingSupport.register("descricao", new BindingDefinition(
			SWTObservables.observeText(text_descricao, SWT.Modify),
			BeansObservables.observeValue(metodotransporte, "descricao")));
		
		// The type combo binds the viewer's single selection to the record's tipo property, with
		// ComboToInteger and IntegerToCombo converters built on the combo item array, one per
		// direction.
		bindingSupport.register("tipo", new BindingDefinition(
			ViewersObservables.observeSingleSelection(comboviewer_tipo),
			BeansObservables.observeValue(metodotransporte, "tipo"),
			new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.metodostransporte_tipo)),
			new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.metodostransporte_tipo))));
	}
	
	
	//
	// Validadores
	//
	
	public void createValidator() {
		// Registers code, description and type against the metodostransporte table together with
		// their labels and controls; the validator is then filed in validationManager under the
		// title set in the constructor.
		MetodostransporteShellValidator validator = new MetodostransporteShellValidator(this);
		validator.register("metodostransporte", "codigo", label_codigo, text_codigo, 18);
		validator.register("metodostransporte", "descricao", label_descricao, text_descricao, 4);
		validator.register("metodostransporte", "tipo", label_tipo, combo_tipo, 4);
		
		validationManager.register(getText(), validator);
	}
	
	
	
	//
	// Listeners
	//
	
	private void addKeysListeners() {
		// The three inputs are registered with TraverseSupport in the same order as they appear in
		// the form.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_descricao);
		traverseSupport.addTraverseListener(combo_tipo);
	}
	
	
	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// One listener serves both buttons: Gravar saves, and any other source, which can
				// only be Sair, just closes the dialog.
				if(e.getSource() == button_gravar)
					actionGravar();
				else dispose();
			}
		};
		
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	
	
	//
	// Acção de gravar os dados na base de dados
	//
	
	public void actionGravar() {
		try {
			// Rechecks the enabled state, so a call from elsewhere cannot save while the validator
			// has Gravar disabled because of an error.
			if(button_gravar.isEnabled()) {
				// Hands the bound record back to the container before insertObject runs. The
				// dialog closes only if that succeeds; otherwise the error is reported and the
				// form stays open with the user's input.
				tableContainer.setMetodotransporte(metodotransporte);
				tableContainer.insertObject();
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	
	//
	// Getters
	//
	
	public ValidationManager getValidationManager() {
		return validationManager;
	}
	
	/**
	 * Read by MetodostransporteShellValidator.isEdited to choose between edit mode and new or
	 * duplicate mode.
	 */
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
