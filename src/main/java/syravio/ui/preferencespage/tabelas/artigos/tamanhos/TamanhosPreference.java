/*
 * Preference page that lists Tamanhos records and offers new, remove, duplicate, refresh and
 * search. createContents builds it top to bottom: upper toolbar, table with its TamanhosContainer,
 * lower search bar, then a TamanhosValidator that enables the toolbar items from permissions and
 * the current selection. Each table selection change runs that validator again, and each toolbar
 * action checks that its item is enabled before handing the work to the container.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos;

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

public class TamanhosPreference extends PreferencePage implements IChangeablePreferencePage {

    // SWT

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

    // OTHERS

    private TamanhosContainer tableContainer;
    /**
     * Sets the enabled state of the upper toolbar items; run once at build time and after each
     * selection change.
     */
    private TamanhosValidator preferenceValidator;

    /**
     * Kept so the private builders can attach to it and the container can be given its shell.
     */
    private Composite parent;

    // CLASS CONTRUCTOR

    public TamanhosPreference(final String id) {
        super(id);
        // The page has no Restore Defaults or Apply buttons; changes go through the toolbar
        // actions instead.
        super.noDefaultAndApplyButton();
    }

    // CREATE AND CONTROL CONTENTS

    @Override
    public Control createContents(final Composite parent) {
        try {
            // parent must be stored before the builders run, since createComposite and createTable
            // read it.
            this.parent = parent;
            setTitle(LabelVARS.menu_tabelas_artigos_tamanhos);
            createComposite();
            // createTable must come before createLowerToolbar, which hands the search widgets to
            // tableContainer, and before createValidator, which reads the container's selection.
            createUpperToolbar();
            createTable();
            createLowerToolbar();
            createValidator();
            addToolbarListeners();
            addTableListeners();
        } catch (final Exception e) {
            // Any failure is reported and the partly built container is still returned so the page
            // can show.
            ExceptionHandler.error(e);
        }
        return composite_container;
    }

    private void createComposite() {
        composite_container = new Composite(parent, SWT.NONE);
        composite_container.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
        composite_container.setLayout(new GridLayout());
    }

    private void createTable() {

        composite_tabela = new Composite(composite_container, SWT.NONE);
        final GridData gd_composite_tabela = new GridData(GridData.FILL, GridData.FILL, true, true);
        // A zero height hint keeps the row count from setting the table's preferred height; with
        // fill and grab it takes the vertical space the toolbars leave.
        gd_composite_tabela.heightHint = 0;
        composite_tabela.setLayoutData(gd_composite_tabela);
        composite_tabela.setLayout(new FillLayout());

        final TableViewer tableViewer = new TableViewer(composite_tabela, SWT.FULL_SELECTION | SWT.SINGLE | SWT.BORDER);
        // "tamanhos" names the table layout, and LayoutVARS.tamanhos supplies its columns.
        final TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "tamanhos", 0);
        tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.tamanhos));

        // The container loads its rows when constructed, so the table is filled here.
        tableContainer = new TamanhosContainer(tableViewer, new TamanhosLabelProvider(tableLayout), tableLayout, parent.getShell());
    }

    private void createUpperToolbar() {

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

    private void createLowerToolbar() {

        // Reassigns composite_toolbar, so after this the field refers to the lower bar, not the
        // upper one.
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

        // The search combo, text and button are handed to the container; no listener is added to
        // button_pesquisar on this page.
        tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
    }

    public void createValidator() {
        try {
            preferenceValidator = new TamanhosValidator(this);
            // Run once now so the items start out matching the current permissions and selection.
            preferenceValidator.validateToolbar();
        } catch (final Exception e) {
            ExceptionHandler.error(e);
        }
    }

    private void addToolbarListeners() {

        // One listener dispatches by source across the four toolbar buttons.
        final SelectionListener selectionListener = new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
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

        button_novo.addSelectionListener(selectionListener);
        button_remover.addSelectionListener(selectionListener);
        button_duplicar.addSelectionListener(selectionListener);
        button_actualizar.addSelectionListener(selectionListener);
    }

    private void addTableListeners() {

        // Every selection change works out again which toolbar items are enabled.
        tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(final SelectionChangedEvent event) {
                preferenceValidator.validateToolbar();
            }
        });
    }

    // TOOLBAR ACTIONS

    public void actionNovo() {
        // Each action checks its item first, so a direct call does nothing while the item is
        // disabled.
        if (button_novo.isEnabled()) {
            tableContainer.createObject();
        }
    }

    public void actionRemover() {
        // The confirmation dialog is shown only when Remover is enabled, because && stops at the
        // first false test.
        if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
            tableContainer.removeObject();
        }
    }

    public void actionDuplicar() {
        if (button_duplicar.isEnabled()) {
            tableContainer.copyObject();
        }
    }

    public void actionActualizar() {
        if (button_actualizar.isEnabled()) {
            tableContainer.resetTable();
        }
    }

    @Override
    public void setFocus() {
        // Focus goes to the search field when the page asks for focus.
        text_pesquisar.setFocus();
    }

    // GETTERS

    @Override
    public TamanhosContainer getTableContainer() {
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
