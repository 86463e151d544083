package syravio.dao.model;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Time;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.dma.utils.java.timedate.DateValidation;
import org.dma.utils.java.timedate.TimeDateUtils;
import org.dma.utils.java.timedate.TimeValidation;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.database.FieldPathMap;
import syravio.dao.database.DatabaseManager;
import syravio.vars.database.ParamsVARS;

/**
 * Reads, writes and formats model values by table name and field path, as the layouts name them:
 * "campo", "relacao.campo" or "coleccao.campo:n" (element n of the collection, counted from 1).
 * Field types, combos and patterns come from the compiled DatabaseMap.
 */
public class ModelObjects {

	/**
	 * The text of a table cell: combo label, number in the field's display pattern, date or time in
	 * the parameters' format. Null anywhere on the path gives "".
	 */
	public static String getObjectText(String tableName, String fieldPath, Object obj) {

		try {

			Object value = getObjectValue(tableName, fieldPath, obj);

			if (value == null) {
				return "";
			}

			String fieldType = DatabaseMap.getFieldType(tableName, fieldPath);
			String[] fieldCombo = DatabaseMap.getFieldCombo(tableName, fieldPath);

			if (fieldType.equals("Integer") && fieldCombo != null) {
				int index = ((Integer) value).intValue();
				return index >= 0 && index < fieldCombo.length ? fieldCombo[index] : "";
			}
			if (fieldType.equals("Boolean")) {
				// labels: 0 false, 1 true
				return fieldCombo[((Boolean) value).booleanValue() ? 1 : 0];
			}
			if (fieldType.equals("Binary")) {
				// labels: 0 empty, 1 with content
				return fieldCombo[((byte[]) value).length > 0 ? 1 : 0];
			}
			if (fieldType.equals("Integer") || fieldType.equals("Decimal")) {
				return new DecimalFormat(DatabaseMap.getDisplayPattern(tableName, fieldPath)).format(value);
			}
			if (fieldType.equals("Date")) {
				return TimeDateUtils.getDateFormatted((Date) value, ParamsVARS.FORMAT_DATE);
			}
			if (fieldType.equals("Time")) {
				return TimeDateUtils.getTimeFormatted((Time) value, ParamsVARS.FORMAT_TIME);
			}
			if (fieldType.equals("TAB")) {
				// a related record shows its key
				String childTable = DatabaseMap.getChildTable(tableName, fieldPath);
				return String.valueOf(getValue(value, DatabaseMap.getTableKey(childTable)));
			}
			if (fieldType.equals("SET")) {
				return String.valueOf(((Collection) value).size());
			}

			return value.toString();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		return "";

	}

	/**
	 * The value at the end of the path, or null when any object on the way is null. A collection
	 * on the way gives its element ":n".
	 */
	public static Object getObjectValue(String tableName, String fieldPath, Object obj) {

		try {

			FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);
			String[] fields = fieldPathMap.getSplitedPath();

			Object value = obj;

			for (int i = 0; i < fields.length && value != null; i++) {
				value = getValue(value, fields[i]);
				if (value instanceof Collection && i < fields.length - 1) {
					value = getElement((Collection) value, fieldPathMap.getSetIndex());
				}
			}

			return value;

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		return null;

	}

	/**
	 * Sets the value typed in a cell. A path ending on the key of a related table ("artigo.codigo")
	 * sets the related record with that key, or null when there is none; any other field is parsed
	 * by its type and set on the object that holds it.
	 */
	public static void setObjectValue(String tableName, String fieldPath, Object obj, String value) {

		try {

			FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);
			String[] fields = fieldPathMap.getSplitedPath();

			// the object holding the last field, and the one holding the relation to it
			Object parent = null;
			Object target = obj;
			int i = 0;

			for (; i < fields.length - 1 && target != null; i++) {
				parent = target;
				target = getValue(target, fields[i]);
				if (target instanceof Collection) {
					target = getElement((Collection) target, fieldPathMap.getSetIndex());
				}
			}

			String fieldTable = DatabaseMap.getFieldTable(tableName, fieldPath);
			String lastField = fieldPathMap.getLastField();

			if (fields.length > 1 && lastField.equals(DatabaseMap.getTableKey(fieldTable))) {
				if (i == fields.length - 1) {
					setValue(parent, fields[fields.length - 2], loadObject(fieldTable, value));
				}
			}
			else if (target != null) {
				setValue(target, lastField, parseValue(tableName, fieldPath, value));
			}

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

	}

	/**
	 * The value as a cell editor takes it: the index for a combo of labels, otherwise text (numbers
	 * without grouping, dates and times in the parameters' format).
	 */
	public static Object getFormatedObject(String tableName, String fieldPath, Object value) {

		try {

			String fieldType = DatabaseMap.getFieldType(tableName, fieldPath);
			String[] fieldCombo = DatabaseMap.getFieldCombo(tableName, fieldPath);

			if (fieldType.equals("Integer") && fieldCombo != null) {
				return value == null ? Integer.valueOf(0) : value;
			}
			if (value == null) {
				return "";
			}
			if (fieldType.equals("Integer") || fieldType.equals("Decimal")) {
				DecimalFormat format = new DecimalFormat(DatabaseMap.getDisplayPattern(tableName, fieldPath));
				format.setGroupingUsed(false);
				return format.format(value);
			}
			if (fieldType.equals("Date")) {
				return TimeDateUtils.getDateFormatted((Date) value, ParamsVARS.FORMAT_DATE);
			}
			if (fieldType.equals("Time")) {
				return TimeDateUtils.getTimeFormatted((Time) value, ParamsVARS.FORMAT_TIME);
			}

			return value.toString();

		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		return value;

	}

	/**
	 * Text to value by the field's type. Empty numbers are 0; a date or time that is not valid yet
	 * is null.
	 */
	private static Object parseValue(String tableName, String fieldPath, String value) throws Exception {

		String fieldType = DatabaseMap.getFieldType(tableName, fieldPath);

		if (fieldType.equals("Integer") || fieldType.equals("Decimal")) {
			BigDecimal number = BigDecimal.valueOf(0);
			if (value.trim().length() > 0) {
				DecimalFormat format = new DecimalFormat(DatabaseMap.getDisplayPattern(tableName, fieldPath));
				format.setParseBigDecimal(true);
				number = (BigDecimal) format.parse(value.trim());
			}
			return fieldType.equals("Integer") ? (Object) Integer.valueOf(number.intValue()) : number;
		}
		if (fieldType.equals("Date")) {
			return DateValidation.isDateValid(value, ParamsVARS.FORMAT_DATE) ? TimeDateUtils.getDateParsed(value, ParamsVARS.FORMAT_DATE) : null;
		}
		if (fieldType.equals("Time")) {
			return TimeValidation.isTimeValid(value, ParamsVARS.FORMAT_TIME) ? TimeDateUtils.getTime(value, ParamsVARS.FORMAT_TIME) : null;
		}

		return value;

	}

	/**
	 * The record of a table by its key, through DatabaseManager.load&lt;Table&gt;(String); null for an
	 * empty key or a missing record.
	 */
	private static Object loadObject(String tableName, String key) throws Exception {

		if (key == null || key.length() == 0) {
			return null;
		}

		String methodName = tableName.equals("utilizadores") ? "loadUtilizador" : "load" + tableName.substring(0, 1).toUpperCase() + tableName.substring(1);

		return DatabaseManager.class.getMethod(methodName, String.class).invoke(null, key);

	}

	private static Object getValue(Object obj, String fieldName) throws Exception {
		return obj.getClass().getMethod(ModelMethods.getMethod(ModelMethods.GET, fieldName)).invoke(obj);
	}

	private static void setValue(Object obj, String fieldName, Object value) throws Exception {

		String methodName = ModelMethods.getMethod(ModelMethods.SET, fieldName);

		Method[] methods = obj.getClass().getMethods();

		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(methodName) && methods[i].getParameterTypes().length == 1) {
				methods[i].invoke(obj, value);
				return;
			}
		}

	}

	private static Object getElement(Collection collection, int index) {

		Iterator iterator = collection.iterator();

		for (int i = 1; iterator.hasNext(); i++) {
			Object element = iterator.next();
			if (i == index) {
				return element;
			}
		}

		return null;

	}

}
