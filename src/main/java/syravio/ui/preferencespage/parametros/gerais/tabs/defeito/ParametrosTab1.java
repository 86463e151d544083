/*
 * Builds the defaults tab of the general parameters preference page and binds its eleven controls
 * to properties of the page's Parametros bean. Six editable lookup combos are registered with
 * ComboManager and bound with a converter fetched from it by key. Two text fields bind with no
 * converter. Three read-only combos use fixed ComboVARS lists with ComboToInteger and
 * IntegerToCombo converters. The constructor reads the bean, sets the title, builds the widgets,
 * registers the lookup combos, binds, registers a validator under the title and adds traversal
 * handling, in that order. disposeCombos releases the ComboManager registrations.
 */
package syravio.ui.preferencespage.parametros.gerais.tabs.defeito;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomComboViewer;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.gerais.ParametrosPreference;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class ParametrosTab1 extends CustomTabItem implements IFieldValidationSupport {
    
    private Composite composite_defeito;
    /**
     * Kept because SWT requires a tab item's control to be a child of its TabFolder, so
     * createComposite parents the composite to it rather than to this item.
     */
    private final TabFolder tabFolder;
    
    /**
     * The first six rows are editable lookup combos wrapped in plain ComboViewers. They are
     * registered with ComboManager, and this class never sets their item lists.
     */
    private Label label_codigoiva;
    private Combo combo_codigoiva;
    private ComboViewer comboViewer_codigoiva;
    
    private Label label_condicaopagamento;
    private Combo combo_condicaopagamento;
    private ComboViewer comboViewer_condicaopagamento;
    
    private Label label_medida;
    private Combo combo_unidademedida;
    private ComboViewer comboViewer_unidademedida;
    
    private Label label_pais;
    private Combo combo_pais;
    private ComboViewer comboViewer_pais;
    
    private Label label_moeda;
    private Combo combo_moeda;
    private ComboViewer comboViewer_moeda;
    
    private Label label_contabancaria;
    private Combo combo_contabancaria;
    private ComboViewer comboViewer_contabancaria;
    
    /**
     * Two free-text rows, bound to the bean without any converter.
     */
    private Label label_expedicao;
    private Text text_expedicao;
    
    private Label label_localcarga;
    private Text text_localcarga;
    
    /**
     * The last three rows are read-only fixed-list combos wrapped in CustomComboViewer, built the
     * same way as on the warnings tab.
     */
    private Label label_localdescarga;
    private Combo combo_localdescarga;
    private ComboViewer comboviewer_localdescarga;
    
    private Label label_formatodata;
    private Combo combo_formatodata;
    private ComboViewer comboviewer_formatodata;
    
    private Label label_dataregisto;
    private Combo combo_dataregisto;
    private ComboViewer comboviewer_dataregisto;
    
    // Data Binding
    private final BindingSupport bindingSupport = new BindingSupport();
    
    // Validators
    private ParametrosTab1Validator validator;
    
    // Key Listener
    private TraverseSupport traverseSupport;
    
    // DOs (Data Objects)
    private final ParametrosPreference preference;
    /**
     * Taken from the preference in the constructor. Every binding observes this very object, so
     * edits land directly in its properties.
     */
    private final Parametros parametros;
    
    public ParametrosTab1(final TabFolder tabFolder, final ParametrosPreference preference) {
        super(tabFolder);
        this.preference = preference;
        this.tabFolder = tabFolder;
        
        // Preenche o DO (Data Object)
        parametros = preference.getParametros();
        
        // Set before createValidator, which registers the validator with the ValidationManager
        // under this.getText().
        this.setText(LabelVARS.parametros_tab1);
        
        createComposite();
        
        // Runs after createComposite, whose viewers it registers, and before createBindings, which
        // asks ComboManager for converters under the same keys.
        registerCombos();
        
        createBindings();
        
        createValidator();
        
        addKeysListeners();
        
    }
    
    private void createComposite() {
        
        try {
            
            // Parented to the folder rather than to this item, as SWT requires for a tab's
            // control.
            composite_defeito = new Composite(tabFolder, SWT.NULL);
            // Two columns, so each label followed by its control forms one row. Creation order
            // therefore decides both row order and label-to-control pairing.
            SWTFactory.setGridLayout(composite_defeito, 2);
            this.setControl(composite_defeito);
            
            label_codigoiva = new Label(composite_defeito, SWT.NONE);
            label_codigoiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            // Only element 0 of each LabelVARS array is used as the label text.
            label_codigoiva.setText(LabelVARS.parametros_codigoiva[0]);
            
            // SWT.BORDER without READ_ONLY, so the user can also type into the box. No items are
            // set here, unlike the fixed-list combos further down.
            combo_codigoiva = new Combo(composite_defeito, SWT.BORDER);
            combo_codigoiva.setVisibleItemCount(20);
            // A plain ComboViewer, not the CustomComboViewer used for the fixed-list combos. This
            // viewer is the object handed to ComboManager and observed by the binding.
            comboViewer_codigoiva = new ComboViewer(combo_codigoiva);
            
            label_condicaopagamento = new Label(composite_defeito, SWT.NONE);
            label_condicaopagamento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_condicaopagamento.setText(LabelVARS.parametros_condicaopagamento[0]);
            
            combo_condicaopagamento = new Combo(composite_defeito, SWT.BORDER);
            combo_condicaopagamento.setVisibleItemCount(20);
            comboViewer_condicaopagamento = new ComboViewer(combo_condicaopagamento);
            
            label_medida = new Label(composite_defeito, SWT.NONE);
            label_medida.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_medida.setText(LabelVARS.parametros_unidademedida[0]);
            
            combo_unidademedida = new Combo(composite_defeito, SWT.BORDER);
            combo_unidademedida.setVisibleItemCount(20);
            comboViewer_unidademedida = new ComboViewer(combo_unidademedida);
            
            label_pais = new Label(composite_defeito, SWT.NONE);
            label_pais.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_pais.setText(LabelVARS.parametros_pais[0]);
            
            combo_pais = new Combo(composite_defeito, SWT.BORDER);
            combo_pais.setVisibleItemCount(20);
            comboViewer_pais = new ComboViewer(combo_pais);
            
            label_moeda = new Label(composite_defeito, SWT.NONE);
            label_moeda.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_moeda.setText(LabelVARS.parametros_moeda[0]);
            
            combo_moeda = new Combo(composite_defeito, SWT.BORDER);
            combo_moeda.setVisibleItemCount(20);
            comboViewer_moeda = new ComboViewer(combo_moeda);
            
            label_contabancaria = new Label(composite_defeito, SWT.NONE);
            label_contabancaria.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_contabancaria.setText(LabelVARS.parametros_contabancaria[0]);
            
            combo_contabancaria = new Combo(composite_defeito, SWT.BORDER);
            combo_contabancaria.setVisibleItemCount(20);
            comboViewer_contabancaria = new ComboViewer(combo_contabancaria);
            
            label_expedicao = new Label(composite_defeito, SWT.NONE);
            label_expedicao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_expedicao.setText(LabelVARS.parametros_expedicao[0]);
            
            // Text fields are left-aligned with a 300-pixel width hint and do not grab extra
            // space, so they keep that width when the page is widened.
            text_expedicao = new Text(composite_defeito, SWT.BORDER);
            GridData gd_text_expedicao = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            gd_text_expedicao.widthHint = 300;
            text_expedicao.setLayoutData(gd_text_expedicao);
            
            label_localcarga = new Label(composite_defeito, SWT.NONE);
            label_localcarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_localcarga.setText(LabelVARS.parametros_localcarga[0]);
            
            text_localcarga = new Text(composite_defeito, SWT.BORDER);
            GridData gd_text_localcarga = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            gd_text_localcarga.widthHint = 300;
            text_localcarga.setLayoutData(gd_text_localcarga);
            
            label_localdescarga = new Label(composite_defeito, SWT.NONE);
            label_localdescarga.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_localdescarga.setText(LabelVARS.parametros_localdescarga[0]);
            
            // READ_ONLY, so only the entries of ComboVARS.parametros_localdescarga can be chosen.
            // Both converters in its binding are built over the same array.
            combo_localdescarga = new Combo(composite_defeito, SWT.READ_ONLY);
            combo_localdescarga.setItems(ComboVARS.parametros_localdescarga);
            combo_localdescarga.setVisibleItemCount(20);
            comboviewer_localdescarga = new CustomComboViewer(combo_localdescarga);
            
            label_formatodata = new Label(composite_defeito, SWT.NONE);
            label_formatodata.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_formatodata.setText(LabelVARS.parametros_formatodata[0]);
            
            combo_formatodata = new Combo(composite_defeito, SWT.READ_ONLY);
            combo_formatodata.setItems(ComboVARS.parametros_formatodata);
            combo_formatodata.setVisibleItemCount(20);
            comboviewer_formatodata = new CustomComboViewer(combo_formatodata);
            
            label_dataregisto = new Label(composite_defeito, SWT.NONE);
            label_dataregisto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            label_dataregisto.setText(LabelVARS.parametros_dataregisto[0]);
            
            combo_dataregisto = new Combo(composite_defeito, SWT.READ_ONLY);
            combo_dataregisto.setItems(ComboVARS.parametros_dataregisto);
            combo_dataregisto.setVisibleItemCount(20);
            comboviewer_dataregisto = new CustomComboViewer(combo_dataregisto);
            
        } catch (final Exception e) {
            // Any failure while building is passed to ExceptionHandler and the constructor carries
            // on. Widgets not yet created stay null for registerCombos, the bindings and the
            // validator.
            ExceptionHandler.error(e);
        }
        
    }
    
    /**
     * The ComboManager keys are plural ("codigosiva", "paises") while the binding names and bean
     * properties are singular. createBindings must pass these plural keys to getConverter, so
     * renaming one here means renaming it there too.
     */
    private void registerCombos() {
        
        ComboManager.register("codigosiva", comboViewer_codigoiva);
        ComboManager.register("condicoespagamento", comboViewer_condicaopagamento);
        ComboManager.register("unidadesmedida", comboViewer_unidademedida);
        ComboManager.register("paises", comboViewer_pais);
        ComboManager.register("moedas", comboViewer_moeda);
        ComboManager.register("contasbancarias", comboViewer_contabancaria);
        
    }
    
    /**
     * Removes from ComboManager the same six viewers that registerCombos adds. A lookup combo
     * added to one method should be added to the other.
     */
    public void disposeCombos() {
        
        ComboManager.dispose(comboViewer_codigoiva);
        ComboManager.dispose(comboViewer_condicaopagamento);
        ComboManager.dispose(comboViewer_unidademedida);
        ComboManager.dispose(comboViewer_pais);
        ComboManager.dispose(comboViewer_moeda);
        ComboManager.dispose(comboViewer_contabancaria);
        
    }
    
    /**
     * Binding names equal the bean property names. The six lookup combos pass a single
     * UpdateValueStrategy whose converter comes from ComboManager under the registerCombos key.
     * The three fixed-list combos instead pass two strategies, ComboToInteger and IntegerToCombo,
     * built from one ComboVARS array each. The two text fields use SWTObservables.observeText with
     * SWT.Modify, so the observed value changes on every edit, and they pass no strategy or
     * converter at all.
     */
    private void createBindings() {
        
        //////////////////////////////////////////////////////////////////
        //                      ComboSelection Binding                  //
        //////////////////////////////////////////////////////////////////
        
        // codigoiva
        bindingSupport.register("codigoiva", new BindingDefinition(
                
                ViewersObservables.observeSingleSelection(comboViewer_codigoiva), BeansObservables.observeValue(
                                parametros, "codigoiva"),
                                
                                new UpdateValueStrategy().setConverter(ComboManager.getConverter("codigosiva"))));
                                
        // condicaopagamento
        bindingSupport.register("condicaopagamento", new BindingDefinition(
                
                ViewersObservables.observeSingleSelection(comboViewer_condicaopagamento), BeansObservables.observeValue(
                                parametros, "condicaopagamento"), new UpdateValueStrategy()
                                .setConverter(ComboManager.getConverter("condicoespagamento"))));
                                
        // unidademedida
        bindingSupport.register("unidademedida", new BindingDefinition(
                
                ViewersObservables.observeSingleSelection(comboViewer_unidademedida), BeansObservables.observeValue(
                                parametros, "unidademedida"), new UpdateValueStrategy()
                                .setConverter(ComboManager.getConverter("unidadesmedida"))));
                                
        // pais
        bindingSupport
        .register("pais", new BindingDefinition(
                
                ViewersObservables.observeSingleSelection(comboViewer_pais), BeansObservables.observeValue(
                                parametros, "pais"), new UpdateValueStrategy().setConverter(ComboManager
                                                .getConverter("paises"))));
                                                
        // moeda
        bindingSupport.register("moeda", new BindingDefinition(
                
                ViewersObservables.observeSingleSelection(comboViewer_moeda), BeansObservables.observeValue(parametros,
                                "moeda"), new UpdateValueStrategy().setConverter(ComboManager
                                                .getConverter("moedas"))));
                                                
        // contabancaria
        bindingSupport.register("contabancaria", new BindingDefinition(
                
                ViewersObservables.observeSingleSelection(comboViewer_contabancaria), BeansObservables.observeValue(
                                parametros, "contabancaria"), new UpdateValueStrategy()
                                .setConverter(ComboManager.getConverter("contasbancarias"))));
                                
        // expedição
        bindingSupport.register("expedicao", new BindingDefinition(
                
                SWTObservables.observeText(text_expedicao, SWT.Modify), BeansObservables.observeValue(parametros,
                                "expedicao")));
                                
        // localcarga
        bindingSupport.register("localcarga", new BindingDefinition(
                
                SWTObservables.observeText(text_localcarga, SWT.Modify), BeansObservables.observeValue(parametros,
                                "localcarga")));
                                
        // localdescarga
        bindingSupport.register("localdescarga", new BindingDefinition(
                
                ViewersObservables.observeSingleSelection(comboviewer_localdescarga), BeansObservables.observeValue(
                                parametros, "localdescarga"), new UpdateValueStrategy()
                                .setConverter(new ComboToInteger(ComboVARS.parametros_localdescarga)),
                                
                                new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_localdescarga))));
                                
        // formatodata
        bindingSupport
        .register("formatodata", new BindingDefinition(
                
                ViewersObservables.observeSingleSelection(comboviewer_formatodata), BeansObservables.observeValue(
                                parametros, "formatodata"),
                                
                                new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_formatodata)),
                                new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_formatodata))));
                                
        // dataregisto
        bindingSupport.register("dataregisto", new BindingDefinition(
                
                ViewersObservables.observeSingleSelection(comboviewer_dataregisto), BeansObservables.observeValue(
                                parametros, "dataregisto"),
                                
                                new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_dataregisto)),
                                new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_dataregisto))));
                                
    }
    
    /**
     * Registers all eleven input controls with their labels under the group "parametros". The
     * trailing argument is 4 for codigoiva, condicaopagamento, unidademedida, pais and moeda, and
     * 0 for contabancaria and every later field. The validator is then handed to the page's
     * ValidationManager keyed by the tab title, which is why setText runs earlier in the
     * constructor.
     */
    public void createValidator() {
        
        //Cria o Validator para esta TabItem
        validator = new ParametrosTab1Validator(preference);
        
        // Validadores dos campos
        validator.register("parametros", "codigoiva", label_codigoiva, combo_codigoiva,
                        4);
        validator.register("parametros", "condicaopagamento", label_condicaopagamento, combo_condicaopagamento,
                        4);
        validator.register("parametros", "unidademedida", label_medida, combo_unidademedida,
                        4);
        validator.register("parametros", "pais", label_pais, combo_pais, 4);
        validator.register("parametros", "moeda", label_moeda, combo_moeda, 4);
        // contabancaria is a lookup combo like the five above, but it is registered with 0 rather
        // than 4.
        validator.register("parametros", "contabancaria", label_contabancaria, combo_contabancaria,
                        0);
        // Text fields go through the same register call as the combos.
        validator.register("parametros", "expedicao", label_expedicao, text_expedicao,
                        0);
        validator.register("parametros", "localcarga", label_localcarga, text_localcarga,
                        0);
        validator.register("parametros", "localdescarga", label_localdescarga, combo_localdescarga,
                        0);
        validator.register("parametros", "formatodata", label_formatodata, combo_formatodata,
                        0);
        validator.register("parametros", "dataregisto", label_dataregisto, combo_dataregisto,
                        0);
        
        // Regista este Validator para o ValidationManager desta PreferencePage
        preference.getValidationManager().register(this.getText(), validator);
        
    }
    
    /**
     * Covers every input control, text fields included, in on-screen order. Labels are left out.
     */
    private void addKeysListeners() {
        
        traverseSupport = new TraverseSupport();
        
        traverseSupport.addTraverseListener(combo_codigoiva);
        traverseSupport.addTraverseListener(combo_condicaopagamento);
        traverseSupport.addTraverseListener(combo_unidademedida);
        traverseSupport.addTraverseListener(combo_pais);
        traverseSupport.addTraverseListener(combo_moeda);
        traverseSupport.addTraverseListener(combo_contabancaria);
        traverseSupport.addTraverseListener(text_expedicao);
        traverseSupport.addTraverseListener(text_localcarga);
        traverseSupport.addTraverseListener(combo_localdescarga);
        traverseSupport.addTraverseListener(combo_formatodata);
        traverseSupport.addTraverseListener(combo_dataregisto);
        
    }
    
    /**
     * @return the composite
     */
    public Composite getComposite() {
        // The same composite that was set as this tab's control. It is null if createComposite
        // failed before creating it.
        return composite_defeito;
    }
    
}
