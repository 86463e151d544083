/*
 * Builds the composition tab of the article registration view: a toolbar, an editable table of
 * composition lines, and a total field bound to the article's custoproducao property. The
 * constructor's steps must keep their order, because each step reads fields set by an earlier one.
 * Toolbar clicks go through one shared listener to the action methods. Each action checks its
 * button's enabled state first, and those states are set by the table editor's validateToolbar.
 * dispose releases the editor, the executions and the validator registrations before the
 * superclass disposes the tab.
 */
package syravio.ui.views.artigos.registo.tabs.composicao;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.business.rules.ArtigoscomposicaoRules;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.ColibriUI;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.views.artigos.registo.actions.ColarRegistoAction;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class ArtigosRegistoTab4 extends CustomTabItem implements IFieldValidationSupport {
    private Composite composite_composicao;
    private Composite composite_toolbar;
    private Composite composite_tabela;
    private Composite composite_totais;
    /**
     * The folder this tab item is built on; it is also the parent of the tab's root composite.
     */
    private final TabFolder tabFolder;
    private Label label_total;

    private Text text_total;

    /**
     * Formatter wrapped around text_total; the converters in both binding directions and the
     * custoproducao validator all use it.
     */
    private FormattedText format_total;

    private ToolItem button_novalinha;
    private ToolItem button_inserirlinha;
    private ToolItem button_removerlinha;
    private ToolItem button_actualizar;

    /**
     * Owning view; supplies the parameters (artigo, comando), the validation manager and the
     * copy/paste manager used across this tab.
     */
    private final ArtigosRegistoView view;

    /**
     * This instance holds all bindings in this class.
     */
    private final BindingSupport bindingSupport = new BindingSupport();

    /**
     * Holds the composition lines shown in the table; createTable builds it before the editor,
     * which is constructed on top of it.
     */
    private ArtigosRegistoTab4Container tableContainer;
    private ArtigosRegistoTab4TableEditor tableEditor;
    /**
     * Field validator for custoproducao, registered with the view's validation manager under a key
     * separate from the table editor's.
     */
    private ArtigosRegistoTab4Validator validator;

    // %%%%%%%%%%%%%%%
    // %INICIALIZAÇÃO%
    // %%%%%%%%%%%%%%%
    // @Creators

    public ArtigosRegistoTab4(ArtigosRegistoView view, TabFolder tabFolder) {
        super(tabFolder);
        this.view = view;
        this.tabFolder = tabFolder;

        // .setText
        this.setText(LabelVARS.artigos_tab4);

        // .widgets
        createComposite();
        // SWT lays out a composite's children in creation order, so the toolbar comes before the
        // table and totals that createTable adds.
        createToolbar();
        createTable();

        // Needs text_total from createTable, and must run before createBindings, whose converters
        // take format_total.
        createFormattedTexts();

        // .bindings
        createBindings();

        // .validator
        createValidator();
        // Uses label_total, format_total and tableEditor, so it can only run after createTable,
        // createFormattedTexts and createValidator.
        registerValidator();

        // .adicionar listeners
        addToolbarListeners();
        // The copy/paste handler is registered with this tab as its companion object in the view's
        // manager.
        addCopyPasteSupport();

        // .registar executions
        registerExecutions();
    }

    @Override
    public void dispose() {
        // .dispose
        tableEditor.dispose();

        // Executions and validators are unregistered before super.dispose, while this tab's
        // objects still exist.
        unregisterExecutions();
        unregisterValidator();
        super.dispose();
    }

    // %%%%%%%%%%%
    // %COMPONENT%
    // %%%%%%%%%%%

    // @GUIbuilder

    private void createComposite() {
        // Root composite for the tab; setControl makes it the content shown when the tab is
        // selected.
        composite_composicao = new Composite(tabFolder, SWT.NONE);
        SWTFactory.setGridLayout(composite_composicao);
        this.setControl(composite_composicao);
    }

    private void createToolbar() {
        // composite_
        composite_toolbar = new Composite(composite_composicao, SWT.NONE);
        // Grabs extra horizontal space but not vertical, so the toolbar keeps its natural height
        // above the table.
        composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());

        final ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);

        // .button_
        button_novalinha = new ToolItem(toolbar, SWT.PUSH);
        // Each tooltip is the label array joined into one string by ArrayUtils.toString.
        button_novalinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalinha));
        button_novalinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVALINHA));

        // .button_
        button_inserirlinha = new ToolItem(toolbar, SWT.PUSH);
        button_inserirlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_inserirlinha));
        button_inserirlinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_INSERIRLINHA));

        // .button_
        button_removerlinha = new ToolItem(toolbar, SWT.PUSH);
        button_removerlinha.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlinha));
        button_removerlinha.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVERLINHA));

        // .button_
        button_actualizar = new ToolItem(toolbar, SWT.PUSH);
        button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregisto));
        button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));
    }

    private void createTable() {
        // .composite_
        composite_tabela = new Composite(composite_composicao, SWT.NONE);
        GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
        // Keeps at least 100 pixels of table visible when the tab is made small.
        gd_composite_tabela.minimumHeight = 100;
        composite_tabela.setLayoutData(gd_composite_tabela);
        composite_tabela.setLayout(new FillLayout());

        // .table
        TableViewer tableViewer = new TableViewer(composite_tabela, SWT.MULTI | SWT.BORDER
                | SWT.FULL_SELECTION);

        // ..tableLayout
        TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "artigoscomposicao", 0);
        // Columns come from the artigoscomposicao layout definition; the same layout array later
        // maps column indexes to fields in the label provider.
        tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.artigoscomposicao));

        // ..tableContainer [must be created before tableEditor!!!]
        tableContainer = new ArtigosRegistoTab4Container(tableViewer, new ArrayContentProvider(),
                new ArtigosRegistoTab4LabelProvider(tableLayout), tableLayout, view);

        // ..tableEditor
        tableEditor = new ArtigosRegistoTab4TableEditor(tableContainer, "numerolinha", view);

        // .composite_
        composite_totais = new Composite(composite_composicao, SWT.NONE);
        // Two columns, so the label and the text field sit side by side.
        GridLayout gridLayout_totais = new GridLayout();
        gridLayout_totais.numColumns = 2;
        composite_totais.setLayout(gridLayout_totais);
        // Right-aligned and horizontally grabbing, which pushes the total to the right edge under
        // the table.
        composite_totais.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));

        // .label_
        label_total = new Label(composite_totais, SWT.RIGHT);
        label_total.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        // Only the first entry of the label array is shown as the label text.
        label_total.setText(LabelVARS.artigos_custoproducao[0]);

        // .text_
        text_total = new Text(composite_totais, SWT.BORDER | SWT.RIGHT);
        GridData gd_text_total = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
        // Fixed width hint of 100 pixels for the total value.
        gd_text_total.widthHint = 100;
        text_total.setLayoutData(gd_text_total);

    }

    // @FormattedText
    public void createFormattedTexts() {
        // Wraps text_total with number formatting set up for the artigos table's custoproducao
        // field.
        format_total = FormattedTextFactory.createNumberFormattedText(text_total, "artigos", "custoproducao");
    }

    // %%%%%%%%%%%%
    // %BINDINGSUP.%
    // %%%%%%%%%%%%

    // @bindingSupport
    public void createBindings() {
        // The text is observed on every Modify event. Text to model goes through
        // StringToBigDecimalFormatted, and model to text goes through BigDecimalToStringFormatted,
        // both using format_total. The model side observes the artigo object held by the
        // parameters at creation time.
        bindingSupport.register("custoproducao", new BindingDefinition(SWTObservables.observeText(text_total,
                SWT.Modify),
                BeansObservables.observeValue(view.getParameters().getArtigo(), "custoproducao"),
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_total)),
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_total))));
    }

    public void removeBindings() {
        // Drops every binding held by bindingSupport, including custoproducao.
        bindingSupport.unregisterAll();
    }

    // %%%%%%%%%%%%%
    // %VALIDATIONS%
    // %%%%%%%%%%%%%

    // @validators
    public void createValidator() {
        // The validator keeps a reference to the view so that isEdited can read the current
        // comando.
        validator = new ArtigosRegistoTab4Validator(view);
    }

    public void registerValidator() {
        // Links the custoproducao field to its label and formatted text.
        validator.register("custoproducao", label_total, format_total, 1);
        // The field validator is registered under the tab label plus "#2", while the table editor
        // uses the plain tab label, so the two registrations do not clash.
        view.getValidationManager()
                .register(LabelVARS.artigos_tab4 + "#2", validator);
        view.getValidationManager().register(LabelVARS.artigos_tab4, tableEditor);
    }

    public void unregisterValidator() {
        view.getValidationManager()
                .unregister(LabelVARS.artigos_tab4 + "#2");
        // The editor's entry is dropped with remove, while the field validator's "#2" key above
        // goes through unregister.
        view.getValidationManager().remove(LabelVARS.artigos_tab4);
    }

    // %%%%%%%%%%%%%
    // %EXECUTIONS%
    // %%%%%%%%%%%%%

    // @AbstractExecution
    public void registerExecutions() {

        // artigocodigo
        Text text_artigo = getTableEditor().getText("componente.codigo");
        // The editor may have no text control for componente.codigo; in that case no execution is
        // registered.
        if (text_artigo != null) {
            // Attaches actions to the component code field: opening ArtigosFicheiroView, reopening
            // ArtigosRegistoView with the current artigo and comando, and a paste action on this
            // view.
            ExecutionManager.registerExecution(text_artigo, 32, "ArtigosFicheiroView",
                    new OpenViewAction("ArtigosFicheiroView"), new OpenViewAction("ArtigosRegistoView", view
                            .getParameters().getArtigo(),
                            view.getParameters().getComando()), new ColarRegistoAction(view));

        }
    }

    // @AbstractExecution
    public void unregisterExecutions() {

        // artigocodigo
        Text text_artigo = getTableEditor().getText("componente.codigo");
        // Mirrors registerExecutions, so nothing is unregistered if the control was never found.
        if (text_artigo != null) {
            ExecutionManager.unregisterExecution(text_artigo);
        }
    }

    // %%%%%%%%%%%
    // %LISTENERS%
    // %%%%%%%%%%%

    // @listeners

    // @Global

    private void addToolbarListeners() {

        // intrinsic
        SelectionListener selectionListener = new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // One listener serves all four buttons and dispatches by comparing the event
                // source by identity.
                if (e.getSource() == button_novalinha) {
                    actionNovalinha();
                } else if (e.getSource() == button_inserirlinha) {
                    actionInserirlinha();
                } else if (e.getSource() == button_removerlinha) {
                    actionRemoverlinha();
                } else if (e.getSource() == button_actualizar) {
                    actionActualizar();
                }
            }
        };

        // register
        this.button_novalinha.addSelectionListener(selectionListener);
        // The same listener instance is added to each button.
        this.button_inserirlinha.addSelectionListener(selectionListener);
        this.button_removerlinha.addSelectionListener(selectionListener);
        this.button_actualizar.addSelectionListener(selectionListener);
    }

    // @copypaste
    public void addCopyPasteSupport() {
        // Paste events for this tab are routed to an ArtigosRegistoTab4CopyPaste bound to the same
        // view.
        view.getCopyPasteManager().add(new ArtigosRegistoTab4CopyPaste(view), this);
    }

    public void actionNovalinha() {
        // These action methods are public and can be reached outside the toolbar, so each one
        // checks the enabled state that validateToolbar computed.
        if (button_novalinha.isEnabled()) {
            // true asks the editor to add the line at the table end; actionInserirlinha passes
            // false instead.
            tableEditor.insertLine(true);
        }
    }

    public void actionInserirlinha() {
        if (button_inserirlinha.isEnabled()) {
            tableEditor.insertLine(false);
        }
    }

    public void actionRemoverlinha() {
        // Short-circuit order: the confirmation dialog only appears when the button is enabled,
        // and lines are removed only if the user confirms.
        if (button_removerlinha.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {

            tableEditor.removeLines();
        }
    }

    /**
     * Recomputes prices over every composition line, then redraws through updateTable, which also
     * processes the artigo, revalidates and marks the view dirty.
     */
    public void actionActualizar() {
        if (button_actualizar.isEnabled()) {
            try {
                // PRECOS
                ArtigoscomposicaoRules.precos(tableContainer.getCollection());

                // desenhar
                tableContainer.updateTable();
            } catch (Exception e) {
                // Any failure in the price rules or the redraw is reported and not rethrown, so
                // the UI stays usable.
                ExceptionHandler.error(e);
            }
        }
    }

    // %%%%%%%%%%%%%%%%%%%%%%
    // %GETTERSECSETTERS%
    // %%%%%%%%%%%%%%%%%%%%%%

    public ArtigosRegistoTab4Container getTableContainer() {
        // The table editor reads the container back through this getter to find the selected line.
        return tableContainer;
    }

    public ArtigosRegistoTab4TableEditor getTableEditor() {
        return tableEditor;
    }

    // toolbar
    public ToolItem getButton_novalinha() {
        // These getters let the table editor's validateToolbar enable or disable the buttons.
        return button_novalinha;
    }

    public ToolItem getButton_inserirlinha() {
        return button_inserirlinha;
    }

    public ToolItem getButton_removerlinha() {
        return button_removerlinha;
    }

    public ToolItem getButton_actualizar() {
        return button_actualizar;
    }
}
