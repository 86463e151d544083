/*
 * Builds the contacts tab of the entity form: eight label and text pairs for phones, mobile, fax,
 * two e-mails, URL and the person in charge. Each text box is bound both ways to the matching
 * property of the view's entity and registered with a per-tab field validator. That validator is
 * added to the view's validation manager under the tab's label. Each box also gets traversal
 * handling and the view's focus tracking. The constructor order matters: widgets first, then the
 * bindings and validator that reference them. dispose undoes the validator and the bindings before
 * the widgets go.
 */
package syravio.ui.views.entidades.registo.tabs.contactos;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

public class EntidadesRegistoTab2 extends CustomTabItem implements IFieldValidationSupport {

	private Composite composite_contactos;
	private final TabFolder tabFolder;
	private Label label_telefone;
	private Text text_telefone;
	private Label label_telefone2;
	private Text text_telefone2;
	private Label label_telemovel;
	private Text text_telemovel;
	private Label label_fax;
	private Text text_fax;
	private Label label_email;
	private Text text_email;
	private Label label_email2;
	private Text text_email2;
	private Label label_url;
	private Text text_url;
	private Label label_responsavel;
	private Text text_responsavel;
	
	private final EntidadesRegistoView view;
	/**
	 * Holds every binding made in createBindings under its property name, so removeBindings can
	 * drop them all in one call.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	
	/**
	 * Created in createValidator and required by registerValidator, which dereferences it.
	 */
	private EntidadesRegistoTab2Validator validator;
	/**
	 * Created in addKeysListeners and kept so the traversal handling stays referenced for the
	 * tab's lifetime.
	 */
	private TraverseSupport traverseSupport;
	
	public EntidadesRegistoTab2(EntidadesRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view=view;
		this.tabFolder=tabFolder;
		setText(LabelVARS.entidades_tab2);
		createComposite();
		// Bindings observe the text widgets, so they can only be made after createComposite has
		// built them.
		createBindings();
		createValidator();
		registerValidator();
		addKeysListeners();
		addRetainFocusListener();
	}
	
    @Override
    public void dispose() {
    	// The validator is unregistered first, so it is no longer checked while the bindings are
    	// being removed.
    	unregisterValidator();
    	removeBindings();
    	super.dispose();
    }
    
	private void createComposite() {
		composite_contactos = new Composite(tabFolder, SWT.NONE);
		// Two columns, so each label and its text box share one row, and the creation order below
		// fixes the row order.
		SWTFactory.setGridLayout(composite_contactos, 2);
		setControl(composite_contactos);
		
		label_telefone = new Label(composite_contactos, SWT.NONE);
		// Labels hug the right edge of their column so they sit next to their fields; index 0 of
		// the LabelVARS array gives the caption.
		label_telefone.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_telefone.setText(LabelVARS.entidades_telefone [0]);
		
		text_telefone = new Text(composite_contactos, SWT.BORDER);
		// Text boxes start at the left of the second column with a preferred width of 300 pixels.
		// They grab spare horizontal space only as their cell, not as a stretched fill.
		GridData gd_text_telefone = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_telefone.widthHint=300;
		text_telefone.setLayoutData(gd_text_telefone);
		
		label_telefone2 = new Label(composite_contactos, SWT.NONE);
		label_telefone2.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_telefone2.setText(LabelVARS.entidades_telefone2 [0]);
		
		text_telefone2 = new Text(composite_contactos, SWT.BORDER);
		GridData gd_text_telefone2 = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_telefone2.widthHint=300;
		text_telefone2.setLayoutData(gd_text_telefone2);
		
		label_telemovel = new Label(composite_contactos, SWT.NONE);
		label_telemovel.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_telemovel.setText(LabelVARS.entidades_telemovel [0]);
		
		text_telemovel = new Text(composite_contactos, SWT.BORDER);
		GridData gd_text_telemovel = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_telemovel.widthHint=300;
		text_telemovel.setLayoutData(gd_text_telemovel);
		
		label_fax = new Label(composite_contactos, SWT.NONE);
		label_fax.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_fax.setText(LabelVARS.entidades_fax [0]);
		
		text_fax = new Text(composite_contactos, SWT.BORDER);
		GridData gd_text_fax = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_fax.widthHint=300;
		text_fax.setLayoutData(gd_text_fax);
		
		label_email = new Label(composite_contactos, SWT.NONE);
		label_email.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_email.setText(LabelVARS.entidades_email [0]);
		
		text_email = new Text(composite_contactos, SWT.BORDER);
		GridData gd_text_email = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_email.widthHint=300;
		text_email.setLayoutData(gd_text_email);
		
		label_email2 = new Label(composite_contactos, SWT.NONE);
		label_email2.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_email2.setText(LabelVARS.entidades_email2 [0]);
		
		text_email2 = new Text(composite_contactos, SWT.BORDER);
		GridData gd_text_email2 = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_email2.widthHint=300;
		text_email2.setLayoutData(gd_text_email2);
		
		label_url = new Label(composite_contactos, SWT.NONE);
		label_url.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_url.setText(LabelVARS.entidades_url [0]);
		
		text_url = new Text(composite_contactos, SWT.BORDER);
		GridData gd_text_url = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_url.widthHint=300;
		text_url.setLayoutData(gd_text_url);
		
		label_responsavel = new Label(composite_contactos, SWT.NONE);
		label_responsavel.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
		label_responsavel.setText(LabelVARS.entidades_responsavel [0]);
		
		text_responsavel = new Text(composite_contactos, SWT.BORDER);
		GridData gd_text_responsavel = new GridData(SWT.LEAD, SWT.CENTER, true, false);
		gd_text_responsavel.widthHint=300;
		text_responsavel.setLayoutData(gd_text_responsavel);
	}
	
