/*
 * Builds the preference page for the retencoes table. The page has a toolbar for new, remove and
 * duplicate, the table itself, and a lower bar with search controls and a refresh button. A
 * RetencoesContainer does the table work. A RetencoesValidator enables the toolbar items from
 * permissions and the current selection, and it runs again each time the selection changes. A
 * single listener routes toolbar clicks to the action methods. Each action method checks that its
 * button is enabled before calling the container.
 */
package syravio.ui.preferencespage.tabelas.artigos.retencoes;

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

public class RetencoesPreference extends PreferencePage implements IChangeablePreferencePage {
	/**
	 * createLowerToolbar assigns composite_toolbar again, so after construction it refers to the
	 * lower bar.
	 */
	private Composite				composite_container, composite_toolbar, composite_tabela;
	private ToolItem				button_novo, button_remover, button_duplicar;
	private Combo					combo_pesquisar;
	private Text					text_pesquisar;
	private Button					button_pesquisar, button_actualizar;
	
	/**
	 * Created in createTable. The lower toolbar, the validator and the table listener all use it,
	 * so they must run after createTable.
	 */
	private RetencoesContainer	tableContainer;
	private RetencoesValidator	preferenceValidator;
	
	private Composite				parent;
	
	public
	RetencoesPreference(String id) {
		super(id);
		// Hides the default and apply buttons. Records are stored or removed through the container
		// instead.
		super.noDefaultAndApplyButton();
	}
	
	@Override
	public Control
	createContents(Composite parent) {
		try {
			// Kept in a field because the create methods take their parent from it.
			this.parent = parent;
			
			setTitle(LabelVARS.menu_tabelas_artigos_retencoes);
			
			// The upper toolbar is created before the table, so the grid places it above the
			// table. The lower toolbar calls initSearch on tableContainer, so it must follow
			// createTable.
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
	
	private void
	createComposite() {
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_container.setLayout(new GridLayout());
	}
	
	private void
	createTable() {
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint combined with vertical grab stops the table's rows from setting the
		// page's preferred height. The table takes the remaining space instead.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		final TableViewer tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.FULL_SELECTION
				| SWT.BORDER);
		
		// "retencoes" is the table name that the label provider passes on to ModelObjects.
		final TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "retencoes", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.retencoes));
		
		// The page's shell becomes the parent of the edit dialogs that the container opens.
		tableContainer = new RetencoesContainer(tableViewer, new RetencoesLabelProvider(tableLayout), tableLayout,
				parent.getShell());
	}
	
	private void
	createUpperToolbar() {
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		
		final ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		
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
	
	private void
	createLowerToolbar() {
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
		
		// The search combo, text and button are handed to the container. button_pesquisar gets no
		// listener on this page.
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}
	
	public void
	createValidator() {
		try {
			preferenceValidator = new RetencoesValidator(this);
			// Runs once here so the buttons start in the correct state. With no row selected yet,
			// remover and duplicar start disabled.
			preferenceValidator.validateToolbar();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void
	addToolbarListeners() {
		final SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void
			widgetSelected(SelectionEvent e) {
				// Events from any other source are ignored.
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
	
	private void
	addTableListeners() {
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void
			selectionChanged(SelectionChangedEvent event) {
				// Keeps remover and duplicar in step with whether a row is selected.
				preferenceValidator.validateToolbar();
			}
		});
	}
	
	public void
	actionNovo() {
		if (button_novo.isEnabled())
			tableContainer.createObject();
	}
	
	public void
	actionRemover() {
		// The confirmation dialog appears only when the button is enabled, because && stops at the
		// first false operand.
		if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
			tableContainer.removeObject();
	}
	
	public void
	actionDuplicar() {
		if (button_duplicar.isEnabled())
			tableContainer.copyObject();
	}
	
	public void
	actionActualizar() {
		if (button_actualizar.isEnabled())
			tableContainer.resetTable();
	}
	
	@Override
	public void
	setFocus() {
		// Puts focus in the search text field.
		text_pesquisar.setFocus();
	}
	
	@Override
	public RetencoesContainer
	getTableContainer() {
		return tableContainer;
	}
	
	public ToolItem
	getButton_novo() {
		return button_novo;
	}
	
	public ToolItem
	getButton_remover() {
		return button_remover;
	}
	
	public ToolItem
	getButton_duplicar() {
		return button_duplicar;
	}
}
