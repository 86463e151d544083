package syravio.ui.workbench.support.tables.viewer;

import syravio.core.mappers.filters.FilterMap;

/**
 * A table of records that other screens can reload, with or without a new filter.
 */
public interface ITableLayoutContainer {

	public void updateTable();

	public void updateTable(FilterMap filterMap);

}
