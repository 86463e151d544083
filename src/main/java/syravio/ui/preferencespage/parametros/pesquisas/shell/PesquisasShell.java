/*
 * Builds a modal dialog for creating or editing a saved search (Pesquisas): a code, a description,
 * a table picked from a read-only combo, and two lists for moving that table's fields between
 * available and selected. The code, description and table widgets are bound to the Pesquisas bean
 * taken from the PesquisasContainer. The field lists are rebuilt from the chosen table and the
 * bean's stored filter at start-up and each time the combo selection changes. A
 * PesquisasShellValidator, registered with the ValidationManager, reads the widgets through the
 * public getters and enables or disables the buttons. Saving writes the selected fields back into
 * the bean's filter string, hands the bean to the container to insert, and closes the shell.
 */
package syravio.ui.preferencespage.parametros.pesquisas.shell;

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
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.parametros.pesquisas.PesquisasContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.database.DefaultVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class PesquisasShell extends CustomShell implements IFieldValidationSupport {
	
	private Composite composite_container;
	private	Composite composite_lists;
	private	Composite composite_botoes;
	
	private Label label_codigo;
	private Text text_codigo;
	private Label label_descricao;
	private Text text_descricao;
	private Label label_tabela;
	private Combo	combo_tabela;
	private ComboViewer comboviewer_tabela;
	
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
	
	/**
	 * Holds the field-name lists behind both list widgets, while the widgets show path labels; its
	 * right list feeds the saved filter and the validator's bound for the Down button.
	 */
	private final DoubleList doubleList = new DoubleList();
	private final BindingSupport bindingSupport = new BindingSupport();
	private final ValidationManager validationManager = new ValidationManager();
	private TraverseSupport traverseSupport;
	
	/**
	 * The search is fetched from the container once, changed in place by the bindings, and set
	 * back on the container when saved.
	 */
	private final PesquisasContainer tableContainer;
	private final Pesquisas pesquisa;
	/**
	 * The validator compares this with "Editar" to skip the duplicate-code check when an existing
	 * search is edited.
	 */
	private final String comando;
	
	/**
	 * Steps run in order: widgets must exist before bindings, the validator and listeners refer to
	 * them, and initializeData indexes the table array by the combo's selection, so it runs after
	 * the tabela binding is registered; pack sizes the shell before it is centred.
	 */
	public PesquisasShell (Shell parent, PesquisasContainer tableContainer, String comando) {
		super(parent, SWT.SHELL_TRIM | SWT.PRIMARY_MODAL);
		this.tableContainer = tableContainer;
		this.pesquisa =	tableContainer.getPesquisa();
		this.comando = comando;
		setText(LabelVARS.menu_parametros_pesquisas);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		createComposite();
		createButtons();
		createBindings();
		initializeData();
		createValidator();
		addComboListener();
		addKeysListeners();
		addButtonsListeners();
		setGridLayout();
		pack();
		setCenteredLocation();
	}
	
	@Override
	public void dispose() {
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}
	
	private void initializeData() {
		loadList();
	}
	
	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		SWTFactory.setGridLayout(composite_container, 2);
		
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.pesquisas_codigo[0]);
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);
	
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.pesquisas_descricao[0]);
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);
	
		label_tabela = new Label(composite_container, SWT.NONE);
		label_tabela.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		label_tabela.setText(LabelVARS.pesquisas_tabela[0]);
		// The combo's position, not its text, is used as an index into DefaultVARS.TABLES, so
		// ComboVARS.pesquisas_tabela and that array must list tables in the same order.
		combo_tabela = new Combo(composite_container, SWT.READ_ONLY);
		combo_tabela.setItems(ComboVARS.pesquisas_tabela);
		combo_tabela.setVisibleItemCount(20);
		comboviewer_tabela = new CustomComboViewer(combo_tabela);
		
		composite_lists = new Composite(this, SWT.NONE);
		composite_lists.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Four columns: available list, add/remove buttons, selected list, up/down buttons.
		SWTFactory.setGridLayout(composite_lists, 4);
		
		label_camposdisponiveis = new Label(composite_lists, SWT.NONE);
		label_camposdisponiveis.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		label_camposdisponiveis.setText(LabelVARS.pesquisas_tabela[0]);
		
		// Empty labels fill grid cells so later widgets land in the right columns.
		new Label(composite_lists, SWT.NONE);
		
		label_camposseleccionados = new Label(composite_lists, SWT.NONE);
		label_camposseleccionados.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		label_camposseleccionados.setText(LabelVARS.pesquisas_filtro[0]);
		
		new Label(composite_lists, SWT.NONE);
		
		list_camposdisponiveis = new CustomList(composite_lists, SWT.V_SCROLL | SWT.BORDER | SWT.MULTI);
		// Spans four rows so the two button rows below sit beside the lists rather than under
		// them.
		GridData gd_list_camposdisponiveis = new GridData(SWT.FILL, SWT.FILL, true, true, 0, 4);
		gd_list_camposdisponiveis.heightHint = 171;
		gd_list_camposdisponiveis.widthHint = 200;
		list_camposdisponiveis.setLayoutData(gd_list_camposdisponiveis);
		
		new Label(composite_lists, SWT.NONE);
		
		list_camposseleccionados = new CustomList(composite_lists, SWT.V_SCROLL | SWT.BORDER | SWT.MULTI);
		GridData gd_list_camposseleccionados = new GridData(SWT.FILL, SWT.FILL, true, true, 0, 4);
		gd_list_camposseleccionados.heightHint = 171;
		gd_list_camposseleccionados.widthHint = 200;
		list_camposseleccionados.setLayoutData(gd_list_camposseleccionados);
		
		new Label(composite_lists, SWT.NONE);
		
		// Placed after both lists, these fill column 2 (add, then remove) and column 4 (up, then
		// down) across the rows the lists span.
		button_adicionar = new Button(composite_lists, SWT.NONE);
		button_adicionar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DIREITA));
		button_adicionar.setToolTipText(LabelVARS.operacao_inserirlinhas);
		
		button_cima = new Button(composite_lists, SWT.NONE);
		button_cima.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_CIMA));
		button_cima.setToolTipText(LabelVARS.operacao_movercima);
		
		button_remover = new Button(composite_lists, SWT.NONE);
		button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ESQUERDA));
		button_remover.setToolTipText(LabelVARS.operacao_removerlinhas);
		
		button_baixo = new Button(composite_lists, SWT.NONE);
		button_baixo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_BAIXO));
		button_baixo.setToolTipText(LabelVARS.operacao_moverbaixo);
	}
	
	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);
		
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}
	
	private void createBindings() {
		//codigo
		bindingSupport.register("codigo", new BindingDefinition(SWTObservables.observeText(text_codigo, SWT.Modify),
																														BeansObservables.observeValue(pesquisa, "codigo")));
		
		//descricao
		bindingSupport.register("descricao", new BindingDefinition(SWTObservables.observeText(text_descricao, SWT.Modify),
																															 BeansObservables.observeValue(pesquisa, "descricao")));
		
		//tabela
		bindingSupport.register("tabela", new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_tabela),
																														BeansObservables.observeValue(pesquisa, "tabela"),
																														new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.pesquisas_tabela)),
																														new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.pesquisas_tabela))));
	}
	
	/**
	 * The validator is registered under the shell's title, so setText in the constructor must run
	 * first; "camposdisponiveis" and "filtro" are the property names the validator looks up for
	 * the two lists.
	 */
	public void createValidator() {	
		PesquisasShellValidator validator = new	PesquisasShellValidator(this);
		validator.register("pesquisas", "codigo", label_codigo, text_codigo, 18);
		validator.register("pesquisas", "descricao", label_descricao, text_descricao, 4);
		validator.register("pesquisas", "tabela", label_tabela, combo_tabela, 2);
		validator.register("pesquisas", "filtro", "camposdisponiveis", label_camposdisponiveis, list_camposdisponiveis, 0);
		validator.register("pesquisas", "filtro", label_camposseleccionados, list_camposseleccionados, 4);
		validationManager.register(getText(), validator);
	}
	
	/**
	 * Changing the table throws away the current selection and reloads both lists from the new
	 * table and the stored filter.
	 */
	private void addComboListener() {
		SelectionListener	selectionListener =	new	SelectionListener() {
			public void	widgetDefaultSelected(SelectionEvent e)	{ }
			public void	widgetSelected(SelectionEvent e) {
				loadList();
			}
		};
		combo_tabela.addSelectionListener(selectionListener);
	}
	
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_descricao);
		traverseSupport.addTraverseListener(combo_tabela);
	}
	
	private void addButtonsListeners() {
		// One listener serves every button and dispatches on the event source; any source not
		// matched earlier falls through to closing the shell.
		SelectionListener	selectionListener =	new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar) {
					actionGravar();
				} else if (e.getSource() == button_adicionar) {
					actionAdicionar();
				} else if (e.getSource() == button_remover) {
					actionRemover();
				} else if (e.getSource() == button_cima) {
					actionCima();
				} else if (e.getSource() == button_baixo) {
					actionBaixo();
				} else { // button_sair
					dispose();
				}
			}
		};
		button_adicionar.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_cima.addSelectionListener(selectionListener);
		button_baixo.addSelectionListener(selectionListener);
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	/**
	 * The isEnabled guards in the action methods make a direct call do nothing while the validator
	 * has the button disabled, for example while a field has an error.
	 */
	public void actionGravar() {
		try {
			if (button_gravar.isEnabled()) {
				// The filter string is built from the chosen table and the selected field names,
				// merged through updateFrom with the bean's existing filter, then stored in the
				// bean before the container inserts it.
				pesquisa.setFiltro(new FilterMap(DefaultVARS.TABLES[combo_tabela.getSelectionIndex()],
																				 doubleList.getRightList()).updateFrom(pesquisa.getFiltro()).toString());
				tableContainer.setPesquisa(pesquisa);
				tableContainer.insertObject();
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void actionAdicionar() {
		try {
			if (button_adicionar.isEnabled()) {
				doubleList.insert();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void actionRemover() {
		try {
			if (button_remover.isEnabled()) {
				doubleList.remove();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void actionCima() {
		try {
			if (button_cima.isEnabled()) {
				doubleList.moveUp();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void actionBaixo() {
		try {
			if (button_baixo.isEnabled()) {
				doubleList.moveDown();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Any exception, including an out-of-range index when the combo has no selection
	 * (getSelectionIndex returns -1), goes to ExceptionHandler, and the lists keep their previous
	 * contents.
	 */
	private void loadList() {
		try {
			String tableName =	DefaultVARS.TABLES[combo_tabela.getSelectionIndex()];
			List<String> camposdisponiveis = DatabaseMap.getTableLayout(tableName, "SETTAB", false);
			// The selected fields come from the bean's saved filter for this table, so reopening a
			// search restores its earlier choice and order.
			List<String> camposseleccionados = ArrayUtils.toList(FilterUtils.getTableFields(tableName, pesquisa.getFiltro()));
			LayoutUtils.orderLayout(tableName, camposdisponiveis);
			// Runs on both lists before anything is shown, so widgets and DoubleList start from
			// the same contents.
			CollectionUtils.removeDuplicated(camposdisponiveis, camposseleccionados);
			list_camposdisponiveis.setItems(LayoutUtils.getPathLabels(tableName, CollectionUtils.toStringArray(camposdisponiveis)));
			list_camposseleccionados.setItems(LayoutUtils.getPathLabels(tableName, CollectionUtils.toStringArray(camposseleccionados)));
			// Sends a synthetic Selection event to the selected list so its selection listeners
			// react to the new items, just as after a user click.
			list_camposseleccionados.notifyListeners(SWT.Selection, new Event());
			// Each widget is paired with its raw field-name list, so moves made through DoubleList
			// keep labels and names in step.
			doubleList.setLeftList(list_camposdisponiveis, camposdisponiveis);
			doubleList.setRightList(list_camposseleccionados, camposseleccionados);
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

	/**
	 * Gives the validator the current number of selected fields, which it uses to decide whether a
	 * row can move down.
	 */
	public List<String> getRightList() {
		return doubleList.getRightList();
	}
	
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
