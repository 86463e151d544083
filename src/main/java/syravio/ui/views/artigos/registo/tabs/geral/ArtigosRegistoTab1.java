/*
 * Builds the first tab of the artigos registo view: a two-column form of label and input pairs
 * bound to the artigo bean from the view's parameters. The constructor runs a fixed chain of
 * steps: widgets, ComboManager registration, number formatting, data bindings, field validator,
 * traverse and focus listeners, then executions. Each step reads fields set by earlier steps, so
 * the order can't change freely. dispose undoes the registrations before the widgets go away.
 */
package syravio.ui.views.artigos.registo.tabs.geral;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomComboViewer;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.dma.utils.eclipse.swt.execution.ExecutionManager;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.views.artigos.registo.actions.ExecutionActions;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoTab1 extends CustomTabItem implements IFieldValidationSupport {

  /**
   * Single child of the tab, set as its control; every label and input is created inside it.
   */
  private Composite       composite_geral;
  private final TabFolder tabFolder;

  /**
   * Each field is a Label plus its input; combos also get a viewer, and the selection bindings
   * observe the viewer, not the raw Combo.
   */
  private Label       label_tipo;
  private Combo       combo_tipo;
  private ComboViewer comboviewer_tipo;

  private Label       label_retencao;
  private Combo       combo_retencao;
  private ComboViewer comboViewer_retencao;

  private Label       label_tipocusto;
  private Combo       combo_tipocusto;
  private ComboViewer comboviewer_tipocusto;

  private Label       label_gestaostock;
  private Combo       combo_gestaostock;
  private ComboViewer comboviewer_gestaostock;

  /**
   * text_stockminimo is the widget; format_stockminimo wraps it and is what the stockminimo
   * converters and validator receive.
   */
  private Label              label_stockminimo;
  private Text               text_stockminimo;
  private FormattedText      format_stockminimo;

  private Label       label_codigoiva;
  private Combo       combo_codigoiva;
  private ComboViewer comboViewer_codigoiva;

  private Label       label_grupo;
  private Combo       combo_grupo;
  private ComboViewer comboViewer_grupo;

  private Label       label_familia;
  private Combo       combo_familia;
  private ComboViewer comboViewer_familia;

  private Label label_intrastat;
  private Text  text_intrastat;

  private final ArtigosRegistoView view;

  /**
   * Holds every binding by field name so removeBindings can drop them all in one call.
   */
  private final BindingSupport bindingSupport = new BindingSupport();

  private ArtigosRegistoTab1Validator validator;

  private TraverseSupport traverseSupport;

  /**
   * createComposite must run first because every later step reads the widgets.
   * createFormattedTexts must precede createBindings, or the stockminimo converters would get a
   * null format_stockminimo. The bindings observe whatever bean getArtigo() returns at this
   * moment.
   */
  public ArtigosRegistoTab1(final ArtigosRegistoView view, final TabFolder tabFolder) {
    super(tabFolder);
    this.view = view;
    this.tabFolder = tabFolder;
    this.setText(LabelVARS.artigos_tab1);
    this.createComposite();
    this.registerCombos();
    this.createFormattedTexts();
    this.createBindings();
    this.createValidator();
    this.registerValidator();
    this.addKeysListeners();
    this.addRetainFocusListener();
    this.registerExecutions();
  }

  @Override
  public void dispose() {
    this.unregisterExecutions();
    this.unregisterValidator();
    this.removeBindings();
    this.disposeCombos();
    super.dispose();
  }

  private void createComposite() {
    composite_geral = new Composite(tabFolder, SWT.NONE);

    // Two columns, so widgets must be added as label-then-input pairs; an odd control would shift
    // every later row.
    SWTFactory.setGridLayout(composite_geral, 2);

    this.setControl(composite_geral);

    label_tipo = new Label(composite_geral, SWT.NONE);
    label_tipo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_tipo.setText(LabelVARS.artigos_tipo[0]);

    // Read-only with fixed items; the tipo binding converts against this same ComboVARS array, so
    // items and converters must stay in step.
    combo_tipo = new Combo(composite_geral, SWT.READ_ONLY);
    combo_tipo.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));
    combo_tipo.setItems(ComboVARS.artigos_tipo);
    // The dropdown shows up to 20 entries before scrolling; every combo here uses the same count.
    combo_tipo.setVisibleItemCount(20);
    comboviewer_tipo = new CustomComboViewer(combo_tipo);

    label_retencao = new Label(composite_geral, SWT.NONE);
    label_retencao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_retencao.setText(LabelVARS.artigos_retencao[0]);

    // Editable and given no items here; its contents come from ComboManager under the key
    // "retencoes".
    combo_retencao = new Combo(composite_geral, SWT.NONE);
    combo_retencao.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));
    combo_retencao.setVisibleItemCount(20);
    comboViewer_retencao = new ComboViewer(combo_retencao);

    label_tipocusto = new Label(composite_geral, SWT.NONE);
    label_tipocusto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_tipocusto.setText(LabelVARS.artigos_tipocusto[0]);

    combo_tipocusto = new Combo(composite_geral, SWT.READ_ONLY);
    combo_tipocusto.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));
    combo_tipocusto.setItems(ComboVARS.artigos_tipocusto);
    combo_tipocusto.setVisibleItemCount(20);
    comboviewer_tipocusto = new CustomComboViewer(combo_tipocusto);

    label_gestaostock = new Label(composite_geral, SWT.NONE);
    label_gestaostock.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_gestaostock.setText(LabelVARS.artigos_gestaostock[0]);

    combo_gestaostock = new Combo(composite_geral, SWT.READ_ONLY);
    combo_gestaostock.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));
    combo_gestaostock.setItems(ComboVARS.artigos_gestaostock);
    combo_gestaostock.setVisibleItemCount(20);
    comboviewer_gestaostock = new CustomComboViewer(combo_gestaostock);

    label_stockminimo = new Label(composite_geral, SWT.NONE);
    label_stockminimo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_stockminimo.setText(LabelVARS.artigos_stockminimo[0]);

    // Plain Text at this point; number formatting is added later by createFormattedTexts.
    text_stockminimo = new Text(composite_geral, SWT.BORDER);
    GridData gd_text_stockminimo = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
    gd_text_stockminimo.widthHint = 100;
    text_stockminimo.setLayoutData(gd_text_stockminimo);

    label_codigoiva = new Label(composite_geral, SWT.NONE);
    label_codigoiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_codigoiva.setText(LabelVARS.artigos_codigoiva[0]);

    combo_codigoiva = new Combo(composite_geral, SWT.BORDER);
    combo_codigoiva.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));
    combo_codigoiva.setVisibleItemCount(20);
    comboViewer_codigoiva = new ComboViewer(combo_codigoiva);

    label_grupo = new Label(composite_geral, SWT.NONE);
    label_grupo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_grupo.setText(LabelVARS.artigos_grupo[0]);

    combo_grupo = new Combo(composite_geral, SWT.BORDER);
    combo_grupo.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));
    combo_grupo.setVisibleItemCount(20);
    comboViewer_grupo = new ComboViewer(combo_grupo);

    label_familia = new Label(composite_geral, SWT.NONE);
    label_familia.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_familia.setText(LabelVARS.artigos_familia[0]);

    combo_familia = new Combo(composite_geral, SWT.BORDER);
    combo_familia.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));
    combo_familia.setVisibleItemCount(20);
    comboViewer_familia = new ComboViewer(combo_familia);

    label_intrastat = new Label(composite_geral, SWT.NONE);
    label_intrastat.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
    label_intrastat.setText(LabelVARS.artigos_intrastat[0]);

    text_intrastat = new Text(composite_geral, SWT.BORDER);
    GridData gd_text_intrastat = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
    gd_text_intrastat.widthHint = 100;
    text_intrastat.setLayoutData(gd_text_intrastat);
  }

  /**
   * The key strings must match those passed to ComboManager.getConverter in createBindings; for
   * example, "retencoes" here pairs with the retencao binding's converter.
   */
  private void registerCombos() {
    ComboManager.register("retencoes", comboViewer_retencao);
    ComboManager.register("codigosiva", comboViewer_codigoiva);
    ComboManager.register("grupos", comboViewer_grupo);
    ComboManager.register("familias", comboViewer_familia);
  }

  /**
   * Only the four viewers registered above are released; the three fixed-item combos were never
   * registered.
   */
  private void disposeCombos() {
    ComboManager.dispose(comboViewer_retencao);
    ComboManager.dispose(comboViewer_codigoiva);
    ComboManager.dispose(comboViewer_grupo);
    ComboManager.dispose(comboViewer_familia);
  }

  /**
   * The result feeds both stockminimo converters and the validator, so this must run before
   * createBindings and registerValidator.
   */
  public void createFormattedTexts() {
    format_stockminimo = FormattedTextFactory.createNumberFormattedText(text_stockminimo, "artigos", "stockminimo");
  }

  /**
   * Each field is bound under its property name to the same-named property of the artigo bean.
   * Fixed-item combos get a converter per direction over one ComboVARS array. ComboManager combos
   * get a single converter found by key, and intrastat gets none.
   */
  @SuppressWarnings("unchecked")
  public void createBindings() {
    // @formatter:off
    bindingSupport.register("tipo", new BindingDefinition(
        ViewersObservables.observeSingleSelection(comboviewer_tipo),
        BeansObservables.observeValue(view.getParameters().getArtigo(), "tipo"),
        new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.artigos_tipo)),
        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.artigos_tipo))
      ));

    bindingSupport.register("retencao", new BindingDefinition(
        ViewersObservables.observeSingleSelection(comboViewer_retencao),
        BeansObservables.observeValue(view.getParameters().getArtigo(), "retencao"),
        new UpdateValueStrategy().setConverter(ComboManager.getConverter("retencoes"))));
    
    bindingSupport.register("tipocusto", new BindingDefinition(
        ViewersObservables.observeSingleSelection(comboviewer_tipocusto),
        BeansObservables.observeValue(view.getParameters().getArtigo(), "tipocusto"),
        new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.artigos_tipocusto)),
        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.artigos_tipocusto))
    ));
    
    bindingSupport.register("gestaostock", new BindingDefinition(
        ViewersObservables.observeSingleSelection(comboviewer_gestaostock),
        BeansObservables.observeValue(view.getParameters().getArtigo(), "gestaostock"),
        new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.artigos_gestaostock)),
        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.artigos_gestaostock))
    ));
    
    // Observes every Modify event, so the bean updates per keystroke; both directions parse and
    // format through format_stockminimo.
    bindingSupport.register("stockminimo", new BindingDefinition(
        SWTObservables.observeText(text_stockminimo, SWT.Modify),
        BeansObservables.observeValue(view.getParameters().getArtigo(), "stockminimo"),
        new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_stockminimo)),
        new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_stockminimo))
    ));
    
    bindingSupport.register("codigoiva", new BindingDefinition(
        ViewersObservables.observeSingleSelection(comboViewer_codigoiva),
        BeansObservables.observeValue(view.getParameters().getArtigo(), "codigoiva"),
        new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigosiva"))));

    bindingSupport.register("grupo", new BindingDefinition(
        ViewersObservables.observeSingleSelection(comboViewer_grupo),
        BeansObservables.observeValue(view.getParameters().getArtigo(), "grupo"),
        new UpdateValueStrategy().setConverter(ComboManager.getConverter("grupos"))));

    bindingSupport.register("familia", new BindingDefinition(
        ViewersObservables.observeSingleSelection(comboViewer_familia),
        BeansObservables.observeValue(view.getParameters().getArtigo(), "familia"),
        new UpdateValueStrategy().setConverter(ComboManager.getConverter("familias"))));

    bindingSupport.register("intrastat", new BindingDefinition(
        SWTObservables.observeText(text_intrastat, SWT.Modify),
        BeansObservables.observeValue(view.getParameters().getArtigo(), "intrastat")));
    // @formatter:on
  }

  /**
   * unregisterAll drops every binding registered in createBindings, so a new binding needs only
   * its register call to be cleaned up.
   */
  public void removeBindings() {
    bindingSupport.unregisterAll();
  }

  public void createValidator() {
    validator = new ArtigosRegistoTab1Validator(this.view);
  }

  /**
   * All fields pass 4 as the last argument except intrastat, which passes 0. stockminimo registers
   * the FormattedText through the overload without "artigos". The manager files the validator
   * under the tab title, the key unregisterValidator removes.
   */
  public void registerValidator() {
    validator.register("artigos", "tipo", label_tipo, combo_tipo, 4);
    validator.register("artigos", "retencao", label_retencao, combo_retencao, 4);
    validator.register("artigos", "tipocusto", label_tipocusto, combo_tipocusto, 4);
    validator.register("artigos", "gestaostock", label_gestaostock, combo_gestaostock, 4);
    validator.register("stockminimo", label_stockminimo, format_stockminimo, 4);
    validator.register("artigos", "codigoiva", label_codigoiva, combo_codigoiva, 4);
    validator.register("artigos", "grupo", label_grupo, combo_grupo, 4);
    validator.register("artigos", "familia", label_familia, combo_familia, 4);
    validator.register("artigos", "intrastat", label_intrastat, text_intrastat, 0);
    
    view.getValidationManager().register(LabelVARS.artigos_tab1, validator);
  }

  public void unregisterValidator() {
    view.getValidationManager().unregister(LabelVARS.artigos_tab1);
  }

  /**
   * Attached to all nine inputs in creation order; a new input should be added here and in
   * addRetainFocusListener.
   */
  private void addKeysListeners() {
    traverseSupport = new TraverseSupport();
    traverseSupport.addTraverseListener(combo_tipo);
    traverseSupport.addTraverseListener(combo_retencao);
    traverseSupport.addTraverseListener(combo_tipocusto);
    traverseSupport.addTraverseListener(combo_gestaostock);
    traverseSupport.addTraverseListener(text_stockminimo);
    traverseSupport.addTraverseListener(combo_codigoiva);
    traverseSupport.addTraverseListener(combo_grupo);
    traverseSupport.addTraverseListener(combo_familia);
    traverseSupport.addTraverseListener(text_intrastat);
  }

  private void addRetainFocusListener() {
    view.getFocusSupport().addFocusListener(combo_tipo);
    view.getFocusSupport().addFocusListener(combo_retencao);
    view.getFocusSupport().addFocusListener(combo_tipocusto);
    view.getFocusSupport().addFocusListener(combo_gestaostock);
    view.getFocusSupport().addFocusListener(text_stockminimo);
    view.getFocusSupport().addFocusListener(combo_codigoiva);
    view.getFocusSupport().addFocusListener(combo_grupo);
    view.getFocusSupport().addFocusListener(combo_familia);
    view.getFocusSupport().addFocusListener(text_intrastat);
  }

  /**
   * Ties codigoiva to UpdatePrecosIVA and tipocusto to UpdatePercLucro, both built with the view;
   * dispose unregisters these first.
   */
  public void registerExecutions() {
    ExecutionManager.registerExecution(combo_codigoiva, new ExecutionActions.UpdatePrecosIVA(this.view));
    ExecutionManager.registerExecution(combo_tipocusto, new ExecutionActions.UpdatePercLucro(this.view));
  }

  public void unregisterExecutions() {
    ExecutionManager.unregisterExecution(combo_codigoiva);
    ExecutionManager.unregisterExecution(combo_tipocusto);
  }

  public Combo getCombo_gestaostock() {
    return combo_gestaostock;
  }

}
