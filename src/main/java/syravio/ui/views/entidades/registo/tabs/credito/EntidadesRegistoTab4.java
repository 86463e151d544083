/*
 * Builds the credit tab of the entity registration view, with text fields for bank name, nib and
 * credit limit bound to the view's current entity bean. The constructor runs a fixed sequence:
 * widgets first, then a number-formatted wrapper over the credit-limit text, then bindings whose
 * converters use that wrapper, then a validator that is given the labels and fields and registered
 * with the view's validation manager, and last the traversal and focus listeners. dispose undoes
 * the validator registration and the bindings before the tab item itself goes.
 */
package syravio.ui.views.entidades.registo.tabs.credito;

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

import syravio.dao.model.converters.BigDecimalToStringFormatted;
import syravio.dao.model.converters.StringToBigDecimalFormatted;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.gui.LabelVARS;

/**********************************************************************************************************/

public class EntidadesRegistoTab4 extends CustomTabItem implements IFieldValidationSupport {

	/**
	 * The tab's content area; created in createComposite and handed to setControl so the tab shows
	 * it.
	 */
	private Composite                  composite_credito;
	private final TabFolder            tabFolder;
	private Label                      label_banco;
	private Text                       text_banco;
	private Label                      label_nib;
	private Text                       text_nib;
	private Label                      label_limitecredito;
	private Text                       text_limitecredito;
	/**
	 * Wraps text_limitecredito and stays null until createFormattedTexts runs, so createBindings
	 * and registerValidator, which both use it, must run after that step.
	 */
	private FormattedText              format_limitecredito;
	//
	private final EntidadesRegistoView view;
	/**
	 * Collects the three bindings under their property names so removeBindings can drop them all
	 * with one call.
	 */
	private final BindingSupport       bindingSupport = new BindingSupport();
	private EntidadesRegistoTab4Validator   validator;
	private TraverseSupport            traverseSupport;

	/**********************************************************************************************************/

	public EntidadesRegistoTab4(EntidadesRegistoView entidadesregistoView, TabFolder tabFolder) {
		super(tabFolder);
		this.view = entidadesregistoView;
		this.tabFolder = tabFolder;
		setText(LabelVARS.entidades_tab4);
		// The order matters: createFormattedTexts needs text_limitecredito from createComposite,
		// createBindings needs format_limitecredito for the credit-limit converters, and
		// registerValidator needs the validator built by createValidator.
		createComposite();
		createFormattedTexts();
		createBindings();
		createValidator();
		registerValidator();
		addKeysListeners();
		addRetainFocusListener();
	}
	
	/**********************************************************************************************************/

	@Override
	public void dispose() {
		// Reverses the constructor's registration, using the same tab label key as
		// registerValidator, and removes the bindings before the tab item is disposed.
		unregisterValidator();
		removeBindings();
		super.dispose();
	}

	/**********************************************************************************************************/

	private void createComposite() {
		
		composite_credito = new Composite(tabFolder, SWT.NONE);
		// Two columns, so each label and the input created after it share one row.
		SWTFactory.setGridLayout(composite_credito, 2);
		setControl(composite_credito);

		label_banco = new Label(composite_credito, SWT.NONE);
		label_banco.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		// The label text is element 0 of the label array.
		label_banco.setText(LabelVARS.entidades_nomebanco[0]);
		text_banco = new Text(composite_credito, SWT.BORDER);
		GridData gd_text_banco = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// With LEFT alignment the field keeps its preferred width even though it grabs extra
		// horizontal space, so widthHint fixes its width: 300 here, 200 for nib and 100 for the
		// credit limit.
		gd_text_banco.widthHint = 300;
		text_banco.setLayoutData(gd_text_banco);

		label_nib = new Label(composite_credito, SWT.NONE);
		label_nib.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_nib.setText(LabelVARS.entidades_nib[0]);
		text_nib = new Text(composite_credito, SWT.BORDER);
		GridData gd_text_nib = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_nib.widthHint = 200;
		text_nib.setLayoutData(gd_text_nib);

		label_limitecredito = new Label(composite_credito, SWT.NONE);
		label_limitecredito.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_limitecredito.setText(LabelVARS.entidades_limitecredito[0]);
		text_limitecredito = new Text(composite_credito, SWT.BORDER);
		GridData gd_text_limitecredito = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_limitecredito.widthHint = 100;
		text_limitecredito.setLayoutData(gd_text_limitecredito);

	}
	
