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
 * named after its child table. A set whose size is 1 or less is a subset (one row per element);
 * a larger set is laid out in that many columns of one row.
 */
public class BIRTDataSet {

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
		return !dataSetName.equals(mainDataSet) && DatabaseMap.getFieldSize(mainDataSet,getSetField(dataSetName))[0]<=1;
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
	 * The plain fields of each related table, as "relation.field", by relation field. The
	 * relation of a child data set back to the main table is left out.
	 */
	public Map<String, List<String>> getTableFields(String dataSetName) {
		final Map<String, List<String>> tableFields = new LinkedHashMap<String, List<String>>();
		final String[] fields = DatabaseVARS.getField(dataSetName);
		for(int i=0; i<fields.length; i++) {
			if(isFieldType(dataSetName,fields[i],"TAB")) {
				final String childTable = DatabaseMap.getChildTable(dataSetName,fields[i]);
				if(!dataSetName.equals(mainDataSet) && childTable.equals(mainDataSet)) continue;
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
