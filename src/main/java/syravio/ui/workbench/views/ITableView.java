/*
 * Views that create a validator and expose their table layout container.
 */
package syravio.ui.workbench.views;

import syravio.ui.workbench.support.tables.viewer.ITableLayoutContainer;

public interface ITableView {
	public void createValidator();
	public ITableLayoutContainer getTableContainer();
}
