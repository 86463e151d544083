/*
 * Preference page that lists countries in a table, with a search bar and New, Remove and Duplicate
 * tool items. createContents builds the layout from top to bottom and hands the table to
 * PaisesContainer. It then creates PaisesValidator to set which tool items are enabled, and every
 * table selection change reruns that check. Toolbar clicks go through one listener to the action
 * methods. These recheck the item's enabled state and leave the database work and the edit dialogs
 * to the container.
 */
package syravio.ui.preferencespage.tabelas.entidades.paises;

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

public class PaisesPreference extends PreferencePage implements IChangeablePreferencePage {
	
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
	
	private PaisesContainer tableContainer;
	private PaisesValidator preferenceValidator;
	private Composite parent;
	
	
	public PaisesPreference(String id) {
		super(id);
		// Must run before the page's controls are built, because JFace reads this flag when it
		// creates the Defaults and Apply buttons.
		super.noDefaultAndApplyButton();
	}
	
	
	@Override
	public Control createContents(Composite parent) {
		try {
			this.parent = parent;
			
			setTitle(LabelVARS.menu_tabelas_entidades_paises);
			
			// Order matters. The upper toolbar comes before the table so it sits above it. The
			// table must exist before the lower toolbar, which passes its search controls to
			// tableContainer. The validator needs both the buttons and the container.
			createComposite();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			
			createValidator();
			
			addToolbarListeners();
			addTableListeners();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
		return composite_container;
	}
	
	
	//
	// Criação da interface
	//
	
	private void createComposite() {
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_container.setLayout(new GridLayout());
	}
	
	
	private void createTable() {
		composite_tabela = new Composite(composite_container, SWT.NONE);
		
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the number of table rows from driving the page's preferred
		// size; FILL with vertical grab then gives the table the remaining space.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER);
		// Columns come from the paises layout; the same TableLayout goes to the label provider,
		// which uses its column order to pick each cell's text.
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "paises", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.paises));
		// The container opens its edit dialogs on this shell.
		tableContainer = new PaisesContainer(tableViewer, new PaisesLabelProvider(tableLayout), tableLayout, parent.getShell());
	}
	
	
	private void createUpperToolbar() {
		// createLowerToolbar reassigns composite_toolbar, so afterwards the field refers to the
		// lower bar.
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
		
		// The container takes over the search combo, text box and button; the page's own listener
		// does not handle button_pesquisar.
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}
	
	
	//
	// Validadores
	//
	
	public void createValidator() {
		try {
			preferenceValidator = new PaisesValidator(this);
			// Runs once while the page is built, so the tool items reflect permissions and the
			// empty initial selection before any click.
			preferenceValidator.validateToolbar();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	
	//
	// Listeners
	//
	
	private void addToolbarListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Dispatches on the event source; only the four items registered below reach this
				// listener.
				if(e.getSource() == button_novo)
					actionNovo();
				else if(e.getSource() == button_remover)
					actionRemover();
				else if(e.getSource() == button_duplicar)
					actionDuplicar();
				else if(e.getSource() == button_actualizar)
					actionActualizar();
			}
		};
		
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}
	
	
	private void addTableListeners() {
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Rechecks permissions and selection on each change, so Remover and Duplicar
				// follow the selected row.
				preferenceValidator.validateToolbar();
			}
		});
	}
	
	
	//
	// Acções
	//
	
	public void actionNovo() {
		if(button_novo.isEnabled()) {
			tableContainer.createObject();
		}
	}
	
	
	public void actionRemover() {
		// The confirmation question is shown only when the item is enabled, because && stops at
		// the first false operand.
		if(button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
			tableContainer.removeObject();
		}
	}
	
	
	public void actionDuplicar() {
		if(button_duplicar.isEnabled()) {
			tableContainer.copyObject();
		}
	}
	
	
	public void actionActualizar() {
		if(button_actualizar.isEnabled()) {
			// Reloads the table through the container; nothing on this page disables
			// button_actualizar.
			tableContainer.resetTable();
		}
	}
	
	
	//
	// Métodos auxiliares
	//
	
	@Override
	public void setFocus() {
		// Moves keyboard focus to the search text box.
		text_pesquisar.setFocus();
	}
	
	
	//
	// Getters
	//
	
	@Override
	public PaisesContainer getTableContainer() {
		// Used by PaisesValidator to read the current selection.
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