	/**********************************************************************************************************/
	
	public void createFormattedTexts() {
		// Wraps the existing text widget rather than making a new one, passing the table name
		// "entidades" and field name "limitecredito"; the same object is later given to both
		// converters and to the validator.
		format_limitecredito = FormattedTextFactory.createNumberFormattedText(
				text_limitecredito, "entidades", "limitecredito");
	}
	
	/**********************************************************************************************************/

	public void createBindings() {

		// ==========================================
		// Texts
		// ==========================================

		// Nome
		bindingSupport.register("nomebanco", 
				new BindingDefinition(
						SWTObservables.observeText(text_banco, SWT.Modify),
						BeansObservables.observeValue(view.getParameters().getEntidade(), "nomebanco")));
		// NIB
		bindingSupport.register("nib", 
				new BindingDefinition(
						SWTObservables.observeText(text_nib, SWT.Modify),
						BeansObservables.observeValue(view.getParameters().getEntidade(), "nib")));
		// LimiteCredito
		bindingSupport.register("limitecredito", 
				new BindingDefinition(
						SWTObservables.observeText(text_limitecredito, SWT.Modify),
						BeansObservables.observeValue(view.getParameters().getEntidade(), "limitecredito"),
						new UpdateValueStrategy().setConverter(new StringToBigDecimalFormatted(format_limitecredito)),
						new UpdateValueStrategy().setConverter(new BigDecimalToStringFormatted(format_limitecredito))));
		
	}
	
	/**********************************************************************************************************/

	public void removeBindings() {
		// Removes every binding registered in createBindings; called from dispose.
		bindingSupport.unregisterAll();
	}
	
	/**********************************************************************************************************/

	public void createValidator() {
		// The validator keeps the view so it can read the current command in isEdited.
		validator = new EntidadesRegistoTab4Validator(view);
	}

	/**********************************************************************************************************/

	public void registerValidator() {
		
		// Text fields are registered by table and field name with their label; the credit limit
		// uses the form without the table name and passes the formatted wrapper instead of the raw
		// text.
		validator.register("entidades", "nomebanco", label_banco, text_banco, SWT.NONE);
		validator.register("entidades", "nib", label_nib, text_nib, SWT.NONE);
		validator.register("limitecredito", label_limitecredito, format_limitecredito, SWT.NONE);
		// The tab label is the key; unregisterValidator must use the same key to remove this
		// entry.
		view.getValidationManager().register(LabelVARS.entidades_tab4, validator);
		
	}

	/**********************************************************************************************************/

	public void unregisterValidator() {
		// Uses the same LabelVARS.entidades_tab4 key as registerValidator.
		view.getValidationManager().unregister(LabelVARS.entidades_tab4);
	}
	
	/**********************************************************************************************************/

	private void addKeysListeners() {
		// Only the three input fields get traversal handling; the labels do not.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_banco);
		traverseSupport.addTraverseListener(text_nib);
		traverseSupport.addTraverseListener(text_limitecredito);
	}

	/**********************************************************************************************************/

	private void addRetainFocusListener() {
		// Registers the three inputs with the view's shared focus support.
		view.getFocusSupport().addFocusListener(text_banco);
		view.getFocusSupport().addFocusListener(text_nib);
		view.getFocusSupport().addFocusListener(text_limitecredito);
	}

	/**********************************************************************************************************/
	
} // End class

/**********************************************************************************************************/

/* End of file */
