/*
 * A modal window for editing one layout record: its code, description, source table and the
 * ordered list of fields it shows. The constructor builds the widgets, binds the code, description
 * and table widgets to the Layouts bean taken from the container, and fills the available and
 * selected field lists for the chosen table. It then registers a LayoutsShellValidator, which
 * enables or disables the buttons. A DoubleList drives both lists, and choosing another table
 * reloads them. On save, the right-hand field names are joined into the bean's layout property and
 * the container is asked to insert the object.
 */
package syravio.ui.preferencespage.parametros.layouts.shell;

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
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.parametros.layouts.LayoutsContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

/**
 * Janela para insercao e edicao de dados.
 */
public class LayoutsShell extends CustomShell implements IFieldValidationSupport {

	/**
	 * Objectos.
	 */
	private Composite composite_container, composite_lists, composite_botoes;

	private Label label_codigo, label_descricao, label_tabela, label_camposdisponiveis, label_camposseleccionados;

	private Text text_codigo, text_descricao;

	private Combo combo_tabela;

	private ComboViewer comboviewer_tabela;

	private CustomList list_camposdisponiveis, list_camposseleccionados;

	private Button button_adicionar, button_remover, button_cima, button_baixo;

	private Button button_sair, button_gravar;

	/**
	 * Receives the two list widgets together with the raw field-name lists in loadList; the
	 * widgets show labels, while getRightList and the save path read the raw names kept here.
	 */
	private final DoubleList doubleList = new DoubleList();

	private final BindingSupport bindingSupport = new BindingSupport();

	private final ValidationManager validationManager = new ValidationManager();

	private TraverseSupport traverseSupport;

	/**
	 * Variaveis.
	 */
	private final LayoutsContainer tableContainer;

	/**
	 * The same object the container returned, so the bindings write into it directly while the
	 * user types, before any save.
	 */
	private final Layouts layout;

	/**
	 * Compared with "Editar" by the validator; only when it differs is the code checked for an
	 * existing record.
	 */
	private final String comando;

