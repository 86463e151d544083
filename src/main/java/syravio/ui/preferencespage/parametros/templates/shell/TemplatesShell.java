/*
 * Builds a modal dialog that creates or edits one template: code and description text fields,
 * table and type combos, and a pair of lists for moving table fields into an ordered layout. The
 * constructor wires everything in a fixed order: widgets, data bindings onto the template taken
 * from the container, the first list fill, the validator, then listeners. A DoubleList keeps the
 * field paths behind both lists, and the validator reads the selected side through getRightList to
 * decide which buttons are enabled. Saving turns the selected paths into the template's layout
 * string and hands the template back to the container.
 */
package syravio.ui.preferencespage.parametros.templates.shell;

import java.util.List;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.DoubleList;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomComboViewer;
import org.dma.utils.eclipse.swt.custom.CustomList;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;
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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.model.classes.Templates;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.parametros.templates.TemplatesContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.database.DefaultVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Implements IFieldValidationSupport and exposes its buttons, command and selected field paths so
 * the validator can read its state and toggle the buttons.
 */
public class TemplatesShell extends CustomShell implements IFieldValidationSupport {
	/* Composites */
	private Composite composite_container;
	private Composite composite_lists;
	private Composite composite_botoes;
	
	/* Widgets */
	private Label label_codigo;
	private Text text_codigo;
	private Label label_descricao;
	private Text text_descricao;
	private Label label_tabela;
	private Combo combo_tabela;
	private ComboViewer comboviewer_tabela;
	private Label label_tipo;
	private Combo combo_tipo;
	private ComboViewer comboviewer_tipo;
	private Label label_camposdisponiveis;
	private CustomList list_camposdisponiveis;
	private Label label_camposseleccionados;
	private CustomList list_camposseleccionados;
	private Button button_adicionar;
	private Button button_remover;
	private Button button_cima;
	private Button button_baixo;
	private Button button_sair;
	private Button button_gravar;
	
	/* Handlers */
	private final DoubleList doubleList = new DoubleList();
	/**
	 * Holds the widget-to-template bindings created in createBindings, keyed by property name.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	/**
	 * Registered under the shell title in createValidator; validateToolbar asks it whether any
	 * error is present before enabling save.
	 */
	private final ValidationManager validationManager = new ValidationManager();
	private TraverseSupport traverseSupport;
	
	/* Variables */
	private final TemplatesContainer tableContainer;
	/**
	 * The template obtained from the container; the bindings write field edits into this object,
	 * and actionGravar sets its layout before handing it back.
	 */
	private final Templates template;
	/**
	 * The validator treats the value Editar as editing an existing template and any other value as
	 * creating a new one.
	 */
	private final String comando;
	
	//-----------------------------------------------------

	//Constructor
	public TemplatesShell(Shell parent, TemplatesContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent, SWT.SHELL_TRIM | SWT.PRIMARY_MODAL);
		
		/* Variables */
		this.tableContainer = tableContainer;
		this.template = tableContainer.getTemplate();
		this.comando = comando;
		
		/* Janela */
		setText(LabelVARS.menu_parametros_templates);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		
		/* Conteudos */
		createComposite();
		createButtons();
		// The text fields are observed on each Modify event, and the tabela and tipo combos go
		// through converters between the selected ComboVARS entry and the integer stored on the
		// template.
		createBindings();
		// loadList reads the table combo's selection, so it runs after the bindings; with no
		// selection the index is -1 and the array lookup throws, which loadList catches and
		// reports.
		initializeData();
		// Created after the widgets exist, because each register call receives the label and
		// widget instances.
		createValidator();
		addComboListener();
		addKeysListeners();
		addButtonsListeners();
		
