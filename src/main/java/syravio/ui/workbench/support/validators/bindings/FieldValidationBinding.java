/*
 * Attaches edit rules and an error state to one input control, with an optional label that shows
 * the error by colour and optional date, time, regex or formatted-text helpers. validateRules
 * reads the rule bits, marks the field disabled and records any error in the FieldError.
 * updateControls then paints the label and enables or disables the input from that state, and
 * reset clears both. The getters read the value according to the control's actual type and fall
 * back to fixed defaults for other types.
 */
package syravio.ui.workbench.support.validators.bindings;

import java.math.BigDecimal;
import java.sql.Time;
import java.util.Date;

import org.dma.utils.java.numeric.IntegerUtils;
import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.textinput.RegexSupport;
import syravio.ui.workbench.support.validators.field.FieldError;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.WorkbenchVARS;

public class FieldValidationBinding implements IFieldValidationSupport {
  private DateValidationBinding dateBinding;
  private TimeValidationBinding timeBinding;

  private final String property;
  /**
   * The label whose text seeds the FieldError and whose colour shows the error; it is null only
   * with the three-argument constructor.
   */
  private Control informationContol;
  private final Control inputControl;
  private FormattedText formattedText;
  private RegexSupport regex;

  /**
   * Bit mask of IFieldValidationSupport flags.
   */
  private int editRules;
  /**
   * Set by validateRules or disable and cleared only by reset, so a field stays disabled across
   * validations until it is reset.
   */
  private boolean disabled = false;

  private final FieldError error;

  private Listener selectionListener;
  private FocusListener focusListener;

  public FieldValidationBinding(TimeValidationBinding timeBinding,
                                Control informationContol,
                                int editRules) {
    this.property = timeBinding.getProperty();
    this.informationContol = informationContol;
    this.inputControl = timeBinding.getInput();
    this.editRules = editRules;
    this.timeBinding = timeBinding;
    // The information control must be a Label; its text seeds the FieldError.
    this.error = new FieldError(((Label) informationContol).getText());
  }

  public FieldValidationBinding(DateValidationBinding dateBinding,
                                Control informationContol,
                                int editRules) {
    this.property = dateBinding.getProperty();
    this.informationContol = informationContol;
    this.inputControl = dateBinding.getInput();
    this.editRules = editRules;
    this.dateBinding = dateBinding;
    this.error = new FieldError(((Label) informationContol).getText());
  }

  public FieldValidationBinding(String property,
                                Control informationContol,
                                Control inputContol,
                                RegexSupport regex,
                                int editRules) {
    this.property = property;
    this.informationContol = informationContol;
    this.inputControl = inputContol;
    this.regex = regex;
    this.editRules = editRules;
    this.error = new FieldError(((Label) informationContol).getText());
  }

  public FieldValidationBinding(String property, Control inputContol, int editRules) {
    this.property = property;
    this.inputControl = inputContol;
    this.editRules = editRules;
    // No label here: FieldError is built without text, and updateControls changes no colour.
    this.error = new FieldError();
  }

  public FieldValidationBinding(String property, Control informationContol, Control inputContol, int editRules) {
    this.property = property;
    this.informationContol = informationContol;
    this.inputControl = inputContol;
    this.editRules = editRules;
    this.error = new FieldError(((Label) informationContol).getText());
  }

  public FieldValidationBinding(String property, Control informationContol, FormattedText formattedText, int editRules) {
    this.property = property;
    this.informationContol = informationContol;
    // The validated control is the Text inside the FormattedText, so Text-based checks apply to
    // it.
    this.inputControl = formattedText.getControl();
    this.formattedText = formattedText;
    this.editRules = editRules;
    this.error = new FieldError(((Label) informationContol).getText());
  }

  public void dispose() {
    if (focusListener != null) {
      inputControl.removeFocusListener(focusListener);
    }
    if (selectionListener != null) {
      inputControl.removeListener(SWT.Selection, selectionListener);
    }
    if (regex != null) {
      regex.dispose();
    }
  }

  // ***********************************************************//
  // validate methods
  // ***********************************************************//

  public void reset() {
    // Call before validateRules, because validateRules only ever sets the error and the disabled
    // flag; otherwise results from an earlier pass persist.
    disabled = false;
    setError(false);
  }

  public void disable() {
    disabled = true;
  }

