/*
 * Shows an observations tab whose multi-line text field is bound both ways to the "obs" property
 * of the view's current document. The constructor builds the widget, binds it, creates the
 * validator and hooks focus retention, in that order, because the binding and the focus listener
 * need text_obs to exist. Validation is attached to the view's manager only through
 * registerValidator, keyed by the tab label. dispose removes that key and the bindings before the
 * widget itself is released.
 */
package syravio.ui.views.artigos.emissao.tabs.obs;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

public class ArtigosEmissaoTab4 extends CustomTabItem implements
		IFieldValidationSupport {

	private final TabFolder tabFolder;
	private final ArtigosEmissaoView view;
	/**
	 * Keeps bindings by key so that removeBindings can release all of them in one call.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	private Composite composite_obs;
	private Text text_obs;
	private ArtigosEmissaoTab4Validator validator;

	public ArtigosEmissaoTab4(ArtigosEmissaoView view, TabFolder parent) {
		super(parent);
		this.view = view;
		tabFolder = parent;
		setText(LabelVARS.artigosdocumentos_tab4);
		createComposite();
		createBindings();
		createValidator();
		addRetainFocusListener();
	}

	public void dispose() {
		unregisterValidator();
		removeBindings();
		super.dispose();
	}
	
	private void createComposite() {
		composite_obs = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_obs);
		// Makes the composite the content shown when this tab is selected.
		setControl(composite_obs);
		text_obs = new Text(composite_obs, SWT.MULTI | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		text_obs.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	public void createBindings() {
		// SWT.Modify pushes each keystroke to the bean instead of waiting for focus loss, and the
		// bean side observes the document object returned at the moment of binding.
		bindingSupport.register("obs", new BindingDefinition(SWTObservables.observeText(text_obs, SWT.Modify), BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(), "obs")));
	}
	
	public void removeBindings() {
		bindingSupport.unregisterAll();
	}

	public void createValidator() {
		validator = new ArtigosEmissaoTab4Validator(view);
	}

	public void registerValidator() {
		// The field is registered under the same "obs" key used for its binding.
		validator.register("obs", text_obs, 0);
		// The tab label is the key, and unregisterValidator must use the same constant to remove
		// it.
		view.getValidationManager().register(LabelVARS.artigosdocumentos_tab4, validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregister(LabelVARS.artigosdocumentos_tab4);
	}
	
	private void addRetainFocusListener() {
		view.getFocusSupport().addFocusListener(text_obs);
	}

}
