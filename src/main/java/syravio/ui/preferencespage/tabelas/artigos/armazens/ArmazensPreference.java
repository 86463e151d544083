/*
 * Builds the warehouse maintenance page: a top toolbar with new, remove and duplicate buttons, the
 * table, and a bottom bar with search widgets and a refresh button. The table, its layout and the
 * ArmazensContainer are created together, and the container carries out every record action.
 * ArmazensValidator enables or disables the top buttons from user permissions and the current
 * selection, once at build time and again on each selection change. Button clicks go through one
 * shared listener to the action methods, each of which checks that its button is enabled before
 * acting.
 */
package syravio.ui.preferencespage.tabelas.artigos.armazens;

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

@SuppressWarnings("restriction")
public class ArmazensPreference extends PreferencePage implements IChangeablePreferencePage {
    /*
     * Variaveis
     */
    //general
    private Composite parent;
    /**
     * Root composite returned to the preference framework; every other widget hangs below it in a
     * single grid column.
     */
    private Composite composite_container;

    //toolbars
    private Composite composite_toolbar;
    /**
     * These three items are read by ArmazensValidator through the getters below to set their
     * enabled state.
     */
    private ToolItem button_novo;
    private ToolItem button_remover;
    private ToolItem button_duplicar;

    private Combo combo_pesquisar;
    private Text text_pesquisar;
    private Button button_pesquisar;
    private Button button_actualizar;

    //tabela
    private Composite composite_tabela;
    private ArmazensContainer tableContainer;

    //validação
    private ArmazensValidator preferenceValidator;

    public ArmazensPreference(String title) {
        //Colocar o titulo da pagina
        super(title);
        //Determinar que esta página não possui botões de preferências
        super.noDefaultAndApplyButton();
    }

    /*
     * Métodos
     */
    public Control createContents(Composite parent) {
        //Declaração de excepção
        try {
            //Adicionar a propriedade de parent
            this.parent = parent;

            //Colocar o titulo da pagina
            setTitle(LabelVARS.menu_tabelas_artigos_armazens);

            //Métodos de criação dos componentes
            createComposite();
            // Creation order matters: the table must exist before the lower toolbar, which hands
            // its search widgets to the table container, and before the validator, which reads the
            // selection and the buttons.
            createUpperToolbar();
            createTable();
            createLowerToolbar();
            createValidator();

            //Métodos de criação dos listeners
            addToolbarListeners();
            // The selection listener calls the validator, so it is added only after
            // createValidator has set it.
            addTableListeners();
        } catch (Exception e) {
            // A failure part way through is reported and the method still returns the container
            // field, leaving the page with whatever was built.
            ExceptionHandler.error(e);
        }

        //Retornar o container
        return composite_container;
    }

    private void createComposite() {
        //Criar o container
        composite_container = new Composite(parent, SWT.NULL);
        composite_container.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
        composite_container.setLayout(new GridLayout());
    }

    private void createTable() {
        //Criar o composite
        composite_tabela = new Composite(composite_container, SWT.NULL);
        GridData gd_composite_tabela = new GridData(GridData.FILL, GridData.FILL, true, true);
        // A zero height hint keeps the table's own rows from setting the page's preferred height;
        // with vertical grab it fills whatever space is left.
        gd_composite_tabela.heightHint = 0;
        composite_tabela.setLayoutData(gd_composite_tabela);
        composite_tabela.setLayout(new FillLayout());

        //Criar o viewer
        TableViewer tableViewer = new TableViewer(composite_tabela, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);

        //Criar o layout
        TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "armazens", 0);
        // The same TableLayout is later handed to the label provider and the container, so the
        // columns created here are the ones getColumnText indexes into.
        tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.armazens));

        //Criar container
        tableContainer = new ArmazensContainer(tableViewer, new ArmazensLabelProvider(tableLayout), tableLayout, parent.getShell());
    }

    private void createUpperToolbar() {
        //Criar o composite
        composite_toolbar = new Composite(composite_container, SWT.NULL);
        composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());

        //Criar a barra
        ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NULL);

        //Criar os botões
        button_novo = new ToolItem(toolbar, SWT.PUSH);
        // Tooltips are joined from label arrays by ArrayUtils, while the search button below uses
        // only the first entry of its array.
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
        //Criar o composite
        composite_toolbar = new Composite(composite_container, SWT.NULL);
        // This overwrites composite_toolbar, which held the upper toolbar, so afterwards the field
        // refers only to the lower bar.
        composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());

        //Criar os componentes
        combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY | SWT.PUSH);
        // Read-only, so only listed entries can be chosen; up to twenty show without scrolling.
        combo_pesquisar.setVisibleItemCount(20);
        combo_pesquisar.select(0);

        text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
        RowData rd_text_pesquisar = new RowData();
        rd_text_pesquisar.width = 100;
        text_pesquisar.setLayoutData(rd_text_pesquisar);

        // The search button gets no listener in this class; it is passed with the combo and text
        // to the table container's initSearch.
        button_pesquisar = new Button(composite_toolbar, SWT.NULL);
        button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
        button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

        button_actualizar = new Button(composite_toolbar, SWT.NULL);
        button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
        button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));

        //Inicializar a pesquisa
        tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
    }

    public void createValidator() {
        //Declaração de excepção
        try {
            //Criar o validator
            preferenceValidator = new ArmazensValidator(this);

            //Validar os botões
            preferenceValidator.validateToolbar();
        } catch (Exception e) {
            // Errors from building or running the validator are reported here rather than passed
            // up, so createContents goes on to wire the listeners.
            ExceptionHandler.error(e);
        }
    }

    private void addToolbarListeners() {
        //Criar listener
        SelectionListener selectionListener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // One listener serves all four buttons and picks the action by comparing the event
                // source with each field.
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

        //Acrescentar listener
        button_novo.addSelectionListener(selectionListener);
        button_remover.addSelectionListener(selectionListener);
        button_duplicar.addSelectionListener(selectionListener);
        button_actualizar.addSelectionListener(selectionListener);
    }

    private void addTableListeners() {
        tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                // Each selection change re-evaluates which toolbar buttons may be enabled, e.g.
                // selecting warehouse 001 leaves remove disabled.
                preferenceValidator.validateToolbar();
            }
        });
    }

    /*
     * Listeners
     */
    public void actionNovo() {
        // The enabled check applies the validator's result to these public methods too, so a
        // direct call does nothing while the validator has the button disabled.
        if (button_novo.isEnabled()) {
            tableContainer.createObject();
        }
    }

    public void actionRemover() {
        if (button_remover.isEnabled()) {
            // Removal happens only after the user confirms the question dialog.
            if (DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
                tableContainer.removeObject();
            }
        }
    }

    public void actionDuplicar() {
        if (button_duplicar.isEnabled()) {
            tableContainer.copyObject();
        }
    }

    public void actionActualizar() {
        if (button_actualizar.isEnabled()) {
            // Refresh calls resetTable, the same method the container runs at construction, rather
            // than updateTable.
            tableContainer.resetTable();
        }
    }

    /*
     * Getters e Setters
     */
    @Override
    public void setFocus() {
        // Focus goes to the search text, so it must be created before this is called.
        text_pesquisar.setFocus();
    }

    @Override
    public ArmazensContainer getTableContainer() {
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
