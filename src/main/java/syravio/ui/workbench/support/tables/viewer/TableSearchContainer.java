package syravio.ui.workbench.support.tables.viewer;

import org.dma.utils.java.Debug;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.ui.workbench.support.tables.TableLayout;

/**
 * A table of records with a quick search: a column, an operator for that column's type (or the
 * type's first operator when there is no operator combo) and a text. A double click or Enter on a
 * row opens it (editObject).
 */
public abstract class TableSearchContainer extends TableLayoutContainer {

	private Combo combo_pesquisar;
	private Combo combo_operador;
	private Text text_pesquisar;

	public TableSearchContainer(TableViewer viewer, ITableLabelProvider labelProvider, TableLayout tableLayout, boolean paged, boolean sortable) {
		super(viewer, labelProvider, tableLayout, paged, sortable);

		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				if (getSelectedObject() != null) {
					editObject();
				}
			}
		});
	}

	public void initSearch(Combo combo_pesquisar, Text text_pesquisar, Button button_pesquisar) {
		initSearch(combo_pesquisar, null, text_pesquisar, button_pesquisar);
	}

	/**
	 * The button and Enter in the text run the search.
	 */
	public void initSearch(Combo combo_pesquisar, Combo combo_operador, Text text_pesquisar, Button button_pesquisar) {
		this.combo_pesquisar = combo_pesquisar;
		this.combo_operador = combo_operador;
		this.text_pesquisar = text_pesquisar;

		Listener searchListener = new Listener() {
			public void handleEvent(Event event) {
				executeFastSearch();
			}
		};
		button_pesquisar.addListener(SWT.Selection, searchListener);
		text_pesquisar.addListener(SWT.DefaultSelection, searchListener);

		if (combo_operador != null) {
			combo_pesquisar.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					fillOperators();
				}
			});
		}

		fillFields();
	}

	@Override
	public void initLayout(TableLayout tableLayout) {
		super.initLayout(tableLayout);
		fillFields();
	}

	/**
	 * The columns of the layout, the first one selected.
	 */
	private void fillFields() {
		if (combo_pesquisar != null) {
			combo_pesquisar.setItems(getTablelayout().getFieldLabels());
			combo_pesquisar.select(0);
			fillOperators();
		}
	}

	private void fillOperators() {
		if (combo_operador != null && combo_pesquisar.getSelectionIndex() >= 0) {
			combo_operador.setItems(FilterUtils.getMathOperatorsLabels(getFieldType()));
			combo_operador.select(0);
		}
	}

	private String getFieldType() {
		return DatabaseMap.getFieldType(getTablelayout().getTableName(), getFieldPath());
	}

	private String getFieldPath() {
		return getTablelayout().getLayoutArray()[combo_pesquisar.getSelectionIndex()];
	}

	/**
	 * Lists the rows whose chosen column matches the text; an empty text lists them all.
	 */
	public void executeFastSearch() {
		try {
			FilterMap filterMap = new FilterMap(getTablelayout().getTableName());

			if (text_pesquisar.getText().length() > 0 && combo_pesquisar.getSelectionIndex() >= 0) {
				String operator = FilterUtils.getMathOperators(getFieldType())[combo_operador == null ? 0 : Math.max(combo_operador.getSelectionIndex(), 0)];
				Debug.info(getFieldPath() + " " + operator, text_pesquisar.getText());
				filterMap.addFieldRule(getFieldPath(), operator, new FilterOperandMap(text_pesquisar.getText(), 0));
			}

			updateTable(filterMap);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
