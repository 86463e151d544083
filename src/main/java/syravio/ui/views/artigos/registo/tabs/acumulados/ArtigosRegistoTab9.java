/*
 * Builds one tab of the article register view with ten numeric fields, each a right-aligned label
 * beside a bordered text box. The constructor runs a fixed sequence: widgets, then number
 * formatters that wrap each text, then two-way bindings from each text to the same-named bean
 * property of the view's current article, then a field validator registered with the view's
 * validation manager, then traversal and focus listeners. Each step uses objects the step before
 * it created. dispose undoes the validator registration and the bindings before the tab itself is
 * released.
 */
package syravio.ui.views.artigos.registo.tabs.acumulados;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.SyraVio;
import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

/**
 * One name per field, such as "stockreal", is shared by the text widget, its FormattedText, the
 * binding key, the validator key and the bean property.
 */
public class ArtigosRegistoTab9 extends CustomTabItem implements IFieldValidationSupport {

	/**
	 * Root control of this tab, created as a child of tabFolder and installed with setControl;
	 * every label and text box is its child.
	 */
	private Composite composite_acumulados;
	private final TabFolder tabFolder;
	private Label label_entradas;
	private Text text_entradas;
	private Label label_saidas;
	private Text text_saidas;
	private Label label_stockreal;
	private Text text_stockreal;
	private Label label_stockexterior;
	private Text text_stockexterior;
	private Label label_stockencomendado;
	private Text text_stockencomendado;
	private Label label_stockreservado;
	private Text text_stockreservado;
	private Label label_stockprevisto;
	private Text text_stockprevisto;
	private Label label_precoupc;
	private Text text_precoupc;
	private Label label_precoupv;
	private Text text_precoupv;
	private Label label_precopcm;
	private Text text_precopcm;
	//formatter:off
	private FormattedText	
	format_entradas,
	format_saidas,
	format_stockreal,           
	format_stockexterior,       
	format_stockencomendado,    
	format_stockreservado,      
	format_stockprevisto,       
	format_precoupc,
	format_precoupv,
	format_precopcm;
	//formatter:on
	private final ArtigosRegistoView view;
	/**
	 * Holds the ten bindings under their property names so that removeBindings can drop them
	 * together with unregisterAll.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	/**
	 * Built in createValidator and filled in registerValidator; registerValidator must run after
	 * createValidator, because until then this is null.
	 */
	private ArtigosRegistoTab9Validator validator;
    /**
     * Created in addKeysListeners and kept for the tab's lifetime; all ten text boxes are added to
     * it.
     */
    private TraverseSupport traverseSupport;

	/**
	 * The order matters: formatters need the text widgets, bindings and validator entries need the
	 * formatters, and the listeners need the texts. The article the bindings observe is the one
	 * view.getParameters().getArtigo() returns at this moment.
	 */
	public ArtigosRegistoTab9(final ArtigosRegistoView view, final TabFolder tabFolder) {
		super(tabFolder);	
		this.view = view;
		this.tabFolder = tabFolder;
		setText(LabelVARS.artigos_tab9);
		createComposite();
		createFormattedTexts();
		createBindings();
		createValidator();
		registerValidator();
		addKeysListeners();
		addRetainFocusListener();
	}

	/**
	 * Detaches from the view's validation manager and disposes the bindings before super.dispose
	 * releases the tab.
	 */
	@Override
	public void dispose() {
		unregisterValidator();
		removeBindings();
		super.dispose();
	}

