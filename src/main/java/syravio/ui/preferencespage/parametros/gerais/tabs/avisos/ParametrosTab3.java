/*
 * Builds the warnings tab of the general parameters preference page. It has four read-only combos,
 * and each offers a fixed list from ComboVARS. Each combo is bound to a property of the Parametros
 * bean that the page supplies, through a ComboToInteger and an IntegerToCombo converter built over
 * that same list. The constructor runs a fixed sequence: it reads the bean, sets the tab title,
 * builds the widgets, binds them, registers a field validator with the page's ValidationManager
 * under the title, and hooks traversal handling. Every step after createComposite uses the widget
 * fields that createComposite fills, so that call has to come first.
 */
package syravio.ui.preferencespage.parametros.gerais.tabs.avisos;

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

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.gerais.ParametrosPreference;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class ParametrosTab3 extends CustomTabItem implements IFieldValidationSupport {
    
    private Composite composite_avisos;
    /**
     * Kept because SWT requires a tab item's control to be a child of its TabFolder, not of the
     * item itself, so createComposite parents the composite here.
     */
    private final TabFolder tabFolder;
    
    /**
     * Each warning setting is a label, a read-only combo and the viewer that wraps it. The combo
     * is what the validator and traversal support receive, and the viewer is what the binding
     * observes.
     */
    private Label label_avisastockminimo;
    private Combo combo_avisastockminimo;
    private ComboViewer comboviewer_avisastockminimo;
    
    private Label label_avisastocknegativo;
    private Combo combo_avisastocknegativo;
    private ComboViewer comboviewer_avisastocknegativo;
    
    private Label label_avisasemcomposicao;
    private Combo combo_avisasemcomposicao;
    private ComboViewer comboviewer_avisasemcomposicao;
    
    private Label label_avisasemiva;
    private Combo combo_avisasemiva;
    private ComboViewer comboviewer_avisasemiva;
    
    // Data Binding
    private final BindingSupport bindingSupport = new BindingSupport();
    
    // Validators
    private ParametrosTab3Validator validator;
    
    // Key Listener
    private TraverseSupport traverseSupport;
    
    // DOs (Data Objects)
    private final ParametrosPreference preference;
    /**
     * Taken from the preference in the constructor. The bindings observe this very object, so a
     * combo selection lands in its properties.
     */
    private final Parametros parametros;
    
    
    public ParametrosTab3(final TabFolder tabFolder, final ParametrosPreference preference) {
        super(tabFolder);
        this.preference = preference;
        this.tabFolder = tabFolder;
        
        // Preenche o DO (Data Object)
        parametros = preference.getParametros();
        
        // Set before createValidator, which registers the validator with the page's
        // ValidationManager under this.getText().
        this.setText(LabelVARS.parametros_tab3);
        
        createComposite();
        
        createBindings();
        
        createValidator();
        
        addKeysListeners();
        
    }
    
    private void createComposite() {
        
        try {
            
            // Parented to the folder rather than to this item, as SWT requires for a tab's
            // control.
            composite_avisos = new Composite(tabFolder, SWT.NULL);
            // Two columns, so creating a label and then its combo puts each label on the left with
            // its combo beside it on the same row. Creating a widget out of pair order would shift
            // every later row.
            SWTFactory.setGridLayout(composite_avisos, 2);
            this.setControl(composite_avisos);
            
            label_avisastockminimo = new Label(composite_avisos, SWT.NONE);
            // Right-aligned without grabbing space, so the labels line up against their combos.
            label_avisastockminimo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            // Only element 0 of the LabelVARS array is used as the label text.
            label_avisastockminimo.setText(LabelVARS.parametros_avisastockminimo[0]);
            
            // READ_ONLY limits the selection to the items set next, so the converters only ever
            // see entries of that same ComboVARS array.
            combo_avisastockminimo = new Combo(composite_avisos, SWT.READ_ONLY);
            combo_avisastockminimo.setItems(ComboVARS.parametros_avisastockminimo);
            // Up to 20 entries show in the drop-down before it scrolls.
            combo_avisastockminimo.setVisibleItemCount(20);
            comboviewer_avisastockminimo = new CustomComboViewer(combo_avisastockminimo);
            
            label_avisastocknegativo = new Label(composite_avisos, SWT.NONE);
            label_avisastocknegativo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_avisastocknegativo.setText(LabelVARS.parametros_avisastocknegativo[0]);
            
            combo_avisastocknegativo = new Combo(composite_avisos, SWT.READ_ONLY);
            combo_avisastocknegativo.setItems(ComboVARS.parametros_avisastocknegativo);
            combo_avisastocknegativo.setVisibleItemCount(20);
            comboviewer_avisastocknegativo = new CustomComboViewer(combo_avisastocknegativo);
            
            label_avisasemcomposicao = new Label(composite_avisos, SWT.NONE);
            label_avisasemcomposicao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_avisasemcomposicao.setText(LabelVARS.parametros_avisasemcomposicao[0]);
            
            combo_avisasemcomposicao = new Combo(composite_avisos, SWT.READ_ONLY);
            combo_avisasemcomposicao.setItems(ComboVARS.parametros_avisasemcomposicao);
            combo_avisasemcomposicao.setVisibleItemCount(20);
            comboviewer_avisasemcomposicao = new CustomComboViewer(combo_avisasemcomposicao);
            
            label_avisasemiva = new Label(composite_avisos, SWT.NONE);
            label_avisasemiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_avisasemiva.setText(LabelVARS.parametros_avisasemiva[0]);
            
            combo_avisasemiva = new Combo(composite_avisos, SWT.READ_ONLY);
            combo_avisasemiva.setItems(ComboVARS.parametros_avisasemiva);
            combo_avisasemiva.setVisibleItemCount(20);
            comboviewer_avisasemiva = new CustomComboViewer(combo_avisasemiva);
            
        } catch (final Exception e) {
            // Any failure while building is passed to ExceptionHandler and the constructor carries
            // on. Widgets not yet created stay null for the later steps.
            ExceptionHandler.error(e);
        }
        
    }
    
    /**
     * Registers one binding per combo, under the name of the bean property it observes. Each
     * binding pairs the viewer's single selection with that Parametros property and passes two
     * UpdateValueStrategy objects: one converts with ComboToInteger, the other with
     * IntegerToCombo. Both converters are built over the same ComboVARS array that was set as the
     * combo's items. Keeping that array identical in the widget and in both converters is what
     * lets a selection and the stored value correspond. Adding a setting means adding its widget,
     * binding, validator entry and traversal listener together.
     */
    private void createBindings() {
        
        //////////////////////////////////////////////////////////////////
        //                      ComboSelection Binding                  //
        //////////////////////////////////////////////////////////////////
        
        // avisastockminimo
        bindingSupport.register("avisastockminimo", new BindingDefinition(
                        
                        ViewersObservables.observeSingleSelection(comboviewer_avisastockminimo), BeansObservables
                                        .observeValue(parametros, "avisastockminimo"),
                                        
                        new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_avisastockminimo)),
                        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_avisastockminimo))));
        
        // avisastocknegativo
        bindingSupport.register("avisastocknegativo", new BindingDefinition(
                        
                        ViewersObservables.observeSingleSelection(comboviewer_avisastocknegativo), BeansObservables
                                        .observeValue(parametros, "avisastocknegativo"),
                                        
                                        new UpdateValueStrategy().setConverter(new ComboToInteger(
                                                        ComboVARS.parametros_avisastocknegativo)),
                                                        
                                                        new UpdateValueStrategy().setConverter(new IntegerToCombo(
                                                                        ComboVARS.parametros_avisastocknegativo))));
        
        // avisasemcomposicao
        bindingSupport.register("avisasemcomposicao", new BindingDefinition(
                        
                        ViewersObservables.observeSingleSelection(comboviewer_avisasemcomposicao), BeansObservables
                                        .observeValue(parametros, "avisasemcomposicao"),
                                        
                                        new UpdateValueStrategy().setConverter(new ComboToInteger(
                                                        ComboVARS.parametros_avisasemcomposicao)),
                                                        
                                                        new UpdateValueStrategy().setConverter(new IntegerToCombo(
                                                                        ComboVARS.parametros_avisasemcomposicao))));
        
        // avisasemiva
        bindingSupport.register("avisasemiva", new BindingDefinition(
                        
                        ViewersObservables.observeSingleSelection(comboviewer_avisasemiva), BeansObservables.observeValue(
                                        parametros, "avisasemiva"),
                                        
                                        new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_avisasemiva)),
                                        new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_avisasemiva))));
        
    }
    
    /**
     * Registers each combo with its label under the group "parametros" and the property it edits,
     * with a trailing argument of 0 for all four. It then hands the validator to the page's
     * ValidationManager, keyed by the tab title. The method is public and reassigns the validator
     * field, so calling it again builds and registers another validator under the same title.
     */
    public void createValidator() {
        
        //Cria o Validator para esta TabItem
        validator = new ParametrosTab3Validator(preference);
        
        // Validadores dos campos
        validator.register("parametros", "avisastockminimo", label_avisastockminimo, combo_avisastockminimo,
                        0);
        validator.register("parametros", "avisastocknegativo", label_avisastocknegativo, combo_avisastocknegativo,
                        0);
        validator.register("parametros", "avisasemcomposicao", label_avisasemcomposicao, combo_avisasemcomposicao,
                        0);
        validator.register("parametros", "avisasemiva", label_avisasemiva, combo_avisasemiva,
                        0);
        
        // Regista este Validator para o ValidationManager desta PreferencePage
        preference.getValidationManager().register(this.getText(), validator);
        
    }
    
    /**
     * Attaches TraverseSupport to the four combos in the order they appear on screen. Only the
     * combos get it, not the labels.
     */
    private void addKeysListeners() {
        
        traverseSupport = new TraverseSupport();
        
        traverseSupport.addTraverseListener(combo_avisastockminimo);
        traverseSupport.addTraverseListener(combo_avisastocknegativo);
        traverseSupport.addTraverseListener(combo_avisasemcomposicao);
        traverseSupport.addTraverseListener(combo_avisasemiva);
        
    }
    
    /**
     * @return the composite
     */
    public Composite getComposite() {
        // The same composite that was set as this tab's control. It is null if createComposite
        // failed before creating it.
        return composite_avisos;
    }
    
}
