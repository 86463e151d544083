/*
 * Generates, for every data set the parent class declares, script text that opens an iterator and
 * fills one output row per fetch, plus the matching column properties. The results are stored in a
 * map keyed by data set name. Index 0 is the main data set, and the other sets iterate a
 * collection read from it. The rowNumber field is shared: createFetchMethod and
 * createColumnProperties each reset it to 1 and advance it once per field in the same order. This
 * keeps the nth generated row[...] assignment and the nth column property on the same column name.
 */
package syravio.core.BIRT.design;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.java.Debug;
import org.dma.utils.java.string.StringUtils;

import syravio.dao.model.ModelMethods;

public class BIRTScript extends BIRTDataSet {
	
	/**
	 * LinkedHashMap keeps insertion order, so getDataSetNames returns names in the order of
	 * getDataSets().
	 */
	private final Map<String, BIRTDataSetProperties> dataSetPropertiesMap;
	/**
	 * Running column counter shared by the fetch and property builders; it is only meaningful
	 * during one build pass and is reset at the start of each pass.
	 */
	private int rowNumber;
	
	public BIRTScript(Integer table) {
		super(table);
		this.dataSetPropertiesMap = new LinkedHashMap<String, BIRTDataSetProperties>();
		Debug.info();
		// Runs after the map is assigned, because initialize stores into it.
		this.initialize();
	}
	
	private void initialize() {
		for(int dataSetIndex=0; dataSetIndex<this.getDataSets().length; dataSetIndex++) {
			final String dataSetName = getDataSets()[dataSetIndex];
			// The loop position becomes the data set index, so the first entry of getDataSets() is
			// treated as the main set everywhere below.
			final BIRTDataSetProperties dataSetProperties = new BIRTDataSetProperties(dataSetName,dataSetIndex,this.isSubSet(dataSetName));
			dataSetProperties.setOpenMethod(this.createOpenMethod(dataSetName,dataSetIndex));
			dataSetProperties.setFetchMethod(this.createFetchMethod(dataSetName,dataSetIndex,getSetSize(dataSetName),dataSetProperties.isSubSet()));
			dataSetProperties.setColumnsProperties(this.createColumnProperties(dataSetName,dataSetIndex,getSetSize(dataSetName)));
			this.dataSetPropertiesMap.put(dataSetName, dataSetProperties);
		}
	}
	
	// OPEN -----
	private String createOpenMethod(String dataSetName, int dataSetIndex) {
		String fetchMethod = "";
		// The main set iterates its own variable, while every other set iterates the collection
		// obtained by calling, on the main set, the method built from its set field.
		if(dataSetIndex==0)
			fetchMethod += "iterator_"+dataSetName+" = "+dataSetName+".iterator();";
		else 
			fetchMethod += "iterator_"+dataSetName+" = "+getMainDataSet()+"."+ModelMethods.getMethod(1,getSetField(dataSetName))+"().iterator();\n";
		return fetchMethod;
	}
	
	// FETCH ----
	private String initializeFetchMethod(String dataSetName, int dataSetIndex, int setColumns, boolean isSubSet) {
		String fetchMethod = "";
		// Both the main set and sub sets advance one element per fetch call and end the fetch with
		// "return false" when exhausted, instead of looping.
		final boolean mainSet = dataSetIndex==0 || isSubSet;
		if(!mainSet) {
			// The counter named "i" plus index+1 (for example i2 for index 1) is reset before the
			// loop so each iteration can pick the next column block.
			if(setColumns>0)
				fetchMethod += "i"+Integer.toString(dataSetIndex+1)+"=1;\n";
			fetchMethod += "while( iterator_"+dataSetName+".hasNext() ){\n";
			fetchMethod += dataSetName+" = iterator_"+dataSetName+".next();\n";
		} else {
			fetchMethod += "if( !iterator_"+dataSetName+".hasNext() ) return false;\n";
			fetchMethod += dataSetName+" = iterator_"+dataSetName+".next();\n";
		}
		return fetchMethod;
	}
	private String finalizeFetchMethod(String dataSetName, int dataSetIndex, int setColumns, boolean isSubSet) {
		String fetchMethod = "";
		// Closes the while loop opened in initializeFetchMethod, for the same non-main, non-subset
		// case.
		if(dataSetIndex>0 && !isSubSet) fetchMethod += "}//END ITERATOR: "+dataSetName+"\n";
		return fetchMethod;	
	}
	
	private String createFetchMethod(String dataSetName, int dataSetIndex, int setColumns, boolean isSubSet) {
		// Restarting at 1 makes column names for this data set start from the first position,
		// matching createColumnProperties.
		rowNumber = 1;
		String fetchMethod = "";
		fetchMethod += initializeFetchMethod(dataSetName,dataSetIndex,setColumns,isSubSet);
		// With setColumns 2 and 3 root fields, column block 1 writes rows 1 to 3 and block 2
		// writes rows 4 to 6, because rowNumber keeps growing across blocks. At run time, only the
		// block whose number equals the counter executes, and the counter then increases by one.
		if(setColumns!=0) {
			final String varcount = "i"+Integer.toString(dataSetIndex+1);
			for(int i=0; i<setColumns; i++) {
				fetchMethod += "//BEGIN COLUMN #"+Integer.toString((i+1))+"\n";
				fetchMethod += "if( "+varcount+" == "+Integer.toString((i+1))+" ) {\n";
				fetchMethod += rootFieldsFetch(dataSetName,dataSetIndex,(i+1));
				fetchMethod += tableFieldsFetch(dataSetName,dataSetIndex,(i+1));
				fetchMethod += "}//END COLUMN #"+Integer.toString((i+1))+"\n";
			}
			fetchMethod += varcount+" = "+varcount+"+1;\n";
		} else {
			// With no set columns, every field is assigned once, with no counter test.
			fetchMethod += rootFieldsFetch(dataSetName,dataSetIndex,0);
			fetchMethod += tableFieldsFetch(dataSetName,dataSetIndex,0);
		}
		fetchMethod += finalizeFetchMethod(dataSetName,dataSetIndex,setColumns,isSubSet);
		// The assembled text is passed through StringUtils.indent before it is stored as the fetch
		// method.
		return StringUtils.indent(fetchMethod);
	}
	
