/*
 * A preference page for maps with no settings of its own: it hides the Default and Apply buttons,
 * shows an empty composite, ignores focus requests and has no table container.
 */
package syravio.ui.preferencespage.mapas;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.support.tables.viewer.ITableLayoutContainer;

public class MapasPreference extends PreferencePage implements IChangeablePreferencePage
  {
  /**
   * Create the preference page.
   */
  public MapasPreference(String title)
    {
    super(title);
    noDefaultAndApplyButton();
    }

  /**
   * Create contents of the preference page.
   */
  @Override
  public Control createContents(Composite parent)
    {
    Composite control = new Composite(parent, SWT.NONE);
    // With a null layout, any child would need explicit bounds; none are added here.
    control.setLayout(null);

    return control;
    }

  @Override
  public void setFocus() { }

  @Override
  public ITableLayoutContainer getTableContainer()
    {
    return null;
    }
  }
