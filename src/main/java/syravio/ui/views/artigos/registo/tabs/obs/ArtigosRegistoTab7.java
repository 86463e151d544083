/*
 * Builds the observations tab, a multi-line text box two-way bound to the article's "obs"
 * property, plus a validator registered with the view's validation manager under the tab's label.
 * The constructor order matters: the widget must exist before the binding, the validator and the
 * focus listener refer to it. dispose undoes the validator registration and the bindings before
 * the base class tears the tab down.
 */
package syravio.ui.views.artigos.registo.tabs.obs;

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

import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoTab7 extends CustomTabItem implements IFieldValidationSupport {

	// Layout
	private Composite composite_obs;
	private final TabFolder tabFolder;
	// Observações
	private Text text_obs;
	// General
	private final BindingSupport bindingSupport = new BindingSupport();
	private final ArtigosRegistoView view;
	/**
	 * Created in createValidator, and it must exist before registerValidator dereferences it.
	 */
	private ArtigosRegistoTab7Validator validator;

	/* ------------------ *
	 * INITIALIZE METHODS *
	 * ------------------ */

	public ArtigosRegistoTab7(ArtigosRegistoView view, TabFolder tabFolder)
	{
		super(tabFolder);

		this.view = view;
		this.tabFolder = tabFolder;

		this.setText(LabelVARS.artigos_tab7);

		createComposite();
		// The binding observes SWT.Modify, so every keystroke writes through to the article's obs
		// property; it needs text_obs, so it must follow createComposite.
		createBindings();

		createValidator();
		registerValidator();

		addRetainFocusListener();
	}

	public void dispose()
	{
		// The validator is removed from the view's manager and the model link is dropped while the
		// widget still exists, and only then does super.dispose run.
		unregisterValidator();
		removeBindings();
		super.dispose();
	}

	private void createComposite()
	{
		// Composite
		composite_obs = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_obs);
		this.setControl(composite_obs);
		// Observações
		text_obs = new Text(composite_obs, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gd_text_obs = new GridData(GridData.FILL, GridData.FILL, true, true);
		text_obs.setLayoutData(gd_text_obs);
	}

	/* ------------------- *
	 * BINDING INTERFACES  *
	 * ------------------- */

	public void createBindings()
	{
		// Text
		bindingSupport.register(
				// Key
				"obs",
				// Observables
				new BindingDefinition(
						// Observable widget
						SWTObservables.observeText(text_obs, SWT.Modify),
						// Observable model
						BeansObservables.observeValue(view.getParameters().getArtigo(), "obs")));
	}

	public void removeBindings()
	{
		bindingSupport.unregisterAll();
	}

	/* -------------------------- *
	 * FIELD-VALIDATION INTERFACE *
	 * -------------------------- */

	public void createValidator()
	{
		validator = new ArtigosRegistoTab7Validator(view);
	}

	public void registerValidator()
	{
		// This links the "obs" key to the text widget and registers the validator under
		// LabelVARS.artigos_tab7, the same key that unregisterValidator removes.
		validator.register("obs", text_obs, SWT.NONE);
		view.getValidationManager().register(LabelVARS.artigos_tab7, validator);
	}

	public void unregisterValidator()
	{
		view.getValidationManager().unregister(LabelVARS.artigos_tab7);
	}

	/* ---------------------------- *
	 * RETAIN-FOCUS LISTENER METHOD *
	 * ---------------------------- */

	private void addRetainFocusListener()
	{
		view.getFocusSupport().addFocusListener(text_obs);
	}
}
