/*
 * Builds a tab whose two-column grid pairs a right-aligned label with each of four inputs: three
 * combo viewers filled through ComboManager, and a date text field. Each input is bound to a
 * property of the document returned by view.getParameters().getEntidadesdocumentos(). The same
 * inputs are registered with a field validator, which the view's validation manager holds under
 * the tab's label. The constructor's order matters: the widgets must exist before combos and
 * bindings are registered, and bind_datasistema must exist before the validator uses it. dispose
 * undoes the validator, bindings and combos before the superclass disposes the tab.
 */
package syravio.ui.views.entidades.emissao.tabs.diversos;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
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

import syravio.SyraVio;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab7 extends CustomTabItem implements
    IFieldValidationSupport {
	
	// Base
	private Composite composite_diversos;
	/**
	 * Parent for the tab's composite; it is kept because createComposite runs after the superclass
	 * constructor and needs it.
	 */
	private final TabFolder tabFolder;
	
	// Base
	private Label label_template;
	private Combo combo_template;
	private ComboViewer comboViewer_template;
	private Label label_datasistema;
	private Text text_datasistema;	
	private Label label_autor;
	private Combo combo_autor;
	private ComboViewer comboViewer_autor;
	private Label label_editor;
	private Combo combo_editor;
	private ComboViewer comboViewer_editor;
	
	// Bindings datasistema
	private DateValidationBinding bind_datasistema;
	
	// View
	private final EntidadesEmissaoView view;
	/**
	 * Holds the bindings under string keys so removeBindings can drop them all with one
	 * unregisterAll call.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	
	// Validator
	private EntidadesEmissaoTab7Validator validator;
	private TraverseSupport traverseSupport;
	
	public EntidadesEmissaoTab7(
			EntidadesEmissaoView entidadesdocumentosView, 
			TabFolder tabFolder) {
		super(tabFolder);
		this.view = entidadesdocumentosView;
		this.tabFolder = tabFolder;
		setText(LabelVARS.entidadesdocumentos_tab7);
		// These steps run in dependency order: registerCombos and createBindings need the viewers
		// built here, and registerValidator needs bind_datasistema from createBindings, so
		// reordering would hit null fields.
		createComposite();
		registerCombos();
		createBindings();
		createValidator();
		registerValidator();
		addKeysListeners();
		addRetainFocusListener();
	}
	
	/**
	 * Validation is unregistered first, so the manager stops using this tab's validator before its
	 * bindings and combo viewers are torn down.
	 */
	@Override
	public void dispose() {
		unregisterValidator();
		removeBindings();
		disposeCombos();
		super.dispose();
	}
	
	private void createComposite() {
		
		composite_diversos = new Composite(tabFolder, SWT.NONE);
		// Two columns put each label beside its input, giving four rows in creation order:
		// template, datasistema, autor, editor.
		SWTFactory.setGridLayout(composite_diversos, 2);
		setControl(composite_diversos);		
		
		// label_template
		label_template = new Label(composite_diversos, SWT.NONE);
		label_template.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_template.setText(LabelVARS.entidadesdocumentos_template[0]);
		
		// combo_template
		combo_template = new Combo(composite_diversos, SWT.BORDER);
		combo_template.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		// Shows up to 20 entries in the drop-down before it scrolls; the other two combos use the
		// same count.
		combo_template.setVisibleItemCount(20);
		// ComboManager registers this viewer wrapper, and the selection binding observes it,
		// rather than the raw Combo.
		comboViewer_template = new ComboViewer(combo_template);
		
		// label_datasistema
		label_datasistema = new Label(composite_diversos, SWT.NONE);
		label_datasistema.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_datasistema.setText(LabelVARS.entidadesdocumentos_datasistema[0]);
		
		// text_datasistema
		text_datasistema = new Text(composite_diversos, SWT.BORDER);
		GridData gd_text_datasistema = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// Fixed width hint of 100 pixels for the date field, instead of letting its content
		// decide.
		gd_text_datasistema.widthHint = 100;
		text_datasistema.setLayoutData(gd_text_datasistema);
		
		// label_autor
		label_autor = new Label(composite_diversos, SWT.NONE);
		label_autor.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_autor.setText(LabelVARS.entidadesdocumentos_autor[0]);
		
		// combo_autor
		combo_autor = new Combo(composite_diversos, SWT.BORDER);
		combo_autor.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_autor.setVisibleItemCount(20);
		comboViewer_autor = new ComboViewer(combo_autor);		
		
		// label_editor
		label_editor = new Label(composite_diversos, SWT.NONE);
		label_editor.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_editor.setText(LabelVARS.entidadesdocumentos_editor[0]);
		
		// combo_editor
		combo_editor = new Combo(composite_diversos, SWT.BORDER);
		combo_editor.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_editor.setVisibleItemCount(20);
		comboViewer_editor = new ComboViewer(combo_editor);					
		
	}
	
	// Combos
	public void registerCombos() {
		// Template entries come from the "templates" source with the extra argument 5, matching
		// the getConverter("templates", 5) call in createBindings; autor and editor share the
		// "utilizadores" source.
		ComboManager.register("templates", 5, comboViewer_template);
		ComboManager.register("utilizadores", comboViewer_autor);
		ComboManager.register("utilizadores", comboViewer_editor);
	}
	public void unregisterCombos() {
		ComboManager.unregister(comboViewer_template);
		ComboManager.unregister(comboViewer_autor);
		ComboManager.unregister(comboViewer_editor);
	}
	private void disposeCombos() {
		ComboManager.dispose(comboViewer_template);
		ComboManager.dispose(comboViewer_autor);
		ComboManager.dispose(comboViewer_editor);
	}

	// Bindings
	public void createBindings() {
		// Each binding links the viewer's single selection to the bean property of the same name.
		// It converts with the ComboManager converter for the same source and argument used in
		// registerCombos.
		bindingSupport.register("template", 			new BindingDefinition(ViewersObservables
				.observeSingleSelection(comboViewer_template), BeansObservables
				.observeValue(view.getParameters().getEntidadesdocumentos(), "template"), new UpdateValueStrategy()
				.setConverter(ComboManager.getConverter("templates", 5))));
		bindingSupport.register("autor", 				new BindingDefinition(ViewersObservables
				.observeSingleSelection(comboViewer_autor), BeansObservables
				.observeValue(view.getParameters().getEntidadesdocumentos(), "autor"), new UpdateValueStrategy()
				.setConverter(ComboManager.getConverter("utilizadores"))));	
		bindingSupport.register("editor", 				new BindingDefinition(ViewersObservables
				.observeSingleSelection(comboViewer_editor), BeansObservables
				.observeValue(view.getParameters().getEntidadesdocumentos(), "editor"), new UpdateValueStrategy()
				.setConverter(ComboManager.getConverter("utilizadores"))));
		// Date binding between the text field and "datasistema" using ParamsVARS.FORMAT_DATE; kept
		// in a field because registerValidator and removeBindings use it directly.
		bind_datasistema = new DateValidationBinding(view.getParameters().getEntidadesdocumentos(),  "datasistema", ParamsVARS.FORMAT_DATE, text_datasistema);
		bindingSupport.register("datasistema",			bind_datasistema.getBindingDefinition());
	}
	public void removeBindings() {
		bindingSupport.unregisterAll();
		// The date binding is disposed separately, after its definition has been dropped from
		// bindingSupport.
		bind_datasistema.dispose();
	}

	public void createValidator() {
		validator = new EntidadesEmissaoTab7Validator(view);
	}	
	public void registerValidator() {
		// The trailing integer differs per field and is passed through as is: 5 for datasistema, 4
		// for template, 1 for editor.
		validator.register(bind_datasistema, label_datasistema, 5);
		validator.register("entidadesdocumentos", "template", 	label_template, combo_template, 4);
		// autor gets 0 when the current user isGestor and 1 otherwise, so the value it is
		// registered with depends on the logged-in user.
		if (SyraVio.getUtilizador().isGestor()) validator.register("entidadesdocumentos", "autor", 		label_autor, 	combo_autor, 	0);
		else 			   						   validator.register("entidadesdocumentos", "autor", 		label_autor, 	combo_autor, 	1);
		validator.register("entidadesdocumentos", "editor", 	label_editor, 	combo_editor, 	1);
		// Registered under the tab label, the same key that unregisterValidator removes.
		view.getValidationManager().register(LabelVARS.entidadesdocumentos_tab7, validator);		
	}
	public void unregisterValidator()
	{
		view.getValidationManager().unregister(LabelVARS.entidadesdocumentos_tab7);
	}	
	
	private void addKeysListeners() {
		// Adds the same traverse handling to all four inputs, in their on-screen order.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(combo_template);
		traverseSupport.addTraverseListener(text_datasistema);
		traverseSupport.addTraverseListener(combo_autor);
		traverseSupport.addTraverseListener(combo_editor);
	}	
	private void addRetainFocusListener() {
		// Lets the view's focus support track these four inputs.
		view.getFocusSupport().addFocusListener(combo_template);
		view.getFocusSupport().addFocusListener(text_datasistema);
		view.getFocusSupport().addFocusListener(combo_autor);
		view.getFocusSupport().addFocusListener(combo_editor);
	}	
	
}
