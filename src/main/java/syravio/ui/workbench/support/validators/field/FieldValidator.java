package syravio.ui.workbench.support.validators.field;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dma.utils.java.Debug;
import org.dma.utils.java.string.StringUtils;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.ui.workbench.support.textinput.RegexSupport;
import syravio.ui.workbench.support.validators.IValidationManager;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.FieldValidationBinding;
import syravio.ui.workbench.support.validators.bindings.TimeValidationBinding;

/**
 * Validator of the input fields of one view, tab, page or shell. Each registered field gets a
 * binding with its edit rules; the manager's validators all run again whenever a field gains or
 * loses focus, or a combo, button or list is selected. Subclasses add their own checks in
 * validateInput and set their buttons in validateToolbar.
 */
public abstract class FieldValidator implements IValidationManager, IFieldValidator {

	private ValidationManager validationManager;
	private final Map<String, FieldValidationBinding> validatorMap = new LinkedHashMap<String, FieldValidationBinding>();

	private final FocusListener focusListener = new FocusListener() {
		public void focusGained(FocusEvent e) {
			processValidators();
		}
		public void focusLost(FocusEvent e) {
			processValidators();
		}
	};

	private final Listener selectionListener = new Listener() {
		public void handleEvent(Event event) {
			processValidators();
		}
	};


	// REGISTO

	/**
	 * A field of a table: the typing format and the size come from the database map. Text fields
	 * are restricted to that format as they are typed.
	 */
	public void register(String tableName, String fieldPath, Control label, Control input, int editRules) {
		register(tableName, fieldPath, fieldPath, label, input, editRules);
	}

	/**
	 * As above, registered under another property name (e.g. a second field of the same path).
	 */
	public void register(String tableName, String fieldPath, String property, Control label, Control input, int editRules) {
		register(property, label, input, DatabaseMap.getFieldFormat(tableName, fieldPath), editRules);
	}

	public void register(String property, Control label, Control input, String[] fieldFormat, int editRules) {
		try {
			if (input instanceof Text || input instanceof CCombo) {
				register(property, new FieldValidationBinding(property, label, input, new RegexSupport(input, fieldFormat), editRules));
			}
			else {
				register(property, new FieldValidationBinding(property, label, input, editRules));
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void register(String property, Control label, FormattedText formattedText, int editRules) {
		register(property, new FieldValidationBinding(property, label, formattedText, editRules));
	}

	public void register(DateValidationBinding dateBinding, Control label, int editRules) {
		register(dateBinding.getProperty(), new FieldValidationBinding(dateBinding, label, editRules));
	}

	public void register(TimeValidationBinding timeBinding, Control label, int editRules) {
		register(timeBinding.getProperty(), new FieldValidationBinding(timeBinding, label, editRules));
	}

	/**
	 * A field without label, so without an error colour.
	 */
	public void register(String property, Control input, int editRules) {
		register(property, new FieldValidationBinding(property, input, editRules));
	}

	/**
	 * The first registration of a property wins; a duplicate is only logged and disposed.
	 */
	private void register(String property, FieldValidationBinding binding) {
		try {
			if (!validatorMap.containsKey(property)) {
				binding.addFocusListener(focusListener);
				binding.addSelectionListener(selectionListener);
				validatorMap.put(property, binding);
				Debug.info(property, validatorMap.keySet());
			}
			else {
				Debug.warning("VALIDATOR ALREADY REGISTERED", property);
				binding.dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public FieldValidationBinding getProperty(String property) {
		return validatorMap.get(property);
	}

	public void unregister(String property) {
		if (validatorMap.containsKey(property)) {
			Debug.info(property, validatorMap.keySet());
			validatorMap.get(property).dispose();
			validatorMap.remove(property);
		}
	}

	public void unregisterAll() {
		Debug.info("UNREGISTERING", validatorMap.size());
		while (validatorMap.size() > 0) {
			unregister(validatorMap.keySet().iterator().next());
		}
	}


	// VALIDACAO

	/**
	 * Runs every validator of the manager, so a change here also updates the others' buttons and
	 * the status bar. Before registration in a manager nothing runs.
	 */
	public void processValidators() {
		if (validationManager != null) {
			validationManager.processValidators();
		}
	}

	/**
	 * Edit rules first, then the subclass checks (which may add errors or disable fields), then
	 * the labels and enablement shown, and last the buttons.
	 */
	public void validateFields() {
		try {
			for (Iterator<FieldValidationBinding> iterator = validatorMap.values().iterator(); iterator.hasNext();) {
				FieldValidationBinding binding = iterator.next();
				binding.reset();
				binding.validateRules(isEdited());
			}
			validateInput();
			for (Iterator<FieldValidationBinding> iterator = validatorMap.values().iterator(); iterator.hasNext();) {
				iterator.next().updateControls();
			}
			validateToolbar();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public boolean hasError() {
		for (Iterator<FieldValidationBinding> iterator = validatorMap.values().iterator(); iterator.hasNext();) {
			if (iterator.next().hasError()) return true;
		}
		return false;
	}

	/**
	 * The failing fields' messages in registration order, joined with "; ".
	 */
	public String getErrorMessage() {
		String errorMessage = "";
		for (Iterator<FieldValidationBinding> iterator = validatorMap.values().iterator(); iterator.hasNext();) {
			FieldValidationBinding binding = iterator.next();
			if (binding.hasError()) {
				errorMessage = StringUtils.addIfNotEmpy(errorMessage, "; ");
				errorMessage += binding.getErrorMessage();
			}
		}
		return errorMessage;
	}

	public void setValidationManager(ValidationManager validationManager) {
		this.validationManager = validationManager;
	}

	public ValidationManager getValidationManager() {
		return validationManager;
	}

}