  public void updateControls() {
    try {
      if (informationContol != null) {
        if (hasError()) {
          // Colours are compared first, so the label is repainted only when its state actually
          // changes.
          if (!informationContol.getForeground().equals(WorkbenchVARS.COLOR_INVALID)) {
            informationContol.setForeground(WorkbenchVARS.COLOR_INVALID);
          }
        }
        else if (!hasError() && !informationContol.getForeground().equals(WorkbenchVARS.COLOR_DEFAULT)) {
          informationContol.setForeground(WorkbenchVARS.COLOR_DEFAULT);
        }
      }
      // The enabled state follows the disabled flag, again touching the widget only when it
      // differs.
      if (disabled && inputControl.isEnabled()) {
        inputControl.setEnabled(false);
      }
      else if (!disabled && !inputControl.isEnabled()) {
        inputControl.setEnabled(true);
      }
    }
    catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  /**
   * Applies the edit rules: disables the input or sets the matching error.
   */
  public void validateRules(boolean edited) {
    try {
      // READONLY disables unconditionally; NOTEDITABLE disables only when edited is true.
      if (IntegerUtils.bit(editRules, IFieldValidationSupport.READONLY)) {
        disabled = true;
      }
      if (IntegerUtils.bit(editRules, IFieldValidationSupport.NOTEDITABLE)) {
        if (edited) {
          disabled = true;
        }
      }
      // Disabled fields skip every content check. Checks run in order and each failure overwrites
      // the message, so the last failing rule wins: with NOTEMPTY|LIMITMATCH (20) on an empty Text
      // whose regex size is 5, the message ends as the size error.
      if (!disabled) {
        if (IntegerUtils.bit(editRules, IFieldValidationSupport.NOTEMPTY)) {
          // Text counts as empty at zero length, and Combo and List only when they have no items
          // at all. A date or time field counts as empty when its text is not a valid value, which
          // covers the format placeholder left in the widget.
          if (((inputControl instanceof Text) && (getTextLength() == 0))
              || ((inputControl instanceof Combo) && (getComboItemCount() == 0))
              || ((inputControl instanceof List) && (getListItemCount() == 0))
              || (dateBinding != null && !dateBinding.isDateValid())
              || (timeBinding != null && !timeBinding.isTimeValid())) {
            setError(LabelVARS.msgbar_erro_campovazio);
          }
        }
        if (IntegerUtils.bit(editRules, IFieldValidationSupport.NOTZERO)) {
          // Zero means the literal text "0" (not "00"), the first Combo item selected, or nothing
          // selected in a List.
          if (((inputControl instanceof Text) && getText().equals("0"))
              || ((inputControl instanceof Combo) && getComboSelectedIndex() == 0)
              || ((inputControl instanceof List) && getListSelectionCount() == 0)) {
            setError(LabelVARS.msgbar_erro_campoconteudo);
          }
        }
        if (IntegerUtils.bit(editRules, IFieldValidationSupport.LIMITMATCH)) {
          // The length must equal the regex size exactly; without a regex the rule is ignored.
          if (((inputControl instanceof Text))
              && regex != null 
              && getTextLength() != regex.getSize()) {
            setError(LabelVARS.msgbar_erro_campotamanho);
          }
        }
      }
    }
    catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  // ***********************************************************//
  // getter methods
  // ***********************************************************//

  public String getText() {
    // Null for anything other than Text or Combo.
    String text = null;
    if (inputControl instanceof Text) {
      text = ((Text) inputControl).getText();
    }
    else if (inputControl instanceof Combo) {
      text = ((Combo) inputControl).getText();
    }
    return text;
  }

  public int getTextLength() {
    // -1 signals a control without text.
    int length = -1;
    if (inputControl instanceof Text) {
      length = ((Text) inputControl).getText().length();
    }
    else if (inputControl instanceof Combo) {
      length = ((Combo) inputControl).getText().length();
    }
    return length;
  }
  
  public Integer getIntegerValue() {
    try {
      Integer integerValue = null;
      // Null when the text is not a whole number, including empty text, or when the control has no
      // text.
      if (inputControl instanceof Text) {
        integerValue = new Integer(((Text) inputControl).getText());
      }
      else if (inputControl instanceof Combo) {
        integerValue = new Integer(((Combo) inputControl).getText());
      }
      return integerValue;
    }
    catch (NumberFormatException e) {
      return null;
    }
  }

  public BigDecimal getBigDecimalValue() {
    try {
      // Same as getIntegerValue but decimal: "12.50" parses, while "" or "12,50" yields null.
      BigDecimal bigDecimalValue = null;
      if (inputControl instanceof Text) {
        bigDecimalValue = new BigDecimal(((Text) inputControl).getText());
      }
      else if (inputControl instanceof Combo) {
        bigDecimalValue = new BigDecimal(((Combo) inputControl).getText());
      }
      return bigDecimalValue;
    }
    catch (NumberFormatException e) {
      return null;
    }
  }

  public int getComboItemCount() {
    int count = 1;
    if (inputControl instanceof Combo) {
      count = ((Combo) inputControl).getItemCount();
    }
    return count;
  }

  /**
   * -1 both for non-Combo controls and, per SWT, for a Combo with no selection.
   */
  public int getComboSelectedIndex() {
    int selectedIndex = -1;
    if (inputControl instanceof Combo) {
      selectedIndex = ((Combo) inputControl).getSelectionIndex();
    }
    return selectedIndex;
  }

  public void setComboSelectedIndex(int selectedIndex) {
    if (inputControl instanceof Combo) {
      ((Combo) inputControl).select(selectedIndex);
    }
  }

  public int getListItemCount() {
    int count = 0;
    if (inputControl instanceof List) {
      count = ((List) inputControl).getItemCount();
    }
    return count;
  }

  public int getListSelectionCount() {
    int selectedItens = 0;
    if (inputControl instanceof List) {
      selectedItens = ((List) inputControl).getSelectionCount();
    }
    return selectedItens;
  }

  public int[] getListSelectionIndices() {
    int[] selectedIndices = new int[0];
    if (inputControl instanceof List) {
      selectedIndices = ((List) inputControl).getSelectionIndices();
    }
    return selectedIndices;
  }

  public String[] getListSelection() {
    String[] selectedItems = new String[0];
    if (inputControl instanceof List) {
      selectedItems = ((List) inputControl).getSelection();
    }
    return selectedItems;
  }

  public void setListSelection(int[] indices) {
    // An empty array clears the selection; otherwise SWT adds the indices to whatever is already
    // selected.
    if (indices.length > 0) {
      if (inputControl instanceof List) {
        ((List) inputControl).select(indices);
      }
    }
    else {
      if (inputControl instanceof List) {
        ((List) inputControl).deselectAll();
      }
    }
  }

  public boolean ListSelectionContainsValue(String element) {
    String[] selection = getListSelection();
    for (int i = 0; i < selection.length; i++) {
      // Exact, case-sensitive match against the selected item strings.
      if (selection[i].equals(element)) {
        return true;
      }
    }
    return false;
  }

  public boolean getSelection() {
    if (inputControl instanceof Button) {
      return ((Button) inputControl).getSelection();
    }
    return false;
  }
  
  public void setFormattedtextValue(Object value){
    // Only valid for bindings built with a FormattedText; the other constructors leave
    // formattedText null.
    formattedText.setValue(value);
  }

  /**
   * Only available when the input control is a DateTime
   */
  public DateTime getDatetime() {
    if (inputControl instanceof DateTime) {
      return (DateTime) inputControl;
    }
    return null;
  }

  public Date getDate() {
    try {
      // Null without a date binding or when the text is not a valid date; the cast holds because a
      // date binding's input is always a Text, and parsing uses the binding's own format.
      if (dateBinding == null || !dateBinding.isDateValid()) {
        return null;
      }
      return TimeDateUtils.getDateParsed(((Text) inputControl).getText(), dateBinding.getFormat());
    }
    catch (Exception e) {
      ExceptionHandler.error(e);
      return null;
    }
  }

  public boolean isDateValid() {
    // Reports false for a field without a date binding instead of failing.
    if (dateBinding != null) {
      return dateBinding.isDateValid();
    }
    return false;
  }

  public Time getTime() {
    try {
      // Same contract as getDate, using the time binding and its format.
      if (!(timeBinding != null && timeBinding.isTimeValid())) {
        return null;
      }
      return TimeDateUtils.getTime(((Text) inputControl).getText(), timeBinding.getFormat());
    }
    catch (Exception e) {
      ExceptionHandler.error(e);
      return null;
    }
  }

  public boolean isTimeValid() {
    if (timeBinding != null) {
      return timeBinding.isTimeValid();
    }
    return false;
  }
  
  // ***********************************************************//
  // FieldError methods
  // ***********************************************************//
  
  public String getErrorMessage() {
    return error.getErrorMessage();
  }
  
  public void setErrorMessage(String errorMessage) {
    error.setErrorMessage(errorMessage);
  }
  
  public boolean hasError() {
    return error.hasError();
  }
  
  public void setError(boolean value) {
    error.setError(value);
  }
  
  public void setError(String errorMessage) {
    // Flag first, then message; validateRules records each failure this way.
    setError(true);
    setErrorMessage(errorMessage);
  }
  
  // ***********************************************************//
  // setter methods
  // ***********************************************************//

  public void addFocusListener(FocusListener focusListener) {
    // Only the last listener added is remembered, so dispose removes just that one.
    this.focusListener = focusListener;
    inputControl.addFocusListener(focusListener);
  }

  public void addSelectionListener(Listener selectionListener) {
    this.selectionListener = selectionListener;
    // Only Combo, Button and List receive the listener; for other controls it is stored but never
    // attached.
    if (inputControl instanceof Combo) {
      ((Combo) inputControl).addListener(SWT.Selection, selectionListener);
    }
    else if (inputControl instanceof Button) {
      ((Button) inputControl).addListener(SWT.Selection, selectionListener);
    }
    else if (inputControl instanceof List) {
      ((List) inputControl).addListener(SWT.Selection, selectionListener);
    }
  }

  /**
   * New rules take effect at the next validateRules call.
   */
  public void setEditRules(int editRules) {
    this.editRules = editRules;
  }

}
