package syravio.ui.workbench.support.tables;

import org.dma.utils.java.ArrayUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.LayoutUtils;

/**
 * The columns of a table, built from a layout: field paths of the table joined by ';' (e.g.
 * "codigo;descricao;unidademedida.codigo"). Paths unknown to the database map are left out. The
 * arrays returned are all indexed by column.
 */
public class TableLayout {

	/**
	 * Widest column, in characters.
	 */
	private static final int MAX_COLUMN_CHARS = 40;

	private final Table table;
	private final String tableName;
	private final int gridSize;

	private String[] layoutArray = new String[0];
	private String[] fieldNames = new String[0];
	private String[] fieldLabels = new String[0];
	private String[] fieldTypes = new String[0];
	private String[][] fieldFormat = new String[0][];

	/**
	 * @param gridSize rows a paged container reads at a time; 0 reads them all at once
	 */
	public TableLayout(Table table, String tableName, int gridSize) {
		this.table = table;
		this.tableName = tableName;
		this.gridSize = gridSize;
	}

	/**
	 * Replaces the layout; the table gets one column per valid field, titled with the field's
	 * label, with its tooltip, numbers aligned right and a width from the field size.
	 */
	public void createColumns(String layout) {
		try {
			layoutArray = LayoutUtils.verifyLayout(tableName, LayoutUtils.toArray(layout));
			fieldNames = LayoutUtils.getFieldNames(layoutArray);
			fieldLabels = LayoutUtils.getPathLabels(tableName, layoutArray);
			fieldTypes = new String[layoutArray.length];
			fieldFormat = new String[layoutArray.length][];

			GC gc = new GC(table);
			int charWidth = (int) Math.ceil(gc.getFontMetrics().getAverageCharacterWidth());
			gc.dispose();

			for (int i = 0; i < layoutArray.length; i++) {
				fieldTypes[i] = DatabaseMap.getFieldType(tableName, layoutArray[i]);
				fieldFormat[i] = DatabaseMap.getFieldFormat(tableName, layoutArray[i]);

				boolean number = (fieldTypes[i].equals("Integer") || fieldTypes[i].equals("Decimal"))
						&& DatabaseMap.getFieldCombo(tableName, layoutArray[i]) == null;

				TableColumn column = new TableColumn(table, number ? SWT.RIGHT : SWT.LEFT);
				column.setText(fieldLabels[i]);
				column.setToolTipText(DatabaseMap.getFieldToolTip(tableName, layoutArray[i]));

				int[] size = DatabaseMap.getFieldSize(tableName, layoutArray[i]);
				int chars = Math.max(fieldLabels[i].length(), size != null && size.length > 0 ? size[0] : 0);
				column.setWidth((Math.min(chars, MAX_COLUMN_CHARS) + 2) * charWidth);
			}

			table.setHeaderVisible(true);
			table.setLinesVisible(true);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void disposeColumns() {
		TableColumn[] columns = table.getColumns();
		for (int i = 0; i < columns.length; i++) {
			columns[i].dispose();
		}
	}

	/**
	 * Column of the field path, or -1.
	 */
	public int getLayoutIndex(String fieldPath) {
		return ArrayUtils.indexOf(layoutArray, fieldPath);
	}

	public Table getTable() {
		return table;
	}

	public String getTableName() {
		return tableName;
	}

	public int getGridSize() {
		return gridSize;
	}

	public String[] getLayoutArray() {
		return layoutArray;
	}

	public String[] getFieldNames() {
		return fieldNames;
	}

	public String[] getFieldLabels() {
		return fieldLabels;
	}

	public String[] getFieldTypes() {
		return fieldTypes;
	}

	public String[][] getFieldFormat() {
		return fieldFormat;
	}

}
