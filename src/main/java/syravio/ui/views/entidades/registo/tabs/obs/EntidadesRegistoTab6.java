/*
 * Builds a tab holding one scrolling multi-line text area that fills the tab and is bound to the
 * entity's obs property. It registers that area with the view's validation manager and focus
 * support. The constructor creates the widget before binding and validator registration, which
 * both read it. dispose unregisters the validator and removes the binding before super.dispose().
 */
package syravio.ui.views.entidades.registo.tabs.obs;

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

import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

public class EntidadesRegistoTab6 extends CustomTabItem implements IFieldValidationSupport {

	private Composite composite_obs;
	private final TabFolder tabFolder;

	private Text text_obs;

	private final EntidadesRegistoView view;

	private final BindingSupport bindingSupport = new BindingSupport();
	private EntidadesRegistoTab6Validator validator;

	// -------------------------------------------------------------------------

	public EntidadesRegistoTab6(EntidadesRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		this.setText(LabelVARS.entidades_tab6);
		createComposite();
		createBindings();
		createValidator();
		registerValidator();
		addRetainFocusListener();
	}

	@Override
	public void dispose() {
		unregisterValidator();
		removeBindings();
		super.dispose();
	}

	// -------------------------------------------------------------------------

	private void createComposite() {
		composite_obs = new Composite(tabFolder, SWT.NONE);
		// Called without a column count, since the tab holds a single control.
		SWTFactory.setGridLayout(composite_obs);
		this.setControl(composite_obs);

		// Scroll bars in both directions, plus SWT.MULTI, let long notes be edited in place.
		text_obs = new Text(composite_obs, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI);
		// FILL alignment with grab set both ways lets the text area take all the space the
		// composite offers.
		GridData gd_text_obs = new GridData(SWT.FILL, SWT.FILL, true, true);
		text_obs.setLayoutData(gd_text_obs);
	}

	// -------------------------------------------------------------------------

	public void createBindings() {
		// Observes the entity object returned at the time of this call, and updates on every
		// modification.
		bindingSupport.register("obs", new BindingDefinition(SWTObservables.observeText(text_obs, SWT.Modify), BeansObservables.observeValue(view.getParameters().getEntidade(), "obs")));
	}

	public void removeBindings() {
		bindingSupport.unregisterAll();
	}

	// -------------------------------------------------------------------------

	public void createValidator() {
		validator = new EntidadesRegistoTab6Validator(view);
	}

	public void registerValidator() {
		// This form passes no label, matching that the tab creates none.
		validator.register("obs", text_obs, 0);
		// Must use the same key as unregisterValidator, or disposal would leave this validator
		// registered.
		view.getValidationManager().register(LabelVARS.entidades_tab6, validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregister(LabelVARS.entidades_tab6);
	}

	// -------------------------------------------------------------------------

	private void addRetainFocusListener() {
		view.getFocusSupport().addFocusListener(text_obs);
	}
}
