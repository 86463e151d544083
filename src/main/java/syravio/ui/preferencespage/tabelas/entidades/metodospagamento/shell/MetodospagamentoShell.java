/*
 * Modal dialog that edits the payment-method bean the table container currently holds. The
 * constructor builds code, description and commission fields and binds each to a bean property, so
 * typing updates the bean directly. It then registers field validators and wires the Save and Exit
 * buttons. Save hands the same bean back to the container, which stores it and refreshes its
 * table. The command string tells the validator whether an existing record is being edited, which
 * turns off the duplicate-code check.
 */
package syravio.ui.preferencespage.tabelas.entidades.metodospagamento.shell;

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
import syravio.dao.model.classes.Metodospagamento;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.entidades.metodospagamento.MetodospagamentoContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class MetodospagamentoShell extends CustomShell implements IFieldValidationSupport {
    private Composite composite_container;
    private Composite composite_botoes;
    private Text text_codigo;
    private Label label_codigo;
    private Text text_descricao;
    private Label label_descricao;
    private Text text_comissao;
    private Label label_comissao;
    private Button button_sair;
    private Button button_gravar;
    private FormattedText format_comissao;

    private final BindingSupport bindingSupport = new BindingSupport();
    private final ValidationManager validationManager = new ValidationManager();
    private TraverseSupport traverseSupport;
    //
    private final MetodospagamentoContainer tableContainer;
    /**
     * Taken from the container at construction, so the container must set its current object
     * before the shell is created; every binding observes this one instance.
     */
    private final Metodospagamento metodopagamento;
    /**
     * Command name passed by the caller; the validator compares it with "Editar" to decide whether
     * the record is being edited.
     */
    private final String comando;


    public MetodospagamentoShell(Shell parent, MetodospagamentoContainer tableContainer,String comando) {
        super(parent, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
        this.tableContainer=tableContainer;
        this.metodopagamento=tableContainer.getMetodopagamento();
        this.comando=comando;
        //
        setText(LabelVARS.menu_tabelas_entidades_metodospagamento);
        setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
        //
        createComposite();
        createButtons();
        // Must run after createComposite, because it wraps text_comissao. Must run before
        // createBindings and createValidator, because both use format_comissao.
        createFormattedTexts();
        createBindings();
        createValidator();
        addKeysListeners();
        addButtonsListeners();
        // pack runs once every widget and the layout exist, so the computed size covers them all,
        // and before the shell is centred.
        setGridLayout();
        pack();
        setCenteredLocation();
    }


    @Override
    public void dispose() {
        // Clears the status bar whichever way the shell closes: Exit, a successful Save, or the
        // title-bar close.
        ColibriUI.getStatusbar().clearMessage();
        super.dispose();
    }


    private void createComposite() {
        composite_container = new Composite(this, SWT.NONE);
        // Two columns, so each label sits to the left of its field on the same row.
        SWTFactory.setGridLayout(composite_container,2);
        {
            label_codigo = new Label(composite_container, SWT.NONE);
            label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_codigo.setText(LabelVARS.metodospagamento_codigo[0]);
            //
            text_codigo = new Text(composite_container, SWT.BORDER);
            GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_codigo.widthHint = 100;
            text_codigo.setLayoutData(gd_text_codigo);
        }
        {
            label_descricao = new Label(composite_container, SWT.NONE);
            label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_descricao.setText(LabelVARS.metodospagamento_descricao[0]);
            //
            text_descricao = new Text(composite_container, SWT.BORDER);
            GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_descricao.widthHint = 300;
            text_descricao.setLayoutData(gd_text_descricao);
        }
        {
            label_comissao = new Label(composite_container, SWT.NONE);
            label_comissao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_comissao.setText(LabelVARS.metodospagamento_comissao[0]);
            //
            text_comissao = new Text(composite_container, SWT.BORDER | SWT.RIGHT);
            GridData gd_text_comissao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
            gd_text_comissao.widthHint = 100;
            text_comissao.setLayoutData(gd_text_comissao);
        }
    }


    private void createButtons() {
        composite_botoes = new Composite(this, SWT.NONE);
        composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        SWTFactory.setGridLayout(composite_botoes,2);
        {
            button_gravar = new Button(composite_botoes, SWT.NONE);
            button_gravar.setLayoutData(new GridData(80, 30));
            button_gravar.setText(LabelVARS.botao_gravar[1]);
            //
            button_sair = new Button(composite_botoes, SWT.NONE);
            button_sair.setLayoutData(new GridData(80, 30));
            button_sair.setText(LabelVARS.botao_sair);
        }
    }


    public void createFormattedTexts() {
        // Wraps the existing commission Text with number formatting looked up by table and field
        // name, rather than creating a new widget.
        format_comissao = FormattedTextFactory.createNumberFormattedText(text_comissao,"metodospagamento","comissao");
    }


    private void createBindings() {
        // Bindings observe SWT.Modify, so the bean property changes on every keystroke, not only
        // when focus leaves the field.
        bindingSupport.register("codigo",new BindingDefinition(
                SWTObservables.observeText(text_codigo, SWT.Modify),
                (BeansObservables.observeValue(metodopagamento, "codigo"))));

        bindingSupport.register("descricao",new BindingDefinition(
                SWTObservables.observeText(text_descricao, SWT.Modify),
                (BeansObservables.observeValue(metodopagamento, "descricao"))));

        // Commission needs converters in both directions: text is parsed to BigDecimal on its way
        // to the bean, and the BigDecimal is formatted back to text for display, both through
        // format_comissao.
        bindingSupport.register("comissao",new BindingDefinition(
                SWTObservables.observeText(text_comissao, SWT.Modify),
                BeansObservables.observeValue(metodopagamento, "comissao"),
                new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_comissao)),
                new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_comissao))));
    }


    public void createValidator() {
        MetodospagamentoShellValidator validator=new MetodospagamentoShellValidator(this);
        //
        validator.register("metodospagamento", "codigo",
                label_codigo, text_codigo, 18);
        //
        validator.register("metodospagamento", "descricao",
                label_descricao, text_descricao, 4);
        //
        validator.register("comissao",
                label_comissao, format_comissao, 4);

        // Registered under the shell title. The Save state later depends on
        // validationManager.hasError() over what is registered here.
        validationManager.register(getText(), validator);
    }


    private void addKeysListeners() {
        // Only the three input fields get traverse handling; the buttons do not.
        traverseSupport = new TraverseSupport();
        traverseSupport.addTraverseListener(text_codigo);
        traverseSupport.addTraverseListener(text_descricao);
        traverseSupport.addTraverseListener(text_comissao);
    }


    private void addButtonsListeners() {
        // One listener serves both buttons: Save runs actionGravar, and any other source (Exit)
        // disposes the shell.
        SelectionListener selectionListener= new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (e.getSource() == button_gravar) actionGravar();
                else dispose();
            }
        };
        button_gravar.addSelectionListener(selectionListener);
        button_sair.addSelectionListener(selectionListener);
    }

    //zona pública acedida por classes
    public void actionGravar() {
        try {
            // Checking isEnabled means a direct call cannot save while the validator has disabled
            // Save because of a field error.
            if(button_gravar.isEnabled()){
                // Insert and dispose follow in that order. If insertObject throws, the error is
                // reported and the dialog stays open with the user's input.
                tableContainer.setMetodopagamento(metodopagamento);
                tableContainer.insertObject();
                dispose();
            }
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    public ValidationManager getValidationManager() {return validationManager;}
    public String getComando() {return comando;}
    public Button getButton_gravar() {return button_gravar;}
    public Button getButton_sair() {return button_sair;}
}
