/*
 * Builds the employee preference page: a toolbar for new, remove and duplicate, the employee
 * table, and a search bar. Each toolbar action hands off to FuncionariosContainer.
 * FuncionariosValidator sets which toolbar items are enabled, first when the page is built and
 * again whenever the table selection changes. The action methods check each item's enabled state,
 * so they follow the validator's decision even when called directly.
 */
package syravio.ui.preferencespage.tabelas.entidades.funcionarios;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class FuncionariosPreference extends PreferencePage implements IChangeablePreferencePage {

	private Composite composite_container;
	private Composite composite_toolbar;
	private Composite composite_tabela;

	private ToolItem button_novo;
	private ToolItem button_remover;
	private ToolItem button_duplicar;

	private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar;
	private Button button_actualizar;

	private FuncionariosContainer tableContainer;
	private FuncionariosValidator preferenceValidator;

	private Composite parent;

	public FuncionariosPreference(String id) {
		super(id);
		// The page saves through its own actions, so the default and apply buttons are removed.
		super.noDefaultAndApplyButton();
	}

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public Control createContents(Composite parent) {
		try {
			this.parent = parent;

			// setup
			setTitle(LabelVARS.menu_tabelas_entidades_funcionarios);

			// Order matters: the lower toolbar calls initSearch on the container created in
			// createTable. The table listener calls the validator, which must exist first.
			createComposite();
			createUpperToolbar();
			createTable();

			createLowerToolbar();

			createValidator();
			addToolbarListeners();
			addTableListeners();
		}
		catch (Exception e) {
			// Construction errors are reported and not re-thrown, so the dialog still gets a
			// control back.
			ExceptionHandler.error(e);
		}

		return composite_container;
	}

	private void createComposite() {
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_container.setLayout(new GridLayout());
	}

	private void createTable() {
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's row count from setting the page's preferred height;
		// the table then takes the remaining space through the grab flags.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());

		// criação da tabela ==========================

		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "funcionarios",
				0);
		// Columns come from the layout definition in LayoutVARS. The label provider later reads
		// the same layout to map column indexes to fields.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.funcionarios));

		tableContainer = new FuncionariosContainer(tableViewer, new FuncionariosLabelProvider(tableLayout),
				tableLayout, parent.getShell());
	}

	private void createUpperToolbar() {
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);

		button_novo = new ToolItem(toolbar, SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));

		button_remover = new ToolItem(toolbar, SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));

		button_duplicar = new ToolItem(toolbar, SWT.PUSH);
		button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
		button_duplicar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}

	private void createLowerToolbar() {
		// After this, composite_toolbar refers to the lower bar; the upper bar is reachable only
		// through the widget tree.
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);

		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);

		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));

		// The container takes over the combo, text field and search button; the search button is
		// not added to this page's own listener.
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	/** Defines the validator to be used in the toolbar. */
	public void createValidator() {
		try {
			preferenceValidator = new FuncionariosValidator(this);
			// Runs once right away, so the toolbar states are correct before the user selects any
			// row.
			preferenceValidator.validateToolbar();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Add a selection listener to all buttons.
	 */
	private void addToolbarListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_novo) {
					actionNovo();
				}
				else if (e.getSource() == button_remover) {
					actionRemover();
				}
				else if (e.getSource() == button_duplicar) {
					actionDuplicar();
				}
				else if (e.getSource() == button_actualizar) {
					actionActualizar();
				}
			}
		};

		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}

	/** Listens to any selection made in a row. */
	private void addTableListeners() {
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				// Every selection change re-runs the validator, because removing and duplicating
				// depend on whether a row is selected.
				preferenceValidator.validateToolbar();
			}
		});
	}

	// // ACTIONS ///////////////////////////////////////////////////////////

	public void actionNovo() {
		if (button_novo.isEnabled()) {
			tableContainer.createObject();
		}
	}

	public void actionRemover() {
		// Removal needs the item enabled and a confirmed answer; declining the question leaves the
		// table unchanged.
		if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
			tableContainer.removeObject();
		}
	}

	public void actionDuplicar() {
		if (button_duplicar.isEnabled()) {
			tableContainer.copyObject();
		}
	}

	public void actionActualizar() {
		if (button_actualizar.isEnabled()) {
			tableContainer.resetTable();
		}
	}

	// // SETTERS and GETTERS /////////////////////////////////////////////////

	/**
	 * @see syravio.ui.preferencespage.IChangeablePreferencePage#setFocus()
	 */
	public void setFocus() {
		text_pesquisar.setFocus();
	}

	public FuncionariosContainer getTableContainer() {
		return tableContainer;
	}

	public ToolItem getButton_novo() {
		return button_novo;
	}

	public ToolItem getButton_remover() {
		return button_remover;
	}

	public ToolItem getButton_duplicar() {
		return button_duplicar;
	}
}
