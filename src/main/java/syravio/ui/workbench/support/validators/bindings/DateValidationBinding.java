/*
 * Turns a Text widget into a fixed-width date mask driven by a format string. initialize fills an
 * empty widget with the format itself and installs a Verify listener that cancels each edit and
 * writes its own overwrite-style replacement. The four-argument constructor also binds the text
 * both ways to a bean property through the date converters. dispose removes the listener and any
 * binding, and isDateValid checks the current text against the format.
 */
package syravio.ui.workbench.support.validators.bindings;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.java.Debug;
import org.dma.utils.java.timedate.DateValidation;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.converters.DateToString;
import syravio.dao.model.converters.StringToDate;

public class DateValidationBinding {
  private final Object obj;
  private final String property;
  private final String format;
  private final Text input;

  private BindingDefinition bindingDefinition;
  private Listener textInputListener;

  public DateValidationBinding(Object obj, String property, String format, Text input) {
    this.obj = obj;
    this.property = property;
    this.format = format;
    this.input = input;
    bindingDefinition = new BindingDefinition(SWTObservables.observeText(input, SWT.Modify), BeansObservables.observeValue(obj,
        property), new UpdateValueStrategy().setConverter(new StringToDate(format)),
        new UpdateValueStrategy().setConverter(new DateToString(format)));
    initialize();
  }

  public DateValidationBinding(String property, String format, Text input) {
    // No bean is bound here, so bindingDefinition stays null; dispose checks for that.
    obj = null;
    this.property = property;
    this.format = format;
    this.input = input;
    initialize();
  }
    
  public void initialize() {
    // Only an empty widget gets the format as placeholder text; existing text is kept.
    if (input.getText().length() == 0) {
      input.setText(format);
    }
    addTextInputListener();
  }

  public void dispose() {
    input.removeListener(SWT.Verify, textInputListener);
    if (bindingDefinition != null) {
      bindingDefinition.dispose();
    }
  }

  private void addTextInputListener() {
    textInputListener = new Listener() {
      // Set while this listener inserts its own text, because insert fires Verify again and that
      // event would otherwise be rewritten recursively.
      boolean ignore;

      public void handleEvent(Event event) {
        try {
          if (ignore) {
            return;
          }
          // Every original edit is cancelled; only the replacement inserted below reaches the
          // widget.
          event.doit = false;
          StringBuffer buffer = new StringBuffer(event.text);
          if (event.character == '\b') {
            // Backspace restores the format characters for the deleted range. With format
            // dd-MM-yyyy and text 12-05-2020, deleting position 1 inserts "d", giving 1d-05-2020
            // with the caret at 1.
            for (int i = event.start; i < event.end; i++)
              buffer.append(format.charAt(i));
            input.setSelection(event.start, event.start + buffer.length());
            ignore = true;
            input.insert(buffer.toString());
            ignore = false;
            input.setSelection(event.start, event.start);
          }
          else if (event.start < format.length()) {
            char separator = DateValidation.getSeparator(format);
            if (format.charAt(event.start) == separator) {
              // Typing onto a separator position keeps the separator and moves the typed text
              // after it.
              buffer.insert(0, separator);
            }
            StringBuffer date = new StringBuffer(input.getText());
            date.replace(event.start, event.start + buffer.length(), buffer.toString());
            if (DateValidation.isFormatValid(date.toString(), format)) {
              // Selecting the span first makes insert overwrite it, so the text length stays equal
              // to the format length; a candidate that fails the format check is silently dropped.
              input.setSelection(event.start, event.start + buffer.length());
              ignore = true;
              input.insert(buffer.toString());
              ignore = false;
            }
          }
          Debug.info("input", input.getText());
        }
        catch (Exception e) {
          ExceptionHandler.error(e);
          event.doit = false;
        }
      }
    };
    input.addListener(SWT.Verify, textInputListener);
  }

  public Object getObj() {
    return obj;
  }

  public String getProperty() {
    return property;
  }

  public String getFormat() {
    return format;
  }

  public Text getInput() {
    return input;
  }

  public BindingDefinition getBindingDefinition() {
    return bindingDefinition;
  }

  public boolean isDateValid() {
    return DateValidation.isDateValid(input.getText(), format);
  }

}
