/*
 * Builds the preference page that lists layouts, with a toolbar for new, remove and duplicate, a
 * table filled by LayoutsContainer, and a search row with a refresh button. createContents builds
 * these pieces in a fixed order, then wires one shared listener to the buttons and a selection
 * listener to the table. LayoutsValidator reads the buttons and the container through the getters
 * at the bottom and enables or disables buttons from permissions and the current selection. Each
 * action method checks that enabled state before acting.
 */
package syravio.ui.preferencespage.parametros.layouts;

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

public class LayoutsPreference extends PreferencePage implements IChangeablePreferencePage {
	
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
	private LayoutsContainer tableContainer;
	private LayoutsValidator preferenceValidator;

	private Composite parent;

	public LayoutsPreference(String title) {
		super(title);
		// The page shows no Restore Defaults or Apply buttons.
		super.noDefaultAndApplyButton();
	}

	@Override
	public Control createContents(Composite parent) {
		try
		{	
			// Order matters here. The lower toolbar hands its search widgets to tableContainer, so
			// the table must exist first. The validator needs both the buttons and the container,
			// and the listeners come last because they call the validator.
			this.parent=parent;
	        setTitle(LabelVARS.menu_parametros_layouts);		
			// Container dos varios widgets que compoem a pagina
			createComposite();
			
			// Toolbar superior
			createUpperToolbar();		
			
			// Composites onde tabela esta presente	
			createTable();
							
			// Toolbar inferior
			createLowerToolbar();		
			
			// Validador da pagina
			createValidator();
			
			// Listeners dos widgets
			addToolbarListeners();
			addTableListeners();
		}
		catch(Exception e)
		{
			// A failure part way leaves the later widgets unbuilt; the error is reported and
			// composite_container is still returned.
			ExceptionHandler.error(e);
		}
				
		return composite_container;
	}
	
	private void createComposite(){
		// Container dos varios widgets que compoem a pagina
		composite_container = new Composite(parent, SWT.NONE);			
		composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_container.setLayout(new GridLayout());		
	}
	
	private void createTable(){
		composite_tabela = new Composite(composite_container, SWT.NONE);			
		final GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero height hint keeps the table's rows from setting the page's preferred height,
		// while the grab flags still let it fill the space left over.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout(new FillLayout());
		// Instancia a table viewer
	    TableViewer tableViewer = new TableViewer(composite_tabela, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
	    
		// Este objecto contem toda a informacao relativa as colunas das tabelas
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "layouts", 0);
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.layouts));
		
		// Instancia o container onde se popula a tabela
		tableContainer = new LayoutsContainer(tableViewer, new LayoutsLabelProvider(tableLayout), tableLayout, parent.getShell());		
	}
	
	private void createUpperToolbar(){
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
	
	private void createLowerToolbar(){
		// Reuses composite_toolbar, so afterwards the field refers to this lower row, not the
		// upper toolbar.
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout(new RowLayout());
				
		// Combo da pesquisa
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		
		// Input text da pesquisa
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		// Fixed width in pixels for the search text.
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		
		// Botao de pesquisar
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		// The search button only gets a tooltip and icon here. It is not in the toolbar listener
		// and is handed to initSearch together with the combo and text.
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
				
		// Botao de actualizar os registos
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
		
		// Inicia o modo de pesquisa da tabela
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}
	
	public void createValidator(){
		try
		{
			// Needs the buttons and tableContainer to exist already, since validateToolbar reads
			// both through the page's getters.
			preferenceValidator = new LayoutsValidator(this);
			// Estado inicial dos botoes da toolbar
			preferenceValidator.validateToolbar();
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}			
	}
	
	private void addToolbarListeners(){
		// One listener serves all four buttons and dispatches on the event source.
		SelectionListener selectionListener = new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				if(e.getSource() == button_novo){
					actionNovo();
				}
				else if(e.getSource() == button_remover){
					actionRemover();
				}
				else if(e.getSource() == button_duplicar){
					actionDuplicar();
				}
				else if(e.getSource() == button_actualizar){
					actionActualizar();
				}
			}
		};
		
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);			
		button_actualizar.addSelectionListener(selectionListener);			
	}	
	
	private void addTableListeners(){
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				// Each selection change re-runs validation, so remove and duplicate follow whether
				// a row is selected.
				preferenceValidator.validateToolbar();
			}
		});
	}		
	
	public void actionNovo(){
		// Checking isEnabled stops a direct call from bypassing the validator's permission and
		// selection rules.
		if(button_novo.isEnabled()){
			tableContainer.createObject();
		}
	}
	
	public void actionRemover(){
		// The condition short-circuits, so the confirmation question is only asked when the button
		// is enabled, and removal needs a yes answer.
		if(button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
			tableContainer.removeObject();
	}
	
	public void actionDuplicar(){
		if(button_duplicar.isEnabled()){
			tableContainer.copyObject();
		}
	}
	
	public void actionActualizar(){
		if(button_actualizar.isEnabled()){
			// Calls the same resetTable the container runs when it is built.
			tableContainer.resetTable();
		}
	}
	
	/***
	 *** INTERFACE IMPLEMENTATION
	 ***/
	public void setFocus(){
		// Focus goes to the search text field.
		text_pesquisar.setFocus();
	}
	
	/**
	 * These getters let LayoutsValidator read the container and set the buttons' enabled state.
	 */
	public LayoutsContainer getTableContainer(){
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
