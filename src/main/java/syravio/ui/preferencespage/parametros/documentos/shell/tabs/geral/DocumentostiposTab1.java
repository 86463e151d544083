/*
 * Builds the general tab of the document-type dialog. It lays out label and control pairs in a
 * two-column grid and binds each text and combo to the Documentostipos bean from the shell's table
 * container. It also registers a field validator with the shell's validation manager. The
 * constructor runs its setup steps in a fixed order, because each step uses widgets or objects
 * made by an earlier one. The layout and template lists are not bound. They are filled from the
 * database, filtered by the selected table, and refilled whenever the table combo changes. The
 * bean's current layout and templates are preselected only once, at construction.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.geral;

import java.util.Collection;
import java.util.Iterator;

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
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Templates;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.dao.model.converters.IntegerToStringFormatted;
import syravio.dao.model.converters.StringToIntegerFormatted;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class DocumentostiposTab1 extends CustomTabItem implements IFieldValidationSupport {

	private final TabFolder tabFolder;
	private Composite composite_geral;
	private Label label_codigo;
	private Text text_codigo;
	private Label label_descricao;
	private Text text_descricao;
	private Label label_tabela;
	private Combo combo_tabela;
	private ComboViewer comboViewer_tabela;
	private Label label_tipoentidade;
	private Combo combo_tipoentidade;
	private ComboViewer comboViewer_tipoentidade;
	private Label label_tipodocumento;
	private Combo combo_tipodocumento;
	private ComboViewer comboViewer_tipodocumento;
	private Label label_tipodocumentosaft;
	private Combo combo_tipodocumentosaft;
	private ComboViewer comboViewer_tipodocumentosaft;
	private Label label_layout;
	private List list_layout;
	private Label label_template;
	private List list_template;
	private Label label_vias;
	private Combo combo_vias;
	private ComboViewer comboViewer_vias;
	private Label label_viasemail;
	private Text text_viasemail;
	private FormattedText format_viasemail;

	/**
	 * Holds the widget-to-bean bindings under names that match the Documentostipos property names.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	private DocumentostiposTab1Validator validator;
	private TraverseSupport traverseSupport;
	private final DocumentostiposShell shell;
	/**
	 * Every binding edits this bean, and the initial list selections are read from it; it is
	 * fetched from the shell's table container, so that container must be ready before the tab is
	 * built.
	 */
	private final Documentostipos tipodocumento;

	// [_Constructor_]
	public DocumentostiposTab1(TabFolder tabFolder, DocumentostiposShell shell) {
		super(tabFolder);

		this.tabFolder = tabFolder;
		this.shell = shell;
		tipodocumento = shell.getTableContainer().getTipodocumento();

		// The caption set here is also the key under which createValidator registers the
		// validator, so it must be set first.
		setText(LabelVARS.documentostipos_tab1);

		// createBindings needs the viewers from createComposite, the registered entity-type combo
		// and format_viasemail; createValidator needs format_viasemail too, so this sequence
		// cannot be reordered.
		createComposite();
		registerCombos();
		createFormattedTexts();
		createBindings();
		initializeData();
		createValidator();
		addKeysListeners();
	}

	// [_Methods_]
	private void initializeData() {
		// Each list is filled before its selection is set, because selecting by text only matches
		// items already in the list.
		loadLayoutsToList();
		setSelectedLayout();
		loadTemplatesToList();
		setSelectedTemplate();
	}

	private void createComposite() {

		// Composite Padrão
		composite_geral = new Composite(tabFolder, SWT.NONE);
		// Two columns make each label and control pair one row; adding a widget without its
		// partner shifts every later row.
		SWTFactory.setGridLayout(composite_geral, 2);
		setControl(composite_geral);

		label_codigo = new Label(composite_geral, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.documentostipos_codigo[0]);

		text_codigo = new Text(composite_geral, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = 100;
		text_codigo.setLayoutData(gd_text_codigo);

		label_descricao = new Label(composite_geral, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.documentostipos_descricao[0]);

		text_descricao = new Text(composite_geral, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = 300;
		text_descricao.setLayoutData(gd_text_descricao);

		label_tabela = new Label(composite_geral, SWT.NONE);
		label_tabela.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tabela.setText(LabelVARS.documentostipos_tabela[0]);

		combo_tabela = new Combo(composite_geral, SWT.READ_ONLY);
		// The same ComboVARS array is given to the converters in createBindings, so the widget and
		// the stored value share one item list.
		combo_tabela.setItems(ComboVARS.documentostipos_tabela);
		combo_tabela.setVisibleItemCount(20);
		comboViewer_tabela = new CustomComboViewer(combo_tabela);

		// A table change reloads both lists for the new filter; removeAll drops the earlier
		// selections and they are not restored. Errors go to ExceptionHandler instead of escaping
		// into the event loop.
		combo_tabela.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				try {
					loadLayoutsToList();
					loadTemplatesToList();
				} catch (Exception ex) {
					ExceptionHandler.error(ex);
				}
			}
		});

		label_tipoentidade = new Label(composite_geral, SWT.NONE);
		label_tipoentidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipoentidade.setText(LabelVARS.documentostipos_tipoentidade[0]);

		// Unlike the other combos, this one is editable and has no fixed items; its content comes
		// from the ComboManager registration in registerCombos.
		combo_tipoentidade = new Combo(composite_geral, SWT.BORDER);
		combo_tipoentidade.setVisibleItemCount(20);
		comboViewer_tipoentidade = new ComboViewer(combo_tipoentidade);

		label_tipodocumento = new Label(composite_geral, SWT.NONE);
		label_tipodocumento.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipodocumento.setText(LabelVARS.documentostipos_tipodocumento[0]);

		combo_tipodocumento = new Combo(composite_geral, SWT.READ_ONLY);
		combo_tipodocumento.setItems(ComboVARS.documentostipos_tipodocumento);
		combo_tipodocumento.setVisibleItemCount(20);
		comboViewer_tipodocumento = new CustomComboViewer(combo_tipodocumento);

		label_tipodocumentosaft = new Label(composite_geral, SWT.NONE);
		label_tipodocumentosaft.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipodocumentosaft.setText(LabelVARS.documentostipos_tipodocumentosaft[0]);

		combo_tipodocumentosaft = new Combo(composite_geral, SWT.READ_ONLY);
		combo_tipodocumentosaft.setItems(ComboVARS.documentostipos_tipodocumentosaft);
		combo_tipodocumentosaft.setVisibleItemCount(20);
		comboViewer_tipodocumentosaft = new CustomComboViewer(combo_tipodocumentosaft);

		label_layout = new Label(composite_geral, SWT.NONE);
		label_layout.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_layout.setText(LabelVARS.documentostipos_layout[0]);

		// The layout list allows a single selection, while the template list is SWT.MULTI because
		// the bean holds a collection of templates.
		list_layout = new List(composite_geral, SWT.BORDER | SWT.V_SCROLL);
		GridData gd_list_layouts = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_list_layouts.heightHint = 57;
		list_layout.setLayoutData(gd_list_layouts);

		label_template = new Label(composite_geral, SWT.NONE);
		label_template.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_template.setText(LabelVARS.documentostipos_template[0]);

		list_template = new List(composite_geral, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		GridData gd_list_template = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_list_template.heightHint = 57;
		list_template.setLayoutData(gd_list_template);

		label_vias = new Label(composite_geral, SWT.NONE);
		label_vias.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_vias.setText(LabelVARS.documentostipos_vias[0]);

		combo_vias = new Combo(composite_geral, SWT.READ_ONLY);
		combo_vias.setItems(ComboVARS.documentostipos_vias);
		combo_vias.setVisibleItemCount(20);
		comboViewer_vias = new CustomComboViewer(combo_vias);

		label_viasemail = new Label(composite_geral, SWT.NONE);
		label_viasemail.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_viasemail.setText(LabelVARS.documentostipos_viasemail[0]);

		// This plain Text is later wrapped as a number field by createFormattedTexts.
		text_viasemail = new Text(composite_geral, SWT.BORDER);
		GridData gd_text_viasemail = new GridData();
		gd_text_viasemail.widthHint = 100;
		text_viasemail.setLayoutData(gd_text_viasemail);

	}

	private void registerCombos() {
		// The key "entidadestipos" is reused in createBindings to fetch this combo's converter;
		// disposeCombos undoes the registration and must be called by the owner.
		ComboManager.register("entidadestipos", comboViewer_tipoentidade);
	}

	public void disposeCombos() {
		ComboManager.dispose(comboViewer_tipoentidade);
	}

	public void createFormattedTexts() {
		// Bindings and the validator both refer to the FormattedText instance created here.
		format_viasemail = FormattedTextFactory.createNumberFormattedText(text_viasemail, "documentostipos", "viasemail");
	}

	private void createBindings() {

		bindingSupport.register(
			"codigo",
			new BindingDefinition(
				SWTObservables.observeText(text_codigo, SWT.Modify),
				BeansObservables.observeValue(tipodocumento, "codigo")
			)
		);
		bindingSupport.register(
			"descricao",
			new BindingDefinition(
				SWTObservables.observeText(text_descricao, SWT.Modify),
				BeansObservables.observeValue(tipodocumento, "descricao")
			)
		);
		// ComboToInteger maps the selected item to the bean's integer, and IntegerToCombo maps it
		// back, both over the same item array.
		bindingSupport.register(
			"tabela",
			new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_tabela),
				BeansObservables.observeValue(tipodocumento, "tabela"),
				new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_tabela)),
				new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_tabela))
			)
		);
		// Only one strategy is supplied, carrying the converter ComboManager holds for the
		// registered key.
		bindingSupport.register(
			"tipoentidade",
			new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_tipoentidade),
				BeansObservables.observeValue(tipodocumento, "tipoentidade"),
				new UpdateValueStrategy().setConverter(ComboManager.getConverter("entidadestipos"))
			)
		);
		bindingSupport.register(
			"tipodocumento",
			new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_tipodocumento),
				BeansObservables.observeValue(tipodocumento, "tipodocumento"),
				new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_tipodocumento)),
				new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_tipodocumento))
			)
		);
		bindingSupport.register(
			"tipodocumentosaft",
			new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_tipodocumentosaft),
				BeansObservables.observeValue(tipodocumento, "tipodocumentosaft"),
				new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_tipodocumentosaft)),
				new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_tipodocumentosaft))
			)
		);
		bindingSupport.register(
			"vias",
			new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboViewer_vias),
				BeansObservables.observeValue(tipodocumento, "vias"),
				new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_vias)),
				new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_vias))
			)
		);
		// The conversion in both directions goes through format_viasemail, which is why
		// createFormattedTexts runs before this method.
		bindingSupport.register(
			"viasemail",
			new BindingDefinition(
				SWTObservables.observeText(text_viasemail, SWT.Modify),
				BeansObservables.observeValue(tipodocumento, "viasemail"),
				new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_viasemail)),
				new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_viasemail))
			)
		);
	}

	public void createValidator() {
		validator = new DocumentostiposTab1Validator(shell);
		// last argument: field validation flags
		validator.register("documentostipos", "codigo", label_codigo, text_codigo, 22);
		validator.register("documentostipos", "descricao", label_descricao, text_descricao, 4);
		validator.register("documentostipos", "tabela", label_tabela, combo_tabela, 2);
		validator.register("documentostipos", "tipoentidade", label_tipoentidade, combo_tipoentidade, 2);
		validator.register("documentostipos", "tipodocumento", label_tipodocumento, combo_tipodocumento, 0);
		validator.register("documentostipos", "tipodocumentosaft", label_tipodocumentosaft, combo_tipodocumentosaft, 0);
		validator.register("documentostipos", "layout", label_layout, list_layout, 4);
		validator.register("documentostipos", "template", label_template, list_template, 4);

		validator.register("documentostipos", "vias", label_vias, combo_vias, 0);
		// This field uses the shorter overload and passes the FormattedText rather than the raw
		// Text widget.
		validator.register("viasemail", label_viasemail, format_viasemail, 4);

		// Registered under the tab caption, so the shell's validation manager can find this tab's
		// validator by its title.
		shell.getValidationManager().register(getText(), validator);
	}

	private void addKeysListeners() {
		// Listeners are added in the same order as the fields appear on screen.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_codigo);
		traverseSupport.addTraverseListener(text_descricao);
		traverseSupport.addTraverseListener(combo_tabela);
		traverseSupport.addTraverseListener(combo_tipoentidade);
		traverseSupport.addTraverseListener(combo_tipodocumento);
		traverseSupport.addTraverseListener(combo_tipodocumentosaft);
		traverseSupport.addTraverseListener(list_layout);
		traverseSupport.addTraverseListener(list_template);
		traverseSupport.addTraverseListener(combo_vias);
		traverseSupport.addTraverseListener(text_viasemail);
	}

	private void loadLayoutsToList() {
		try {
			list_layout.removeAll();

			// layout type filter depends on the selected table
			int index = 0;

			// Table index 0 filters layouts by type 3 and index 1 by type 7; any other index,
			// including -1 when nothing is selected, keeps 0.
			switch (combo_tabela.getSelectionIndex()) {
				case 0:
					index = 3;
					break;
				case 1:
					index = 7;
					break;
			}

			Collection<Layouts> collection_layouts = DatabaseManager.getLayoutsCollection(index);
			Iterator<Layouts> iterator = collection_layouts.iterator();

			while (iterator.hasNext()) {
				Layouts layout = iterator.next();
				// Each item's display text is also its setData key, so the Layouts object can be
				// found again from the text; two layouts with the same text share one key, and the
				// later one overwrites the earlier.
				list_layout.add(layout.toString());
				list_layout.setData(layout.toString(), layout);
			}

			list_layout.update();
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	private void setSelectedLayout() {
		try {
			Layouts layout = tipodocumento.getLayout();
			// Selection is done by display text; if the bean's layout is not in the filtered list,
			// nothing is selected.
			if (layout != null) {
				list_layout.setSelection(new String[] { layout.toString() });
			}
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	private void loadTemplatesToList() {
		try {
			list_template.removeAll();

			// template type filter depends on the selected table
			int index = 0;
			// Same mapping as for layouts, but to template types: table index 0 gives 2, index 1
			// gives 5, and anything else gives 0.
			switch (combo_tabela.getSelectionIndex()) {
				case 0:
					index = 2;
					break;
				case 1:
					index = 5;
					break;
			}

			Collection<Templates> templates = DatabaseManager.getTemplatesCollection(index);
			Iterator<Templates> iterator = templates.iterator();

			while (iterator.hasNext()) {
				Templates template = iterator.next();
				list_template.add(template.toString());
				list_template.setData(template.toString(), template);
			}

			list_template.update();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

	}

	private void setSelectedTemplate() {
		try {
			Collection<Templates> templates = tipodocumento.getTemplate();

			// An empty collection leaves the list unselected.
			if (templates.size() > 0) {
				list_template.setSelection(-1);
				String[] templates2 = new String[templates.size()];
				int i = 0;
				// Builds the display text of each template; for templates A and B, the array is
				// {"A","B"} and both rows are selected.
				for (Iterator<Templates> iterator = templates.iterator(); iterator.hasNext();) {
					Templates template = iterator.next();
					templates2[i] = template.toString();
					i++;
				}
				list_template.setSelection(templates2);
			}
		} catch (Exception ex) {
			ExceptionHandler.error(ex);
		}
	}

	// [_Getters & Setters_]
	public DocumentostiposTab1Validator getValidator() {
		return this.validator;
	}

	public List getList_template() {
		return list_template;
	}

	/**
	 * Replacing the field redirects later reloads to the new widget, but the validator and
	 * traverse listeners stay on the widget created in createComposite.
	 */
	public void setList_template(List list_template) {
		this.list_template = list_template;
	}

	public List getList_layout() {
		return list_layout;
	}

	public void setList_layout(List list_layout) {
		this.list_layout = list_layout;
	}

}
