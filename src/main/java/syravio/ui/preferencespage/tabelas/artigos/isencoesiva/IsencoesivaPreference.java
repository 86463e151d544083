/*
 * Preference page that lists Isencoesiva records in a table. A toolbar with Novo, Remover and
 * Duplicar sits above the table, and a search row with a refresh button sits below it.
 * createContents builds the parts in a fixed order. An IsencoesivaValidator then sets which
 * toolbar items are enabled, and it runs again on every table selection change. Each action method
 * checks its item's enabled state before delegating to the IsencoesivaContainer, which opens the
 * edit shell or calls the database.
 */
package syravio.ui.preferencespage.tabelas.artigos.isencoesiva;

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
 * IsencoesivaPreference
 */
public class IsencoesivaPreference extends PreferencePage implements IChangeablePreferencePage {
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

	/**
	 * Created in createTable. createLowerToolbar, the validator and the listeners all use it, so
	 * they must run after it.
	 */
	private IsencoesivaContainer tableContainer;
	private IsencoesivaValidator preferenceValidator;
	/**
	 * The page parent is kept so the helper methods can build on it and hand its shell to the
	 * container.
	 */
	private Composite parent;
	
	/**
	 * Constructor
	 * 
	 * @param id
	 */
	public IsencoesivaPreference(String id) {
		super(id);
		// The page shows no Restore Defaults or Apply buttons; changes reach the database through
		// the container's actions instead.
		super.noDefaultAndApplyButton();		
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	public Control createContents(Composite parent) {
		try {
			this.parent = parent;
			setTitle(LabelVARS.menu_tabelas_artigos_isencoesiva);
			
			// Order matters: the upper toolbar is created before the table so it appears above it,
			// and the lower toolbar needs tableContainer for initSearch.
			createComposite();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			// The validator reads the buttons and the container, so it runs only after both exist.
			createValidator();
			
			addToolbarListeners();
			addTableListeners();
		} catch (Exception e) {
			// Any failure is reported, and the container built so far is still returned.
			ExceptionHandler.error(e);
		}
		return composite_container;
	}

	/**
	 * Create composite
	 */
	private void createComposite() {
		// ************************
		// *** composite_container ***
		// ************************
		composite_container = new Composite(parent, SWT.NONE);
		// Grabs all the space in the parent and stacks toolbar, table and search row in one
		// column.
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_container.setLayout(new GridLayout());		
	}

	/**
	 * Create table
	 */
	private void createTable() {
		// ********************
		// *** composite_tabela ***
		// ********************
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A height hint of 0 keeps the table's rows from setting the page's preferred height; the
		// grab flags then let the table fill whatever space remains.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		// *** Tabela ***
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER);
		// The "isencoesiva" name ties the layout to that table's column definitions; the final 0
		// is passed through as given.
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "isencoesiva", 0);
		
		// *** Colunas ***
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.isencoesiva));
		
		// *** Container ***
		tableContainer = new IsencoesivaContainer(tableViewer, 
				new IsencoesivaLabelProvider(tableLayout), tableLayout, parent.getShell());
	}
	
	/**
	 * Create upper toolbar
	 */
	private void createUpperToolbar() {
		// *************************
		// *** composite_toolbar ***
		// *************************
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		// The three ToolItems below share this single toolbar.
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		
		// ******************
		// *** button_novo ***
		// ******************
		button_novo = new ToolItem(toolbar, SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));

		// *********************
		// *** button_remover ***
		// *********************
		button_remover = new ToolItem(toolbar, SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));
		
		// *********************
		// *** button_duplicar ***
		// *********************
		button_duplicar = new ToolItem(toolbar, SWT.PUSH);
		button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
		button_duplicar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
	}

	/**
	 * Create lower toolbar
	 */
	private void createLowerToolbar() {
		// *************************
		// *** composite_toolbar ***
		// *************************
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		// Reuses the composite_toolbar field, which from here on refers to this lower row.
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());

		// *************************
		// *** combo_pesquisar ***
		// *************************
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		// Up to 20 entries show before the drop-down list scrolls.
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);

		// *************************
		// *** text_pesquisar ***
		// *************************
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);

		// *************************
		// *** button_pesquisar ***
		// *************************
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		// This tooltip uses only the first entry of its label array. The search button is not
		// added to the toolbar listener; together with the combo and the text field, it is handed
		// to the container's initSearch.
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

		// ***************************
		// *** button_actualizar ***
		// ***************************
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		
		// Adicionar componentes
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	/**
	 * Create preference validator 
	 */
	public void createValidator() {
		try {
			preferenceValidator = new IsencoesivaValidator(this);
			// The first run sets the initial enabled state; with no row selected, Remover and
			// Duplicar start disabled.
			preferenceValidator.validateToolbar();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Add listeners to toolbar items
	 */
	private void addToolbarListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Dispatches by event source. button_pesquisar never reaches this listener.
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
	 * Add listeners to table
	 */
	private void addTableListeners() {
		// Table selection listener
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Every selection change recomputes the toolbar, so Remover and Duplicar follow
				// the selected row.
				preferenceValidator.validateToolbar();
			}
		});
	}
	
	/**
	 * Button handling of "Novo" 
	 */
	public void actionNovo() {
		// Each action checks its item's enabled state, so it does nothing while the validator has
		// that item disabled.
		if (button_novo.isEnabled())
			tableContainer.createObject();
	}
	
	/**
	 * Button handling of "Remover" 
	 */
	public void actionRemover() {
		// Removal happens only after the user confirms the question dialog.
		if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
			tableContainer.removeObject();
	}
	
	/**
	 * Button handling of "Duplicar" 
	 */
	public void actionDuplicar() {
		if (button_duplicar.isEnabled())
			tableContainer.copyObject();
	}
	
	/**
	 * Button handling of "Actualizar" 
	 */
	public void actionActualizar() {
		// The validator never disables button_actualizar, so this reloads the table on every
		// click.
		if (button_actualizar.isEnabled())
			tableContainer.resetTable();
	}
	
	/*
	 * (non-Javadoc)
	 * @see syravio.ui.preferencespage.IChangeablePreferencePage#setFocus()
	 */
	public void setFocus() {
		// Puts the cursor in the search field.
		text_pesquisar.setFocus();
	}

	/*
	 * (non-Javadoc)
	 * @see syravio.ui.preferencespage.IChangeablePreferencePage#getTableContainer()
	 */
	public IsencoesivaContainer getTableContainer() {
		// IsencoesivaValidator reads the selected row through this.
		return tableContainer;
	}

	/**
	 * @return the button_novo
	 */
	public ToolItem getButton_novo() {
		// These getters let IsencoesivaValidator set each item's enabled state.
		return button_novo;
	}

	/**
	 * @return the button_remover
	 */
	public ToolItem getButton_remover() {
		return button_remover;
	}

	/**
	 * @return the button_duplicar
	 */
	public ToolItem getButton_duplicar() {
		return button_duplicar;
	}
	
}
