/*
 * Builds the third tab of the article-issue view, which holds a template combo, a system-date text
 * field, and author and editor combos, each bound to the document bean taken from the view's
 * parameters. The constructor's order matters. Widgets are created first, then combos are
 * registered with ComboManager, then bindings are made, and only then is the validator built and
 * registered, because it takes the date binding and the widgets. Each control then gets traverse
 * and focus-retain listeners. dispose removes the validator, the bindings and the combos before
 * the base class disposes itself.
 */
package syravio.ui.views.artigos.emissao.tabs.diversos;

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
import syravio.ui.views.artigos.emissao.ArtigosEmissaoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

public class ArtigosEmissaoTab3 extends CustomTabItem implements IFieldValidationSupport {

	private Composite composite_diversos;
	private final TabFolder tabFolder;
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

	/**
	 * Created in createBindings and used by registerValidator and removeBindings, so it is null
	 * until createBindings has run.
	 */
	private DateValidationBinding bind_datasistema;

	private final ArtigosEmissaoView view;
		
	/**
	 * Holds the template, autor, editor and datasistema bindings under those keys, so
	 * removeBindings can drop all of them in one call.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	
	/**
	 * createValidator must build this before registerValidator uses it.
	 */
	private ArtigosEmissaoTab3Validator validator;
	
	private TraverseSupport traverseSupport;

	public ArtigosEmissaoTab3(final ArtigosEmissaoView artigosdocumentosView, TabFolder tabfolder) {
				
		super(tabfolder);
		this.view = artigosdocumentosView;
        this.tabFolder = tabfolder;
        
		// tab item

		setText(LabelVARS.artigosdocumentos_tab3);

		createComposite();
		
		registerCombos();
		
		createBindings();

		createValidator();
		registerValidator();
		
		addKeysListeners();
		addRetainFocusListener();
	}	

	@Override
	public void dispose() {
		// Teardown runs in the reverse order of setup. The validator goes first because it was
		// registered with the date binding, then the bindings, then the combos, and the base class
		// last.
		unregisterValidator();
		removeBindings();
		disposeCombos();
		super.dispose();
	}

	private void createComposite() {

		composite_diversos = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_diversos, 2);
		
		setControl(composite_diversos);

		// template (combo)

		label_template = new Label(composite_diversos, SWT.NONE);
		label_template.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_template.setText(LabelVARS.artigosdocumentos_template[0]);
		combo_template = new Combo(composite_diversos, SWT.BORDER);
		combo_template.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_template.setVisibleItemCount(20);
		comboViewer_template = new ComboViewer(combo_template);

		// data do sistema (data)

		label_datasistema = new Label(composite_diversos, SWT.NONE);
		label_datasistema.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_datasistema.setText(LabelVARS.artigosdocumentos_datasistema[0]);
		text_datasistema = new Text(composite_diversos, SWT.BORDER);
		GridData gd_text_datasistema = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// A width hint of 100 keeps the date field narrow, even though its GridData lets it grab
		// extra horizontal space.
		gd_text_datasistema.widthHint = 100;
		text_datasistema.setLayoutData(gd_text_datasistema);

		// autor

		label_autor = new Label(composite_diversos, SWT.NONE);
		label_autor.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_autor.setText(LabelVARS.artigosdocumentos_autor[0]);
		combo_autor = new Combo(composite_diversos, SWT.BORDER);
		combo_autor.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_autor.setVisibleItemCount(20);
		comboViewer_autor = new ComboViewer(combo_autor);

		// editor

		label_editor = new Label(composite_diversos, SWT.NONE);
		label_editor.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_editor.setText(LabelVARS.artigosdocumentos_editor[0]);
		combo_editor = new Combo(composite_diversos, SWT.BORDER);
		combo_editor.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_editor.setVisibleItemCount(20);
		comboViewer_editor = new ComboViewer(combo_editor);
		
	}

	public void registerCombos() {
		// The same key and Integer 2 are passed to ComboManager.getConverter in createBindings for
		// this viewer.
		ComboManager.register("templates", Integer.valueOf(2), comboViewer_template);
		// Both user combos share the "utilizadores" list and its converter.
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

	public void createBindings() {
		
		// Each combo binding links the viewer's single selection to the same-named property of the
		// document bean from view.getParameters(). It converts through the ComboManager converter
		// for that combo's list.
		bindingSupport.register("template", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_template),
				BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(), "template"),
				new UpdateValueStrategy().setConverter((ComboManager.getConverter("templates", Integer.valueOf(2))))));
		
		bindingSupport.register("autor", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_autor),
				BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(), "autor"),
				new UpdateValueStrategy().setConverter((ComboManager.getConverter("utilizadores")))));

		bindingSupport.register("editor", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_editor),
				BeansObservables.observeValue(view.getParameters().getArtigosdocumentos(), "editor"),
				new UpdateValueStrategy().setConverter((ComboManager.getConverter("utilizadores")))));

		// The date field binds through DateValidationBinding using ParamsVARS.FORMAT_DATE. Its
		// definition is registered like the others so that unregisterAll removes it too, while the
		// wrapper itself is kept for the validator and disposed on its own.
		bind_datasistema = new DateValidationBinding(view.getParameters().getArtigosdocumentos(), "datasistema",
				ParamsVARS.FORMAT_DATE, text_datasistema);
		bindingSupport.register("datasistema", bind_datasistema.getBindingDefinition());
	}

	public void removeBindings() {
		bindingSupport.unregisterAll();
		bind_datasistema.dispose();
	}

	public void createValidator() {
		validator = new ArtigosEmissaoTab3Validator(view);
	}
	
	public void registerValidator() {
		
		// Uses bind_datasistema, so createBindings must have run first.
		validator.register(bind_datasistema, label_datasistema, 5);
		
		validator.register("artigosdocumentos", "template", label_template, combo_template, 4);

		// The autor combo gets 0 when the current user is a gestor and 1 otherwise, which is the
		// value the editor combo always gets.
		if (SyraVio.getUtilizador().isGestor()) {
			validator.register("artigosdocumentos", "autor", label_autor, combo_autor, 0);
		} else {
			validator.register("artigosdocumentos", "autor", label_autor, combo_autor, 1);
		}
		
		validator.register("artigosdocumentos", "editor", label_editor, combo_editor, 1);
		
		// This key must match the one unregisterValidator removes.
		view.getValidationManager().register(LabelVARS.artigosdocumentos_tab3, validator);
		
	}

	public void unregisterValidator() {
		view.getValidationManager().unregister(LabelVARS.artigosdocumentos_tab3);
	}
	
	private void addKeysListeners() {
		// Covers the four input controls but none of the labels.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(combo_template);
		traverseSupport.addTraverseListener(text_datasistema);
		traverseSupport.addTraverseListener(combo_autor);
		traverseSupport.addTraverseListener(combo_editor);
	}
	
	private void addRetainFocusListener() {
		// Registers the same four controls with the view's shared focus support.
		view.getFocusSupport().addFocusListener(combo_template);
		view.getFocusSupport().addFocusListener(text_datasistema);
		view.getFocusSupport().addFocusListener(combo_autor);
		view.getFocusSupport().addFocusListener(combo_editor);
	}
	
}
