/*
 * Builds a preference page for maintaining "cores" records: a grid-laid container holds an upper
 * toolbar (new, remove, duplicate), a results table backed by a CoresContainer, and a lower search
 * bar. createContents builds these pieces in a fixed order, because the search bar hands its
 * widgets to the container made by createTable, and the validator reads both the container and the
 * tool items. One shared listener routes the new, remove, duplicate and refresh clicks to action
 * methods, which re-check enablement before delegating to the container. Table selection changes
 * re-run CoresValidator, so the enabled buttons follow permissions and the selected row.
 */
package syravio.ui.preferencespage.tabelas.artigos.cores;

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

public class CoresPreference extends PreferencePage implements IChangeablePreferencePage {
	
	/* Objectos, atributos e variaveis */
	//Elementos da navegacao
	private Composite composite_container, composite_toolbar, composite_tabela;
	
	//Elementos de botões
	private	ToolItem button_novo,button_remover,button_duplicar;
	
	//Elementos de pesquisar
	private Combo combo_pesquisar;
	private Text text_pesquisar;
	private Button button_pesquisar,button_actualizar;
	
	//Container para a tabela de resultados
	private CoresContainer tableContainer;
	
	//Validator
	private CoresValidator preferenceValidator;
	
	//Tabpane parent
	private Composite parent;
	
	//Construtor
	public CoresPreference(final String id) {
		super(id);
		// Removes the Restore Defaults and Apply buttons, since records are saved through the
		// container's dialogs rather than through the page; JFace requires this before the page's
		// controls are created, hence its place in the constructor.
		super.noDefaultAndApplyButton();
	}
	
	//========================================================= MÉTODOS HERDADOS ========================================\\
	//Método para elaboração da GUI
	public Control createContents(final Composite parent) {
		// The order is required: createTable must precede createLowerToolbar, which calls
		// initSearch on tableContainer, and the validator and table listener need the tool items,
		// the container and preferenceValidator to exist already.
		try {
			this.parent = parent;
			setTitle(LabelVARS.menu_tabelas_artigos_cores);
			createComposite();
			createUpperToolbar();
			createTable();
			createLowerToolbar();
			createValidator();
			addToolbarListeners();
			addTableListeners();
		}
		catch (Exception e) {
			// An exception stops the remaining steps, so the page may be returned half built, and
			// composite_container is null if createComposite itself failed.
			ExceptionHandler.error(e);
		}
		return composite_container;
	}
	
	//========================================================= VARIOS MÉTODOS ==============================================\\
	//Criar o composite container
	private void createComposite() {
		composite_container = new Composite(parent,SWT.NONE);
		composite_container.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
		composite_container.setLayout(new GridLayout());
	}
	
	//Criar a correspondente tabela
	private void createTable() {
		
		//Criar a tabela de resultados
		composite_tabela = new Composite(composite_container,SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL,SWT.FILL,true,true);
		// A zero height hint keeps the number of rows from inflating the page's preferred height,
		// while the grab flags still let the table fill the remaining space.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		
		//Criar tabela e respectivos atributos
		final TableViewer tableViewer = new TableViewer(composite_tabela,SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
		// The "cores" name stored here is what CoresLabelProvider reads back through getTableName
		// to format each cell.
		final TableLayout tableLayout = new TableLayout(tableViewer.getTable(),"cores",0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.cores));
		
		//O Container tambem possui o label provider e layout
		this.tableContainer = new CoresContainer(tableViewer,new CoresLabelProvider(tableLayout),tableLayout,parent.getShell());
	}
	
	//Criar toolbar superior
	private void createUpperToolbar() {
		
		//Criar composite para navegacao do toolbar
		composite_toolbar = new Composite(composite_container,SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false));
		composite_toolbar.setLayout(new RowLayout());
		
		//Criar botões
		final ToolBar toolbar = new ToolBar(composite_toolbar,SWT.NONE);
		button_novo = new ToolItem(toolbar,SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));
		button_remover = new ToolItem(toolbar,SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));
		button_duplicar = new ToolItem(toolbar,SWT.PUSH);
		button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
		button_duplicar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
		
	}
	
	//Criar toolbar inferior
	private void createLowerToolbar() {
		
		//Criar composite para navegacao do toolbar
		composite_toolbar = new Composite(composite_container,SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false));
		composite_toolbar.setLayout(new RowLayout());
		//Criar despojaveis
		combo_pesquisar = new Combo(composite_toolbar,SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		text_pesquisar = new Text(composite_toolbar,SWT.BORDER);
		final RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		button_pesquisar = new Button(composite_toolbar,SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
		button_actualizar = new Button(composite_toolbar,SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		//Atribuir elementos da tool bar ao tableContainer
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}
	
	//Criar o validador responsavel pelo estado dos botões!
	public void createValidator() {
		try {
			preferenceValidator = new CoresValidator(this);
			// Sets the initial button state: with no row selected, the validator disables remove
			// and duplicate, and new is enabled only if the "Novo" permission is granted.
			preferenceValidator.validateToolbar();
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	//Adicionar listeners aos botões
	private void addToolbarListeners() {
		//Adicionar listeners aos botões das toolbars
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Dispatch is by source identity; button_pesquisar is not registered with this
				// listener.
				if (e.getSource() == button_novo) {actionNovo();}
				else if (e.getSource() == button_remover) {actionRemover();}
				else if (e.getSource() == button_duplicar) {actionDuplicar();}
				else if (e.getSource() == button_actualizar) {actionActualizar();}
			}
		};
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}
	
	private void addTableListeners() {
		//Accção ao seleccionar linha
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				// Runs on every selection change; for example, selecting the row whose codigo is
				// "01" disables remove even when the user holds the "Remover" permission.
				preferenceValidator.validateToolbar();
			}
		});
	}
	
	public void actionNovo() {
		// Each action re-checks isEnabled, so calls made outside the toolbar still respect the
		// state set by the validator.
		if (button_novo.isEnabled()) {
			tableContainer.createObject();
		}
	}
	
	public void actionRemover() {
		// The && short-circuits, so the confirmation dialog only appears when remove is enabled,
		// and the record is deleted only if the user confirms.
		if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
			tableContainer.removeObject();
		}
	}
	
	public void actionDuplicar() {
		if (button_duplicar.isEnabled()) {
			// The container reloads the selected record from the database, clones it and opens the
			// dialog in "Duplicar" mode.
			tableContainer.copyObject();
		}
	}
	
	public void actionActualizar() {
		if (button_actualizar.isEnabled()) {
			// Refreshes the table through the container's resetTable, the same call the container
			// makes when it is constructed.
			tableContainer.resetTable();
		}
	}
	
	//========================================================= GETTERS E SETTERS ==============================================\\
	public void setFocus() {
		text_pesquisar.setFocus();
	}
	
	/**
	 * This getter and the tool item getters below are how CoresValidator reads the selection and
	 * enables or disables the buttons.
	 */
	public CoresContainer getTableContainer() {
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