		/* Formatacao */		
		setGridLayout();
		// pack() sizes the shell to its contents first, so the centering uses the final size.
		pack();
		setCenteredLocation();
	}	
	
	//-----------------------------------------------------
	
	//Override
	@Override
	public void dispose() {
		/* Barra de estado */
		ColibriUI.getStatusbar().clearMessage();
		
		/* Dispose */
		super.dispose();
	}

	//-----------------------------------------------------
	
	//Inicializar
	private void initializeData() {
		// Fills the two field lists from the selected table and the template's stored layout.
		loadList();
	}
	
	//-----------------------------------------------------
	
	//Criar composite
	private void createComposite() {
		/* Composite container */
		composite_container = new Composite(this, SWT.NONE);
		// Two columns: each row is a right-aligned label followed by its input.
		SWTFactory.setGridLayout(composite_container, 2);
		
		/* Codigo */
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.templates_codigo[0]);
		
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
		
		/* Descricao */
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.templates_descricao[0]);
		
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);

		/* Tabela */
		label_tabela = new Label(composite_container, SWT.NONE);
		label_tabela.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tabela.setText(LabelVARS.templates_tabela[0]);
		
		// READ_ONLY limits the combo to the ComboVARS entries, so its selection index matches a
		// position in that array.
		combo_tabela = new Combo(composite_container, SWT.READ_ONLY);
		combo_tabela.setItems(ComboVARS.templates_tabela);
		combo_tabela.setVisibleItemCount(20);
		comboviewer_tabela = new CustomComboViewer(combo_tabela);
		
		/* Tipo */
		label_tipo = new Label(composite_container, SWT.NONE);
		label_tipo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipo.setText(LabelVARS.templates_tipo[0]);
		
		combo_tipo = new Combo(composite_container, SWT.READ_ONLY);
		combo_tipo.setItems(ComboVARS.templates_tipo);
		combo_tipo.setVisibleItemCount(20);
		comboviewer_tipo = new CustomComboViewer(combo_tipo);
		
		/* Composite lists */
		composite_lists = new Composite(this, SWT.NONE);
		composite_lists.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Four columns hold the available list, the add and remove buttons, the selected list,
		// then the up and down buttons; the empty labels fill cells so each widget falls into its
		// column.
		SWTFactory.setGridLayout(composite_lists, 4);
		
		/* Label Camposdisponiveis */
		label_camposdisponiveis = new Label(composite_lists, SWT.NONE);
		label_camposdisponiveis.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		label_camposdisponiveis.setText(LabelVARS.templates_tabela[0]);
		
		/* Label CamposSeleccionados */
		new Label(composite_lists, SWT.NONE);
		
		label_camposseleccionados = new Label(composite_lists, SWT.NONE);
		label_camposseleccionados.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		label_camposseleccionados.setText(LabelVARS.templates_layout[0]);

		/* List Camposdisponiveis */
		new Label(composite_lists, SWT.NONE);
		
		// MULTI allows several available fields to be added in one action.
		list_camposdisponiveis = new CustomList(composite_lists, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI);
		// Spans four rows so the button cells beside it line up with the list.
		GridData gd_list_camposdisponiveis = new GridData(SWT.FILL, SWT.FILL, true, true, 0, 4);
		gd_list_camposdisponiveis.heightHint = 171;
		gd_list_camposdisponiveis.widthHint = 200;
		list_camposdisponiveis.setLayoutData(gd_list_camposdisponiveis);
		
		/* List CamposSeleccionados */
		new Label(composite_lists, SWT.NONE);
		
		// MULTI allows a range of layout fields to be selected; the validator enables up only when
		// the lowest selected index is above 0, and down only when the highest is below the last
		// row.
		list_camposseleccionados = new CustomList(composite_lists, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI);
		GridData gd_list_camposseleccionados = new GridData(SWT.FILL, SWT.FILL, true, true, 0, 4);
		gd_list_camposseleccionados.heightHint = 171;
		gd_list_camposseleccionados.widthHint = 200;
		list_camposseleccionados.setLayoutData(gd_list_camposseleccionados);
 
		/* Botao Adicionar */
		new Label(composite_lists, SWT.NONE);
		
		button_adicionar = new Button(composite_lists, SWT.NONE);
		button_adicionar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DIREITA));
		button_adicionar.setToolTipText(LabelVARS.operacao_inserirlinhas);
		
		/* Botao Cima */
		button_cima = new Button(composite_lists, SWT.NONE);
		button_cima.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_CIMA));
		button_cima.setToolTipText(LabelVARS.operacao_movercima);

		/* Botao Remover */
		button_remover = new Button(composite_lists, SWT.NONE);
		button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ESQUERDA));
		button_remover.setToolTipText(LabelVARS.operacao_removerlinhas);

		/* Botao Baixo */
		button_baixo = new Button(composite_lists, SWT.NONE);
		button_baixo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_BAIXO));
		button_baixo.setToolTipText(LabelVARS.operacao_moverbaixo);		
	}

	//Criar botoes
	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);
		
		/* Gravar */
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		
		/* Sair */
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	
	//-----------------------------------------------------

	//Bindings
	private void createBindings() {
		/* Codigo */
		bindingSupport.register("codigo", 
				new BindingDefinition(
						SWTObservables.observeText(text_codigo, SWT.Modify),
						BeansObservables.observeValue(template, "codigo")));
		
		/* Descricao */
		bindingSupport.register("descricao", 
				new BindingDefinition(
						SWTObservables.observeText(text_descricao, SWT.Modify),
						BeansObservables.observeValue(template, "descricao")));
		
		/* Tabela */
		bindingSupport.register("tabela", 
				new BindingDefinition(
						ViewersObservables.observeSingleSelection(comboviewer_tabela),
						BeansObservables.observeValue(template, "tabela"), 
						new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.templates_tabela)), 
						new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.templates_tabela))));
		
		/* Tipo */
		bindingSupport.register("tipo", 
				new BindingDefinition(
						ViewersObservables.observeSingleSelection(comboviewer_tipo),
						BeansObservables.observeValue(template, "tipo"), 
						new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.templates_tipo)), 
						new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.templates_tipo))));
	}
	
	//-----------------------------------------------------
	
	//Validator
	public void createValidator() {
		// The validator gets this shell so it can read the command, the selected list and the
		// buttons.
		TemplatesShellValidator validator = new TemplatesShellValidator(this);
		
		validator.register("templates", "codigo", label_codigo, text_codigo, 18);
		validator.register("templates", "descricao", label_descricao, text_descricao, 4);
		validator.register("templates", "tabela", label_tabela, combo_tabela, 2);
		validator.register("templates", "tipo", label_tipo, combo_tipo, 0);
		// This overload also gives the available list the key camposdisponiveis, which
		// validateToolbar reads for the add button; the selected list below is registered as
		// layout.
		validator.register("templates", "layout", "camposdisponiveis", label_camposdisponiveis, list_camposdisponiveis, 0);
		validator.register("templates", "layout", label_camposseleccionados, list_camposseleccionados, 4);
		
		// Registered under the window title set in the constructor.
		validationManager.register(getText(), validator);
	}
	
	//-----------------------------------------------------
	
	//Listener Combo
	private void addComboListener() {		
		// Only selection changes on the table combo reload the lists; the type combo has no
		// listener here.
		SelectionListener selectionListener = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				// Reloading rebuilds both lists from the template's saved layout, so fields moved
				// since opening are dropped, because the layout is written back only in
				// actionGravar.
				loadList();
			}
		};
		combo_tabela.addSelectionListener(selectionListener);
	}
	
	//-----------------------------------------------------
	
	//Listener Teclas
	private void addKeysListeners() {
		// Traverse handling covers the text fields and combos only; the lists and buttons are not
		// registered.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_descricao);
		traverseSupport.addTraverseListener(combo_tabela);
		traverseSupport.addTraverseListener(combo_tipo);
	}
	
	//-----------------------------------------------------

	//Listener Botoes
	private void addButtonsListeners() {
		// One adapter serves all six buttons and dispatches on the event source; the final else is
		// reached only by the Sair button, which closes the dialog.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {				
				if (e.getSource() == button_gravar) actionGravar();
				else if (e.getSource() == button_adicionar) actionAdicionar();
				else if (e.getSource() == button_remover) actionRemover();
				else if (e.getSource() == button_cima) actionCima();
				else if (e.getSource() == button_baixo) actionBaixo();
				else dispose();
			}
		};
		
		button_adicionar.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_cima.addSelectionListener(selectionListener);
		button_baixo.addSelectionListener(selectionListener);
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	//-----------------------------------------------------

	//Action Gravar
	public void actionGravar(){
		try {
			// Each action first checks its button's enabled state, which validateToolbar sets, so
			// a call made while the validator has disabled it does nothing; here that blocks
			// saving while an error is flagged.
			if (button_gravar.isEnabled()) {
				/* Guardar */
				template.setLayout(LayoutUtils.toString(CollectionUtils.toStringArray(doubleList.getRightList())));
				// The layout is built from the field paths kept by doubleList, not from the labels
				// shown in the widget, and the template is then handed back and inserted by the
				// container.
				tableContainer.setTemplate(template);
				tableContainer.insertObject();
					
				/* Sair */
				dispose();
			}
		} catch (Exception e) {
			// On failure the dialog stays open, because dispose() is skipped.
			ExceptionHandler.error(e);
		}
	}

	//Action Adicionar
	public void actionAdicionar() {
		try {			
			// The list changes themselves are done by doubleList, which holds both widgets and
			// their backing path lists.
			if (button_adicionar.isEnabled()) doubleList.insert();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	//Action Remover
	public void actionRemover() {
		try {			
			if (button_remover.isEnabled()) doubleList.remove();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	//Action Cima
	public void actionCima() {
		try {			
			if (button_cima.isEnabled()) doubleList.moveUp();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	//Action Baixo
	public void actionBaixo() {
		try {			
			if (button_baixo.isEnabled()) doubleList.moveDown();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	//-----------------------------------------------------
	
	//Load Lista
	private void loadList() {		
		try {
			// The combo index picks the table name from DefaultVARS.TABLES, so that array and the
			// combo's ComboVARS items must keep the same order.
			String tableName = DefaultVARS.TABLES[combo_tabela.getSelectionIndex()];
			List<String> camposdisponiveis = DatabaseMap.getTableLayout(tableName, "TAB", false);
			// The selected side starts from the template's stored layout, not from any earlier
			// list contents.
			List<String> camposseleccionados = ArrayUtils.toList(LayoutUtils.toArray(template.getLayout()));
			/* Ordenar layout */
			LayoutUtils.orderLayout(tableName, camposdisponiveis);
			/* Campos disponiveis e camposseleccionados */
			CollectionUtils.removeDuplicated(camposdisponiveis, camposseleccionados);
			/* Valores nas listas */
			list_camposdisponiveis.setItems(LayoutUtils.getPathLabels(tableName, CollectionUtils.toStringArray(camposdisponiveis)));
			// The widgets show labels from getPathLabels, while doubleList below keeps the raw
			// paths that saving and validation use.
			list_camposseleccionados.setItems(LayoutUtils.getPathLabels(tableName, CollectionUtils.toStringArray(camposseleccionados)));
			/* Notificar lista camposseleccionados */
			list_camposseleccionados.notifyListeners(SWT.Selection, new Event());
			/* Lists */
			doubleList.setLeftList(list_camposdisponiveis, camposdisponiveis);
			// setItems sends no Selection event, so one is sent by hand above to let the selected
			// list's listeners react to the new contents.
			doubleList.setRightList(list_camposseleccionados, camposseleccionados);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	//-----------------------------------------------------
	
	//Getters
	public ValidationManager getValidationManager() {
		return validationManager;
	}
	public String getComando() {
		return comando;
	}
	/**
	 * Returns the field paths on the selected side in their current order, read by the validator
	 * for the Date check and the down-button limit.
	 */
	public List<String> getRightList(){
		return doubleList.getRightList();
	}
	/**
	 * The button getters let the validator enable and disable the buttons.
	 */
	public Button getButton_adicionar() {
		return button_adicionar;
	}
	public Button getButton_remover() {
		return button_remover;
	}
	public Button getButton_cima() {
		return button_cima;
	}
	public Button getButton_baixo() {
		return button_baixo;
	}
	public Button getButton_gravar() {
		return button_gravar;
	}
	public Button getButton_sair() {
		return button_sair;
	}
}
