/*
 * Preference page that lists sellers in a table, with a search bar and toolbar actions to create,
 * remove, duplicate and refresh them. createContents builds an upper toolbar, then the table with
 * its VendedoresContainer, then the lower search bar. It then attaches a VendedoresValidator that
 * enables the toolbar items from the user's permissions and the current selection. The validator
 * runs again on every table selection change. Each button handler checks that its item is still
 * enabled and delegates the work to the container, which opens the edit dialogs and calls the
 * database.
 */
package syravio.ui.preferencespage.tabelas.entidades.vendedores;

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

/**
 * Página com as opções para criar, editar, remover e duplicar registos da tabela
 */
public class VendedoresPreference extends PreferencePage implements IChangeablePreferencePage {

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
	
	private VendedoresContainer tableContainer;
	private VendedoresValidator preferenceValidator;
	private Composite parent;
	
	/**
	 * Construtor
	 * 
	 * @param id - identificador do nó de preferências
	 */
	public VendedoresPreference(String id) {
		super(id);
		// Removes the standard Restore Defaults and Apply buttons; changes are made through the
		// toolbar actions instead.
		super.noDefaultAndApplyButton();
	}
	
	public Control createContents(Composite parent) {
		try {
			this.parent = parent;
			setTitle(LabelVARS.menu_tabelas_entidades_vendedores);

			// Order matters: the upper toolbar is created before the table so it sits above it in
			// the container's grid. createLowerToolbar needs tableContainer for initSearch.
			// createValidator reads the buttons and the container built before it.
			createComposite();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			
			createValidator();
			addToolbarListeners();
			addTableListeners();
		} catch (Exception e) {
			// On failure the error is reported, and the partly built container is still returned
			// to the preference dialog.
			ExceptionHandler.error(e);
		}
		
		return composite_container;
	}
	
	/**
	 * Cria composite disposition
	 */
	private void createComposite() {
		this.composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// A single-column grid stacks the upper toolbar, the table and the search bar vertically.
		composite_container.setLayout(new GridLayout());
	}

	/**
	 * Cria tabela
	 */
	private void createTable() {
		this.composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's preferred height, which grows with its rows, from
		// enlarging the page; the grab flags then let it fill whatever space remains.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		// Columns come from the vendedores layout, and the same TableLayout is given to the label
		// provider, so column order and cell text stay aligned.
		TableLayout tableLayout = new syravio.ui.workbench.support.tables.TableLayout(tableViewer.getTable(), "vendedores", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.vendedores));
		
		// The container is created here; createLowerToolbar, the validator and the listeners all
		// depend on it, and its constructor already loads the rows.
		tableContainer = new VendedoresContainer(tableViewer, new VendedoresLabelProvider(tableLayout), tableLayout, parent.getShell());
	}
	
	/**
	 * Cria o tabbar superior para os botões novo / remover / duplicar
	 */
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
	
	/**
	 * Cria o tabbar inferior para pesquisa
	 */
	private void createLowerToolbar() {
		// Reuses the composite_toolbar field, which from here on refers to the lower bar; the
		// upper bar stays in the widget tree through its parent.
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

		// The combo, text box and search button are handed to the container's initSearch;
		// button_pesquisar gets no listener in this class.
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}
	
	/**
	 * Cria o validator para a página de preferências
	 */
	public void createValidator() {
		try {
			preferenceValidator = new VendedoresValidator(this);
			// Called once here so the toolbar reflects the permissions and the empty selection
			// before the user acts.
			preferenceValidator.validateToolbar();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Adiciona listeners aos botões
	 */
	private void addToolbarListeners() {
		SelectionListener selectionListener = new SelectionAdapter() { 
			public void widgetSelected(SelectionEvent e) {
				// One listener handles all four buttons by comparing the event source with each
				// field.
				if (e.getSource() ==  button_novo) {
					actionNovo();
				} else if (e.getSource() ==  button_remover) {
					actionRemover();
				} else if (e.getSource() ==  button_duplicar) {
					actionDuplicar();
				} else if (e.getSource() ==  button_actualizar) {
					actionActualizar();
				}
			}
		};
		
		this.button_novo.addSelectionListener(selectionListener);
		this.button_remover.addSelectionListener(selectionListener);
		this.button_duplicar.addSelectionListener(selectionListener);
		this.button_actualizar.addSelectionListener(selectionListener);
	}
	
	/**
	 * Adiciona selection listener à tabela
	 */
	private void addTableListeners() {
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Selecting or clearing a row changes whether remove and duplicate are allowed, so
				// the toolbar is recomputed each time.
				preferenceValidator.validateToolbar();
			}
		});
	}
	
	/**
	 * Each action repeats the enabled check, so calling it directly while its item is disabled
	 * does nothing.
	 */
	public void actionNovo() { if (button_novo.isEnabled()) { tableContainer.createObject(); } }
	
	public void actionRemover() {
		// With &&, the confirmation dialog appears only when removal is enabled, and the record is
		// removed only if the user confirms.
		if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
			tableContainer.removeObject(); 
		}
	}
	
	public void actionDuplicar() { if (button_duplicar.isEnabled()) { tableContainer.copyObject(); } }
	
	/**
	 * Reloads the table through resetTable, the same call the container makes when it is
	 * constructed.
	 */
	public void actionActualizar() { if (button_actualizar.isEnabled()) { tableContainer.resetTable(); } }
	
	@Override
	public void setFocus() {
		// Puts keyboard focus in the search text box.
		text_pesquisar.setFocus();
	}

	@Override
	public VendedoresContainer getTableContainer() {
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
