/*
 * Builds the preference page that lists saved searches and lets the user add, remove, duplicate
 * and refresh them, and edit their filter. createContents stacks an upper toolbar, the table and a
 * lower search bar in a grid, then creates the validator and attaches listeners. That order
 * matters: the lower bar hands its widgets to tableContainer, so the table must already exist. The
 * validator reads the table and the buttons, and the selection listener calls it. Each action runs
 * only if its button is enabled, so the permission and selection rules set by PesquisasValidator
 * also guard the container calls.
 */
package syravio.ui.preferencespage.parametros.pesquisas;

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
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Pesquisas;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.shells.filters.FilterEditorShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class PesquisasPreference extends PreferencePage
	implements IChangeablePreferencePage {

	//Variáveis do objecto
	private Composite composite_container;
	/**
	 * Reused for both toolbars; after createLowerToolbar it refers to the lower one.
	 */
	private Composite composite_toolbar;
	private Composite composite_tabela;

	private ToolItem button_novo;
	private ToolItem button_remover;
	private ToolItem button_duplicar;
	private ToolItem button_editarfiltro;

	private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar;
	private Button button_actualizar;

	/**
	 * Created in createTable and shared with the search bar, the validator and every action.
	 */
	private PesquisasContainer tableContainer;
	private PesquisasValidator preferenceValidator;
	/**
	 * Kept so that later steps can add children to it and use its shell as the parent of the
	 * dialogs they open.
	 */
	private Composite parent;

	//Construtor principal
	public PesquisasPreference(String id) {
		super(id);
		// Hides the Default and Apply buttons, because the container writes each change to the
		// database at once.
		super.noDefaultAndApplyButton();
	}

	//Cria o conteúdo principal do shell
	public Control createContents(Composite parent) {
		// Any failure while building is reported, and whatever composite_container holds at that
		// point is still returned.
		try {
			this.parent = parent;
			setTitle(LabelVARS.menu_parametros_pesquisas);
			//Criar o conteúdo
			createComposite();
			// Children of a GridLayout appear in creation order, so the upper toolbar is placed
			// above the table.
			createUpperToolbar();
			createTable();
			// Must follow createTable, because initSearch is called on tableContainer.
			createLowerToolbar();
			// Runs after the table and both toolbars exist, since validateToolbar reads them.
			createValidator();
			//Criar os listeners
			addToolbarListeners();
			addTableListeners();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return composite_container;
	}

	//Cria o composite com o grid layout do shell
	private void createComposite() {
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_container.setLayout(new GridLayout());
	}

	//Cria a tabela de resultados
	private void createTable() {
		//Criar o composite
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint stops the row count from deciding the page height; the table takes up
		// the space that grabbing leaves free.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		//Criar o conteúdo da área principal
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "pesquisas", 0);
		// The label provider reads the same tableLayout's layout array by column index, so columns
		// and cell text stay aligned.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.pesquisas));
		//Contentor das linhas
		tableContainer = new PesquisasContainer(tableViewer, new PesquisasLabelProvider(tableLayout), tableLayout, parent.getShell());
	}

	//Cria a barra de ferramentas superior
	private void createUpperToolbar() {
		//Criar o composite
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		//Criar a toolbar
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
		button_editarfiltro = new ToolItem(toolbar, SWT.PUSH);
		button_editarfiltro.setToolTipText(LabelVARS.operacao_editarfiltro);
		button_editarfiltro.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
	}

	//Cria a barra de ferramentas inferior
	private void createLowerToolbar() {
		//Criar o composite
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		//Criar a toolbar
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		// Fixed width, in pixels, of the search text box inside the row layout.
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		//Define a pesquisa
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	//Cria o validador
	public void createValidator() {
		try {
			//Criar o validador
			preferenceValidator = new PesquisasValidator(this);
			// First pass, so the buttons match the permissions and the empty selection before the
			// user acts.
			preferenceValidator.validateToolbar();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	//Adiciona os listeners da toolbar
	private void addToolbarListeners() {
		// One listener serves the ToolItems and the refresh Button and chooses the action by event
		// source.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == PesquisasPreference.this.button_novo) {
					actionNovo();
				}
				else if (e.getSource() == PesquisasPreference.this.button_remover) {
					actionRemover();
				}
				else if (e.getSource() == PesquisasPreference.this.button_duplicar) {
					actionDuplicar();
				}
				else if (e.getSource() == PesquisasPreference.this.button_actualizar) {
					actionActualizar();
				}
				else if (e.getSource() == PesquisasPreference.this.button_editarfiltro) {
					actionEditarFiltro();
				}
			}
		};
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
		button_editarfiltro.addSelectionListener(selectionListener);
	}

	//Adiciona os listeners da tabela
	private void addTableListeners() {
		//Selection changed Listener
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Each change of selection re-runs validation, enabling remove, duplicate and
				// filter editing only while a row is selected.
				preferenceValidator.validateToolbar();
			}
		});
	}

	//Ação novo registo
	public void actionNovo() {
		if (button_novo.isEnabled())
			tableContainer.createObject();
	}

	//Ação remover registo
	public void actionRemover() {
		// The && means the confirmation dialog appears only when the button is enabled.
		if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
			tableContainer.removeObject();
	}

	//Ação duplicar registo
	public void actionDuplicar() {
		if (button_duplicar.isEnabled())
			tableContainer.copyObject();
	}

	//Ação actualizar registos
	public void actionActualizar() {
		if (button_actualizar.isEnabled())
			tableContainer.resetTable();
	}

	//Ação editar filtro
	private void actionEditarFiltro() {
		try {	
			if (button_editarfiltro.isEnabled()) {
				// The enabled button implies a selected row, since the validator disables it when
				// there is none.
				String codigo = ((Pesquisas)tableContainer.getSelectedObject()).getCodigo();
				// Reloads from the database to get the current filter, not the possibly stale row
				// object.
				Pesquisas pesquisa = DatabaseManager.loadPesquisas(codigo);
				// tableContainer is passed as the IFilterEditor; its saveFilter writes a filter
				// back to the search with the given code.
				new FilterEditorShell(parent.getShell(), tableContainer, 
						pesquisa.getCodigo(), pesquisa.getDescricao(), pesquisa.getTabela(), pesquisa.getFiltro()).open();
			}
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	//Define o foco inicial
	@Override
	public void setFocus() {
		text_pesquisar.setFocus();
	}

	//Métodos Getter/Setter
	@Override
	public PesquisasContainer getTableContainer() {
		// Used by PesquisasValidator to read the selection and the row count.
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

	public ToolItem getButton_editarfiltro() {
		return button_editarfiltro;
	}

}
