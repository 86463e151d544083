/*
 * A preference page that lists delivery conditions. It builds an upper toolbar with new, remove
 * and duplicate, then the table, then a lower search bar, and routes actions to a
 * CondicoesentregaContainer. A CondicoesentregaValidator enables the toolbar items from
 * permissions and the current selection, and runs again on every selection change. Each action
 * checks that its item is enabled before calling the container, and removal also asks for
 * confirmation. createContents fixes the build order: the table must exist before the lower
 * toolbar passes its search widgets to the container, and before the validator and listeners read
 * it.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega;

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

public class CondicoesentregaPreference extends PreferencePage implements IChangeablePreferencePage {
    
    //VARS-------------------------------------------------------------------------------------------------------------
	
    //GUI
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
	
	//TABLE
	private CondicoesentregaContainer tableContainer;
	
	//STORES
	private CondicoesentregaValidator preferenceValidator;
	
	//OTHER
	private  Composite parent;
	
	//CONSTRUCTOR------------------------------------------------------------------------------------------------------
	
	//CONSTRUCTOR
	public CondicoesentregaPreference(String id) {
		super(id);
		// Hides the standard Restore Defaults and Apply buttons; records are saved through the
		// container's dialogs instead.
		super.noDefaultAndApplyButton();
	}

	//CREATE CONTENTS--------------------------------------------------------------------------------------------------
	
	//CREATE CONTENTS
	public Control createContents(Composite parent) {
		// Any failure during building is reported and the method still returns
		// composite_container, which is null if createComposite itself failed.
		try{
			this.parent = parent;
		    setTitle(LabelVARS.menu_tabelas_entidades_condicoesentrega);
		    createComposite();
		    createUpperToolbar();
		    // The grid has a single column, so this creation order places the upper toolbar, the
		    // table and the search bar top to bottom.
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
	
	//CREATE COMPOSITE
	private void createComposite(){
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayoutData( new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_container.setLayout(new GridLayout());		
	}
	
	//CRIAR TABELA
	private void createTable(){
		composite_tabela = new Composite(composite_container, SWT.NONE);
		GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
		// With fill and grab set, a zero height hint makes the table take only the space the page
		// grants instead of growing the page to fit every row.
		gd_composite_tabela.heightHint = 0;
		composite_tabela.setLayoutData(gd_composite_tabela);
		composite_tabela.setLayout( new FillLayout());
		TableViewer tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
		TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "condicoesentrega", 0);
		// Columns are built from LayoutVARS.condicoesentrega, and the same layout goes to the
		// label provider, so column positions and rendered fields stay aligned.
		tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.condicoesentrega));
		// The page's shell becomes the parent of the dialogs that the container opens.
		tableContainer = new CondicoesentregaContainer(tableViewer, new CondicoesentregaLabelProvider(tableLayout),tableLayout,parent.getShell());
	}

	//CREATE UPPER TOOLBAR
	private void createUpperToolbar() {
		//composite
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData( new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout( new RowLayout());
		//toolbar
		ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
		//novo
		button_novo = new ToolItem(toolbar, SWT.PUSH);
		button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
		button_novo.setImage( ColibriUI.getImage(IconVARS.TOOLBAR_NOVO) );
		//remover
		button_remover = new ToolItem(toolbar, SWT.PUSH);
		button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
		button_remover.setImage( ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER) );
		//duplicar
		button_duplicar = new ToolItem(toolbar, SWT.PUSH);
		button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
		button_duplicar.setImage( ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR) );
	}

	//CREATE LOWER TOOLBAR
	private void createLowerToolbar() {
		//composite
		composite_toolbar = new Composite(composite_container, SWT.NONE);
		composite_toolbar.setLayoutData( new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_toolbar.setLayout( new RowLayout());		
		//combo	
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);
		//text
		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);
		//pesquisar
		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText( LabelVARS.operacao_pesquisarregistos[0] );
		button_pesquisar.setImage( ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR) );		
		//actualizar
		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage( ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR) );	
		// button_pesquisar is left out of addToolbarListeners; it is only passed to initSearch
		// together with the combo and text field.
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
	}
	
	//CREATE VALIDATOR
	public void createValidator() {
		try{
			preferenceValidator = new CondicoesentregaValidator(this);
			// This first run happens before any row is selected, so remove and duplicate start
			// disabled.
			preferenceValidator.validateToolbar();
		} catch(Exception e){
			ExceptionHandler.error(e);
		}
	}

	//ADD TOOLBAR LISTENERS
	private void addToolbarListeners() {
		//selection listener
		SelectionListener selectionListener = new SelectionAdapter() {
			// One listener serves all four items and dispatches on the event source; any other
			// source is ignored.
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_novo) {
					actionNovo();
				} else if (e.getSource() == button_remover) {
					actionRemover();
				} else if (e.getSource() == button_duplicar) {
					actionDuplicar();
				} else if (e.getSource() == button_actualizar) {
					actionActualizar();
				}
			}
		};
		//Add listeners
		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}

	//ADD TABLE LISTENERS
	private void addTableListeners() {
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
            	// Every selection change re-evaluates the toolbar, so remove and duplicate follow
            	// whether a row is selected.
            	preferenceValidator.validateToolbar();
            }
        });
	}

	//ACTIONS----------------------------------------------------------------------------------------------------------
	
	//NOVO
	public void actionNovo() {
		if( button_novo.isEnabled() ) {
			tableContainer.createObject();
		}
	}

	//REMOVER
	public void actionRemover() {
		// && short-circuits: the confirmation is only shown when remove is enabled, and removal
		// happens only when the user confirms.
		if( button_remover.isEnabled() && DialogHandler.question( LabelVARS.msgwin_pergunta_registoremover )) {
			tableContainer.removeObject();
		}
	}

	//ACTION DUPLICAR
	public void actionDuplicar() {
		if( button_duplicar.isEnabled() ) {
			tableContainer.copyObject();
		}
	}

	//ACTUALIZAR
	public void actionActualizar() {
		if ( button_actualizar.isEnabled() ) {
			// Reloads the table through the container, which refreshes it after changes made
			// outside this page.
			tableContainer.resetTable();
		}
	}
	
	//FOCUS
	public void setFocus() {
		// Gives keyboard focus to the search field.
		text_pesquisar.setFocus();
	}
	
	//GETTERS AND SETTERS----------------------------------------------------------------------------------------------
	
	//TABLE CONTAINER
	public CondicoesentregaContainer getTableContainer() {
		return tableContainer;
	}

	//BUTTON NOVO
	public ToolItem getButton_novo() {
		return button_novo;
	}

	//BUTTON REMOVER
	public ToolItem getButton_remover() {
		return button_remover;
	}

	//BUTTON DUPLICAR
	public ToolItem getButton_duplicar() {
		return button_duplicar;
	}
	
}
