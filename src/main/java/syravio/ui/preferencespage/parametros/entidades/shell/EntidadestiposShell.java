/*
 * Shows a modal dialog for one entity-type record with a code, a description, an entity type and a
 * SAF-T type. The constructor takes the record from the container and builds the widgets. It then
 * binds each widget to a bean property of that record and registers field validation, then wires
 * keyboard traversal and the two buttons. The validator enables Gravar only while the validation
 * manager reports no error. actionGravar checks that enabled state, hands the record back to the
 * container, inserts it and closes the dialog.
 */
package syravio.ui.preferencespage.parametros.entidades.shell;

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
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.parametros.entidades.EntidadestiposContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class EntidadestiposShell extends CustomShell implements IFieldValidationSupport {
	
	// Componentes
	private Composite		composite_container;
	private Composite		composite_botoes;
	private Label			label_codigo;
	private Text			text_codigo;
	private Label			label_descricao;
	private Text			text_descricao;
	private Label			label_tipoentidade;
	private Combo			combo_tipoentidade;
	private ComboViewer		comboviewer_tipoentidade;
	private Label			label_saftentidade;
	private Combo			combo_saftentidade;
	private ComboViewer		comboviewer_saftentidade;
	private Button			button_gravar;
	private Button			button_sair;
	
	// Variaveis
	private final BindingSupport			bindingSupport				= new BindingSupport();
	/**
	 * Holds this dialog's only validator; EntidadestiposShellValidator reads hasError() from here
	 * to decide whether Gravar stays enabled.
	 */
	private final ValidationManager			validationManager			= new ValidationManager();
	private TraverseSupport					traverseSupport;

	/**
	 * Supplies the record in the constructor and receives it back in actionGravar just before
	 * insertObject.
	 */
	private final EntidadestiposContainer		tableContainer;
	/**
	 * Bean that all four bindings attach to, by property name.
	 */
	private final Entidadestipos		entidadestipo;
	/**
	 * Mode string; the validator compares it with "Editar" and skips the duplicate-code check only
	 * on an exact match.
	 */
	private final String					comando;
	
	public EntidadestiposShell(Shell parent, EntidadestiposContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);

		// Variaveis
		this.tableContainer = tableContainer;
		// The record comes from the container, and the bindings below attach to this instance.
		this.entidadestipo = tableContainer.getEntidadetipo();
		this.comando = comando;
		
		// Elementos da Shell
		setText(LabelVARS.menu_parametros_entidades);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		
		// Criar e configurar
		createComposite();
		createButtons();
		// Bindings, the validator and the listeners all reference widgets, so these calls must
		// follow createComposite and createButtons.
		createBindings();
		createValidator();

		addKeysListeners();
		addButtonsListeners();
		
		// Layout final
		setGridLayout();
		// pack computes the preferred size from the layout, and centering then uses that size, so
		// the order matters.
		this.pack();
		setCenteredLocation();
	}

	/**
	 * Clears the status bar before the shell goes away; both Sair and a successful Gravar close
	 * the dialog through here.
	 */
	public void dispose() {		
		// Limpar a barra de estado
		ColibriUI.getStatusbar().clearMessage();
		
		super.dispose();
	}
	
	// *****************************************************************************************
	// Criar os widgets
	// *****************************************************************************************
	
	private void createComposite(){
		
		// Composite - Container
		composite_container = new Composite(this, SWT.NONE);
		// Two columns, so each row pairs a right-aligned label with its input.
		SWTFactory.setGridLayout(composite_container, 2);
		
		// Codigo
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.entidadestipos_codigo[0]);
		
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
		
		// Descricao
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.entidadestipos_descricao[0]);
		
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);

		// Tipo de Entidade
		label_tipoentidade = new Label(composite_container, SWT.NONE);
		label_tipoentidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipoentidade.setText(LabelVARS.entidadestipos_tipoentidade[0]);
		
		combo_tipoentidade = new Combo(composite_container, SWT.NONE);
		// The items come from the same array that the converters in createBindings are built from,
		// so item positions and the stored integers stay in step.
		combo_tipoentidade.setItems(ComboVARS.entidadestipos_tipoentidade);
		combo_tipoentidade.setVisibleItemCount(20);
		// Wrapping the combo in a viewer lets its single selection be observed through
		// ViewersObservables.
		comboviewer_tipoentidade = new CustomComboViewer(combo_tipoentidade);

		// Tipo de Entidade SAF-T
		label_saftentidade = new Label(composite_container, SWT.NONE);
		label_saftentidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_saftentidade.setText(LabelVARS.entidadestipos_saftentidade[0]);
		
		combo_saftentidade = new Combo(composite_container, SWT.NONE);
		combo_saftentidade.setItems(ComboVARS.entidadestipos_saftentidade);
		combo_saftentidade.setVisibleItemCount(20);
		comboviewer_saftentidade = new CustomComboViewer(combo_saftentidade);
	}
	
	private void createButtons() {
		
		// Composite - Botoes
		composite_botoes = new Composite(this, SWT.NONE);
		// Right-aligns the button row under the two-column field area.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);
		
		// Botao Gravar
		button_gravar = new Button(composite_botoes, SWT.NONE);
		// Fixed width and height hints of 80 by 30 for each button.
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		
		// Botao Sair
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	
	// *****************************************************************************************
	// Binds
	// *****************************************************************************************
	
	private void createBindings() {
		
		// Text is observed on SWT.Modify, so every keystroke updates the observed value, not only
		// focus loss.
		bindingSupport.register("codigo", new BindingDefinition(
				SWTObservables.observeText(text_codigo, SWT.Modify),
				BeansObservables.observeValue(entidadestipo, "codigo")));
		
		bindingSupport.register("descricao", new BindingDefinition(
				SWTObservables.observeText(text_descricao, SWT.Modify),
				BeansObservables.observeValue(entidadestipo, "descricao")));
		
		// Combo bindings add a pair of converters built from the same item array as the combo:
		// ComboToInteger between the selection and the bean's integer property, and IntegerToCombo
		// the other way.
		bindingSupport.register("tipoentidade", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboviewer_tipoentidade),
				BeansObservables.observeValue(entidadestipo, "tipoentidade"),
				new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidadestipos_tipoentidade)),
				new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidadestipos_tipoentidade))));
		
		bindingSupport.register("saftentidade", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboviewer_saftentidade),
				BeansObservables.observeValue(entidadestipo, "saftentidade"),
				new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidadestipos_saftentidade)),
				new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidadestipos_saftentidade))));
		
	}
	
	// *****************************************************************************************
	// Validacao
	// *****************************************************************************************

	public void createValidator() {
		
		// Validacao
		EntidadestiposShellValidator validator = new EntidadestiposShellValidator(this);
	
		// Registar os componentes de validacao
		validator.register("entidadestipos", "codigo", label_codigo, text_codigo, 22);
		// The registered property names are the keys that EntidadestiposShellValidator looks up
		// with getProperty, "codigo", "tipoentidade" and "saftentidade" among them. Renaming one
		// here silently breaks its check.
		validator.register("entidadestipos", "descricao", label_descricao, text_descricao, 4);
		validator.register("entidadestipos", "tipoentidade", label_tipoentidade, combo_tipoentidade, 2);
		validator.register("entidadestipos", "saftentidade", label_saftentidade, combo_saftentidade, 0);		
								
		// Validacao global
		validationManager.register(getText(), validator);		
	}
	
	// *****************************************************************************************
	// Listeners
	// *****************************************************************************************
	
	private void addKeysListeners() {
		// Only the four input fields get the traverse listener; the buttons are not registered.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_descricao);
		traverseSupport.addTraverseListener(combo_tipoentidade);
		traverseSupport.addTraverseListener(combo_saftentidade);		
	}

	private void addButtonsListeners() {
		
		// One listener serves both buttons: button_gravar saves, and any other source, which here
		// can only be button_sair, closes the dialog.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {					
				if (e.getSource() == button_gravar)
					actionGravar();
				else 
					dispose();
			}
		};
		
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
		
	}
	
	// ****************************************************************************************
	// Action Listeners
	// ****************************************************************************************

	public void actionGravar() {
		try {
			
			// The enabled state doubles as the validity flag, because validateToolbar disables
			// Gravar while errors exist. Calling actionGravar directly therefore still cannot save
			// invalid input.
			if (button_gravar.isEnabled()) {
				
				// dispose runs only if insertObject returns normally, so a failed insert is
				// reported while the dialog stays open with its data.
				tableContainer.setEntidadetipo(entidadestipo);
				tableContainer.insertObject();
				dispose();				
			}

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	// ****************************************************************************************
	// Getters & Setters
	// ****************************************************************************************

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