	/**
	 * A two-column grid makes each label and the text created after it one row, so the creation
	 * order below is also the on-screen order, from entradas down to precopcm.
	 */
	private void createComposite() {
        composite_acumulados = new Composite(tabFolder, SWT.NONE);
        SWTFactory.setGridLayout(composite_acumulados, 2);
        setControl(composite_acumulados);
        
		//formatter:off
		label_entradas = new Label(composite_acumulados, SWT.NONE);
		// Labels sit at the right edge of the first column; their text is the first element of the
		// matching LabelVARS array.
		label_entradas.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_entradas.setText(LabelVARS.artigos_entradas[0]);
		 
		text_entradas = new Text(composite_acumulados, SWT.BORDER);
		// Each text box is left-aligned with a width hint of 100 and grabs spare horizontal space;
		// the other nine rows repeat this pattern.
		GridData gd_text_descricao2 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao2.widthHint = 100;
		text_entradas.setLayoutData(gd_text_descricao2);
		
		label_saidas = new Label(composite_acumulados, SWT.NONE);
		label_saidas.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_saidas.setText(LabelVARS.artigos_saidas[0]);
		 
		text_saidas = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_datacriacao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_datacriacao.widthHint = 100;
		text_saidas.setLayoutData(gd_text_datacriacao);
		
		label_stockreal = new Label(composite_acumulados, SWT.NONE);
		label_stockreal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_stockreal.setText(LabelVARS.artigos_stockreal[0]);
		 
		text_stockreal = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_stockreal = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_stockreal.widthHint = 100;
		text_stockreal.setLayoutData(gd_text_stockreal);
		
		label_stockexterior = new Label(composite_acumulados, SWT.NONE);
		label_stockexterior.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_stockexterior.setText(LabelVARS.artigos_stockexterior[0]);
		 
		text_stockexterior = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_dataalteracao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_dataalteracao.widthHint = 100;
		text_stockexterior.setLayoutData(gd_text_dataalteracao);

		label_stockencomendado = new Label(composite_acumulados, SWT.NONE);
		label_stockencomendado.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_stockencomendado.setText(LabelVARS.artigos_stockencomendado[0]);
		 
		text_stockencomendado = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_stockencomendado = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_stockencomendado.widthHint = 100;
		text_stockencomendado.setLayoutData(gd_text_stockencomendado);
		
		label_stockreservado = new Label(composite_acumulados, SWT.NONE);
		label_stockreservado.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_stockreservado.setText(LabelVARS.artigos_stockreservado[0]);
		 
		text_stockreservado = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_stockreservado = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_stockreservado.widthHint = 100;
		text_stockreservado.setLayoutData(gd_text_stockreservado);

		label_stockprevisto = new Label(composite_acumulados, SWT.NONE);
		label_stockprevisto.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_stockprevisto.setText(LabelVARS.artigos_stockprevisto[0]);
		 
		text_stockprevisto = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_stockprevisto = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_stockprevisto.widthHint = 100;
		text_stockprevisto.setLayoutData(gd_text_stockprevisto);
		
		label_precoupc = new Label(composite_acumulados, SWT.NONE);
		label_precoupc.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_precoupc.setText(LabelVARS.artigos_precoupc[0]);
		 
		text_precoupc = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_precoupc = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_precoupc.widthHint = 100;
		text_precoupc.setLayoutData(gd_text_precoupc);

		label_precoupv = new Label(composite_acumulados, SWT.NONE);
		label_precoupv.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_precoupv.setText(LabelVARS.artigos_precoupv[0]);
		 
		text_precoupv = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_precoupv = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_precoupv.widthHint = 100;
		text_precoupv.setLayoutData(gd_text_precoupv);

		label_precopcm = new Label(composite_acumulados, SWT.NONE);
		label_precopcm.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_precopcm.setText(LabelVARS.artigos_precopcm[0]);
		 
		text_precopcm = new Text(composite_acumulados, SWT.BORDER);
		GridData gd_text_precopcm = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_precopcm.widthHint = 100;
		text_precopcm.setLayoutData(gd_text_precopcm);
		//formatter:on
	}

	/**
	 * Wraps each existing Text in a number FormattedText, passing the literal "artigos" and the
	 * field's property name. The wrappers feed the converters in createBindings and the validator
	 * entries, so this must run after createComposite and before both of those.
	 */
	private void createFormattedTexts() {
		//formatter:off
		format_entradas = FormattedTextFactory.createNumberFormattedText(text_entradas, "artigos", "entradas");
		format_saidas = FormattedTextFactory.createNumberFormattedText(text_saidas, "artigos", "saidas");
		format_stockreal = FormattedTextFactory.createNumberFormattedText(text_stockreal, "artigos", "stockreal");
		format_stockexterior = FormattedTextFactory.createNumberFormattedText(text_stockexterior, "artigos", "stockexterior");
		format_stockencomendado = FormattedTextFactory.createNumberFormattedText(text_stockencomendado, "artigos", "stockencomendado");
		format_stockreservado = FormattedTextFactory.createNumberFormattedText(text_stockreservado, "artigos", "stockreservado");
		format_stockprevisto = FormattedTextFactory.createNumberFormattedText(text_stockprevisto, "artigos", "stockprevisto");
		format_precopcm = FormattedTextFactory.createNumberFormattedText(text_precopcm, "artigos", "precopcm");
		format_precoupc = FormattedTextFactory.createNumberFormattedText(text_precoupc, "artigos", "precoupc");
		format_precoupv = FormattedTextFactory.createNumberFormattedText(text_precoupv, "artigos", "precoupv");

		//formatter:on
    }

