/*
 * Carries the metadata for one database field used for display. Every field is final, set once
 * through the constructor, and exposed by a getter, with no validation, so nulls pass through
 * unchanged.
 */
package syravio.core.mappers.database;

public class DatabaseFieldMap {

	private final String fieldTable;
	private final String childTable;
	private final String[] fieldCombo;
	private final boolean foreignCombo;
	private final String fieldType;
	private final int[] fieldSize;
	private final String fieldLabel;
	private final String fieldToolTip;
	private final String fieldPathLabel;
	private final String[] fieldFormat;
	private final String fieldPattern;

	/**
	 * Values are stored as given. The arrays are kept by reference, so later changes by the caller
	 * show through the getters.
	 */
	public DatabaseFieldMap(String fieldTable, String childTable, String[] fieldCombo, boolean foreignCombo,
	                        String fieldType, int[] fieldSize, String fieldLabel, String fieldToolTip,
	                        String fieldPathLabel, String[] fieldFormat, String fieldPattern) {
		this.fieldTable = fieldTable;
		this.childTable = childTable;
		this.fieldCombo = fieldCombo;
		this.foreignCombo = foreignCombo;
		this.fieldType = fieldType;
		this.fieldSize = fieldSize;
		this.fieldLabel = fieldLabel;
		this.fieldToolTip = fieldToolTip;
		this.fieldPathLabel = fieldPathLabel;
		this.fieldFormat = fieldFormat;
		this.fieldPattern = fieldPattern;
	}

	public String getFieldTable() {
		return fieldTable;
	}

	public String getChildTable() {
		return childTable;
	}

	/**
	 * Returns the stored array itself, so a caller that modifies it also changes this map's
	 * content.
	 */
	public String[] getFieldCombo() {
		return fieldCombo;
	}

	public boolean isForeignCombo() {
		return foreignCombo;
	}

	public String getFieldType() {
		return fieldType;
	}

	/**
	 * Same array as was passed to the constructor; no copy is made.
	 */
	public int[] getFieldSize() {
		return fieldSize;
	}

	public String getFieldLabel() {
		return fieldLabel;
	}

	public String getFieldToolTip() {
		return fieldToolTip;
	}

	public String getFieldPathLabel() {
		return fieldPathLabel;
	}

	public String[] getFieldFormat() {
		return fieldFormat;
	}

	public String getFieldPattern() {
		return fieldPattern;
	}
}
