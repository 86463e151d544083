/*
 * Modal dialog that edits one Retencoes record taken from a RetencoesContainer. Its three text
 * fields are bound to the record's codigo, descricao and taxa properties, so typing updates the
 * record directly, with taxa converted between formatted text and BigDecimal. A
 * RetencoesShellValidator registered with the shell's ValidationManager checks the fields and
 * turns the Gravar button on or off. Gravar hands the record back to the container, asks it to
 * insert it and closes the dialog, while Sair closes it without saving.
 */
package syravio.ui.preferencespage.tabelas.artigos.retencoes.shell;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Retencoes;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.artigos.retencoes.RetencoesContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class RetencoesShell extends CustomShell implements IFieldValidationSupport {

    // SWT

    private Composite composite_container;
    private Composite composite_botoes;
    private Text text_codigo;
    private Label label_codigo;
    private Text text_descricao;
    private Label label_descricao;
    private Text text_taxa;
    private Label label_taxa;

    private Button button_sair;
    private Button button_gravar;

    // OTHERS

    private FormattedText format_taxa;
    /**
     * Holds the widget-to-bean bindings, one per property, keyed by property name.
     */
    private final BindingSupport bindingSupport = new BindingSupport();
    /**
     * Collects the field validators of this dialog; RetencoesShellValidator asks it whether any
     * error is present before enabling Gravar.
     */
    private final ValidationManager validationManager = new ValidationManager();
    private TraverseSupport traverseSupport;

    // FIELDS

    private final RetencoesContainer tableContainer;
    /**
     * The record being edited, fetched from the container once in the constructor; every binding
     * writes into this same instance.
     */
    private final Retencoes retencao;
    /**
     * Command chosen by the caller; the validator treats "Editar" as editing and any other value
     * as a new record.
     */
    private final String comando;

    // CLASS CONTRUCTOR

    public RetencoesShell(final Shell parent, final RetencoesContainer tableContainer, final String comando) {

        // PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
        super(parent, SWT.CLOSE | SWT.TITLE | SWT.PRIMARY_MODAL);

        this.tableContainer = tableContainer;
        this.retencao = tableContainer.getRetencao();
        this.comando = comando;

        // The title must be set before createValidator, which registers the validator under
        // getText().
        setText(LabelVARS.menu_tabelas_artigos_retencoes);
        setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));

        // Create and customize the contents

        createComposite();
        // The steps depend on each other: the buttons must exist before the validator can enable
        // or disable Gravar, and the taxa formatter must exist before createBindings builds its
        // converters.
        createButtons();
        createFormattedTexts();
        createBindings();
        createValidator();
        addKeysListeners();
        addButtonsListeners();

        // Layout, packing and centring come last so the size is computed from the finished
        // widgets.
        setGridLayout();
        pack();
        setCenteredLocation();
    }

    // WITHDRAW

    @Override
    public void dispose() {
        // Clears any status bar message left by validation before the dialog goes away; both Sair
        // and a successful save pass through here.
        ColibriUI.getStatusbar().clearMessage();
        super.dispose();
    }

    // SWT METHODS

    private void createComposite() {

        composite_container = new Composite(this, SWT.NONE);
        // Two columns, so each row holds a right-aligned label followed by its field.
        SWTFactory.setGridLayout(composite_container, 2);

        label_codigo = new Label(composite_container, SWT.NONE);
        label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_codigo.setText(LabelVARS.retencoes_codigo[0]);

        text_codigo = new Text(composite_container, SWT.BORDER);
        final GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_codigo.widthHint = 100;
        text_codigo.setLayoutData(gd_text_codigo);

        label_descricao = new Label(composite_container, SWT.NONE);
        label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_descricao.setText(LabelVARS.retencoes_descricao[0]);

        text_descricao = new Text(composite_container, SWT.BORDER);
        final GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_descricao.widthHint = 300;
        text_descricao.setLayoutData(gd_text_descricao);

        label_taxa = new Label(composite_container, SWT.NONE);
        label_taxa.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_taxa.setText(LabelVARS.retencoes_taxa[0]);

        text_taxa = new Text(composite_container, SWT.BORDER | SWT.RIGHT);
        final GridData gd_text_taxa = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        gd_text_taxa.widthHint = 100;
        text_taxa.setLayoutData(gd_text_taxa);
    }

    private void createButtons() {

        composite_botoes = new Composite(this, SWT.NONE);
        composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        SWTFactory.setGridLayout(composite_botoes, 2);

        button_gravar = new Button(composite_botoes, SWT.NONE);
        button_gravar.setLayoutData(new GridData(80, 30));
        button_gravar.setText(LabelVARS.botao_gravar[1]);

        button_sair = new Button(composite_botoes, SWT.NONE);
        button_sair.setLayoutData(new GridData(80, 30));
        button_sair.setText(LabelVARS.botao_sair);
    }

    public void createFormattedTexts() {
        // Wraps text_taxa, so it must run after createComposite; the returned formatter is also
        // used by the taxa converters and registered with the validator.
        format_taxa = FormattedTextFactory.createNumberFormattedText(text_taxa, "retencoes", "taxa");
    }

    private void createBindings() {

        // SWT.Modify pushes every keystroke into the bean, not only when focus leaves the field.
        bindingSupport.register("codigo", new BindingDefinition( //
            SWTObservables.observeText(text_codigo, SWT.Modify),
            BeansObservables.observeValue(retencao, "codigo")));

        bindingSupport.register("descricao", new BindingDefinition( //
            SWTObservables.observeText(text_descricao, SWT.Modify),
            BeansObservables.observeValue(retencao, "descricao")));

        // Text to bean parses through StringToBigDecimalFormatted and bean to text formats through
        // BigDecimalToStringFormatted, both built on format_taxa so parsing and display follow the
        // same format.
        bindingSupport.register("taxa", new BindingDefinition( //
            SWTObservables.observeText(text_taxa, SWT.Modify),
            BeansObservables.observeValue(retencao, "taxa"),
            new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_taxa)),
            new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_taxa))));
    }

    public void createValidator() {

        final RetencoesShellValidator validator = new RetencoesShellValidator(this);
        // codigo is registered under the property name "codigo", which validateInput in the
        // validator reads back to check for an existing code.
        validator.register("retencoes", "codigo", label_codigo, text_codigo, 18);

        // taxa is registered through its formatter rather than through the raw Text widget.
        validator.register("taxa", label_taxa, format_taxa, 4);
        validator.register("retencoes", "descricao", label_descricao, text_descricao, 4);

        // Keyed by the dialog title; the validator's validateToolbar queries this manager for
        // errors.
        validationManager.register(getText(), validator);
    }

    private void addKeysListeners() {

        // Adds traverse handling to the three fields in form order.
        traverseSupport = new TraverseSupport();
        traverseSupport.addTraverseListener(text_codigo);
        traverseSupport.addTraverseListener(text_descricao);
        traverseSupport.addTraverseListener(text_taxa);
    }

    private void addButtonsListeners() {

        // One listener serves both buttons and dispatches by the event source.
        final SelectionListener selectionListener = new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                if (e.getSource() == button_gravar) {
                    actionGravar();
                } else {
                    // Only Sair is registered besides Gravar, so any other source closes the
                    // dialog without saving.
                    dispose();
                }
            }
        };

        button_gravar.addSelectionListener(selectionListener);
        button_sair.addSelectionListener(selectionListener);
    }

    // ACTIONS

    public void actionGravar() {
        try {
            // The enabled check keeps a direct call from saving while validation has errors,
            // because validateToolbar disables Gravar then.
            if (button_gravar.isEnabled()) {
                // Passes the bound record back for the container to store; dispose is reached only
                // if insertObject returns normally.
                tableContainer.setRetencao(retencao);
                tableContainer.insertObject();
                dispose();
            }
        } catch (final Exception e) {
            // On failure the error is reported and the dialog stays open with the user's input
            // intact.
            ExceptionHandler.error(e);
        }
    }

    // GETTERS

    public ValidationManager getValidationManager() {
        return validationManager;
    }

    /**
     * Read by RetencoesShellValidator to choose between edit and new-record checks.
     */
    public String getComando() {
        return comando;
    }

    public Button getButton_gravar() {
        return button_gravar;
    }

    public Button getButton_sair() {
        return button_sair;
    }
}
