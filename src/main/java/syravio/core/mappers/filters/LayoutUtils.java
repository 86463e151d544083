/*
 * Handles layouts, which are ";"-separated lists of field paths for a table. It converts them
 * between string and array forms, drops entries, checks paths against DatabaseMap, and derives
 * names, labels and an order from them. toArray splits a layout and passes it through cleanLayout,
 * toString joins an array back, and mergeLayouts combines two layouts through ArrayUtils.merge
 * before joining. All methods are static and share no state.
 */
package syravio.core.mappers.filters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.string.StringSorter;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.database.FieldPathMap;

/**
 * Layout utilities.
 * <P>
 */
public class LayoutUtils {
	
	public static String[] cleanLayout(String[] layoutArray) {
		String[] removeChars = {"//","*"};
		// ArrayUtils.removeContaining is given both markers, so any entry containing "//" or "*"
		// is filtered out.
		return ArrayUtils.removeContaining(layoutArray,removeChars);
	}
	
	/**
	 * Keeps, in their original order, only the paths DatabaseMap recognises for the table.
	 */
	public static String[] verifyLayout(String tableName,String[] layoutArray) {
		List<String> validLayout=new ArrayList<String>();
		for (int i=0; i<layoutArray.length; i++) {
			if (DatabaseMap.hasFieldPath(tableName,layoutArray[i])) {
				validLayout.add(layoutArray[i]);
			}
		}
		return CollectionUtils.toStringArray(validLayout);
	}

	public static String mergeLayouts(String[] layoutArray,String[] otherLayoutArray) {
		return toString(ArrayUtils.merge(layoutArray,otherLayoutArray));
	}

	public static String mergeLayouts(String layout,String[] layoutArray) {
		return mergeLayouts(toArray(layout),layoutArray);
	}

	/**
	 * Takes the text after the last dot, so "cliente.morada.rua" gives "rua" and a path with no
	 * dot is kept whole. On error the partly filled array is returned, with null in the entries
	 * not yet reached.
	 */
	public static String[] getFieldNames(String[] layoutArray) {
		String[] fieldNames=new String[layoutArray.length];
		try {
			for (int i=0; i<layoutArray.length; i++) {
				String[] splited=layoutArray[i].split("\\.");
				fieldNames[i]=splited[splited.length-1];
			}
			return fieldNames;
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
		return fieldNames;
	}

	/**
	 * As with getFieldNames, an error returns the array with null in every entry not yet labelled.
	 */
	public static String[] getPathLabels(String tableName,String[] layoutArray) {
		String[] array=new String[layoutArray.length];
		try {
			for (int i=0; i<layoutArray.length; i++) {
				array[i]=DatabaseMap.getFieldPathLabel(tableName,layoutArray[i]);
			}
			return array;
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
		return array;
	}

	/**
	 * Returns the first path whose type equals searchType exactly, or null when none does.
	 */
	public static String getFirstField(String tableName,String[] layoutArray,String searchType) {
		for (int i=0; i<layoutArray.length; i++) {
			String fieldPath=layoutArray[i];
			String fieldType=DatabaseMap.getFieldType(tableName,fieldPath);
			if (fieldType.equals(searchType)) return fieldPath;
		}
		return null;
	}

	/**
	 * Reorders the given list in place: plain fields first, then paths whose root field has type
	 * "TAB", then those with type "SET", each group sorted with StringSorter. Grouping goes by the
	 * root field, so every path under one root lands in that root's group.
	 */
	public static void orderLayout(String tableName,List<String> layoutArray) {
		List<String> fieldsArray=new ArrayList<String>();
		List<String> setsArray=new ArrayList<String>();
		List<String> tablesArray=new ArrayList<String>();
		for (Iterator<String> iterator=layoutArray.iterator(); iterator.hasNext();) {
			String fieldPath=iterator.next();
			FieldPathMap fieldPathMap=new FieldPathMap(fieldPath);
			String rootFieldType=DatabaseMap.getFieldType(tableName,fieldPathMap.getRootField());
			if (rootFieldType.equals("TAB")) {
				tablesArray.add(fieldPath);
			} else if (rootFieldType.equals("SET")) {
				setsArray.add(fieldPath);
			} else {
				fieldsArray.add(fieldPath);
			}
		}
		Collections.sort(fieldsArray,new StringSorter());
		Collections.sort(tablesArray,new StringSorter());
		Collections.sort(setsArray,new StringSorter());
		// The list is cleared only after the loop has finished reading it, and it must be
		// modifiable.
		layoutArray.clear();
		layoutArray.addAll(fieldsArray);
		layoutArray.addAll(tablesArray);
		layoutArray.addAll(setsArray);
	}

	public static String[] toArray(String layout) {
		// An empty layout gives an empty array rather than the single empty entry that split would
		// produce.
		if (layout.length()==0) return new String[0];
		return cleanLayout(layout.split(";"));
	}
	
	/**
	 * Joins with ";" and no leading or trailing separator, so {"a","b"} gives "a;b". Because a
	 * separator is added only once the result is non-empty, {"","b"} gives just "b".
	 */
	public static String toString(String[] layoutArray) {
		String layout="";
		for (int i=0; i<layoutArray.length; i++) {
			if (layout.length()==0) {
				layout=layoutArray[i];				
			} else {
				layout+=";"+layoutArray[i];
			}
		}
		return layout;
	}
	
}
