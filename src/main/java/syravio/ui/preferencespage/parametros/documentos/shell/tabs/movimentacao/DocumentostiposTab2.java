/*
 * Builds the "movimentação" tab of the document-type settings dialog. The tab edits seven
 * integer-coded settings of one Documentostipos bean through read-only combos. The constructor
 * runs a fixed sequence: it takes the bean from the parent shell's table container and sets the
 * tab text. It then creates the label and combo for each setting, binds each combo's single
 * selection to the bean property of the same name, registers every label/combo pair with a
 * DocumentostiposTab2Validator, and attaches traverse listeners to the combos. Each step reads
 * fields filled by an earlier one, so the calls cannot be reordered freely. The validator is also
 * registered with the shell's validation manager under this tab's text and is returned by
 * getValidator.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.movimentacao;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomComboViewer;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Each setting is held as a label, a read-only Combo and a viewer wrapping that combo. One
 * property string ties the three together across createBindings, createValidator and the
 * validator's rules, so a rename must be made in all of them at once.
 */
@SuppressWarnings("serial")
public class DocumentostiposTab2 extends CustomTabItem implements IFieldValidationSupport
                                            // USE IFORMATTERFIELD FOR TEXT FIELDS VALIDATION SUPPORT
                                            // USE ICOMBOVIEWERFIELD FOR COMBO FIELDS VALIDATION SUPPORT
                                            // USE ITEXTFIELD FOR TEXT MULTILINE FIELDS VALIDATION SUPPORT
{
  // DO NOT MOVE THIS
  private final TabFolder tabFolder;

  // GLOBALS
  // ==========================================================================
  private Composite composite_movimentacao;

  private Label label_movimentaartigos;
  private Combo combo_movimentaartigos;
  /**
   * The viewer is used only as the binding target in createBindings; the validator and the
   * traverse support work on the raw Combo instead.
   */
  private ComboViewer comboviewer_movimentaartigos;

  /**
   * The validator disables stockartigos and movimentaproducao, and resets them to index 0,
   * whenever movimentaartigos is at index 0.
   */
  private Label label_stockartigos;
  private Combo combo_stockartigos;
  private ComboViewer comboviewer_stockartigos;

  private Label label_movimentaproducao;
  private Combo combo_movimentaproducao;
  private ComboViewer comboviewer_movimentaproducao;

  /**
   * movimentaentidades both depends on and controls other fields: the validator forces it to index
   * 0 when the general tab's tabela combo is at 0, and at index 0 it makes the validator disable
   * and reset saldoentidades.
   */
  private Label label_movimentaentidades;
  private Combo combo_movimentaentidades;
  private ComboViewer comboviewer_movimentaentidades;

  /**
   * saldoentidades is governed only by movimentaentidades, but it is indirectly reset by the
   * tabela rule too, because that rule first puts movimentaentidades at index 0.
   */
  private Label label_saldoentidades;
  private Combo combo_saldoentidades;
  private ComboViewer comboviewer_saldoentidades;

  /**
   * tipocarregamento is disabled and reset to index 0 by the validator when the general tab's
   * tabela combo is at index 0.
   */
  private Label label_tipocarregamento;
  private Combo combo_tipocarregamento;
  private ComboViewer comboviewer_tipocarregamento;

  /**
   * Under the same tabela rule tipomercado is disabled, but its current selection is left
   * unchanged.
   */
  private Label label_tipomercado;
  private Combo combo_tipomercado;
  private ComboViewer comboviewer_tipomercado;

  // ********************************************************************************************
  // BINDING SUPPORT
  // ********************************************************************************************
  private final BindingSupport bindingSupport = new BindingSupport();
  // ********************************************************************************************
  // VALIDATION SUPPORT
  // ********************************************************************************************
  private DocumentostiposTab2Validator validator;
  // ********************************************************************************************
  // TRAVERSE SUPPORT
  // ********************************************************************************************
  private TraverseSupport traverseSupport;
  // ********************************************************************************************
  // PARENT SHELL
  // ********************************************************************************************
  private final DocumentostiposShell shell;
  // ********************************************************************************************
  // DOCUMENTOS
  // ********************************************************************************************
  private final Documentostipos tipodocumento;
  // ********************************************************************************************
  // ********************************************************************************************
  // ==========================================================================
  public DocumentostiposTab2(TabFolder tabFolder, DocumentostiposShell shell)
  {
    super(tabFolder);

    // tabFolder is kept because createComposite makes the tab's composite a child of the folder,
    // not of the tab item itself.
    this.tabFolder = tabFolder;
    // The shell is needed later for three things: to build the validator, to reach the validation
    // manager, and, inside the validator, to read the general tab and the current command.
    this.shell = shell;
    // The bean is fetched once, here, and every binding observes this exact instance. The table
    // container must therefore already hold the document type being edited when the tab is
    // constructed. If the container later holds a different object, these bindings keep pointing
    // at this one.
    tipodocumento = shell.getTableContainer().getTipodocumento();

    // ==========================================================================
    setText(LabelVARS.documentostipos_tab2);
    // ==========================================================================

    // TAB COMPOSITE CREATION
    // =======================================================================
    createComposite();
    // =======================================================================

    // BINDINGS
    // =======================================================================
    createBindings();
    // =======================================================================

    // VALIDATORS
    // =======================================================================
    createValidator();
    // =======================================================================

    // LISTENERS
    // =======================================================================
    addKeysListeners();
    // =======================================================================
  }
  /**
  * Método de criação do separador
  */
  // ****************************************************************************************
  private void createComposite()
  {
    // COMPOSITE
    // =======================================================================
    composite_movimentacao = new Composite(tabFolder, SWT.NONE);
    // With two columns and controls added strictly as label then combo, each label lands in column
    // one and its combo in column two of the same row. Adding or removing a single control without
    // its partner shifts every later row.
    SWTFactory.setGridLayout(composite_movimentacao, 2);
    // =======================================================================

    // SEPARATOR
    // =======================================================================
    setControl(composite_movimentacao);
    // =======================================================================

    label_movimentaartigos = new Label(composite_movimentacao, SWT.NONE);
    // Labels are right-aligned against their combo, vertically centred, and claim no extra space;
    // all the label rows below repeat this layout.
    label_movimentaartigos.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    // Only element 0 of the label array is used as the caption.
    label_movimentaartigos.setText(LabelVARS.documentostipos_movimentaartigos[0]);

    // READ_ONLY lets the user pick only one of the listed items and never type free text, so every
    // value reaching the binding comes from the item array.
    combo_movimentaartigos = new Combo(composite_movimentacao, SWT.READ_ONLY);
    // The same ComboVARS array fills the items here and builds both converters in createBindings.
    // The two uses must stay the same array, or the selection and the stored integer would
    // disagree.
    combo_movimentaartigos.setItems(ComboVARS.documentostipos_movimentaartigos);
    // Up to 20 entries are shown in the drop-down before it scrolls; this value is repeated for
    // every combo on the tab.
    combo_movimentaartigos.setVisibleItemCount(20);
    // The viewer must exist before createBindings runs, because that method observes its single
    // selection.
    comboviewer_movimentaartigos = new CustomComboViewer(combo_movimentaartigos);

    label_stockartigos = new Label(composite_movimentacao, SWT.NONE);
    label_stockartigos.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_stockartigos.setText(LabelVARS.documentostipos_stockartigos[0]);

    combo_stockartigos = new Combo(composite_movimentacao, SWT.READ_ONLY);
    combo_stockartigos.setItems(ComboVARS.documentostipos_stockartigos);
    combo_stockartigos.setVisibleItemCount(20);
    comboviewer_stockartigos = new CustomComboViewer(combo_stockartigos);

    label_movimentaproducao = new Label(composite_movimentacao, SWT.NONE);
    label_movimentaproducao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_movimentaproducao.setText(LabelVARS.documentostipos_movimentaproducao[0]);

    combo_movimentaproducao = new Combo(composite_movimentacao, SWT.READ_ONLY);
    combo_movimentaproducao.setItems(ComboVARS.documentostipos_movimentaproducao);
    combo_movimentaproducao.setVisibleItemCount(20);
    comboviewer_movimentaproducao = new CustomComboViewer(combo_movimentaproducao);

    label_movimentaentidades = new Label(composite_movimentacao, SWT.NONE);
    label_movimentaentidades.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_movimentaentidades.setText(LabelVARS.documentostipos_movimentaentidades[0]);

    combo_movimentaentidades = new Combo(composite_movimentacao, SWT.READ_ONLY);
    combo_movimentaentidades.setItems(ComboVARS.documentostipos_movimentaentidades);
    combo_movimentaentidades.setVisibleItemCount(20);
    comboviewer_movimentaentidades = new CustomComboViewer(combo_movimentaentidades);

    label_saldoentidades = new Label(composite_movimentacao, SWT.NONE);
    label_saldoentidades.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_saldoentidades.setText(LabelVARS.documentostipos_saldoentidades[0]);

    combo_saldoentidades = new Combo(composite_movimentacao, SWT.READ_ONLY);
    combo_saldoentidades.setItems(ComboVARS.documentostipos_saldoentidades);
    combo_saldoentidades.setVisibleItemCount(20);
    comboviewer_saldoentidades = new CustomComboViewer(combo_saldoentidades);

    label_tipocarregamento = new Label(composite_movimentacao, SWT.NONE);
    label_tipocarregamento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_tipocarregamento.setText(LabelVARS.documentostipos_tipocarregamento[0]);

    combo_tipocarregamento = new Combo(composite_movimentacao, SWT.READ_ONLY);
    combo_tipocarregamento.setItems(ComboVARS.documentostipos_tipocarregamento);
    combo_tipocarregamento.setVisibleItemCount(20);
    comboviewer_tipocarregamento = new CustomComboViewer(combo_tipocarregamento);

    label_tipomercado = new Label(composite_movimentacao, SWT.NONE);
    label_tipomercado.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_tipomercado.setText(LabelVARS.documentostipos_tipomercado[0]);

    combo_tipomercado = new Combo(composite_movimentacao, SWT.READ_ONLY);
    combo_tipomercado.setItems(ComboVARS.documentostipos_tipomercado);
    combo_tipomercado.setVisibleItemCount(20);
    // tipomercado is the last row. Adding a setting means repeating the label/combo/viewer block
    // here and adding matching entries in createBindings, createValidator and addKeysListeners.
    comboviewer_tipomercado = new CustomComboViewer(combo_tipomercado);
  }
  // ****************************************************************************************

  /**
  * Método de criação da ligação aos campos de edição (grelhas/ficheiros)
  */
  // ****************************************************************************************
  private void createBindings()
  {
    // MOVIMENTAARTIGOS
    // =======================================================================
    bindingSupport.register("movimentaartigos", new BindingDefinition(
        // TARGET
        ViewersObservables.observeSingleSelection(comboviewer_movimentaartigos),
        // MODEL
        BeansObservables.observeValue(tipodocumento, "movimentaartigos"),
        // TARGET_TO_MODEL_STRATEGY
        new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_movimentaartigos)),
        // MODEL_TO_TARGET_STRATEGY
        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_movimentaartigos))));
    // =======================================================================
    // STOCKARTIGOS
    // =======================================================================
    bindingSupport.register("stockartigos", new BindingDefinition(
        // TARGET
        ViewersObservables.observeSingleSelection(comboviewer_stockartigos),
        // MODEL
        BeansObservables.observeValue(tipodocumento, "stockartigos"),
        // TARGET_TO_MODEL_STRATEGY
        new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_stockartigos)),
        // MODEL_TO_TARGET_STRATEGY
        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_stockartigos))));
    // =======================================================================
    // MOVIMENTAPRODUCAO
    // =======================================================================
    bindingSupport.register("movimentaproducao", new BindingDefinition(
        // TARGET
        ViewersObservables.observeSingleSelection(comboviewer_movimentaproducao),
        // MODEL
        BeansObservables.observeValue(tipodocumento, "movimentaproducao"),
        // TARGET_TO_MODEL_STRATEGY
        new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_movimentaproducao)),
        // MODEL_TO_TARGET_STRATEGY
        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_movimentaproducao))));
    // =======================================================================
    // MOVIMENTAENTIDADES
    // =======================================================================
    bindingSupport.register("movimentaentidades", new BindingDefinition(
        // TARGET
        ViewersObservables.observeSingleSelection(comboviewer_movimentaentidades),
        // MODEL
        BeansObservables.observeValue(tipodocumento, "movimentaentidades"),
        // TARGET_TO_MODEL_STRATEGY
        new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_movimentaentidades)),
        // MODEL_TO_TARGET_STRATEGY
        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_movimentaentidades))));
    // =======================================================================
    // SALDOENTIDADES
    // =======================================================================
    bindingSupport.register("saldoentidades", new BindingDefinition(
        // TARGET
        ViewersObservables.observeSingleSelection(comboviewer_saldoentidades),
        // MODEL
        BeansObservables.observeValue(tipodocumento, "saldoentidades"),
        // TARGET_TO_MODEL_STRATEGY
        new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_saldoentidades)),
        // MODEL_TO_TARGET_STRATEGY
        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_saldoentidades))));
    // =======================================================================
    // TIPOCARREGAMENTO
    // =======================================================================
    bindingSupport.register("tipocarregamento", new BindingDefinition(
        // TARGET
        ViewersObservables.observeSingleSelection(comboviewer_tipocarregamento),
        // MODEL
        BeansObservables.observeValue(tipodocumento, "tipocarregamento"),
        // TARGET_TO_MODEL_STRATEGY
        new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_tipocarregamento)),
        // MODEL_TO_TARGET_STRATEGY
        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_tipocarregamento))));
    // =======================================================================
    // TIPOMERCADO
    // =======================================================================
    bindingSupport.register("tipomercado", new BindingDefinition(
        // TARGET
        ViewersObservables.observeSingleSelection(comboviewer_tipomercado),
        // MODEL
        BeansObservables.observeValue(tipodocumento, "tipomercado"),
        // TARGET_TO_MODEL_STRATEGY
        new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_tipomercado)),
        // MODEL_TO_TARGET_STRATEGY
        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_tipomercado))));
    // =======================================================================
    // =======================================================================
  }
  // ****************************************************************************************
  /**
  * Método para criar a criação do validador dos campos (grelhas/ficheiros)
  */
  // ****************************************************************************************
  public void createValidator()
  {
    // VALIDATOR
    // =======================================================================
    validator = new DocumentostiposTab2Validator(shell);
    // =======================================================================
    // ADD PROPERTIES
    // =======================================================================
    validator.register("documentostipos", "movimentaartigos", label_movimentaartigos, combo_movimentaartigos, 0);
    // Every field is registered under the same first argument, "documentostipos". The second
    // argument must match both the bean property bound in createBindings and the names the
    // validator passes to getProperty. The trailing 0 is passed identically for all seven fields.
    validator.register("documentostipos", "stockartigos", label_stockartigos, combo_stockartigos, 0);
    validator.register("documentostipos", "movimentaproducao", label_movimentaproducao, combo_movimentaproducao, 0);
    validator.register("documentostipos", "movimentaentidades", label_movimentaentidades, combo_movimentaentidades, 0);
    validator.register("documentostipos", "saldoentidades", label_saldoentidades, combo_saldoentidades, 0);
    validator.register("documentostipos", "tipocarregamento", label_tipocarregamento, combo_tipocarregamento, 0);
    // The registration with the shell's validation manager that follows uses getText() as its key.
    // That is why setText is called in the constructor before createValidator; two tabs with the
    // same text would share one key.
    validator.register("documentostipos", "tipomercado", label_tipomercado, combo_tipomercado, 0);
    // =======================================================================

    // =======================================================================
    // ADD TO VALIDATION MANAGER
    // =======================================================================
    shell.getValidationManager().register(getText(), validator);
    // =======================================================================
  }
  // ****************************************************************************************
  /**
  * Método de criação dos listeners do teclado de modo a ler teclas especiais
  */
  // ****************************************************************************************
  private void addKeysListeners()
  {
    // TRAVERSE SUPPORT
    // =======================================================================
    traverseSupport = new TraverseSupport();
    // =======================================================================
    // ATTACHE VALIDATOR TRAVERSE LISTENERS
    // =======================================================================
    traverseSupport.addTraverseListener(combo_movimentaartigos);
    // All seven combos get a traverse listener. A combo added later without a line here would be
    // left out of that handling.
    traverseSupport.addTraverseListener(combo_stockartigos);
    traverseSupport.addTraverseListener(combo_movimentaproducao);
    traverseSupport.addTraverseListener(combo_movimentaentidades);
    traverseSupport.addTraverseListener(combo_saldoentidades);
    traverseSupport.addTraverseListener(combo_tipocarregamento);
    traverseSupport.addTraverseListener(combo_tipomercado);
    // =======================================================================
  }
  // ****************************************************************************************
  // **********************************************************************************************************************
  // ================================================================================
  // VALIDATION SUPPORT INTERFACE
  // ================================================================================
  public DocumentostiposTab2Validator getValidator()
  {
    // Returns null until createValidator has run. The constructor calls it, so after construction
    // this is the same instance registered with the validation manager.
    return validator;
  }
  // ================================================================================
}
