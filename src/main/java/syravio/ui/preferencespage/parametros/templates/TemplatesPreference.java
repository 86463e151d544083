/*
 * Builds the preference page that lists report templates in a table, with an action toolbar above
 * it and a search bar below. createContents creates the widgets in a fixed order, wraps the table
 * in a TemplatesContainer and attaches a TemplatesValidator. The validator enables or disables the
 * toolbar items from permissions and the current selection, and runs again on each selection
 * change. Toolbar clicks go through one listener to the action methods. Each action checks that
 * its button is enabled before acting, then hands the work to the container, BIRT helpers, file
 * pickers or an export job.
 */
package syravio.ui.preferencespage.parametros.templates;

import java.io.File;

import org.dma.utils.eclipse.core.jobs.IJobSupport;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.file.FileExport;
import org.dma.utils.java.file.FileImport;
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

import syravio.core.BIRT.BIRTManager;
import syravio.core.BIRT.BIRTProperties;
import syravio.core.BIRT.BIRTUtils;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.tables.TemplatesPopulate;
import syravio.dao.model.classes.Templates;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.preferencespage.parametros.templates.jobs.TemplatesJobExportar;
import syravio.ui.shells.filters.FilterEditorShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

/**
 * Also serves as the IJobSupport passed to the multi-template export job.
 */
public class TemplatesPreference extends PreferencePage implements IChangeablePreferencePage, IJobSupport {

    // [Instance variables] ==================================================================================

    // [GUI components]                  -------------------------------------------------------------------

    private Composite composite_container;
    /**
     * Reused by both toolbars; after createContents it refers to the lower search bar.
     */
    private Composite composite_toolbar;
    private Composite composite_tabela;

    private ToolItem button_novo;
    private ToolItem button_remover;
    private ToolItem button_duplicar;
    private ToolItem button_editarfiltro;
    private ToolItem button_editartemplate;
    private ToolItem button_importartemplate;
    private ToolItem button_exportartemplate;

    private Combo combo_pesquisar;
    private Text text_pesquisar;
    private Button button_pesquisar;
    private Button button_actualizar;

    // [Own variables]                   -------------------------------------------------------------------

    private TemplatesContainer tableContainer;
    private TemplatesValidator preferenceValidator;

    /**
     * Parent composite from createContents; its shell is the owner of every dialog and picker
     * opened here.
     */
    private Composite parent;

    // [Constructors] ========================================================================================

    public TemplatesPreference(final String id) {
        super(id);
        // Hides JFace's Restore Defaults and Apply buttons, since changes are saved by the actions
        // themselves.
        super.noDefaultAndApplyButton();
    }

    // [Composite] ===========================================================================================

    @Override
    public Control createContents(final Composite parent) {
        // Order matters: the lower toolbar calls initSearch on the container made in createTable,
        // the validator reads the buttons and the container, and the listeners call the validator.
        try {
            this.parent = parent;

            setTitle(LabelVARS.menu_parametros_templates);

            createComposite();
            createUpperToolbar();
            createTable();
            createLowerToolbar();

            createValidator();

            addToolbarListeners();
            addTableListeners();
        }
        catch (Exception e) {
            // A failure part-way is only reported, so the page may come up partly built; the
            // container composite is still returned.
            ExceptionHandler.error(e);
        }

        return composite_container;
    }

    private void createComposite() {
        composite_container = new Composite(parent, SWT.NONE);
        composite_container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        composite_container.setLayout(new GridLayout());
    }

