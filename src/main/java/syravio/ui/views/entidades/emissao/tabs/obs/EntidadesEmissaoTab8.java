/*
 * Builds the observations tab of the document-issuing view, which holds one multi-line text box
 * bound to the "obs" property of the view's current Entidadesdocumentos bean. The constructor
 * creates the widget before anything that refers to it, then adds the binding, the validator and
 * focus tracking. The validator is registered with the view's validation manager under the tab's
 * label. dispose removes that registration and the bindings before the tab itself is released.
 */
package syravio.ui.views.entidades.emissao.tabs.obs;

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

import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab8 extends CustomTabItem implements IFieldValidationSupport {

	private Composite composite_obs;
	private final TabFolder tabFolder;

	private Text text_obs;

	private final EntidadesEmissaoView view;
	private final BindingSupport bindingSupport = new BindingSupport();
	private EntidadesEmissaoTab8Validator validator;

	public EntidadesEmissaoTab8(EntidadesEmissaoView view, TabFolder tabFolder) {
		super(tabFolder);

		this.view = view;
		this.tabFolder = tabFolder;

		setText(LabelVARS.entidadesdocumentos_tab8);

		// The order matters: the binding, the validator and the focus listener all use text_obs,
		// so createComposite must run first.
		createComposite();
		createBindings();
		createValidator();
		registerValidator();
		addRetainFocusListener();
	}

	@Override
	public void dispose() {
		// Registrations are removed while the text widget still exists, and super.dispose runs
		// last.
		unregisterValidator();
		removeBindings();
		super.dispose();
	}

	private void createComposite() {
		composite_obs = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_obs);
		setControl(composite_obs);

		// MULTI with both scroll bars lets the notes run past the visible area, and the FILL/grab
		// layout stretches the box over the whole tab.
		text_obs = new Text(composite_obs, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
		GridData gd_text_obs = new GridData(SWT.FILL, SWT.FILL, true, true);
		text_obs.setLayoutData(gd_text_obs);
	}

	public void createBindings() {
		// SWT.Modify makes the binding react to every edit of the text, not only when focus leaves
		// the box.
		bindingSupport.register("obs", new BindingDefinition(
				SWTObservables.observeText(text_obs, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getEntidadesdocumentos(), "obs")
		));
	}

	public void removeBindings() {
		bindingSupport.unregisterAll();
	}

	public void createValidator() {
		validator = new EntidadesEmissaoTab8Validator(view);
	}

	public void registerValidator() {
		validator.register("obs", text_obs, 0);
		// The tab label is the key, and unregisterValidator passes the same key, so the two must
		// stay identical.
		view.getValidationManager().register(LabelVARS.entidadesdocumentos_tab8, validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregister(LabelVARS.entidadesdocumentos_tab8);
	}

	private void addRetainFocusListener() {
		view.getFocusSupport().addFocusListener(text_obs);
	}

}