	/**
	 * Registers one binding per field, keyed by the property name. The target observes the text's
	 * Modify events, so each text change can push a value to the article bean through
	 * StringToBigDecimalFormatted. Bean values come back as text through
	 * BigDecimalToStringFormatted, and both converters use that field's FormattedText. The model
	 * side is the artigo object fetched now, so another object set on the parameters later is not
	 * observed by these bindings.
	 */
	public void createBindings() {
    	//formatter:off
    	bindingSupport.register("entradas",
    	    	new BindingDefinition(
    	    		SWTObservables.observeText(text_entradas, SWT.Modify), 
    	    		BeansObservables.observeValue(view.getParameters().getArtigo(), "entradas"),
    	    			new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_entradas)), 
    	    			new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_entradas))
					)
    		);bindingSupport.register("saidas",
    	    	new BindingDefinition(
    	    		SWTObservables.observeText(text_saidas, SWT.Modify), 
    	    		BeansObservables.observeValue(view.getParameters().getArtigo(), "saidas"),
    	    			new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_saidas)), 
    	    			new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_saidas))
					)
    		);bindingSupport.register("stockreal",
    	    	new BindingDefinition(
    	    		SWTObservables.observeText(text_stockreal, SWT.Modify), 
    	    		BeansObservables.observeValue(view.getParameters().getArtigo(), "stockreal"),
    	    			new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_stockreal)), 
    	    			new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_stockreal))
					)
    		);bindingSupport.register("stockexterior",
    	    	new BindingDefinition(
    	    		SWTObservables.observeText(text_stockexterior, SWT.Modify), 
    	    		BeansObservables.observeValue(view.getParameters().getArtigo(), "stockexterior"),
    	    			new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_stockexterior)), 
    	    			new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_stockexterior))
					)
    		);bindingSupport.register("stockencomendado",
    	    	new BindingDefinition(
    	    		SWTObservables.observeText(text_stockencomendado, SWT.Modify), 
    	    		BeansObservables.observeValue(view.getParameters().getArtigo(), "stockencomendado"),
    	    			new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_stockencomendado)), 
    	    			new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_stockencomendado))
					)
    		);bindingSupport.register("stockreservado",
    	    	new BindingDefinition(
    	    		SWTObservables.observeText(text_stockreservado, SWT.Modify), 
    	    		BeansObservables.observeValue(view.getParameters().getArtigo(), "stockreservado"),
    	    			new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_stockreservado)), 
    	    			new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_stockreservado))
					)
    		);bindingSupport.register("stockprevisto",
    	    	new BindingDefinition(
    	    		SWTObservables.observeText(text_stockprevisto, SWT.Modify), 
    	    		BeansObservables.observeValue(view.getParameters().getArtigo(), "stockprevisto"),
    	    			new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_stockprevisto)), 
    	    			new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_stockprevisto))
					)
    		);bindingSupport.register("precopcm",
    	    	new BindingDefinition(
    	    		SWTObservables.observeText(text_precopcm, SWT.Modify), 
    	    		BeansObservables.observeValue(view.getParameters().getArtigo(), "precopcm"),
    	    			new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_precopcm)), 
    	    			new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_precopcm))
					)
    		);bindingSupport.register("precoupc",
    	    	new BindingDefinition(
    	    		SWTObservables.observeText(text_precoupc, SWT.Modify), 
    	    		BeansObservables.observeValue(view.getParameters().getArtigo(), "precoupc"),
    	    			new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_precoupc)), 
    	    			new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_precoupc))
					)
    		);bindingSupport.register("precoupv",
    	    	new BindingDefinition(
    	    		SWTObservables.observeText(text_precoupv, SWT.Modify), 
    	    		BeansObservables.observeValue(view.getParameters().getArtigo(), "precoupv"),
    	    			new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_precoupv)), 
    	    			new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_precoupv))
					)
    		);//formatter:on
	}

	/**
	 * Unregisters all ten bindings in one call; dispose relies on this.
	 */
	public void removeBindings() {
		bindingSupport.unregisterAll();
	}

	/**
	 * Creates a validator tied to the view, so that its isEdited can read the view's current
	 * command whenever it is asked.
	 */
	public void createValidator() {
		validator = new ArtigosRegistoTab9Validator(view);
	}

	/**
	 * Registers every field with its label and FormattedText under the binding's key. The seven
	 * fields above pass a fixed 1 and the three preco fields pass editrules. The filled validator
	 * is then added to the view's validation manager under the tab's label text, the same key that
	 * unregisterValidator removes.
	 */
	public void registerValidator() {
		//formatter:off
		validator.register("entradas", label_entradas, format_entradas, 1);
		validator.register("saidas", label_saidas, format_saidas, 1);
		validator.register("stockreal", label_stockreal, format_stockreal, 1);
		validator.register("stockexterior", label_stockexterior, format_stockexterior, 1);
		validator.register("stockencomendado", label_stockencomendado, format_stockencomendado, 1);
		validator.register("stockreservado", label_stockreservado, format_stockreservado, 1);
		validator.register("stockprevisto", label_stockprevisto, format_stockprevisto, 1);

		// price rules are dropped unless this is an export build and the article has stock movements
		int editrules = 2;
    	// The || short-circuits, so in a non-export build the article's entradas and saidas are
    	// never read. The values are compared as doubles once, while the tab is built, so later
    	// changes to entradas or saidas do not change the rule already registered.
    	if (!SyraVio.VERSION.EXPORT || (	
    			(view.getParameters().getArtigo().getEntradas().doubleValue() == 0) && 
    			(view.getParameters().getArtigo().getSaidas().doubleValue() == 0))){
    		editrules = 0;
    	}
	    
		// All three preco fields get the same editrules value.
		validator.register("precopcm", label_precopcm, format_precopcm, editrules);
		validator.register("precoupc", label_precoupc, format_precoupc, editrules);
		validator.register("precoupv", label_precoupv, format_precoupv, editrules);
		//formatter:on
		view.getValidationManager().register(LabelVARS.artigos_tab9, validator);
	}

	/**
	 * Removes the validator by the same LabelVARS.artigos_tab9 key used in registerValidator; the
	 * two keys must stay identical or the entry is left registered.
	 */
	public void unregisterValidator() {
		view.getValidationManager().unregister(LabelVARS.artigos_tab9);
	}

	/**
	 * Adds the ten text boxes to one TraverseSupport in the on-screen order from createComposite,
	 * which differs from the order in createFormattedTexts.
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_entradas);
		traverseSupport.addTraverseListener(text_saidas);
		traverseSupport.addTraverseListener(text_stockreal);
		traverseSupport.addTraverseListener(text_stockexterior);
		traverseSupport.addTraverseListener(text_stockencomendado);
		traverseSupport.addTraverseListener(text_stockreservado);
		traverseSupport.addTraverseListener(text_stockprevisto);
		traverseSupport.addTraverseListener(text_precoupc);
		traverseSupport.addTraverseListener(text_precoupv);
		traverseSupport.addTraverseListener(text_precopcm);
	}
	/**
	 * Registers each of the ten text boxes with the view's shared focus support rather than a
	 * tab-local one, so the view drives focus handling for them.
	 */
	private void addRetainFocusListener() {
		view.getFocusSupport().addFocusListener(text_entradas); 
		view.getFocusSupport().addFocusListener(text_saidas);
		view.getFocusSupport().addFocusListener(text_stockreal);
		view.getFocusSupport().addFocusListener(text_stockexterior);
		view.getFocusSupport().addFocusListener(text_stockencomendado);
		view.getFocusSupport().addFocusListener(text_stockreservado);
		view.getFocusSupport().addFocusListener(text_stockprevisto);
		view.getFocusSupport().addFocusListener(text_precoupc);
		view.getFocusSupport().addFocusListener(text_precoupv);
		view.getFocusSupport().addFocusListener(text_precopcm);
    }
}
