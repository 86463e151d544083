/*
 * Preference page showing transport methods in a searchable table. New, Remove and Duplicate tool
 * items sit above the table, and a search combo, text box, search button and refresh button sit
 * below it. createContents builds the widgets in a fixed order, then a validator that sets the
 * tool item states, then listeners; each table selection change re-runs that validator. Actions
 * check that their button is enabled, then delegate to the container, which opens the edit dialog
 * or changes the database. No double-click editing is wired.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodostransporte;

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
 * <p>
 * Classe-modelo para tabelas que permitem pesquisa.
 * <li><tt>Não possuem a opção EDITAR (fazer duplo click)</tt></li>
 * </p>
 */
public class MetodostransportePreference extends PreferencePage implements IChangeablePreferencePage{
    private Composite composite_container;
    private Composite composite_toolbar;
    private Composite composite_tabela;
    // upper toolbar
    private ToolItem button_novo;
    private ToolItem button_remover;
    private ToolItem button_duplicar;
    // lower toolbar
    private Combo combo_pesquisar;
    private Text text_pesquisar;
    private Button button_pesquisar;
    private Button button_actualizar;
    // table
    private MetodostransporteContainer tableContainer;
    private MetodostransporteValidator preferenceValidator;
    //
    private Composite parent;

    public MetodostransportePreference(String id){
        super(id);
        // No Defaults or Apply buttons, because changes are written by the container's actions as
        // they happen rather than on apply.
        super.noDefaultAndApplyButton();
    }


    public Control createContents(Composite parent) {
        // The order matters. The table must exist before the lower toolbar, whose initSearch call
        // uses tableContainer. The validator reads both the table and the tool items. Listeners
        // come last, so preferenceValidator is set before any selection event fires.
        try {
            this.parent=parent;
            setTitle(LabelVARS.menu_tabelas_entidades_metodostransporte);
            createComposite();
            createUpperToolbar();
            createTable();
            createLowerToolbar();
            createValidator();
            addToolbarListeners();
            addTableListeners();
        } catch (Exception e) {
            // A failure in any step is reported, and whatever part of composite_container was
            // built is still returned.
            ExceptionHandler.error(e);
        }
        return composite_container;
    }


    private void createComposite() {
        composite_container = new Composite(parent,SWT.NONE);
        composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        composite_container.setLayout(new GridLayout());
    }


    private void createTable() {
        composite_tabela = new Composite(composite_container, SWT.NONE);
        GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
        // A zero height hint keeps the table's preferred height from sizing the page; with the
        // grab flags it fills whatever space is left.
        gd_composite_tabela.heightHint = 0;
        composite_tabela.setLayoutData(gd_composite_tabela);
        composite_tabela.setLayout(new FillLayout());
        //
        TableViewer tableViewer=new TableViewer(composite_tabela, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
        // The "metodostransporte" table name given here is what the label provider later passes to
        // ModelObjects.
        TableLayout tableLayout = new TableLayout(tableViewer.getTable(),"metodostransporte",SWT.NONE);
        tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.metodostransporte));
        //
        tableContainer=new MetodostransporteContainer(tableViewer,new MetodostransporteLabelProvider(tableLayout),tableLayout, parent.getShell());
    }


    private void createUpperToolbar() {
        // composite_toolbar is reassigned in createLowerToolbar, so the field ends up referring to
        // the lower toolbar.
        composite_toolbar = new Composite(composite_container, SWT.NONE);
        composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());
        //
        ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);
        {
            button_novo = new ToolItem(toolbar, SWT.PUSH);
            button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
            button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));
            //
            button_remover = new ToolItem(toolbar, SWT.PUSH);
            button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
            button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));
            //
            button_duplicar = new ToolItem(toolbar, SWT.PUSH);
            button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
            button_duplicar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR));
        }
    }


    private void createLowerToolbar() {
        composite_toolbar = new Composite(composite_container, SWT.NONE);
        composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());
        //
        combo_pesquisar=new Combo(composite_toolbar,SWT.READ_ONLY);
        combo_pesquisar.setVisibleItemCount(20);
        combo_pesquisar.select(0);
        //
        text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
        RowData rd_text_pesquisar = new RowData();
        // Fixed 100-pixel width for the search text in the row layout.
        rd_text_pesquisar.width = 100;
        text_pesquisar.setLayoutData(rd_text_pesquisar);
        //
        button_pesquisar = new Button(composite_toolbar, SWT.NONE);
        button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
        button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));
        //
        button_actualizar = new Button(composite_toolbar, SWT.NONE);
        button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
        button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
        //
        tableContainer.initSearch(combo_pesquisar,text_pesquisar, button_pesquisar);
    }


    public void createValidator() {
        try {
            preferenceValidator=new MetodostransporteValidator(this);
            // Sets the initial tool item states before any row is selected.
            preferenceValidator.validateToolbar();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }


    private void addToolbarListeners() {
        // button_pesquisar is not handled here; it is passed to the container's initSearch
        // instead.
        SelectionListener selectionListener= new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if(e.getSource()==button_novo)actionNovo();
                else if(e.getSource()==button_remover)actionRemover();
                else if(e.getSource()==button_duplicar)actionDuplicar();
                else if(e.getSource()==button_actualizar) actionActualizar();
            }
        };
        button_novo.addSelectionListener(selectionListener);
        button_remover.addSelectionListener(selectionListener);
        button_duplicar.addSelectionListener(selectionListener);
        button_actualizar.addSelectionListener(selectionListener);
    }


    private void addTableListeners() {
        // Each selection change re-evaluates which tool items are enabled.
        tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                preferenceValidator.validateToolbar();
            }
        });
    }


    //zona pública acedida por classes
    public void actionNovo() {
        if(button_novo.isEnabled())tableContainer.createObject();
    }

    public void actionRemover() {
        // Removal needs both an enabled button and a yes to the confirmation question.
        if(button_remover.isEnabled()) if(DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover))
            tableContainer.removeObject();
    }

    public void actionDuplicar() {
        if(button_duplicar.isEnabled())tableContainer.copyObject();
    }

    public void actionActualizar() {
        // Refresh resets the table through the container.
        if(button_actualizar.isEnabled())tableContainer.resetTable();
    }


    @Override
    public void setFocus() {
        // Focus goes to the search text box.
        text_pesquisar.setFocus();
    }


    @Override
    public MetodostransporteContainer getTableContainer() {return tableContainer;}
    public ToolItem getButton_novo() {return button_novo;}
    public ToolItem getButton_remover() {return button_remover;}
    public ToolItem getButton_duplicar() {return button_duplicar;}
}
