/*
 * Builds the miscellaneous tab of the article record form: two date text fields, a second
 * description field and two read-only combos, each tied by JFace data binding to a property of the
 * article object returned by view.getParameters().getArtigo(). The constructor runs a fixed
 * sequence: widgets first because the bindings observe them, then the bindings because the
 * validator registration uses the two date bindings, then the field validator is filled and handed
 * to the view's validation manager. Every input control also gets traverse handling and the view's
 * focus listener. dispose undoes the validator registration and the bindings before the tab itself
 * is disposed.
 */
package syravio.ui.views.artigos.registo.tabs.diversos;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomComboViewer;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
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
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Artigos - Tab 5 (Diversos)
 * 
 */

public class ArtigosRegistoTab5 extends CustomTabItem implements
		IFieldValidationSupport {

	/**
	 * Content of the tab, laid out in two columns so that each label and its control share one
	 * row.
	 */
	private Composite composite_diversos;
	private final TabFolder tabFolder;

	private Label label_datacriacao;
	private Text text_datacriacao;
	private Label label_dataalteracao;
	private Text text_dataalteracao;
	private Label label_descricao2;
	private Text text_descricao2;

	private Label label_botao;
	private Combo combo_botao;
	private ComboViewer comboviewer_botao;

	private Label label_estado;
	private Combo combo_estado;
	private ComboViewer comboviewer_estado;

	/**
	 * Kept as fields so registerValidator can attach validation to them and removeBindings can
	 * dispose them.
	 */
	private DateValidationBinding bind_datacriacao;
	private DateValidationBinding bind_dataalteracao;

	private final ArtigosRegistoView view;
	/**
	 * Holds the bindings by property name so removeBindings can drop them all with one
	 * unregisterAll call.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	private ArtigosRegistoTab5Validator validator;
	private TraverseSupport traverseSupport;

	public ArtigosRegistoTab5(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		this.tabFolder = tabFolder;
		this.setText(LabelVARS.artigos_tab5);
		this.createComposite();
		this.createBindings();
		this.createValidator();
		this.registerValidator();
		this.addKeysListeners();
		this.addRetainFocusListener();
	}

	/**
	 * The validator is unregistered and the bindings are removed before super.dispose(), so
	 * neither the validation manager nor the bindings keep working on a disposed tab.
	 */
	public void dispose() {
		this.unregisterValidator();
		this.removeBindings();
		super.dispose();
	}

	private void createComposite() {

		composite_diversos = new Composite(tabFolder, SWT.NONE);
		// Two columns: each field adds a label and then its control, so every pair lands in one
		// row.
		SWTFactory.setGridLayout(composite_diversos, 2);
		this.setControl(composite_diversos);

		// datacriacao
		label_datacriacao = new Label(composite_diversos, SWT.NONE);
		label_datacriacao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		label_datacriacao.setText(LabelVARS.artigos_datacriacao[0]);
		text_datacriacao = new Text(composite_diversos, SWT.BORDER);
		GridData gd_text_datacriacao = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_datacriacao.widthHint = 100;
		text_datacriacao.setLayoutData(gd_text_datacriacao);

		// dataalteracao
		label_dataalteracao = new Label(composite_diversos, SWT.NONE);
		label_dataalteracao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		label_dataalteracao.setText(LabelVARS.artigos_dataalteracao[0]);
		text_dataalteracao = new Text(composite_diversos, SWT.BORDER);
		GridData gd_text_dataalteracao = new GridData(SWT.LEFT, SWT.CENTER,
				true, false);
		gd_text_dataalteracao.widthHint = 100;
		text_dataalteracao.setLayoutData(gd_text_dataalteracao);

		// descricao2
		label_descricao2 = new Label(composite_diversos, SWT.NONE);
		label_descricao2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));
		label_descricao2.setText(LabelVARS.artigos_descricao2[0]);
		text_descricao2 = new Text(composite_diversos, SWT.BORDER);
		GridData gd_text_descricao2 = new GridData(SWT.LEFT, SWT.CENTER, true,
				false);
		// The description field is given twice the width hint of the date fields.
		gd_text_descricao2.widthHint = 200;
		text_descricao2.setLayoutData(gd_text_descricao2);

		// botao
		label_botao = new Label(composite_diversos, SWT.NONE);
		label_botao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false,
				false));
		label_botao.setText(LabelVARS.artigos_botao[0]);
		// READ_ONLY limits the choice to the items of ComboVARS.artigos_botao, the same array the
		// binding's converters receive, so the list and the converters stay in step.
		combo_botao = new Combo(composite_diversos, SWT.READ_ONLY);
		combo_botao
				.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		combo_botao.setItems(ComboVARS.artigos_botao);
		combo_botao.setVisibleItemCount(20);
		// The viewer wraps the combo so createBindings can observe its single selection through
		// ViewersObservables.
		comboviewer_botao = new CustomComboViewer(combo_botao);

		// estado
		label_estado = new Label(composite_diversos, SWT.NONE);
		label_estado.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false,
				false));
		label_estado.setText(LabelVARS.artigos_estado[0]);
		// Same setup as the botao combo, with ComboVARS.artigos_estado shared by the item list and
		// both converters.
		combo_estado = new Combo(composite_diversos, SWT.READ_ONLY);
		combo_estado.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true,
				false));
		combo_estado.setItems(ComboVARS.artigos_estado);
		combo_estado.setVisibleItemCount(20);
		comboviewer_estado = new CustomComboViewer(combo_estado);
	}

	/**
	 * Must run after createComposite, since it reads the widget fields; BeansObservables observes
	 * the article object that getArtigo() returns at this moment, so a different article object
	 * set on the view later is not followed by these bindings.
	 */
	public void createBindings() {

		// descricao2
		bindingSupport.register("descricao2", new BindingDefinition(SWTObservables
				.observeText(text_descricao2, SWT.Modify),
				BeansObservables.observeValue(view.getParameters().getArtigo(),
						"descricao2")));

		// botao
		bindingSupport.register("botao", new BindingDefinition(ViewersObservables
				.observeSingleSelection(comboviewer_botao), BeansObservables
				.observeValue(view.getParameters().getArtigo(), "botao"),
				new UpdateValueStrategy().setConverter(new ComboToInteger(
						ComboVARS.artigos_botao)), new UpdateValueStrategy()
						.setConverter(new IntegerToCombo(ComboVARS.artigos_botao))));

		// estado
		bindingSupport.register("estado", new BindingDefinition(ViewersObservables
				.observeSingleSelection(comboviewer_estado), BeansObservables
				.observeValue(view.getParameters().getArtigo(), "estado"),
				new UpdateValueStrategy().setConverter(new ComboToInteger(
						ComboVARS.artigos_estado)), new UpdateValueStrategy()
						.setConverter(new IntegerToCombo(ComboVARS.artigos_estado))));

		// datacriacao
		bind_datacriacao = new DateValidationBinding(
				view.getParameters().getArtigo(), "datacriacao",
				ParamsVARS.FORMAT_DATE, text_datacriacao);

		// dataalteracao
		bind_dataalteracao = new DateValidationBinding(view.getParameters()
				.getArtigo(), "dataalteracao", ParamsVARS.FORMAT_DATE,
				text_dataalteracao);

		// regista as ligacoes das datas
		bindingSupport.register("datacriacao", bind_datacriacao.getBindingDefinition());
		// The date bindings are built by DateValidationBinding with ParamsVARS.FORMAT_DATE and
		// then registered under their property names, so unregisterAll also covers them.
		bindingSupport.register("dataalteracao", bind_dataalteracao.getBindingDefinition());
	}

	/**
	 * unregisterAll drops every registered binding, including the two date ones, and the
	 * DateValidationBinding objects themselves are then disposed separately.
	 */
	public void removeBindings() {
		bindingSupport.unregisterAll();
		bind_datacriacao.dispose();
		bind_dataalteracao.dispose();
	}

	public void createValidator() {
		validator = new ArtigosRegistoTab5Validator(view);
	}

	/**
	 * Date fields are registered through their binding objects, the others by table "artigos",
	 * property, label and control; the whole validator is then filed under LabelVARS.artigos_tab5,
	 * the same key unregisterValidator removes.
	 */
	public void registerValidator() {
		validator
				.register(bind_datacriacao, label_datacriacao, 1);
		validator.register(bind_dataalteracao, label_dataalteracao,
				1);
		validator.register("artigos", "descricao2", label_descricao2,
				text_descricao2, 0);
		validator
				.register("artigos", "botao", label_botao, combo_botao, 4);
		validator
				.register("artigos", "estado", label_estado, combo_estado, 4);
		view.getValidationManager().register(LabelVARS.artigos_tab5, validator);
	}

	public void unregisterValidator() {
		view.getValidationManager().unregister(LabelVARS.artigos_tab5);
	}

	/**
	 * Every input control of the tab receives the same traverse listener, in the order the fields
	 * appear.
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_datacriacao);
		traverseSupport.addTraverseListener(text_dataalteracao);
		traverseSupport.addTraverseListener(text_descricao2);
		traverseSupport.addTraverseListener(combo_botao);
		traverseSupport.addTraverseListener(combo_estado);
	}

	/**
	 * Registers each input control with the view's shared focus support.
	 */
	private void addRetainFocusListener() {
		view.getFocusSupport().addFocusListener(text_datacriacao);
		view.getFocusSupport().addFocusListener(text_dataalteracao);
		view.getFocusSupport().addFocusListener(text_descricao2);
		view.getFocusSupport().addFocusListener(combo_botao);
		view.getFocusSupport().addFocusListener(combo_estado);
	}
}