    private void createTable() {
        composite_tabela = new Composite(composite_container, SWT.NONE);
        GridData gd_composite_tabela = new GridData(SWT.FILL, SWT.FILL, true, true);
        // A zero height hint with vertical grab means the table adds nothing to the page's
        // preferred size and only fills the room left over.
        gd_composite_tabela.heightHint = 0;
        composite_tabela.setLayoutData(gd_composite_tabela);
        composite_tabela.setLayout(new FillLayout());

        // MULTI allows several rows to be selected, which the edit and export actions handle by
        // looping over the selection.
        TableViewer tableViewer = new TableViewer(composite_tabela, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
        // The "templates" name is also what the label provider passes to ModelObjects when
        // resolving cell text.
        TableLayout tableLayout = new TableLayout(tableViewer.getTable(), "templates", 0);
        // Column definitions come from LayoutVARS.templates, and the label provider indexes into
        // the same layout.
        tableLayout.createColumns(LayoutUtils.toString(LayoutVARS.templates));
        // The label provider gets the same TableLayout, so column indexes line up with the created
        // columns.
        tableContainer = new TemplatesContainer(tableViewer, new TemplatesLabelProvider(tableLayout), tableLayout, parent.getShell());
    }

    private void createUpperToolbar() {
        composite_toolbar = new Composite(composite_container, SWT.NONE);
        composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());

        ToolBar toolbar = new ToolBar(composite_toolbar, SWT.NONE);

        button_novo = new ToolItem(toolbar, SWT.PUSH);
        // Some tooltips are stored as string arrays and joined with ArrayUtils.toString; the
        // others are plain strings.
        button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novoregisto));
        button_novo.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_NOVO));

        button_remover = new ToolItem(toolbar, SWT.PUSH);
        button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerregisto));
        button_remover.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_REMOVER));

        button_duplicar = new ToolItem(toolbar, SWT.PUSH);
        button_duplicar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_duplicarregisto));
        button_duplicar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_DUPLICAR));

        button_editarfiltro = new ToolItem(toolbar, SWT.PUSH);
        button_editarfiltro.setToolTipText(LabelVARS.operacao_editarfiltro);
        button_editarfiltro.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));

        button_editartemplate = new ToolItem(toolbar, SWT.PUSH);
        button_editartemplate.setToolTipText(LabelVARS.operacao_editartemplate);
        button_editartemplate.setImage(ColibriUI.getImage(IconVARS.PERSPECTIVE_BIRT));

        button_importartemplate = new ToolItem(toolbar, SWT.PUSH);
        button_importartemplate.setToolTipText(LabelVARS.operacao_importartemplate);
        button_importartemplate.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_IMPORTAR));

        button_exportartemplate = new ToolItem(toolbar, SWT.PUSH);
        button_exportartemplate.setToolTipText(LabelVARS.operacao_exportartemplates);
        button_exportartemplate.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EXPORTAR));
    }

    private void createLowerToolbar() {
        composite_toolbar = new Composite(composite_container, SWT.NONE);
        composite_toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        composite_toolbar.setLayout(new RowLayout());

        // Read-only combo, so the user can only pick from its list of entries.
        combo_pesquisar = new Combo(composite_toolbar, SWT.READ_ONLY);
        combo_pesquisar.setVisibleItemCount(20);
        combo_pesquisar.select(0);

        text_pesquisar = new Text(composite_toolbar, SWT.BORDER);
        RowData rd_text_pesquisar = new RowData();
        rd_text_pesquisar.width = 100;
        text_pesquisar.setLayoutData(rd_text_pesquisar);

        button_pesquisar = new Button(composite_toolbar, SWT.NONE);
        button_pesquisar.setToolTipText(LabelVARS.operacao_pesquisarregistos[0]);
        button_pesquisar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_PESQUISAR));

        button_actualizar = new Button(composite_toolbar, SWT.NONE);
        button_actualizar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_actualizarregistos));
        button_actualizar.setImage(ColibriUI.getImage(IconVARS.TOOLBAR_ACTUALIZAR));

        // Hands the combo, text field and search button to the container; button_pesquisar is not
        // registered in this page's own toolbar listener.
        tableContainer.initSearch(combo_pesquisar, text_pesquisar, button_pesquisar);
    }

    /**
     * Runs once while the page is built, so the buttons reflect permissions and the empty
     * selection before any click.
     */
    public void createValidator() {
        try {
            preferenceValidator = new TemplatesValidator(this);
            // The first call sees an empty selection and leaves only button_novo eligible to be
            // enabled.
            preferenceValidator.validateToolbar();
        }
        catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    private void addToolbarListeners() {
        // One shared adapter picks the action by comparing the event source with each button field
        // by identity.
        SelectionListener selectionListener = new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                if (e.getSource() == button_novo) {
                    actionNovo();
                }
                else if (e.getSource() == button_remover) {
                    actionRemover();
                }
                else if (e.getSource() == button_duplicar) {
                    actionDuplicar();
                }
                else if (e.getSource() == button_actualizar) {
                    actionActualizar();
                }
                else if (e.getSource() == button_editarfiltro) {
                    actionEditarFiltro();
                }
                else if (e.getSource() == button_importartemplate) {
                    actionImportarTemplate();
                }
                else if (e.getSource() == button_exportartemplate) {
                    actionExportarTemplate();
                }
                else if (e.getSource() == button_editartemplate) {
                    actionEditarTemplate();
                }
            }
        };

        button_novo.addSelectionListener(selectionListener);
        button_remover.addSelectionListener(selectionListener);
        button_duplicar.addSelectionListener(selectionListener);
        button_actualizar.addSelectionListener(selectionListener);
        button_editarfiltro.addSelectionListener(selectionListener);
        button_editartemplate.addSelectionListener(selectionListener);
        button_importartemplate.addSelectionListener(selectionListener);
        button_exportartemplate.addSelectionListener(selectionListener);
    }

    private void addTableListeners() {
        // Enablement is recalculated after every selection change, so the buttons always follow
        // the rows that are currently selected.
        tableContainer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(final SelectionChangedEvent event) {
                preferenceValidator.validateToolbar();
            }
        });
    }

    @Override
    public void setFocus() {
        // Puts the cursor in the search field when the page takes focus.
        text_pesquisar.setFocus();
    }

    // [Toolbar actions] =====================================================================================

    public void actionNovo() {
        // The enabled check makes direct calls obey the same rules as the validator applies to
        // clicks.
        if (button_novo.isEnabled()) {
            tableContainer.createObject();
        }
    }

    public void actionRemover() {
        // The && stops the confirmation question from appearing when the button is disabled.
        if(button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover) )  {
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
            // resetTable reloads from the database; a search typed in the search bar is not used
            // here.
            tableContainer.resetTable();
        }
    }

    private void actionEditarFiltro() {
        try{
            if (button_editarfiltro.isEnabled()) {
                // Selection holds exactly one row here because the validator disables this button
                // for zero or several rows.
                String codigo = ((Templates)tableContainer.getSelectedObject()).getCodigo();
                Templates template = DatabaseManager.loadTemplates(codigo, false);
                // tableContainer is the IFilterEditor handed to the shell, so a saved filter comes
                // back through TemplatesContainer.saveFilter with this code.
                new FilterEditorShell(parent.getShell(), tableContainer, template.getCodigo(), template.getDescricao(), template.getTabela(), template.getFiltro()).open();
            }
        }
        catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    public void actionEditarTemplate() {
        try{
            if (button_editartemplate.isEnabled()) {
                // Works on every selected row, so with three templates selected editReport is
                // called three times, once per code.
                final Object[] templates = tableContainer.getSelectedObjectsArray();
                for (int i = 0; i < templates.length; i++) {
                    BIRTManager.editReport(((Templates)templates[i]).getCodigo());
                }
                // Focuses the preference dialog's shell once all editReport calls have returned.
                ColibriUI.getPreferenceDialog().getShell().setFocus();
            }
        }
        catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    public void actionImportarTemplate() {
        try{
            if (button_importartemplate.isEnabled()) {
                final File file = new FileImport("*.rptdesign").openFile(parent.getShell());
                // A null file means the picker was cancelled; the existence check skips paths that
                // are not on disk.
                if(file != null && file.exists()) {
                    final String codigo = (((Templates)tableContainer.getSelectedObject()).getCodigo());
                    // Replaces the stored binary of the single selected template with the picked
                    // file's content.
                    TemplatesPopulate.updateBinary(codigo, file);
                    // Drops the BIRT-side template for that code after the stored binary is
                    // replaced.
                    BIRTManager.removeTemplate(codigo);
                    tableContainer.resetTable();
                }
            }
        }
        catch (Exception e) {
            // Besides logging, the user gets an error dialog titled with the import operation's
            // label.
            ExceptionHandler.error(e);
            DialogHandler.error(LabelVARS.operacao_importartemplate);
        }
    }

    public void actionExportarTemplate() {
        try{
            if (button_exportartemplate.isEnabled()) {
                final Object[] templates = tableContainer.getSelectedObjectsArray();
                // Zero selection cannot reach here because the validator disables export, so the
                // else branch handles two or more templates.
                if(templates.length == 1) {
                    final Templates template = DatabaseManager.loadTemplates(((Templates)templates[0]).getCodigo(), true);
                    // Proposes a default name built from BIRTUtils.getFilename plus the .rptdesign
                    // extension; a null result means the save was cancelled.
                    final String filename = new FileExport("*.rptdesign").filePicker(parent.getShell(), BIRTUtils.getFilename(template) + "." + "rptdesign");
                    if(filename != null) {
                        BIRTProperties.insertProperties(template, filename);
                    }
                }
                else {
                    // Several templates go to one chosen directory instead of asking for a file
                    // name per template.
                    String directory = new FileExport().directoryPicker(parent.getShell());
                    if(directory != null) {
                        // The job receives this page as its IJobSupport and the chosen directory.
                        new TemplatesJobExportar(this, directory);
                    }
                }
            }
        }
        catch (Exception e) {
            ExceptionHandler.error(e);
            DialogHandler.error(LabelVARS.operacao_exportartemplates);
        }
    }

    // [Generic methods] =====================================================================================

    @Override
    public boolean isJobRunning() {
        // Always false, so this page never reports a running job.
        return false;
    }

    @Override
    public void setJobRunning(final boolean jobRunning) {
        // NOT USED!
    }

    // [Getters/Setters] =====================================================================================

    @Override
    public TemplatesContainer getTableContainer() {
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

    public ToolItem getButton_editarfiltro() {
        return button_editarfiltro;
    }

    public ToolItem getButton_editartemplate() {
        return button_editartemplate;
    }

    public ToolItem getButton_importartemplate() {
        return button_importartemplate;
    }

    public ToolItem getButton_exportartemplate() {
        return button_exportartemplate;
    }

}
