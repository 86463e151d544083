/*
 * Builds a preference page that lists Contasbancarias records, with a toolbar for new, remove and
 * duplicate, a table driven by ContasbancariasContainer, and a search bar with refresh. Toolbar
 * clicks go through the action methods to the container. ContasbancariasValidator enables or
 * disables the toolbar items from permissions and the current selection, once at startup and again
 * on each table selection change. The page and the validator share state through the getters: the
 * validator reads the container's selection and sets the enabled flags that the action methods
 * check.
 */
package syravio.ui.preferencespage.tabelas.bancos.contasbancarias;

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

public class ContasbancariasPreference extends PreferencePage implements IChangeablePreferencePage
{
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

	private ContasbancariasContainer tableContainer;
	private ContasbancariasValidator preferenceValidator;
	private Composite parent;
	
	
	public ContasbancariasPreference(final String id)
	{
		super(id);
		// Hides the JFace Restore Defaults and Apply buttons, leaving the toolbar as the only way
		// to change records.
		super.noDefaultAndApplyButton();
	}
	
	public Control createContents(final Composite parent)
	{
		try
		{
			this.parent = parent;
			setTitle(LabelVARS.menu_tabelas_bancos_contasbancarias);
			// Order matters. The upper toolbar is created before the table so the grid places it
			// above. The table must exist before the lower toolbar, whose initSearch call uses the
			// container. The validator needs both the buttons and the container, and the listeners
			// come last.
			createComposite();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			createValidator();
			addToolbarListeners();
			addTableListeners();
		}
		catch (final Exception e)
		{
			// A failure is only reported, and the page still returns composite_container, which is
			// null if the failure came before createComposite finished.
			ExceptionHandler.error(e);
		}
		return composite_container;
	}
	
	private void createComposite()
	{
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_container.setLayout(new GridLayout());
	}
	
	private void createTable()
	{
		composite_tabela = new Composite(composite_container, SWT.NONE);
		final GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's row count out of the page's preferred size, so the
		// table takes only the space the grid grants it.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		final TableViewer tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		final TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "contasbancarias", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.contasbancarias));
		// The label provider and the container share one TableLayout, so the column indices used
		// for cell text match the columns just created.
		tableContainer = new ContasbancariasContainer(tableViewer, new ContasbancariasLabelProvider(tableLayout),
				tableLayout, parent.getShell());
	}
	
	private void createUpperToolbar()
	{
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

	private void createLowerToolbar()
	{
		// Reuses the composite_toolbar field, so from here on it holds only the lower toolbar.
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		final RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}

	public void createValidator()
	{
		try
		{
			preferenceValidator = new ContasbancariasValidator(this);
			// Sets the initial button states from the current permissions and selection.
			preferenceValidator.validateToolbar();
		}
		catch (final Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	private void addToolbarListeners()
	{
		final SelectionListener selectionListener = new SelectionAdapter()
		{
			public void widgetSelected(final SelectionEvent e)
			{
				// One listener serves all four buttons and dispatches on the event source; the
				// search button is not registered here.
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

	private void addTableListeners()
	{
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(final SelectionChangedEvent event)
			{
				// Rechecks the toolbar on every selection change, so remove and duplicate follow
				// whether a row is selected.
				preferenceValidator.validateToolbar();
			}
		});
	}
	
	public void actionNovo()
	{
		// Each action checks its button's enabled flag, so a caller other than the button still
		// obeys the validator's permission and selection rules.
		if (button_novo.isEnabled())
			tableContainer.createObject();
	}

	public void actionRemover()
	{
		// The && short-circuits, so the confirmation dialog only appears when removal is allowed,
		// and a declined answer removes nothing.
		if (button_remover.isEnabled()
				&& DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
			tableContainer.removeObject();
	}

	public void actionDuplicar()
	{
		if (button_duplicar.isEnabled())
			tableContainer.copyObject();
	}

	public void actionActualizar()
	{
		// Refresh calls resetTable, the same reset the container runs when it is constructed.
		if (button_actualizar.isEnabled())
			tableContainer.resetTable();
	}

	@Override
	public void setFocus()
	{
		text_pesquisar.setFocus();
	}
	
	@Override
	public ContasbancariasContainer getTableContainer()
	{
		return tableContainer;
	}
	
	public ToolItem getButton_novo()
	{
		return button_novo;
	}

	public ToolItem getButton_remover()
	{
		return button_remover;
	}

	public ToolItem getButton_duplicar()
	{
		return button_duplicar;
	}
}
