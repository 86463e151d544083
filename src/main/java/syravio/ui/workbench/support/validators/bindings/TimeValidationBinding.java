/*
 * Applies a fixed-width time mask, driven by a format string, to a Text widget. initialize puts
 * the format itself into an empty widget and adds a Verify listener that vetoes each edit and
 * inserts its own overwrite. The constructor taking a bean also binds the text both ways to that
 * bean's property via the time converters. dispose undoes the listener and binding, and
 * isTimeValid tests the text against the format.
 */
package syravio.ui.workbench.support.validators.bindings;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.java.Debug;
import org.dma.utils.java.timedate.TimeValidation;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.converters.StringToTime;
import syravio.dao.model.converters.TimeToString;

public class TimeValidationBinding {
  private final Object obj;
  private final String property;
  private final String format;
  private final Text input;
  
  private BindingDefinition bindingDefinition;
  private Listener textInputListener;

  public TimeValidationBinding(Object obj, String property, String format, Text input) {
    this.obj = obj;
    this.property = property;
    this.format = format;
    this.input = input;
    bindingDefinition = new BindingDefinition(SWTObservables.observeText(input, SWT.Modify), BeansObservables.observeValue(obj,
        property), new UpdateValueStrategy().setConverter(new StringToTime(format)),
        new UpdateValueStrategy().setConverter(new TimeToString(format)));
    initialize();
  }

  public TimeValidationBinding(String property, String format, Text input) {
    // Without a bean no binding is created and bindingDefinition remains null.
    obj = null;
    this.property = property;
    this.format = format;
    this.input = input;
    initialize();
  }

  public void initialize() {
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
      // Guards against re-entry: the listener's own insert call raises another Verify event, which
      // must pass through untouched.
      boolean ignore;

      public void handleEvent(Event event) {
        try {
          if (ignore) {
            return;
          }
          // The user's edit never applies directly; the listener inserts its rewritten text
          // instead.
          event.doit = false;
          StringBuffer buffer = new StringBuffer(event.text);
          if (event.character == '\b') {
            // Deleted characters are replaced by the format's own characters. With format HH:mm
            // and text 09:30, backspacing at position 3 yields 09:m0 and leaves the caret at 3.
            for (int i = event.start; i < event.end; i++)
              buffer.append(format.charAt(i));
            input.setSelection(event.start, event.start + buffer.length());
            ignore = true;
            input.insert(buffer.toString());
            ignore = false;
            input.setSelection(event.start, event.start);
          }
          else if (event.start < format.length()) {
            char separator = TimeValidation.getSeparator(format);
            if (format.charAt(event.start) == separator) {
              // If the typed position holds the separator, it is written back first: typing 4 at
              // position 2 of 09:30 builds ":4" and the candidate 09:40.
              buffer.insert(0, separator);
            }
            StringBuffer time = new StringBuffer(input.getText());
            time.replace(event.start, event.start + buffer.length(), buffer.toString());
            // The candidate is checked as a whole before anything is written; an edit that fails
            // is simply discarded.
            if (TimeValidation.isFormatValid(time.toString(), format)) {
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

  public boolean isTimeValid() {
    return TimeValidation.isTimeValid(input.getText(), format);
  }

}