	private String rootFieldsFetch(String dataSetName, int dataSetIndex, int setColumn) {
		String fetchMethod = "";
		final List<String> rootFieldsList = getRootFields(dataSetName);
		for(int fieldIndex=0; fieldIndex<rootFieldsList.size(); fieldIndex++) {
			// The column name depends only on the data set index and the running position, not on
			// the field name.
			fetchMethod += "row[\""+ BIRTDesignUtils.getColumnName(dataSetIndex, rowNumber)+"\"] = "+dataSetName+"."+ModelMethods.getMethod(1,rootFieldsList.get(fieldIndex))+"();\n";
			rowNumber++;
		}
		return fetchMethod;
	}
	
	private String tableFieldsFetch(String dataSetName, int dataSetIndex, int setColumn) {
		String fetchMethod = "";
		final Map<String,List<String>> tableFieldsMap=getTableFields(dataSetName);
		final Iterator<String> iterator = tableFieldsMap.keySet().iterator();
		while(iterator.hasNext()) {
			final String tableName = iterator.next();
			fetchMethod += "//BEGIN TABLE: "+tableName+"\n";
			// The null guard exists only in the generated script; rowNumber still advances at
			// generation time, so column positions stay fixed even when the related object is null
			// at run time.
			fetchMethod += "if( "+dataSetName+"."+ModelMethods.getMethod(1,tableName)+"() != null ){\n";
			final List<String> tableFieldsList = tableFieldsMap.get(tableName);
			for(int fieldIndex=0; fieldIndex<tableFieldsList.size(); fieldIndex++) {
				// Each table field must have the form "table.field", because only the part after
				// the first dot is used; a string without a dot throws
				// ArrayIndexOutOfBoundsException here.
				fetchMethod += "row[\""+ BIRTDesignUtils.getColumnName(dataSetIndex, rowNumber)+"\"] = "+dataSetName+"."+ModelMethods.getMethod(1,tableName)+"()."+ModelMethods.getMethod(1,tableFieldsList.get(fieldIndex).split("\\.")[1])+"();\n";
				rowNumber++;
			}
			fetchMethod += "}//END TABLE: "+tableName+"\n";
		}
		return fetchMethod;
	}
	
	// PROPERTIES ---
	private List<BIRTColumnProperties> createColumnProperties(String dataSetName, int dataSetIndex, int setColumns) {
		final List<BIRTColumnProperties> columnPropertiesList = new ArrayList<BIRTColumnProperties>();
		// Reset so the properties are numbered exactly as createFetchMethod numbered the row
		// assignments. This alignment holds only while getRootFields and getTableFields return
		// their fields in the same order on every call.
		rowNumber = 1;
		if(setColumns!=0) {
			for(int i=0; i<setColumns; i++) {
				rootFieldsProperties(dataSetName,dataSetIndex,(i+1),columnPropertiesList);
				tableFieldsProperties(dataSetName,dataSetIndex,(i+1),columnPropertiesList);
			}
		} else {
			rootFieldsProperties(dataSetName,dataSetIndex,0,columnPropertiesList);
			tableFieldsProperties(dataSetName,dataSetIndex,0,columnPropertiesList);
		}
		return columnPropertiesList;
	}
	
	private void rootFieldsProperties(String dataSetName, int dataSetIndex, int setColumn, List<BIRTColumnProperties> columnPropertiesList) {
		final List<String> rootFieldsList = getRootFields(dataSetName);
		for(int fieldIndex=0; fieldIndex<rootFieldsList.size(); fieldIndex++) {
			// The set column number is passed along, while rowNumber supplies the same position
			// used for the row name in the fetch script.
			columnPropertiesList.add(BIRTDesignUtils.newColumnProperties(dataSetName,rootFieldsList.get(fieldIndex),dataSetIndex,setColumn,rowNumber));
			rowNumber++;
		}
	}
	
	private void tableFieldsProperties(String dataSetName, int dataSetIndex, int setColumn, List<BIRTColumnProperties> columnPropertiesList) {
		final Map<String,List<String>> tableFieldsMap=getTableFields(dataSetName);
		final Iterator<String> iterator = tableFieldsMap.keySet().iterator();
		while(iterator.hasNext()) {
			final String tableName = iterator.next();
			final List<String> tableFieldsList = tableFieldsMap.get(tableName);
			for(int fieldIndex=0; fieldIndex<tableFieldsList.size(); fieldIndex++) {
				columnPropertiesList.add(BIRTDesignUtils.newColumnProperties(dataSetName,tableFieldsList.get(fieldIndex),dataSetIndex,setColumn,rowNumber));
				rowNumber++;
			}
		}
	}
	
	// GETTERS ------
	public List<String> getDataSetNames() {
		// Returns a new list, so changes by the caller do not affect the map.
		return new ArrayList<String>(this.dataSetPropertiesMap.keySet());
	}
	public BIRTDataSetProperties getDataSetProperties(String dataSetName) {
		return this.dataSetPropertiesMap.get(dataSetName);
	}
	
}
