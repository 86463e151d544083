package syravio.core.BIRT.design;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import syravio.core.mappers.database.DatabaseMap;
import syravio.vars.database.DefaultVARS;
import syravio.vars.model.DatabaseVARS;

/**
 * The data sets of a template table, read from DatabaseVARS and the compiled DatabaseMap. The main
 * data set is the table itself (DefaultVARS.TABLES index); every SET field of it adds a data set
 * named after its child table. The document lines (SUBSET_FIELD) are a subset, one row per line;
 * any other set is laid out in one row, in as many columns as its size.
 */
public class BIRTDataSet {

	private static final String SUBSET_FIELD = "linhasdocumento";

	private final String mainDataSet;
	private final List<String> dataSets = new ArrayList<String>();
	/** data set name -> SET field of the main table */
	private final Map<String, String> setFields = new HashMap<String, String>();

	public BIRTDataSet(Integer table) {
		mainDataSet = DefaultVARS.TABLES[table];
		dataSets.add(mainDataSet);
		final String[] fields = DatabaseVARS.getField(mainDataSet);
		for(int i=0; i<fields.length; i++) {
			if(isFieldType(mainDataSet,fields[i],"SET")) {
				final String childTable = DatabaseMap.getChildTable(mainDataSet,fields[i]);
				dataSets.add(childTable);
				setFields.put(childTable,fields[i]);
			}
		}
	}

	// Fields marked X$ are not in the DatabaseMap, so they are never taken.
	private boolean isFieldType(String tableName, String fieldPath, String fieldType) {
		return DatabaseMap.hasFieldPath(tableName,fieldPath) && DatabaseMap.getFieldType(tableName,fieldPath).equals(fieldType);
	}

	private boolean isValueField(String tableName, String fieldPath) {
		return DatabaseMap.hasFieldPath(tableName,fieldPath) && !"TAB SET Binary".contains(DatabaseMap.getFieldType(tableName,fieldPath));
	}

	public String[] getDataSets() {
		return dataSets.toArray(new String[dataSets.size()]);
	}

	public String getMainDataSet() {
		return mainDataSet;
	}

	public String getSetField(String dataSetName) {
		return setFields.get(dataSetName);
	}

	public boolean isSubSet(String dataSetName) {
		return SUBSET_FIELD.equals(getSetField(dataSetName));
	}

	/**
	 * Number of set columns: 0 for the main data set and for subsets.
	 */
	public int getSetSize(String dataSetName) {
		if(dataSetName.equals(mainDataSet) || isSubSet(dataSetName)) return 0;
		return DatabaseMap.getFieldSize(mainDataSet,getSetField(dataSetName))[0];
	}

	/**
	 * The plain fields of the data set table (no relations, sets or binaries).
	 */
	public List<String> getRootFields(String dataSetName) {
		final List<String> rootFields = new ArrayList<String>();
		final String[] fields = DatabaseVARS.getField(dataSetName);
		for(int i=0; i<fields.length; i++) {
			if(isValueField(dataSetName,fields[i])) rootFields.add(fields[i]);
		}
		return rootFields;
	}

	/**
	 * The plain fields of each related table, as "relation.field", by relation field (relations
	 * marked L$, such as a line's document, are not expanded in the DatabaseMap and give none).
	 */
	public Map<String, List<String>> getTableFields(String dataSetName) {
		final Map<String, List<String>> tableFields = new LinkedHashMap<String, List<String>>();
		final String[] fields = DatabaseVARS.getField(dataSetName);
		for(int i=0; i<fields.length; i++) {
			if(isFieldType(dataSetName,fields[i],"TAB")) {
				final String childTable = DatabaseMap.getChildTable(dataSetName,fields[i]);
				final List<String> childFields = new ArrayList<String>();
				final String[] childArray = DatabaseVARS.getField(childTable);
				for(int j=0; j<childArray.length; j++) {
					final String fieldPath = fields[i]+"."+childArray[j];
					if(isValueField(dataSetName,fieldPath)) childFields.add(fieldPath);
				}
				if(childFields.size()>0) tableFields.put(fields[i],childFields);
			}
		}
		return tableFields;
	}

}
