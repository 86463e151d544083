/*
 * Keeps one validator per property name in insertion order and drives them as a group. register
 * links each validator back to this manager. processValidators runs every field or table
 * validator, then joins their messages and posts them to the workbench status bar when one exists.
 * validateToolbar reaches only the most recently registered validator. unregister asks field and
 * table validators to release their own registrations before the entry is dropped.
 */
package syravio.ui.workbench.support.validators;

import java.util.Iterator;

import org.apache.commons.collections15.map.LinkedMap;
import org.dma.utils.java.Debug;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.table.TableValidator;
import syravio.vars.gui.LabelVARS;

public class ValidationManager {
  public static final String ALREADY_REGISTERED = "VALIDATOR ALREADY REGISTERED"; //$NON-NLS-1$
  /**
   * LinkedMap keeps insertion order, which fixes the order validators run in, the order of the
   * joined messages, and which entry lastKey returns.
   */
  private final LinkedMap<String, IValidationManager> validatorMap = new LinkedMap<String, IValidationManager>();

  public void register(String property, IValidationManager validator) {
    try {
      // A second registration for the same property only logs a warning; the first validator stays
      // and the new one is never linked to this manager.
      if (!validatorMap.containsKey(property)) {
        validator.setValidationManager(this);
        validatorMap.put(property, validator);
        Debug.info(property, validatorMap.keySet());
      } else
        Debug.warning(ALREADY_REGISTERED, property);
    }
    catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  public void unregister(String property) {
    try {
      // Only field and table validators have registrations of their own to release; any other kind
      // is simply removed.
      if (validatorMap.containsKey(property)) {
        IValidationManager validator = validatorMap.get(property);
        if (validator instanceof FieldValidator) {
          ((FieldValidator) validator).unregisterAll();
        }
        else if (validator instanceof TableValidator) {
          ((TableValidator) validator).unregisterAll();
        }
      }
      // Runs even for unknown properties, since remove checks for presence itself.
      remove(property);
    }
    catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  /**
   * Drops the entry without asking the validator to release anything, unlike unregister.
   */
  public void remove(String property) {
    try {
      if (validatorMap.containsKey(property)) {
        Debug.info(property, validatorMap.keySet());
        validatorMap.remove(property);
      }
    }
    catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  public void unregisterAll() {
    Debug.info("UNREGISTERING", validatorMap.size());
    // Takes the current first key on every pass instead of iterating, because each unregister call
    // removes an entry from the map being walked.
    for (; validatorMap.size() > 0;) {
      String property = validatorMap.keySet().iterator().next();
      unregister(property);
    }
  }

  /**
   * Field validators check their fields, table validators only refresh their toolbar, and other
   * kinds are skipped.
   */
  private void processValidator(String property) {
    IValidationManager validator = validatorMap.get(property);
    if (validator instanceof FieldValidator) {
      FieldValidator fieldValidator = (FieldValidator) validator;
      fieldValidator.validateFields();
    }
    else if (validator instanceof TableValidator) {
      TableValidator cellValidator = (TableValidator) validator;
      cellValidator.validateToolbar();
    }
  }

  public void processValidators() {
    try {
      for (Iterator<String> iterator = validatorMap.keySet().iterator(); iterator.hasNext();) {
        String property = iterator.next();
        Debug.info("property", property);
        processValidator(property);
      }
      // Posted after the whole pass, so the status bar shows every current error together; with no
      // errors an empty string is posted.
      postError(getErrorMessage());
    }
    catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  public void validateToolbar() {
    if (!validatorMap.isEmpty()) {
      // The most recently registered property: with A then B registered, only B's validator has
      // validateToolbar called.
      String property = validatorMap.lastKey();
      Debug.info("### LAST ###", property);
      validatorMap.get(property).validateToolbar();
    }
  }

  public boolean hasError() {
    try {
      for (Iterator<String> iterator = validatorMap.keySet().iterator(); iterator.hasNext();) {
        String property = iterator.next();
        IValidationManager validator = validatorMap.get(property);
        // Stops at the first validator that reports an error; if a validator throws, the exception
        // is reported and false is returned.
        if (validator.hasError()) {
          return true;
        }
      }
    }
    catch (Exception e) {
      ExceptionHandler.error(e);
    }
    return false;
  }

  /**
   * Field validators supply their own message, and table validators get a formatted label naming
   * the property; the result is empty when there is no error.
   */
  private String getErrorMessage(String property) {
    String errorMessage = "";
    IValidationManager validator = validatorMap.get(property);
    if (validator instanceof FieldValidator) {
      FieldValidator fieldValidator = (FieldValidator) validator;
      if (fieldValidator.hasError()) {
        errorMessage = fieldValidator.getErrorMessage();
      }
    }
    else if (validator instanceof TableValidator) {
      TableValidator cellValidator = (TableValidator) validator;
      if (cellValidator.hasError()) {
        errorMessage = Labels.format(LabelVARS.msgbar_erro_grid, property);
      }
    }
    return errorMessage;
  }

  public String getErrorMessage() {
    String errorMessage = "";
    for (Iterator<String> iterator = validatorMap.keySet().iterator(); iterator.hasNext();) {
      String property = iterator.next();
      String propertyError = getErrorMessage(property);
      // Properties without an error add nothing; before each message, the accumulated text is
      // passed through addIfNotEmpy with a "; " separator.
      if (propertyError.length() != 0) {
        errorMessage = StringUtils.addIfNotEmpy(errorMessage, "; ");
        errorMessage += getErrorMessage(property);
      }
    }
    return errorMessage;
  }

  public void postError(String message) {
    // Without a status bar the message is dropped.
    if (ColibriUI.getStatusbar() != null) {
      ColibriUI.getStatusbar().postError(message);
    }
  }
}
