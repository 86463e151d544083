/*
 * Builds a preference page that lists document types in a single-selection table, with an upper
 * toolbar for new, remove and duplicate and a lower bar for search and refresh. The table and its
 * record operations live in DocumentostiposContainer, and this page only wires widgets to it.
 * DocumentostiposValidator reads the container's selection and row count and sets the enabled
 * state of the toolbar items. It runs once after the page is built and again on every table
 * selection change. Button clicks go through one shared listener to the action methods, which
 * recheck the enabled state before calling the container.
 */
package syravio.ui.preferencespage.parametros.documentos;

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

public class DocumentostiposPreference extends PreferencePage implements IChangeablePreferencePage {

	// Composites
	private Composite composite_container;
	private Composite composite_toolbar;
	private Composite composite_tabela;

	// Toolbars
	private ToolItem button_novo;
	private ToolItem button_remover;
	private ToolItem button_duplicar;
	private Combo   combo_pesquisar;
	private Text    text_pesquisar;
	private Button  button_pesquisar;
	private Button  button_actualizar;

	// Handlers
	private DocumentostiposContainer  tableContainer;
	/**
	 * Set in createValidator; addTableListeners runs after it because its selection listener calls
	 * this validator.
	 */
	private DocumentostiposValidator  preferenceValidator;
	/**
	 * Kept so the table container can be given the page's shell.
	 */
	private Composite parent;

	public DocumentostiposPreference(String id) {
		super(id);
		// Hides the JFace Restore Defaults and Apply buttons, since records are changed through
		// the toolbar actions instead.
		super.noDefaultAndApplyButton();
	}

	@Override
	public Control createContents(Composite parent) {
		// The order matters: the lower toolbar hands its search widgets to the table container, so
		// createTable must come first. The validator needs both the toolbar items and the
		// container before it can set their enabled state.
		try {
			this.parent = parent;
			setTitle(LabelVARS.menu_parametros_documentos);

			createComposite();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			createValidator();
			addToolbarListeners();
			addTableListeners();
		}
		catch (Exception e) {
			// A failure in any step is reported and the container is still returned, so the page
			// shows whatever was built before the error.
			ExceptionHandler.error(e);
		}
		return composite_container;
	}

	private void createComposite() {
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		composite_container.setLayout(new GridLayout());
	}

	private void createTable() {
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's rows from setting its preferred height. With grab
		// and fill it takes the leftover space instead of stretching the page.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
		// Columns come from the documentostipos layout definition, turned into a string by
		// LayoutUtils.
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "documentostipos", SWT.NONE);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.documentostipos));
		// Init table
		tableContainer = new DocumentostiposContainer(
				tableViewer,
				new DocumentostiposLabelProvider(tableLayout),
				tableLayout,
				parent.getShell());
	}

	private void createUpperToolbar() {
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		// Toolbar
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
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		// Toolbar
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		// A fixed width of 100 pixels keeps the search field compact inside the row layout.
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		// Init search
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	public void createValidator() {
		try {
			preferenceValidator = new DocumentostiposValidator(this);
			preferenceValidator.validateToolbar();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void addToolbarListeners() {
		// One listener serves all four buttons and picks the action by the event source. The
		// search button is not registered here; it is handed to initSearch together with the combo
		// and the text field.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == DocumentostiposPreference.this.button_novo) {
					actionNovo();
				}
				else if (e.getSource() == DocumentostiposPreference.this.button_remover) {
					actionRemover();
				}
				else if (e.getSource() == DocumentostiposPreference.this.button_duplicar) {
					actionDuplicar();
				}
				else if (e.getSource() == DocumentostiposPreference.this.button_actualizar) {
					actionActualizar();
				}
			};
		};
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}
	
	private void addTableListeners() {
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Runs on every selection change. For example, selecting a row enables duplicate,
				// and also remove when the table holds more than one row.
				preferenceValidator.validateToolbar();
			}
		});
	}

	public void actionNovo() {
		// Each action rechecks its button's enabled state, so a direct call does nothing while the
		// validator has the button disabled.
		if (button_novo.isEnabled()) {
			tableContainer.createObject();
		}
	}

	public void actionRemover() {
		// Removal needs both an enabled button and a confirmed question dialog. postRemoveObject
		// runs only after removeObject.
		if (button_remover.isEnabled() &&
				DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
			tableContainer.removeObject();
			tableContainer.postRemoveObject();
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
	
	@Override
	public void setFocus() {
		// Initial focus goes to the search field, so the user can type a search term right away.
		text_pesquisar.setFocus();
	}
	
	@Override
	public DocumentostiposContainer getTableContainer() {
		return this.tableContainer;
	}

	/**
	 * These getters let DocumentostiposValidator set the enabled state of the toolbar items it
	 * does not own.
	 */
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