	/**
	 * Inicia a janela.
	 * 
	 * @param parent Janela mae.
	 * @param tableContainer Contentor com o layout a inserir ou editar.
	 */
	public LayoutsShell(Shell parent, LayoutsContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this window is open.
		super(parent, SWT.CLOSE | SWT.TITLE | SWT.MIN | SWT.MAX | SWT.RESIZE | SWT.PRIMARY_MODAL);

		this.tableContainer = tableContainer;
		layout = tableContainer.getLayout();
		this.comando = comando;

		setText(LabelVARS.menu_parametros_layouts);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));

		createComposite();
		createButtons();

		// Bindings must run before initializeData, because loadList reads the combo selection,
		// which the tabela binding sets from the bean.
		createBindings();
		initializeData();
		createValidator();
		addComboListener();
		addKeysListeners();
		addButtonsListeners();

		setGridLayout();

		// Sizes the shell to its content before centring, so the centred position uses the final
		// size.
		pack();
		setCenteredLocation();
	}

	/**
	 * Fecha a janela.
	 */
	@Override
	public void dispose() {
		// Clears the status bar before disposing, so no message from this window stays shown after
		// it closes.
		ColibriUI.getStatusbar().clearMessage();
		super.dispose();
	}

	private void initializeData() {
		loadList();
	}

	private void createComposite() {

		// Container
		composite_container = new Composite(this, SWT.NULL);
		SWTFactory.setGridLayout(composite_container, 2);

		label_codigo = new Label(composite_container, SWT.NULL);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.layouts_codigo[0]);

		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		label_descricao = new Label(composite_container, SWT.NULL);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.layouts_descricao[0]);

		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);

		label_tabela = new Label(composite_container, SWT.NULL);
		label_tabela.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tabela.setText(LabelVARS.layouts_tabela[0]);

		combo_tabela = new Combo(composite_container, SWT.READ_ONLY);
		// loadList uses the combo's selection index to index LayoutVARS.TABLES, so these items
		// must line up position by position with that array; the tabela converters use the same
		// array.
		combo_tabela.setItems(ComboVARS.layouts_tabela);
		combo_tabela.setVisibleItemCount(20);
		comboviewer_tabela = new CustomComboViewer(combo_tabela);

		// Lists
		composite_lists = new Composite(this, SWT.NULL);
		composite_lists.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		SWTFactory.setGridLayout(composite_lists, 4);

		label_camposdisponiveis = new Label(composite_lists, SWT.NULL);
		label_camposdisponiveis.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		label_camposdisponiveis.setText(LabelVARS.layouts_tabela[0]);

		new Label(composite_lists, SWT.NULL);

		label_camposseleccionados = new Label(composite_lists, SWT.NULL);
		label_camposseleccionados.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		label_camposseleccionados.setText(LabelVARS.layouts_layout[0]);

		new Label(composite_lists, SWT.NULL);

		// Lista campos disponiveis
		list_camposdisponiveis = new CustomList(composite_lists, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI);
		// A vertical span of 4 lets the list cover the rows where the buttons sit beside it.
		GridData gd_list_camposdisponiveis = new GridData(SWT.FILL, SWT.FILL, true, true, 0, 4);
		gd_list_camposdisponiveis.heightHint = 171;
		gd_list_camposdisponiveis.widthHint = 200;
		list_camposdisponiveis.setLayoutData(gd_list_camposdisponiveis);

		// Fills column 2 of the list row, so the selected list lands in column 3.
		new Label(composite_lists, SWT.NULL);

		// Lista campos seleccionados
		list_camposseleccionados = new CustomList(composite_lists, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI);
		GridData gd_list_camposseleccionados = new GridData(SWT.FILL, SWT.FILL, true, true, 0, 4);
		gd_list_camposseleccionados.heightHint = 171;
		gd_list_camposseleccionados.widthHint = 200;
		list_camposseleccionados.setLayoutData(gd_list_camposseleccionados);

		new Label(composite_lists, SWT.NULL);

		// Inserir/Remover/Cima/Baixo
		button_adicionar = new Button(composite_lists, SWT.NULL);
		button_adicionar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DIREITA));
		button_adicionar.setToolTipText(LabelVARS.operacao_inserirlinhas);

		button_cima = new Button(composite_lists, SWT.NULL);
		button_cima.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_CIMA));
		button_cima.setToolTipText(LabelVARS.operacao_movercima);

		button_remover = new Button(composite_lists, SWT.NULL);
		button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ESQUERDA));
		button_remover.setToolTipText(LabelVARS.operacao_removerlinhas);

		button_baixo = new Button(composite_lists, SWT.NULL);
		button_baixo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_BAIXO));
		button_baixo.setToolTipText(LabelVARS.operacao_moverbaixo);
	}

	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NULL);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);

		button_gravar = new Button(composite_botoes, SWT.NULL);
		button_gravar.setLayoutData(new GridData(80, 30));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		button_sair = new Button(composite_botoes, SWT.NULL);
		button_sair.setLayoutData(new GridData(80, 30));
		button_sair.setText(LabelVARS.botao_sair);
	}

	private void createBindings() {
		// SWT.Modify pushes each keystroke into the bean, so the validator sees current values at
		// once.
		bindingSupport.register("codigo", new BindingDefinition(SWTObservables.observeText(text_codigo, SWT.Modify), BeansObservables.observeValue(layout, "codigo")));
		bindingSupport.register("descricao", new BindingDefinition(SWTObservables.observeText(text_descricao, SWT.Modify), BeansObservables.observeValue(layout, "descricao")));
		// The combo exchanges strings and the bean holds an Integer; ComboToInteger maps the
		// chosen item to the bean, and IntegerToCombo maps back, both against
		// ComboVARS.layouts_tabela.
		bindingSupport.register("tabela", new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_tabela), BeansObservables.observeValue(layout, "tabela"), new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.layouts_tabela)), new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.layouts_tabela))));
	}

	public void createValidator() {
		LayoutsShellValidator validator = new LayoutsShellValidator(this);

		validator.register("layouts", "codigo", label_codigo, text_codigo, 18);
		validator.register("layouts", "descricao", label_descricao, text_descricao, 4);
		validator.register("layouts", "tabela", label_tabela, combo_tabela, 2);

		// The selected list is registered as property "layout", which validateInput's item-count
		// check and the Remover, Cima and Baixo rules read. The available list is
		// "camposdisponiveis", which the Adicionar rule reads.
		validator.register("layouts", "layout", "camposdisponiveis", label_camposdisponiveis, list_camposdisponiveis, 0);
		validator.register("layouts", "layout", label_camposseleccionados, list_camposseleccionados, 4);

		// Keyed by the window title; the validator asks hasError on this manager to decide whether
		// Gravar is enabled.
		validationManager.register(getText(), validator);
	}

	private void addComboListener() {
		SelectionListener selectionListener = new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Rebuilds both lists from the new table and from the bean's stored layout, so
				// unsaved moves in the right list are replaced.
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
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// One listener serves all six buttons; anything not matched above is button_sair,
				// which closes the window.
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
				} else {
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
	 * The isEnabled guard makes a direct call obey the validator's rules, for example no save
	 * while any error is reported, including more than 99 selected fields.
	 */
	public void actionGravar() {
		try {
			if (button_gravar.isEnabled()) {
				// Stores the raw names, not the labels shown in the widget, in the order they
				// appear in the right list.
				layout.setLayout(LayoutUtils.toString(CollectionUtils.toStringArray(doubleList.getRightList())));

				tableContainer.setLayout(layout);
				// The window closes only if insertObject returns normally; an exception leaves it
				// open and is passed to ExceptionHandler.
				tableContainer.insertObject();

				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * The four list actions act through doubleList on the current selection. Enabling rules:
	 * Adicionar needs a left selection, Remover a right one, Cima a smallest selected index above
	 * 0, and Baixo a largest index below size minus 1. Example: with 3 items and index 2 selected,
	 * Cima is on and Baixo is off.
	 */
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

	private void loadList() {
		try {
			// With no combo selection the index is -1 and this lookup throws, which the catch
			// passes to ExceptionHandler.
			String tableName = LayoutVARS.TABLES[combo_tabela.getSelectionIndex()];
			// Tables listed in EDITABLE_TABLES take their fields from LayoutVARS; any other table
			// asks DatabaseMap for its layout.
			List<String> camposdisponiveis = ArrayUtils.indexOf(LayoutVARS.EDITABLE_TABLES, tableName) != -1 ? ArrayUtils.toList(LayoutVARS.getField(tableName)) : DatabaseMap.getTableLayout(tableName, "SETTAB", true);
			// The selected fields come from the bean's stored string, not from the current right
			// list.
			List<String> camposseleccionados = ArrayUtils.toList(LayoutUtils.toArray(layout.getLayout()));

			// Orders the available list in place before it is pruned and shown.
			LayoutUtils.orderLayout(tableName, camposdisponiveis);

			// Runs before the widgets are filled, so the labels and doubleList both get the pruned
			// available list.
			CollectionUtils.removeDuplicated(camposdisponiveis, camposseleccionados);

			list_camposdisponiveis.setItems(LayoutUtils.getPathLabels(tableName, CollectionUtils.toStringArray(camposdisponiveis)));
			list_camposseleccionados.setItems(LayoutUtils.getPathLabels(tableName, CollectionUtils.toStringArray(camposseleccionados)));
			// A synthetic Selection event, so listeners on the selected list run against its new
			// contents.
			list_camposseleccionados.notifyListeners(SWT.Selection, new Event());

			// Hands doubleList the same list objects whose labels were just shown, keeping widget
			// positions and raw names aligned.
			doubleList.setLeftList(list_camposdisponiveis, camposdisponiveis);
			doubleList.setRightList(list_camposseleccionados, camposseleccionados);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * @return the validationManager
	 */
	public ValidationManager getValidationManager() {
		// Read by the validator to decide whether Gravar is enabled.
		return validationManager;
	}

	/**
	 * @return the comando
	 */
	public String getComando() {
		return comando;
	}

	/**
	 * @return the rightList
	 */
	public List<String> getRightList() {
		// The validator uses its size as the upper bound for Baixo.
		return doubleList.getRightList();
	}

	/**
	 * @return the button_adicionar
	 */
	public Button getButton_adicionar() {
		return button_adicionar;
	}

	/**
	 * @return the button_remover
	 */
	public Button getButton_remover() {
		return button_remover;
	}

	/**
	 * @return the button_cima
	 */
	public Button getButton_cima() {
		return button_cima;
	}

	/**
	 * @return the button_baixo
	 */
	public Button getButton_baixo() {
		return button_baixo;
	}

	/**
	 * @return the button_gravar
	 */
	public Button getButton_gravar() {
		return button_gravar;
	}

	/**
	 * @return the button_sair
	 */
	public Button getButton_sair() {
		return button_sair;
	}
}
