/*
 * Builds the miscellaneous tab, with text fields for the creation and change dates and two
 * read-only combos, sendmail and estado, all bound to the view's entity bean. Each combo binds its
 * selected string to an integer bean property through converters built from the same ComboVARS
 * item array that fills the combo. Each date goes through a DateValidationBinding using
 * ParamsVARS.FORMAT_DATE, and its binding definition joins the same BindingSupport. The validator
 * registered here also checks sendmail against the contacts tab's email fields.
 */
package syravio.ui.views.entidades.registo.tabs.diversos;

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
import org.eclipse.swt.widgets.Text;

import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.views.entidades.registo.EntidadesRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

/**********************************************************************************************************/

public class EntidadesRegistoTab5 extends CustomTabItem implements IFieldValidationSupport {

	private Composite                     composite_diversos;
	private final TabFolder               tabFolder;
	private Label                         label_datacriacao;
	private Text                          text_datacriacao;
	private Label                         label_dataalteracao;
	private Text                          text_dataalteracao;
	private Label                         label_sendmail;
	private Combo                         combo_sendmail;
	private ComboViewer                   comboviewer_sendmail;
	private Label                         label_estado;
	private Combo                         combo_estado;
	private ComboViewer                   comboviewer_estado;
	//
	private DateValidationBinding         bind_datacriacao;
	private DateValidationBinding         bind_dataalteracao;
	//
	private final EntidadesRegistoView    view;
	/**
	 * Holds the combo bindings and the two date binding definitions under their property names.
	 */
	private final BindingSupport          bindingSupport = new BindingSupport();
	private EntidadesRegistoTab5Validator validator;
	private TraverseSupport               traverseSupport;

	/**********************************************************************************************************/

	public EntidadesRegistoTab5(EntidadesRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		setText(LabelVARS.entidades_tab5);
		createComposite();
		// Bindings must exist before registerValidator runs, because that step passes
		// bind_datacriacao and bind_dataalteracao, which stay null until createBindings runs.
		createBindings();
		createValidator();
		registerValidator();
		addKeysListeners();
		addRetainFocusListener();
	}

	/**********************************************************************************************************/

	@Override
	public void dispose() {
		// The validator is removed first, under the same tab label key it was registered with, and
		// then removeBindings tears down the bindings and the date helpers.
		unregisterValidator();
		removeBindings();
		super.dispose();
	}

	/**********************************************************************************************************/

	private void createComposite() {
		
		composite_diversos = new Composite(tabFolder, SWT.NONE);
		// Two columns, so each label shares a row with the field created after it.
		SWTFactory.setGridLayout(composite_diversos, 2);
		setControl(composite_diversos);

		label_datacriacao = new Label(composite_diversos, SWT.NONE);
		label_datacriacao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_datacriacao.setText(LabelVARS.entidades_datacriacao[0]);
		text_datacriacao = new Text(composite_diversos, SWT.BORDER);
		GridData gd_text_datacriacao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_datacriacao.widthHint = 100;
		text_datacriacao.setLayoutData(gd_text_datacriacao);

		label_dataalteracao = new Label(composite_diversos, SWT.NONE);
		label_dataalteracao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_dataalteracao.setText(LabelVARS.entidades_dataalteracao[0]);
		text_dataalteracao = new Text(composite_diversos, SWT.BORDER);
		GridData gd_text_dataalteracao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_dataalteracao.widthHint = 100;
		text_dataalteracao.setLayoutData(gd_text_dataalteracao);

		label_sendmail = new Label(composite_diversos, SWT.NONE);
		label_sendmail.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_sendmail.setText(LabelVARS.entidades_sendmail[0]);
		// READ_ONLY limits the choice to the items from ComboVARS.entidades_sendmail, the same
		// array the converters in createBindings map to and from integers.
		combo_sendmail = new Combo(composite_diversos, SWT.READ_ONLY);
		combo_sendmail.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_sendmail.setItems(ComboVARS.entidades_sendmail);
		// Up to 20 items show in the drop-down before it scrolls.
		combo_sendmail.setVisibleItemCount(20);
		// The viewer wraps the combo so that ViewersObservables can observe its single selection
		// in createBindings.
		comboviewer_sendmail = new CustomComboViewer(combo_sendmail);
		
		label_estado = new Label(composite_diversos, SWT.NONE);
		label_estado.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_estado.setText(LabelVARS.entidades_estado[0]);
		combo_estado = new Combo(composite_diversos, SWT.READ_ONLY);
		combo_estado.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		// Items come from ComboVARS.entidades_estado, the array also given to the estado
		// converters.
		combo_estado.setItems(ComboVARS.entidades_estado);
		combo_estado.setVisibleItemCount(20);
		comboviewer_estado = new CustomComboViewer(combo_estado);

	}

