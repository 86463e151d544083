/*
 * Builds the tab of the document type dialog that holds five read-only choice lists, each with its
 * label to its left in a two-column grid. The constructor works in a fixed order: it builds the
 * widgets, binds each list's selection to the integer property of the same name on the document
 * type that the shell's table container holds, registers the lists with a
 * DocumentostiposTab3Validator that the shell's validation manager keeps under this tab's text,
 * and adds traverse listeners. Bindings, validator and listeners all use the combo fields, so they
 * must run after createComposite.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.valores;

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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class DocumentostiposTab3 extends CustomTabItem implements IFieldValidationSupport {
	/**
	 * Child of the tab folder and set as this item's control, so the folder shows it when the tab
	 * is picked.
	 */
	private Composite composite_valores;
	private final TabFolder tabFolder;
	
	private Label label_arredondatotais;
	private Combo combo_arredondatotais;
	private ComboViewer comboviewer_arredondatotais;
	private Label label_actualizaprecosvenda;
	private Combo combo_actualizaprecosvenda;
	private ComboViewer comboviewer_actualizaprecosvenda;
	private Label label_arredondaprecosvenda;
	private Combo combo_arredondaprecosvenda;
	private ComboViewer comboviewer_arredondaprecosvenda;
	private Label label_actualizaprecoscusto;
	private Combo combo_actualizaprecoscusto;
	private ComboViewer comboviewer_actualizaprecoscusto;
	private Label label_arredondaprecoscusto;
	private Combo combo_arredondaprecoscusto;
	private ComboViewer comboviewer_arredondaprecoscusto;
	
	/**
	 * Keeps one binding definition per property, keyed by the bean property name.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	private DocumentostiposTab3Validator validator;
	private TraverseSupport traverseSupport;
	
	private final DocumentostiposShell shell;
	/**
	 * Read once in the constructor, so the bindings observe this instance even if the container
	 * later returns a different one.
	 */
	private final Documentostipos tipodocumento;
	
	public DocumentostiposTab3(TabFolder tabFolder, DocumentostiposShell shell) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		this.shell = shell;
		// Must be set before createBindings, since every binding observes this bean.
		this.tipodocumento = shell.getTableContainer().getTipodocumento();
		
		// Set before createValidator, which registers the validator under getText().
		setText(LabelVARS.documentostipos_tab3);	

		createComposite();
		createBindings();
		createValidator();
		addKeysListeners();
	}
	
	private void createComposite() {
		composite_valores = new Composite(tabFolder, SWT.None);
		// Two columns, so the widgets fill each row in creation order as label then combo.
		SWTFactory.setGridLayout(composite_valores, 2);
		setControl(composite_valores);
		
		label_arredondatotais = new Label(composite_valores, SWT.None);
		label_arredondatotais.setText(LabelVARS.documentostipos_arredondatotais[0]);
		
		// READ_ONLY lets the user pick only from the listed items, with no free text to convert.
		combo_arredondatotais = new Combo(composite_valores, SWT.READ_ONLY);
    	combo_arredondatotais.setItems(ComboVARS.documentostipos_arredondatotais);
    	// Shows up to 20 items before the drop-down needs to scroll.
    	combo_arredondatotais.setVisibleItemCount(20);
    	// Wrapped in a viewer so ViewersObservables can observe its single selection.
    	comboviewer_arredondatotais = new CustomComboViewer(combo_arredondatotais);
		
		label_actualizaprecosvenda = new Label(composite_valores, SWT.None);
		label_actualizaprecosvenda.setText(LabelVARS.documentostipos_actualizaprecosvenda[0]);
		
		combo_actualizaprecosvenda = new Combo(composite_valores, SWT.READ_ONLY);
    	combo_actualizaprecosvenda.setItems(ComboVARS.documentostipos_actualizaprecosvenda);
    	combo_actualizaprecosvenda.setVisibleItemCount(20);
    	comboviewer_actualizaprecosvenda = new CustomComboViewer(combo_actualizaprecosvenda);
    	
		label_arredondaprecosvenda = new Label(composite_valores, SWT.None);
		label_arredondaprecosvenda.setText(LabelVARS.documentostipos_arredondaprecosvenda[0]);
		
		combo_arredondaprecosvenda = new Combo(composite_valores, SWT.READ_ONLY);
    	combo_arredondaprecosvenda.setItems(ComboVARS.documentostipos_arredondaprecosvenda);
    	combo_arredondaprecosvenda.setVisibleItemCount(20);
    	comboviewer_arredondaprecosvenda = new CustomComboViewer(combo_arredondaprecosvenda);    	
		
		label_actualizaprecoscusto = new Label(composite_valores, SWT.None);
		label_actualizaprecoscusto.setText(LabelVARS.documentostipos_actualizaprecoscusto[0]);
		
		combo_actualizaprecoscusto = new Combo(composite_valores, SWT.READ_ONLY);
    	combo_actualizaprecoscusto.setItems(ComboVARS.documentostipos_actualizaprecoscusto);
    	combo_actualizaprecoscusto.setVisibleItemCount(20);
    	comboviewer_actualizaprecoscusto = new CustomComboViewer(combo_actualizaprecoscusto); 
    	
		label_arredondaprecoscusto = new Label(composite_valores, SWT.None);
		label_arredondaprecoscusto.setText(LabelVARS.documentostipos_arredondaprecoscusto[0]);
		
		combo_arredondaprecoscusto = new Combo(composite_valores, SWT.READ_ONLY);
    	combo_arredondaprecoscusto.setItems(ComboVARS.documentostipos_arredondaprecoscusto);
    	combo_arredondaprecoscusto.setVisibleItemCount(20);
    	comboviewer_arredondaprecoscusto = new CustomComboViewer(combo_arredondaprecoscusto); 
	}
	
	private void createBindings() {
		// Each entry pairs the viewer's single selection with the bean property of the same name.
		// One strategy is built on ComboToInteger and one on IntegerToCombo, and both get the same
		// array the combo was filled with, so a list and its converters stay in step. Adding a
		// field here means adding its combo, its validator entry and its traverse listener too.
		bindingSupport.register("arredondatotais",  			new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_arredondatotais), 
																BeansObservables.observeValue(tipodocumento, "arredondatotais"), 
																new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_arredondatotais)), 
																new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_arredondatotais))));
		bindingSupport.register("actualizaprecosvenda",  	new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_actualizaprecosvenda), 
																BeansObservables.observeValue(tipodocumento, "actualizaprecosvenda"), 
																new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_actualizaprecosvenda)), 
																new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_actualizaprecosvenda))));	
		bindingSupport.register("arredondaprecosvenda",  	new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_arredondaprecosvenda), 
																BeansObservables.observeValue(tipodocumento, "arredondaprecosvenda"), 
																new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_arredondaprecosvenda)), 
																new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_arredondaprecosvenda))));	
		bindingSupport.register("actualizaprecoscusto",  	new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_actualizaprecoscusto), 
																BeansObservables.observeValue(tipodocumento, "actualizaprecoscusto"), 
																new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_actualizaprecoscusto)), 
																new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_actualizaprecoscusto))));	
		bindingSupport.register("arredondaprecoscusto",  	new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_arredondaprecoscusto), 
																BeansObservables.observeValue(tipodocumento, "arredondaprecoscusto"), 
																new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_arredondaprecoscusto)), 
																new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_arredondaprecoscusto))));	
	}

	/**
	 * Each combo is registered with its label under the table name and property name.
	 * DocumentostiposTab3Validator looks up "actualizaprecoscusto", "actualizaprecosvenda",
	 * "arredondaprecosvenda" and "arredondaprecoscusto" by these names, so a rename must be made
	 * in both places.
	 */
	public void createValidator() {
		validator = new DocumentostiposTab3Validator(shell); 
		validator.register("documentostipos", "arredondatotais",  			label_arredondatotais,  				combo_arredondatotais,  				0);
		validator.register("documentostipos", "actualizaprecosvenda",  		label_actualizaprecosvenda,  			combo_actualizaprecosvenda,  			0);
		validator.register("documentostipos", "arredondaprecosvenda",  		label_arredondaprecosvenda,  			combo_arredondaprecosvenda,  			0);
		validator.register("documentostipos", "actualizaprecoscusto",  		label_actualizaprecoscusto,  			combo_actualizaprecoscusto,  			0);
		validator.register("documentostipos", "arredondaprecoscusto",  		label_arredondaprecoscusto,  			combo_arredondaprecoscusto,  			0);

		// Keyed by the tab's text, which the constructor sets before calling this method.
		shell.getValidationManager().register(getText(), validator);
	}
	
	/**
	 * Gives each combo the same traverse handling, added in the order the combos appear on screen.
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(combo_arredondatotais);
		traverseSupport.addTraverseListener(combo_actualizaprecosvenda);
		traverseSupport.addTraverseListener(combo_arredondaprecosvenda);
		traverseSupport.addTraverseListener(combo_actualizaprecoscusto);
		traverseSupport.addTraverseListener(combo_arredondaprecoscusto);
	}
}
