/*
 * Preference page that lists product families in a table, with a toolbar for new, remove and
 * duplicate above it and a search and refresh bar below it. createContents builds the widgets top
 * to bottom, then creates FamiliasValidator and wires the listeners; the table container must
 * exist before the lower bar, because initSearch is called on it there. Toolbar actions are
 * delegated to FamiliasContainer, and every selection change in the table reruns the validator so
 * the buttons follow the current selection and permissions.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias;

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

public class FamiliasPreference extends PreferencePage implements IChangeablePreferencePage {
	
	// Variáveis de instância dos widgets
	private Composite     composite_container;
	private Composite     composite_toolbar;
	private Composite     composite_tabela;
	
	private ToolItem      button_novo;
	private ToolItem      button_remover;
	private ToolItem      button_duplicar;
	
	private Combo         combo_pesquisar;
	private Text          text_pesquisar;
	private Button        button_pesquisar;
	private Button        button_actualizar;
	
	// Variável de instância de gestão do container da tabela
	private FamiliasContainer     tableContainer;
	
	// Variável de instância de gestão dos eventos 
	private FamiliasValidator     preferenceValidator;
	
	// Variável de instância do objecto
	private Composite parent;

	/**
	 * Cria a preference page.
	 */
	public FamiliasPreference(String id) {
		super(id);
		// Removes the standard Restore Defaults and Apply buttons from the page.
		super.noDefaultAndApplyButton();
	}

	public Control createContents(Composite parent) {
		try {
			this.parent = parent;
			setTitle(LabelVARS.menu_tabelas_artigos_familias);

			createComposite();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			
			createValidator();
			
			addToolbarListeners();
			addTableListeners();
		}
		catch (Exception e) {
			// Any failure during construction is reported and the container is still returned,
			// possibly only partly filled.
			ExceptionHandler.error(e);
		}
		return composite_container;
	}

	/**
	 * Cria a composite raiz.
	 */
	private void createComposite() {
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_container.setLayout(new GridLayout());
	}

	/**
	 * Cria o composite da tabela.
	 */
	private void createTable() {
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's row count out of the preferred size, so the page
		// does not grow with the data and the grabbing layout gives the table whatever height is
		// left.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);

		// The layout is created for the familias table and its columns come from
		// LayoutVARS.familias; the same TableLayout goes to both the label provider and the
		// container, so their column indexes line up.
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "familias", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.familias));
		tableContainer = new FamiliasContainer(tableViewer, new FamiliasLabelProvider(tableLayout), tableLayout, parent.getShell());
	}

	/**
	 * Cria a toolbar superior.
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
	 * Cria a toolbar inferior.
	 */
	private void createLowerToolbar() {
		// This reuses the composite_toolbar field, which after construction refers to the lower
		// bar rather than the upper one.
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

		// The search combo, text and button are handed to the container; button_pesquisar gets no
		// listener of its own in addToolbarListeners.
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	public void createValidator() {
		try {
			preferenceValidator = new FamiliasValidator(this);
			// Runs once at creation so the buttons reflect permissions and the empty selection
			// before the user clicks anything.
			preferenceValidator.validateToolbar();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Adiciona os listeners da toolbar.
	 */
	private void addToolbarListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// One listener serves four buttons and dispatches on the event source.
				if (e.getSource() == button_novo)
					actionNovo();
				else if (e.getSource() == button_remover)
					actionRemover();
				else if (e.getSource() == button_duplicar)
					actionDuplicar();
				else if (e.getSource() == button_actualizar)
					actionActualizar();
			}
		};
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}
	
	/**
	 * Adiciona os listeners da tabela.
	 */
	private void addTableListeners() {
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Changing the selection can enable or disable remove and duplicate, so the
				// toolbar is recomputed each time.
				preferenceValidator.validateToolbar();
			}
		});
	}

	public void actionNovo() {
		// Each action checks the enabled state set by FamiliasValidator, so a call from elsewhere
		// still respects permissions and the current selection.
		if (button_novo.isEnabled())
			tableContainer.createObject();
	}

	public void actionRemover() {
		if (button_remover.isEnabled()) {
			// Removal only happens after the user confirms the question dialog.
			if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
				tableContainer.removeObject();
		}
	}
	
	public void actionDuplicar() {
		if (button_duplicar.isEnabled())
			tableContainer.copyObject();
	}
	
	public void actionActualizar() {
		// Refresh reloads the table through resetTable, the same call the container makes when it
		// is built.
		if (button_actualizar.isEnabled())
			tableContainer.resetTable();
	}

	/**
	 * Comando de foco.
	 */
	@Override
	public void setFocus() {
		// Focus goes to the search text so the user can type a search term straight away.
		text_pesquisar.setFocus();
	}

	@Override
	public FamiliasContainer getTableContainer() {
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
