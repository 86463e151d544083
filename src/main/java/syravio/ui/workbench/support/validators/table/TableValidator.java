/*
 * Builds one validation binding per table column and keeps them in layout order, so that
 * per-column errors can be checked, cleared and reported together. initCellValidator must run
 * first: it captures the editor's cell editors, container and layout, then registers a binding for
 * each layout column. Each binding is chosen from the column's field type. Error state is read
 * from the bindings and combined into one message, which goes to the status bar through the
 * ValidationManager. That manager must be supplied beforehand through setValidationManager.
 */
package syravio.ui.workbench.support.validators.table;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dma.utils.java.Debug;
import org.dma.utils.java.string.StringUtils;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.editor.TableEditor;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.textinput.RegexSupport;
import syravio.ui.workbench.support.validators.IValidationManager;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.ColumnValidationBinding;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.TimeValidationBinding;
import syravio.vars.database.ParamsVARS;

public abstract class TableValidator implements ITableValidator,
		IValidationManager{

	private CellEditor[]cellEditors;
	private TableLayoutContainer tableContainer;
	private TableLayout tableLayout;
	private ValidationManager validationManager;
	/**
	 * A LinkedHashMap keeps bindings in registration order, which is layout column order, so error
	 * messages are joined in that order.
	 */
	private final Map<String, ColumnValidationBinding> validatorMap = 	new LinkedHashMap<String, ColumnValidationBinding>();

	/**
	 * Must precede any registration, because register(int) reads tableLayout and cellEditors set
	 * here.
	 */
	public void initCellValidator(TableEditor tableEditor) {
		this.cellEditors = tableEditor.getCellEditors();
		this.tableContainer = tableEditor.getTableContainer();
		this.tableLayout = tableEditor.getTableContainer().getTablelayout();
		registerAll();
	}

	/**
	 * The first binding for a property wins; a later one with the same property is only logged as
	 * a warning and not stored.
	 */
	private void register(String property,
			ColumnValidationBinding binding) {
		try{
			if(!validatorMap.containsKey(property)){
				validatorMap.put(property, binding);
				Debug.info(property, validatorMap.keySet());
			}else{
				Debug.warning("VALIDATOR ALREADY REGISTERED", property);
			}
		}catch(Exception e){ExceptionHandler.error(e);}
	}
	
	/**
	 * The index selects matching entries from the layout's parallel arrays and from cellEditors,
	 * so those arrays must be at least as long as the layout array. Any exception is handled here,
	 * so one failing column does not stop registerAll.
	 */
	private void register(int index) {
		try{
			String property = tableLayout.getLayoutArray()[index];
			String fieldType = tableLayout.getFieldTypes()[index];
			String[] fieldFormat = tableLayout.getFieldFormat()[index];
			String label = tableLayout.getFieldLabels()[index];
			// Decimal, Integer, Date and Time columns cast the editor control to Text; any other
			// type falls through to regex validation using that column's field format.
			if(fieldType.equals("Decimal") || fieldType.equals("Integer")){
				FormattedText formattedtext = FormattedTextFactory.createNumberFormattedCell((Text)cellEditors[index].getControl(),
										tableLayout.getTableName(),	property);
				ColumnValidationBinding binding = new ColumnValidationBinding(property,	formattedtext, label);
				register(property, binding);
				tableContainer.getViewer().refresh();
			}
			else if(fieldType.equals("Date")){
				DateValidationBinding dateBinding = new DateValidationBinding(property, ParamsVARS.FORMAT_DATE,
						(Text)cellEditors[index].getControl());
				ColumnValidationBinding binding = new ColumnValidationBinding(dateBinding, label);
				register(property, binding);
			}else if(fieldType.equals("Time")){
				TimeValidationBinding timeBinding = new TimeValidationBinding(property, ParamsVARS.FORMAT_TIME,
						(Text)cellEditors[index].getControl());
				ColumnValidationBinding binding = new ColumnValidationBinding(timeBinding, label);
				register(property, binding);
			}else{
				RegexSupport regex = new RegexSupport(
						cellEditors[index].getControl(),
						fieldFormat);
				ColumnValidationBinding binding = new ColumnValidationBinding(
						property,
						cellEditors[index].getControl(), 
						regex,
						label);
				register(property, binding);
			}
		}catch(Exception e){
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Calling it again re-registers nothing new, since every property is already in the map.
	 */
	public void registerAll() {
		try{
			String[] layoutarray = tableLayout.getLayoutArray();
			for(int i = 0; i< layoutarray.length; i++){
					register(i);
			}
		}catch(Exception e){
			ExceptionHandler.error(e);
		}
	}

	public ColumnValidationBinding getProperty(String property) {
		return validatorMap.get(property);
	}

	/**
	 * Disposes the binding before removing it; an unknown property is ignored.
	 */
	public void unregister(String property) {
		if(validatorMap.containsKey(property)){
			Debug.info(property, validatorMap.keySet());
			ColumnValidationBinding binding = validatorMap.get(property);
			binding.dispose();
			validatorMap.remove(property);
		}
	}

	public void unregisterAll() {
		Debug.info("UNREGISTERING", validatorMap.size());
		// A fresh iterator is taken on each pass because unregister changes the map, and the loop
		// ends once the map is empty.
		while(validatorMap.size() > 0){
			String property = validatorMap.keySet().iterator().next();
			unregister(property);
		}
	}

	public void clearErrors() {
		java.util.Iterator<String> iterator = validatorMap.keySet().iterator();
		while (iterator.hasNext()) {
			String property = iterator.next();
			ColumnValidationBinding validator = validatorMap.get(property);
			validator.clearError();
		}
	}
	

	public void showErrorsOnStatusBar() {
		validationManager.postError(getErrorMessage());
	}

	public void processValidators(){
		Debug.info();
		validationManager.processValidators();
	}

	/**
	 * Runs this class's validateToolbar, then the manager's, then posts the combined error text.
	 */
	public void validateToolbars() {
		Debug.info();
		validateToolbar(); validationManager.validateToolbar();
		showErrorsOnStatusBar();
	}
	
	@Override
	public boolean hasError(){
		java.util.Iterator<String> iterator = validatorMap.keySet().iterator();
		while (iterator.hasNext()) {
			String property = iterator.next();
			ColumnValidationBinding validator = validatorMap.get(property);
			if(validator.hasError()) return true;
		}
		return false;
	}

	@Override
	public String getErrorMessage() {
		String errorMessage = "";
		java.util.Iterator<String> iterator = validatorMap.keySet().iterator();
		while (iterator.hasNext()) {
			String property = iterator.next();
			ColumnValidationBinding validator = validatorMap.get(property);
			if(validator.hasError()){
				// Each failing column's message is appended after addIfNotEmpy, so with two
				// failing columns the result is their two messages joined by "; " in column order,
				// and an empty string when none fail.
				errorMessage = StringUtils.addIfNotEmpy(errorMessage, "; ");
				errorMessage += validator.getErrorMessage();
			}
		}
		return errorMessage;
	}

	@Override
	public void setValidationManager(ValidationManager validationManager) {
		this.validationManager = validationManager;
	}

	/**
	 * Returns whatever collection the container currently holds; initCellValidator must have run
	 * so tableContainer is set.
	 */
	public Collection getTableCollection(){
		return tableContainer.getCollection();
	}
	
}
