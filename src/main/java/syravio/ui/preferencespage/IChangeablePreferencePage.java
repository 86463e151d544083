/*
 * Contract for preference pages that accept focus and may expose a table layout container.
 */
package syravio.ui.preferencespage;

import syravio.ui.workbench.support.tables.viewer.ITableLayoutContainer;

public interface IChangeablePreferencePage
  {
  public void setFocus();

  public ITableLayoutContainer getTableContainer();
  }
