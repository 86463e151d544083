/*
 * Shows a modal dialog for entering an IVA code: labelled text fields and two read-only combos are
 * bound to properties of the Codigosiva object taken from the container. The constructor's order
 * matters: the widgets must exist before the rate field is wrapped as formatted text, and the
 * bindings and validator need both the widgets and format_taxa. Layout, packing and centring come
 * last. Saving hands the bound object back to the container and asks it to insert.
 * CodigosivaShellValidator disables the save button while the ValidationManager reports errors
 * and, outside "Editar" mode, marks a codigo that already exists in the database.
 */
package syravio.ui.preferencespage.tabelas.artigos.codigosiva.shell;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomComboViewer;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.tabelas.artigos.codigosiva.CodigosivaContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class CodigosivaShell extends CustomShell implements IFieldValidationSupport {

  private Composite composite_container;
  private Composite composite_botoes;
  private Text text_codigo;
  private Label label_codigo;
  private Text text_descricao;
  private Label label_descricao;
  private Text text_taxa;
  private Label label_taxa;
  private Label label_tipotaxa;
  private Combo combo_tipotaxa;
  private ComboViewer comboviewer_tipotaxa;
  private Label label_espacofiscal;
  private Combo combo_espacofiscal;
  private ComboViewer comboviewer_espacofiscal;
  private Button button_sair;
  private Button button_gravar;

  private FormattedText format_taxa;

  private final BindingSupport bindingSupport = new BindingSupport();
  private final ValidationManager validationManager = new ValidationManager();
  private TraverseSupport traverseSupport;

  private final CodigosivaContainer tableContainer;
  /**
   * The same object the container returned at construction; the bindings write each edit straight
   * into it, so it already holds the user's input when saving.
   */
  private final Codigosiva codigoiva;
  /**
   * Read by CodigosivaShellValidator.isEdited, which compares it with "Editar"; any other value
   * counts as insert mode, where an existing codigo is reported as an error.
   */
  private final String comando;

  public CodigosivaShell(Shell parent, CodigosivaContainer tableContainer, String comando) {
    super(parent, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
    this.tableContainer = tableContainer;
    this.codigoiva = tableContainer.getCodigoiva();
    this.comando = comando;
    setText(LabelVARS.menu_tabelas_artigos_codigosiva);
    setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
    createComposite();
    createButtons();
    // Must follow createComposite because it wraps text_taxa, and precede createBindings and
    // createValidator, which both use format_taxa.
    createFormattedTexts();
    createBindings();
    createValidator();
    addKeysListeners();
    addButtonsListeners();
    setGridLayout();
    // Packing before centring lets the centred position use the shell's final size.
    pack();
    setCenteredLocation();
  }

  @Override
  public void dispose() {
    // Both the Sair button and a successful save call dispose, so the status bar message is
    // cleared on either path.
    ColibriUI.getStatusbar().clearMessage();
    super.dispose();
  }

  private void createComposite() {
    composite_container = new Composite(this, SWT.NONE);
    SWTFactory.setGridLayout(composite_container, 2);

    label_codigo = new Label(composite_container, SWT.NONE);
    label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_codigo.setText(LabelVARS.codigosiva_codigo[0]);

    text_codigo = new Text(composite_container, SWT.BORDER);
    GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    gd_text_codigo.widthHint = 100;
    text_codigo.setLayoutData(gd_text_codigo);

    label_descricao = new Label(composite_container, SWT.NONE);
    label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_descricao.setText(LabelVARS.codigosiva_descricao[0]);

    text_descricao = new Text(composite_container, SWT.BORDER);
    GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    gd_text_descricao.widthHint = 300;
    text_descricao.setLayoutData(gd_text_descricao);

    label_taxa = new Label(composite_container, SWT.NONE);
    label_taxa.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_taxa.setText(LabelVARS.codigosiva_taxa[0]);

    text_taxa = new Text(composite_container, SWT.BORDER | SWT.RIGHT);
    GridData gd_text_taxa = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    gd_text_taxa.widthHint = 100;
    text_taxa.setLayoutData(gd_text_taxa);

    label_tipotaxa = new Label(composite_container, SWT.NONE);
    label_tipotaxa.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_tipotaxa.setText(LabelVARS.codigosiva_tipotaxa[0]);

    combo_tipotaxa = new Combo(composite_container, SWT.READ_ONLY);
    combo_tipotaxa.setItems(ComboVARS.codigosiva_tipotaxa);
    combo_tipotaxa.setVisibleItemCount(20);
    // The viewer wraps the combo so its selection can be observed with ViewersObservables in
    // createBindings; the items come from the same ComboVARS array the converters use.
    comboviewer_tipotaxa = new CustomComboViewer(combo_tipotaxa);

    label_espacofiscal = new Label(composite_container, SWT.NONE);
    label_espacofiscal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_espacofiscal.setText(LabelVARS.codigosiva_espacofiscal[0]);

    combo_espacofiscal = new Combo(composite_container, SWT.READ_ONLY);
    combo_espacofiscal.setItems(ComboVARS.codigosiva_espacofiscal);
    combo_espacofiscal.setVisibleItemCount(20);
    comboviewer_espacofiscal = new CustomComboViewer(combo_espacofiscal);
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

  /**
   * Criação dos campos formatados (<i>FormattedTextFactory</i>)
   * para controle da inserção de valores nos campos especiais
   */
  private void createFormattedTexts() {
    // The returned FormattedText drives the converters in both directions of the taxa binding and
    // is the object registered with the validator, in place of the raw text_taxa.
    format_taxa = FormattedTextFactory.createNumberFormattedText(text_taxa, "codigosiva", "taxa");
  }

  /**
   * Bindings dos widgets às propriedades do código de IVA
   */
  private void createBindings() {
    bindingSupport.register("codigo", new BindingDefinition(
        SWTObservables.observeText(text_codigo, SWT.Modify), BeansObservables.observeValue(codigoiva, "codigo")));
    bindingSupport.register("descricao", new BindingDefinition(
        SWTObservables.observeText(text_descricao, SWT.Modify), BeansObservables.observeValue(codigoiva, "descricao")));

    // Only taxa needs converters among the text fields. Typed text becomes a BigDecimal through
    // StringToBigDecimalFormatted, and the model value is shown again through
    // BigDecimalToStringFormatted, both using format_taxa.
    bindingSupport.register(
        "taxa",
        new BindingDefinition(SWTObservables.observeText(text_taxa, SWT.Modify), BeansObservables.observeValue(
            codigoiva, "taxa"), new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_taxa)),
            new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_taxa))));

    // The combo selection is converted to an Integer for tipotaxa and back. Both converters get
    // the same ComboVARS array, so the combo items and the stored values must stay in step through
    // that one array.
    bindingSupport.register("tipotaxa", new BindingDefinition(
        ViewersObservables.observeSingleSelection(comboviewer_tipotaxa), BeansObservables.observeValue(codigoiva,
            "tipotaxa"), new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.codigosiva_tipotaxa)),
        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.codigosiva_tipotaxa))));

    bindingSupport.register("espacofiscal", new BindingDefinition(
        ViewersObservables.observeSingleSelection(comboviewer_espacofiscal), BeansObservables.observeValue(codigoiva,
            "espacofiscal"), new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.codigosiva_espacofiscal)),
        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.codigosiva_espacofiscal))));
  }

  /**
   * Registo dos campos no validador, indicando o label do campo, o campo
   * e as regras de validação, e registo do validador no <b>ValidationManager</b>
   */
  public void createValidator() {
    CodigosivaShellValidator validator = new CodigosivaShellValidator(this);
    // codigo is also the field that validateInput reads by name through getProperty("codigo") for
    // its duplicate check, so this registration name must not change.
    validator.register("codigosiva", "codigo", label_codigo, text_codigo, 18);
    validator.register("codigosiva", "descricao", label_descricao, text_descricao, 4);
    // This call uses a different overload from the others: it has no "codigosiva" argument and
    // passes the FormattedText instead of a Text.
    validator.register("taxa", label_taxa, format_taxa, 4);
    validator.register("codigosiva", "tipotaxa", label_tipotaxa, combo_tipotaxa, 4);
    validator.register("codigosiva", "espacofiscal", label_espacofiscal, combo_espacofiscal, 4);

    // The validator is registered under the shell title. validateToolbar asks this same manager
    // for hasError to decide whether saving is allowed.
    validationManager.register(getText(), validator);
  }

  /**
   * Adição de eventos para as teclas
   */
  private void addKeysListeners() {
    // All five inputs, including both combos, share one TraverseSupport; the buttons are not
    // registered with it.
    traverseSupport = new TraverseSupport();
    traverseSupport.addTraverseListener(text_codigo);
    traverseSupport.addTraverseListener(text_descricao);
    traverseSupport.addTraverseListener(text_taxa);
    traverseSupport.addTraverseListener(combo_tipotaxa);
    traverseSupport.addTraverseListener(combo_espacofiscal);
  }

  /**
   * Adição de eventos para os botões
   */
  private void addButtonsListeners() {
    // One listener serves both buttons. Any source other than button_gravar closes the dialog
    // without saving.
    SelectionListener selectionListener = new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        if (e.getSource() == button_gravar) {
          actionGravar();
        }
        else
          dispose();
      }
    };
    button_gravar.addSelectionListener(selectionListener);
    button_sair.addSelectionListener(selectionListener);
  }

  // -----------------------------------------------------------------------------------

  /**
   * Se o botão gravar estiver ativo, insere o código de IVA através do
   * contentor e fecha a janela
   */
  public void actionGravar() {
    try {
      // The enabled state reflects validateToolbar, which disables saving while any registered
      // field has an error. A direct call to actionGravar therefore also inserts nothing in that
      // case.
      if (button_gravar.isEnabled()) {
        // The object passed back is the same instance read from the container, now holding the
        // bound edits. insertObject is called whatever the comando value.
        tableContainer.setCodigoiva(codigoiva);
        tableContainer.insertObject();
        // The dialog closes only after insertObject returns. An exception goes to ExceptionHandler
        // and leaves the dialog open with its input intact.
        dispose();
      }
    }
    catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  // -----------------------------------------------------------------------------------

  public ValidationManager getValidationManager() {
    // CodigosivaShellValidator uses this to check for errors across all fields before enabling the
    // save button.
    return validationManager;
  }

  /**
   * The validator reads this to tell edit mode ("Editar") from insert mode.
   */
  public String getComando() {
    return comando;
  }

  /**
   * Exposed so validateToolbar can enable or disable saving; the Sair button is always left
   * enabled.
   */
  public Button getButton_gravar() {
    return button_gravar;
  }

  public Button getButton_sair() {
    return button_sair;
  }
}
