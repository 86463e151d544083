/*
 * Builds the preferences page that lists users: a toolbar with new, remove and duplicate actions,
 * a single-selection table, and a search bar with a refresh button underneath. createContents
 * builds the parts in a fixed order. The table container must exist before the lower toolbar wires
 * the search into it. The validator needs the tool items and the container, and the listeners call
 * the validator. Every action first checks whether its button is enabled, so the permission and
 * selection rules applied by UtilizadoresValidator also hold when an action method is called
 * directly. Changes are written to the database through the container at once, not on Apply.
 */
package syravio.ui.preferencespage.parametros.utilizadores;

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

public class UtilizadoresPreference extends PreferencePage implements IChangeablePreferencePage{

    private Composite					composite_container;
    private Composite					composite_toolbar;
    private Composite					composite_tabela;
    private ToolItem					button_novo;
    private ToolItem					button_remover;
    private ToolItem					button_duplicar;
    private Combo						combo_pesquisar;
    private Text						text_pesquisar;
    private Button						button_pesquisar;
    private Button						button_actualizar;
    private UtilizadoresContainer		tableContainer;
    private UtilizadoresValidator		preferenceValidator;
    private Composite					parent;


    /**
     * Hides the Restore Defaults and Apply buttons, because nothing on this page waits for an
     * Apply step.
     */
    public UtilizadoresPreference(String id){
        super(id);
        super.noDefaultAndApplyButton();
    }


    @Override
    public Control createContents(Composite parent){
        try{
            this.parent = parent;
            setTitle(LabelVARS.menu_parametros_utilizadores);

            createComposite();
            createUpperToolbar();
            createTable();
            createLowerToolbar();
            createValidator();
            addToolbarListeners();
            addTableListeners();
        } catch(Exception e){
            ExceptionHandler.error(e);
        }

        return composite_container;
    }


    private void createComposite(){
        composite_container = new Composite(parent, SWT.NONE);
        composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        composite_container.setLayout(new GridLayout());
    }


    private void createTable(){
        composite_tabela = new Composite(composite_container, SWT.NONE);
        GridData gridData_composite_8 = new GridData(SWT.FILL, SWT.FILL, true, true);
        // A zero height hint stops the table's own preferred height from stretching the page, so
        // the table fills only the space the grid gives it.
        gridData_composite_8.heightHint = 0;
        composite_tabela.setLayoutData(gridData_composite_8);
        composite_tabela.setLayout(new FillLayout());

        // SWT.SINGLE keeps the selection to at most one row, which matches the single
        // getSelectedObject used by the container and the validator.
        TableViewer tableViewer = new TableViewer(composite_tabela, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);

        // The same TableLayout instance goes to both the label provider and the container, so the
        // rendered columns and the layout stay in step.
        TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "utilizadores", SWT.NONE);
        tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.utilizadores));

        // The page shell becomes the parent of the UtilizadoresShell dialogs that the container
        // opens.
        tableContainer = new UtilizadoresContainer(tableViewer, new UtilizadoresLabelProvider(tableLayout), tableLayout, parent.getShell());
    }


    private void createUpperToolbar(){
        composite_toolbar = new Composite(composite_container, SWT.NONE);
        composite_toolbar.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());

        ToolBar toolBar = new ToolBar(composite_toolbar, SWT.NONE);

        button_novo = new ToolItem(toolBar, SWT.PUSH);
        // The label constants are arrays, so ArrayUtils.toString joins them into one tooltip
        // string.
        button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
        button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));

        button_remover = new ToolItem(toolBar, SWT.PUSH);
        button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
        button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));

        button_duplicar = new ToolItem(toolBar, SWT.PUSH);
        button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
        button_duplicar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
    }


    private void createLowerToolbar(){
        composite_toolbar = new Composite(composite_container, SWT.NONE);
        composite_toolbar.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());

		// Read-only means the user can only pick one of the items supplied to the combo, never
		// type a field name.
		combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
		combo_pesquisar.setVisibleItemCount(20);
		combo_pesquisar.select(0);

		text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
		RowData rd_text_pesquisar = new RowData();
		// The search box is fixed at 100 pixels wide inside the RowLayout.
		rd_text_pesquisar.width = 100;
		text_pesquisar.setLayoutData(rd_text_pesquisar);

		button_pesquisar = new Button(composite_toolbar, SWT.NONE);
		button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
		button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

		button_actualizar = new Button(composite_toolbar, SWT.NONE);
		button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
		button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));

		// SEARCH COMPOSITE
		tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
    }


    /**
     * Runs the validator once at build time so the three tool items start with the enabled state
     * that fits the user's permissions and the current selection.
     */
    public void createValidator(){
        try{
            preferenceValidator = new UtilizadoresValidator(this);
			preferenceValidator.validateToolbar();
		} catch(Exception e){
		    ExceptionHandler.error(e);
		}
	}


	private void addToolbarListeners(){
	    // A single listener serves all four controls and picks the action by comparing the event
	    // source with each field. Tool items and the refresh Button both deliver SelectionEvent.
	    SelectionListener selectionListener = new SelectionAdapter(){
	        @Override
	        public void widgetSelected(SelectionEvent e){
				if (e.getSource() == button_novo) actionNovo();
				else if (e.getSource() == button_remover) actionRemover();
				else if (e.getSource() == button_duplicar) actionDuplicar();
				else if (e.getSource() == button_actualizar) actionActualizar();
	    	}
		};

		button_novo.addSelectionListener(selectionListener);
		button_remover.addSelectionListener(selectionListener);
		button_duplicar.addSelectionListener(selectionListener);
		button_actualizar.addSelectionListener(selectionListener);
	}


	private void addTableListeners(){
		// Re-checks the toolbar on every selection change, so remove and duplicate follow whether
		// a row is selected and which one.
		tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event){
				preferenceValidator.validateToolbar();
			}
		});
	}


	// ACTIONS

	public void actionNovo(){
	    if (button_novo.isEnabled())
	        tableContainer.createObject();
	}


	public void actionRemover(){
	    // Removal happens only when the button is enabled and the user answers yes to the
	    // confirmation question. Any other answer leaves the record untouched.
	    if (button_remover.isEnabled())
	    	if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
	        tableContainer.removeObject();
	}


	public void actionDuplicar(){
	    if (button_duplicar.isEnabled())
	        tableContainer.copyObject();
	}


	public void actionActualizar(){
	    // Reloads the table through the same resetTable the container calls when it is built.
	    if (button_actualizar.isEnabled())
	    	tableContainer.resetTable();
	}


    // GETTERS & SETTERS

    public void setFocus(){
        // Puts keyboard focus in the search text box.
        text_pesquisar.setFocus();
    }


    public UtilizadoresContainer getTableContainer(){
        return tableContainer;
    }


	public ToolItem getButton_novo(){
		return button_novo;
	}


	public ToolItem getButton_remover(){
		return button_remover;
	}


	public ToolItem getButton_duplicar(){
		return button_duplicar;
	}


}
