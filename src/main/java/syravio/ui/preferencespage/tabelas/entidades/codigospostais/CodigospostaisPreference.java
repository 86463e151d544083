/*
 * Provides the preference page that lists postal codes, with add, remove, duplicate, search and
 * refresh controls. createContents builds an upper tool bar, the table with its container, and a
 * lower search bar. It then sets up the validator and attaches listeners. Each action checks that
 * its button is enabled and then delegates to the container. Each time the table selection
 * changes, the validator recomputes which buttons are enabled.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais;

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

public class CodigospostaisPreference extends PreferencePage implements IChangeablePreferencePage {
	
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
	
	private CodigospostaisContainer tableContainer;
	private CodigospostaisValidator preferenceValidator;
	private Composite parent;
	
	public CodigospostaisPreference(String id) {
		super(id);
		super.noDefaultAndApplyButton();
	}

	/**
	 * The build order matters: the table must exist before the lower bar, because the lower bar
	 * passes its search widgets to the container. The validator needs both the table and the tool
	 * items. The listeners come last. An exception stops the build at that step and is reported.
	 */
	public Control createContents(Composite parent) {
		
		try {
			this.parent = parent;
			setTitle(LabelVARS.menu_tabelas_entidades_codigospostais);
			createComposite();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			createValidator();
			addToolbarListeners();
			addTableListeners();
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
		
		return composite_container;
	}

	@Override
	public void setFocus() {
		// Focus goes to the search text so the user can type a query at once.
		text_pesquisar.setFocus();
	}
	
	// GUI construtors
	
	private void createComposite() {
		composite_container = new Composite(parent,SWT.NONE);
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_container.setLayout(new GridLayout());
	}
	
	private void createTable() {
		
		composite_tabela = new Composite(composite_container,SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the row count from enlarging the page's preferred height; the
		// grab flags still let the table fill the space left.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		TableViewer tableViewer = new TableViewer(composite_tabela,
						SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(),"codigospostais",0);
		// The column set comes from the postal code layout definition.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.codigospostais));
		// The parent's shell is passed so edit dialogs open modal over the preferences window.
		tableContainer = new CodigospostaisContainer(tableViewer,new CodigospostaisLabelProvider(tableLayout),tableLayout,
						parent.getShell());
		
	}

	private void createUpperToolbar() {
		
		composite_toolbar = new Composite(composite_container,SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		
		ToolBar toolbar = new ToolBar(composite_toolbar,SWT.NONE);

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
		
		composite_toolbar = new Composite(composite_container,SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
		
		combo_pesquisar = new Combo(composite_toolbar,SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		// The combo is read-only and shows up to 20 entries when opened.
		combo_pesquisar.select(0);
		
		text_pesquisar = new Text(composite_toolbar,SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		
		button_pesquisar = new Button(composite_toolbar,SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		
		button_actualizar = new Button(composite_toolbar,SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		
		// Searching is wired inside the container, which is why the search button is absent from
		// addToolbarListeners.
		tableContainer.initSearch(combo_pesquisar,text_pesquisar,button_pesquisar);
		
	}
	
	// GUI validator
	
	public void createValidator() {
		try {
			preferenceValidator = new CodigospostaisValidator(this);
			preferenceValidator.validateToolbar();
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	// GUI listeners
	
	private void addToolbarListeners() {
		
		// One listener serves all four buttons and dispatches on the event source.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if(e.getSource() == button_novo) {
					actionNovo();
				} else if(e.getSource() == button_remover) {
					actionRemover();
				} else if(e.getSource() == button_duplicar) {
					actionDuplicar();
				} else if(e.getSource() == button_actualizar) {
					actionActualizar();
				}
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
				// Rechecks the buttons on every selection change, because Remover and Duplicar
				// depend on a row being selected.
				preferenceValidator.validateToolbar();
			}
		});
	}
	
	/**
	 * Executa as tarefas associadas ao botao Novo.
	 *
	 * <ul>
	 *  <li> Cria um novo codigo postal vazio no container e abre a shell.
	 *  <li> So executa se o botao estiver activo.
	 * </ul>
	 */
	public void actionNovo() {
		// The enabled guard also applies when the action is called directly, not only by a click.
		if(button_novo.isEnabled()) { tableContainer.createObject(); }
	}
	
	/**
	 * Executa as tarefas associadas ao botao Remover.
	 * 
	 * <ul>
	 *   <li> Remove o codigo postal seleccionado na tabela.
	 *   <li> Pede confirmacao ao utilizador para remover o registo.
	 *   <li> So executa se o botao estiver activo.
	 * </ul>
	 */
	public void actionRemover() {
		if(button_remover.isEnabled())
		{
			// The row is removed only if the user confirms the question.
			if(DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
				tableContainer.removeObject();
			}
		}
	}
	
	/**
	 * Executa as tarefas associadas ao botao Duplicar.
	 *
	 * <ul>
	 *  <li> Duplica o codigo postal seleccionado na tabela e abre a shell.
	 *  <li> So executa se o botao estiver activo.
	 * </ul>
	 */
	public void actionDuplicar() {
		if(button_duplicar.isEnabled()) { tableContainer.copyObject(); }
	}
	
	/**
	 * Executa as tarefas associadas ao botao Actualizar.
	 * 
	 * <ul>
	 *   <li> Recarrega a tabela.
	 *   <li> So executa se o botao estiver activo.
	 * </ul>
	 */
	public void actionActualizar() {
		// Reloads the whole table rather than refreshing in place.
		if(button_actualizar.isEnabled()) { tableContainer.resetTable(); }
	}
	
	// getters and setters
	
	@Override
	public CodigospostaisContainer getTableContainer() {
		// Narrows the interface return type so the validator can call container methods without a
		// cast.
		return tableContainer;
	}
	
	// internal getters and setters
	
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