	public void createBindings() {
		// SWT.Modify pushes every keystroke into the entity. The quoted property names must match
		// the entity's bean accessors. BeansObservables observes the entity object returned at
		// this moment, so a later replacement entity is not bound.
		bindingSupport.register("telefone", new BindingDefinition(SWTObservables.observeText(text_telefone, SWT.Modify), BeansObservables.observeValue(view.getParameters().getEntidade(), "telefone")));
		bindingSupport.register("telefone2", new BindingDefinition(SWTObservables.observeText(text_telefone2, SWT.Modify), BeansObservables.observeValue(view.getParameters().getEntidade(), "telefone2")));
		bindingSupport.register("telemovel", new BindingDefinition(SWTObservables.observeText(text_telemovel, SWT.Modify), BeansObservables.observeValue(view.getParameters().getEntidade(), "telemovel")));
		bindingSupport.register("fax", new BindingDefinition(SWTObservables.observeText(text_fax, SWT.Modify), BeansObservables.observeValue(view.getParameters().getEntidade(), "fax")));
		bindingSupport.register("email", new BindingDefinition(SWTObservables.observeText(text_email, SWT.Modify), BeansObservables.observeValue(view.getParameters().getEntidade(), "email")));
		bindingSupport.register("email2", new BindingDefinition(SWTObservables.observeText(text_email2, SWT.Modify), BeansObservables.observeValue(view.getParameters().getEntidade(), "email2")));
		bindingSupport.register("url", new BindingDefinition(SWTObservables.observeText(text_url, SWT.Modify), BeansObservables.observeValue(view.getParameters().getEntidade(), "url")));
		bindingSupport.register("responsavel", new BindingDefinition(SWTObservables.observeText(text_responsavel, SWT.Modify), BeansObservables.observeValue(view.getParameters().getEntidade(), "responsavel")));
	}
	
	public void removeBindings() {
		// Removes every binding registered above in one call.
		bindingSupport.unregisterAll();
	}
	
	public void createValidator() {
		// The validator receives the view so it can read the current command when deciding
		// isEdited.
		validator = new EntidadesRegistoTab2Validator(view);
	}
	
	public void registerValidator() {
		// Each field is registered with the "entidades" table, the property name, and its label
		// and text widgets, so checks can be tied to both.
		validator.register("entidades", "telefone", label_telefone, text_telefone, 0);
		validator.register("entidades", "telefone2", label_telefone2, text_telefone2, 0);
		validator.register("entidades", "telemovel", label_telemovel, text_telemovel, 0);
		validator.register("entidades", "fax", label_fax, text_fax, 0);
		validator.register("entidades", "email", label_email, text_email, 0);
		validator.register("entidades", "email2", label_email2, text_email2, 0);
		validator.register("entidades", "url", label_url, text_url, 0);
		validator.register("entidades", "responsavel", label_responsavel, text_responsavel, 0);
		// The tab's label text is the registration key, and unregisterValidator must use the same
		// key to remove it.
		view.getValidationManager().register(LabelVARS.entidades_tab2, validator);
	}
	
	public void unregisterValidator() {
		view.getValidationManager().unregister(LabelVARS.entidades_tab2);
	}

	private void addKeysListeners() {
		// One TraverseSupport instance serves all eight boxes.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_telefone);
		traverseSupport.addTraverseListener(text_telefone2);
		traverseSupport.addTraverseListener(text_telemovel);
		traverseSupport.addTraverseListener(text_fax);
		traverseSupport.addTraverseListener(text_email);
		traverseSupport.addTraverseListener(text_email2);
		traverseSupport.addTraverseListener(text_url);
		traverseSupport.addTraverseListener(text_responsavel);
	}
	
    private void addRetainFocusListener() {
    	// Each box is handed to the view's shared focus support rather than a tab-local one.
    	view.getFocusSupport().addFocusListener(text_telefone);
    	view.getFocusSupport().addFocusListener(text_telefone2);
    	view.getFocusSupport().addFocusListener(text_telemovel);
    	view.getFocusSupport().addFocusListener(text_fax);
    	view.getFocusSupport().addFocusListener(text_email);
    	view.getFocusSupport().addFocusListener(text_email2);
    	view.getFocusSupport().addFocusListener(text_url);
    	view.getFocusSupport().addFocusListener(text_responsavel);
    }
	
	public EntidadesRegistoTab2Validator getValidator() {
		return validator;
	}
	
}
