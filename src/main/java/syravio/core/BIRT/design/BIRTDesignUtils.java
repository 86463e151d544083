package syravio.core.BIRT.design;

import java.util.Iterator;

import org.eclipse.birt.report.model.api.ColumnHintHandle;
import org.eclipse.birt.report.model.api.DataSetHandle;
import org.eclipse.birt.report.model.api.MemberHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.ResultSetColumnHandle;
import org.eclipse.birt.report.model.api.ScriptDataSetHandle;
import org.eclipse.birt.report.model.api.StructureFactory;
import org.eclipse.birt.report.model.api.activity.SemanticException;
import org.eclipse.birt.report.model.api.elements.DesignChoiceConstants;
import org.eclipse.birt.report.model.api.elements.structures.ColumnHint;
import org.eclipse.birt.report.model.api.elements.structures.ResultSetColumn;

import syravio.core.mappers.database.DatabaseMap;

/**
 * Helpers for the scripted data sets of a design. A column is named "d" + (data set index + 1) +
 * "-" + row number, and its column hint's display name is the field path it holds (with ":n" for
 * set column n), which is how an existing column is recognised.
 */
public class BIRTDesignUtils {

	public static String getColumnName(int dataSetIndex, int row) {
		return "d"+Integer.toString(dataSetIndex+1)+"-"+Integer.toString(row);
	}

	private static String getDisplayName(String fieldPath, int setColumn) {
		return setColumn>0 ? fieldPath+":"+Integer.toString(setColumn) : fieldPath;
	}

	/**
	 * The BIRT column data type of a DatabaseMap field type.
	 */
	private static String getDataType(String fieldType) {
		if(fieldType.equals("String")) return DesignChoiceConstants.COLUMN_DATA_TYPE_STRING;
		if(fieldType.equals("Integer")) return DesignChoiceConstants.COLUMN_DATA_TYPE_INTEGER;
		if(fieldType.equals("Decimal")) return DesignChoiceConstants.COLUMN_DATA_TYPE_DECIMAL;
		if(fieldType.equals("Date")) return DesignChoiceConstants.COLUMN_DATA_TYPE_DATE;
		if(fieldType.equals("Time")) return DesignChoiceConstants.COLUMN_DATA_TYPE_TIME;
		if(fieldType.equals("Boolean")) return DesignChoiceConstants.COLUMN_DATA_TYPE_BOOLEAN;
		if(fieldType.equals("Binary")) return DesignChoiceConstants.COLUMN_DATA_TYPE_BLOB;
		return DesignChoiceConstants.COLUMN_DATA_TYPE_ANY;
	}

	public static BIRTColumnProperties newColumnProperties(String dataSetName, String fieldPath, int dataSetIndex, int setColumn, int row) {
		return new BIRTColumnProperties(getColumnName(dataSetIndex,row), row,
				getDataType(DatabaseMap.getFieldType(dataSetName,fieldPath)), getDisplayName(fieldPath,setColumn));
	}

	/**
	 * Null when the design has no scripted data set of that name.
	 */
	public static ScriptDataSetHandle findDataset(ReportDesignHandle design, String binding) {
		final DataSetHandle dataSetHandle = design.findDataSet(binding);
		return dataSetHandle instanceof ScriptDataSetHandle ? (ScriptDataSetHandle) dataSetHandle : null;
	}

	public static boolean existsDatasetColumn(ScriptDataSetHandle dataSetHandle, String dataSetName, String fieldPath, int setColumn) {
		final String displayName = getDisplayName(fieldPath,setColumn);
		final Iterator<?> iterator = dataSetHandle.columnHintsIterator();
		while(iterator.hasNext()) {
			if(displayName.equals(((ColumnHintHandle) iterator.next()).getDisplayName())) return true;
		}
		return false;
	}

	/**
	 * The highest column position of the data set result set (0 when it has none).
	 */
	public static int getLastDatasetColumn(ScriptDataSetHandle dataSetHandle) {
		int lastColumn = 0;
		final Iterator<?> iterator = dataSetHandle.resultSetIterator();
		while(iterator.hasNext()) {
			lastColumn = Math.max(lastColumn,((ResultSetColumnHandle) iterator.next()).getPosition().intValue());
		}
		return lastColumn;
	}

	/**
	 * Adds the column to the data set result set, with its column hint.
	 */
	public static void setColumnProperties(ScriptDataSetHandle dataSetHandle, BIRTColumnProperties columnProperties) throws SemanticException {
		final ResultSetColumn column = StructureFactory.createResultSetColumn();
		column.setColumnName(columnProperties.getColumnName());
		column.setPosition(Integer.valueOf(columnProperties.getPosition()));
		column.setDataType(columnProperties.getDataType());
		dataSetHandle.getPropertyHandle(ScriptDataSetHandle.RESULT_SET_PROP).addItem(column);

		final ColumnHint columnHint = StructureFactory.createColumnHint();
		columnHint.setProperty(ColumnHint.COLUMN_NAME_MEMBER,columnProperties.getColumnName());
		columnHint.setProperty(ColumnHint.DISPLAY_NAME_MEMBER,columnProperties.getDisplayName());
		dataSetHandle.getPropertyHandle(ScriptDataSetHandle.COLUMN_HINTS_PROP).addItem(columnHint);
	}

	/**
	 * Replaces the cached metadata with a copy of the data set result set.
	 */
	public static void createChachedMetaData(ScriptDataSetHandle dataSetHandle) throws SemanticException {
		dataSetHandle.setCachedMetaData(StructureFactory.createCachedMetaData());
		final MemberHandle resultSet = dataSetHandle.getCachedMetaDataHandle().getResultSet();
		final Iterator<?> iterator = dataSetHandle.resultSetIterator();
		while(iterator.hasNext()) {
			final ResultSetColumnHandle columnHandle = (ResultSetColumnHandle) iterator.next();
			final ResultSetColumn column = StructureFactory.createResultSetColumn();
			column.setColumnName(columnHandle.getColumnName());
			column.setPosition(columnHandle.getPosition());
			column.setDataType(columnHandle.getDataType());
			resultSet.addItem(column);
		}
	}

}
