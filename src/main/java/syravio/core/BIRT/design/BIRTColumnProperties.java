package syravio.core.BIRT.design;

/**
 * One result set column of a scripted data set: its name ("d2-5"), its position, its BIRT data
 * type and its display name (the field path, followed by ":n" for set column n).
 */
public class BIRTColumnProperties {

	private final String columnName;
	private final int position;
	private final String dataType;
	private final String displayName;

	public BIRTColumnProperties(String columnName, int position, String dataType, String displayName) {
		this.columnName = columnName;
		this.position = position;
		this.dataType = dataType;
		this.displayName = displayName;
	}

	public String getColumnName() {
		return columnName;
	}

	public int getPosition() {
		return position;
	}

	public String getDataType() {
		return dataType;
	}

	public String getDisplayName() {
		return displayName;
	}

}
