package syravio.ui.workbench.support.tables.viewer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.dma.utils.java.ClipboardManager;
import org.dma.utils.java.Debug;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.TableColumn;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.dao.database.query.QueryDefinition;
import syravio.ui.workbench.support.tables.TableLayout;

/**
 * A table viewer whose rows are the objects of retrieveObjects, one per row, shown with the
 * columns of a TableLayout. The rows are read for the current filter, sorted by one column; a
 * paged container reads the layout's grid size rows at a time, the next ones when the table is
 * scrolled to its end. getCollection is the list shown, which the table editors change in place.
 */
public abstract class TableLayoutContainer implements ITableLayoutContainer {

	private final TableViewer viewer;
	private TableLayout tableLayout;

	private final boolean paged;
	private final boolean sortable;

	private FilterMap filterMap;
	private List collection = new ArrayList();
	/**
	 * False while a paged container may have more rows to read.
	 */
	private boolean allRead = true;

	/**
	 * Column the rows are ordered by, and SWT.UP (descending) or SWT.DOWN (ascending), as
	 * QueryDefinition reads them.
	 */
	private int sortIndex = 0;
	private int sortDirection = SWT.DOWN;

	private final SelectionListener sortListener = new SelectionAdapter() {
		@Override
		public void widgetSelected(SelectionEvent e) {
			sortTable((TableColumn) e.widget);
		}
	};

	private final Listener scrollListener = new Listener() {
		public void handleEvent(Event event) {
			ScrollBar bar = (ScrollBar) event.widget;
			if (bar.getSelection() + bar.getThumb() >= bar.getMaximum()) {
				loadNextRows();
			}
		}
	};

	/**
	 * The rows are not read here: subclasses call resetTable once their own fields are set.
	 * @param paged true reads the layout's grid size rows at a time
	 * @param sortable true orders the rows by the column whose header is clicked
	 */
	public TableLayoutContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout, boolean paged, boolean sortable) {
		this.viewer = viewer;
		this.tableLayout = tableLayout;
		this.paged = paged;
		this.sortable = sortable;
		this.filterMap = new FilterMap(tableLayout.getTableName());

		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(labelProvider);
		viewer.setInput(collection);

		addSortListeners();
		if (paged && viewer.getTable().getVerticalBar() != null) {
			viewer.getTable().getVerticalBar().addListener(SWT.Selection, scrollListener);
		}
	}


	// OBJECTOS

	public abstract Object getNewObject() throws Exception;

	public abstract void createObject();

	public abstract void insertObject() throws Exception;

	public abstract void postInsertObject() throws Exception;

	public abstract void removeObject();

	public abstract void copyObject();

	public abstract void editObject();

	public abstract int getNumberOfObjects();

	/**
	 * The rows for the query; containers of a record's lines return that record's collection.
	 */
	public abstract Collection retrieveObjects(QueryDefinition queryDefinition);


	// TABELA

	/**
	 * Takes a layout whose columns were created again: the rows are read again in the first
	 * column's order.
	 */
	public void initLayout(TableLayout tableLayout) {
		this.tableLayout = tableLayout;
		sortIndex = 0;
		sortDirection = SWT.DOWN;
		addSortListeners();
		updateTable();
	}

	/**
	 * All rows, without filter.
	 */
	public void resetTable() {
		filterMap = new FilterMap(tableLayout.getTableName());
		loadTable();
	}

	/**
	 * The rows again, with the current filter.
	 */
	public void updateTable() {
		loadTable();
	}

	public void updateTable(FilterMap filterMap) {
		this.filterMap = filterMap;
		loadTable();
	}

	private void loadTable() {
		try {
			Collection objects = retrieveObjects(getQueryDefinition(0));
			// A list is kept as it is, so a record's own lines are edited in place.
			collection = objects instanceof List ? (List) objects : new ArrayList(objects);
			allRead = !isPaged() || collection.size() < tableLayout.getGridSize();
			viewer.setInput(collection);
			Debug.info("rows", collection.size());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void loadNextRows() {
		try {
			if (!allRead) {
				Collection objects = retrieveObjects(getQueryDefinition(collection.size()));
				allRead = objects.size() < tableLayout.getGridSize();
				collection.addAll(objects);
				viewer.refresh();
				Debug.info("rows", collection.size());
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * The rows of the filter in the sort order; a paged container's from the given row on.
	 */
	private QueryDefinition getQueryDefinition(int startIndex) {
		return new QueryDefinition(filterMap, tableLayout.getLayoutArray(), sortIndex, sortDirection,
				isPaged() ? startIndex : -1, isPaged() ? startIndex + tableLayout.getGridSize() : -1);
	}

	private boolean isPaged() {
		return paged && tableLayout.getGridSize() > 0;
	}

	public void clearTable() {
		collection.clear();
		viewer.refresh();
	}

	public void dispose() {
		removeSortListeners();
		if (viewer.getTable().getVerticalBar() != null) {
			viewer.getTable().getVerticalBar().removeListener(SWT.Selection, scrollListener);
		}
	}

	private void addSortListeners() {
		if (sortable) {
			TableColumn[] columns = viewer.getTable().getColumns();
			for (int i = 0; i < columns.length; i++) {
				columns[i].removeSelectionListener(sortListener);
				columns[i].addSelectionListener(sortListener);
			}
			viewer.getTable().setSortColumn(null);
		}
	}

	private void removeSortListeners() {
		TableColumn[] columns = viewer.getTable().getColumns();
		for (int i = 0; i < columns.length; i++) {
			columns[i].removeSelectionListener(sortListener);
		}
	}

	/**
	 * A click on the sort column turns the order round; on another column it orders by that
	 * column, ascending.
	 */
	private void sortTable(TableColumn column) {
		int index = viewer.getTable().indexOf(column);
		if (index == sortIndex && viewer.getTable().getSortColumn() == column) {
			sortDirection = sortDirection == SWT.UP ? SWT.DOWN : SWT.UP;
		}
		else {
			sortIndex = index;
			sortDirection = SWT.DOWN;
		}
		viewer.getTable().setSortColumn(column);
		viewer.getTable().setSortDirection(sortDirection);
		loadTable();
	}


	// SELECCAO

	/**
	 * The first selected row's object, or null.
	 */
	public Object getSelectedObject() {
		return ((IStructuredSelection) viewer.getSelection()).getFirstElement();
	}

	public Object[] getSelectedObjectsArray() {
		return ((IStructuredSelection) viewer.getSelection()).toArray();
	}

	/**
	 * Selected rows, ascending.
	 */
	public int[] getSelectionIndices() {
		int[] indices = viewer.getTable().getSelectionIndices();
		Arrays.sort(indices);
		return indices;
	}

	/**
	 * The selected objects become the program's clipboard, to be pasted in another screen.
	 */
	public void transferSelectionToClipboard() {
		ClipboardManager.transferToClipboard(getSelectedObjectsArray());
	}


	// GETTERS

	public TableViewer getViewer() {
		return viewer;
	}

	public TableLayout getTablelayout() {
		return tableLayout;
	}

	public FilterMap getFilterMap() {
		return filterMap;
	}

	public List getCollection() {
		return collection;
	}

	/**
	 * Rows shown.
	 */
	public int getSize() {
		return collection.size();
	}

	/**
	 * The column titles, in column order.
	 */
	public String[] getColumnText() {
		TableColumn[] columns = viewer.getTable().getColumns();
		String[] columnText = new String[columns.length];
		for (int i = 0; i < columns.length; i++) {
			columnText[i] = columns[i].getText();
		}
		return columnText;
	}

}