	/**********************************************************************************************************/

	public void createBindings() {
		
		// SendMail
		bindingSupport.register("sendmail", 
				new BindingDefinition(
						ViewersObservables.observeSingleSelection(comboviewer_sendmail),
						BeansObservables.observeValue(view.getParameters().getEntidade(), "sendmail"),
						new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidades_sendmail)),
						new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidades_sendmail))));
		
		// Estado
		bindingSupport.register("estado", 
				new BindingDefinition(
						ViewersObservables.observeSingleSelection(comboviewer_estado),
						BeansObservables.observeValue(view.getParameters().getEntidade(), "estado"),
						new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.entidades_estado)),
						new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.entidades_estado))));
		
		// Data Criacao
		bind_datacriacao = new DateValidationBinding(view.getParameters().getEntidade(), "datacriacao",
				ParamsVARS.FORMAT_DATE, text_datacriacao);
		
		// Data Alteracao
		bind_dataalteracao = new DateValidationBinding(view.getParameters().getEntidade(), "dataalteracao",
				ParamsVARS.FORMAT_DATE, text_dataalteracao);
		
		// Registering the date definitions here means unregisterAll removes them as well; the
		// DateValidationBinding objects themselves are still disposed separately in
		// removeBindings.
		bindingSupport.register("datacriacao", bind_datacriacao.getBindingDefinition());
		bindingSupport.register("dataalteracao", bind_dataalteracao.getBindingDefinition());

	}

	/**********************************************************************************************************/

	public void removeBindings() {
		bindingSupport.unregisterAll();
		// Runs after unregisterAll has removed the date definitions from bindingSupport.
		bind_datacriacao.dispose();
		bind_dataalteracao.dispose();
	}
	
	/**********************************************************************************************************/

	public void createValidator() {
		validator = new EntidadesRegistoTab5Validator(view);
	}

	/**********************************************************************************************************/

	public void registerValidator() {
		
		// Dates are registered through their DateValidationBinding objects, not by table and field
		// name as the combos are.
		validator.register(bind_datacriacao, label_datacriacao, 1);
		validator.register(bind_dataalteracao, label_dataalteracao, 1);
		// The key "sendmail" is the one Tab5Validator.validateInput reads through
		// getProperty("sendmail").
		validator.register("entidades", "sendmail", label_sendmail, combo_sendmail, SWT.NONE);
		validator.register("entidades", "estado", label_estado, combo_estado, SWT.NONE);
		// Keyed by LabelVARS.entidades_tab5; unregisterValidator removes it with the same key.
		view.getValidationManager().register(LabelVARS.entidades_tab5, validator);

	}

	/**********************************************************************************************************/

	public void unregisterValidator() {
		// Uses the same key as registerValidator.
		view.getValidationManager().unregister(LabelVARS.entidades_tab5);
	}
	
	/**********************************************************************************************************/

	private void addKeysListeners() {
		// Traversal is added to both date fields and both combos.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_datacriacao);
		traverseSupport.addTraverseListener(text_dataalteracao);
		traverseSupport.addTraverseListener(combo_sendmail);
		traverseSupport.addTraverseListener(combo_estado);
	}

	/**********************************************************************************************************/

	private void addRetainFocusListener() {
		// Registers all four inputs with the view's shared focus support.
		view.getFocusSupport().addFocusListener(text_datacriacao);
		view.getFocusSupport().addFocusListener(text_dataalteracao);
		view.getFocusSupport().addFocusListener(combo_sendmail);
		view.getFocusSupport().addFocusListener(combo_estado);
	}
	
	/**********************************************************************************************************/
	
} // End class

/**********************************************************************************************************/

/* End of file */
