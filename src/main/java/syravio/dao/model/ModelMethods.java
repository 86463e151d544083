package syravio.dao.model;

/**
 * Names of the model classes and of their accessors, built from table and field names.
 */
public class ModelMethods {

	public static final String CLASSES_PACKAGE = "syravio.dao.model.classes";

	public static final int SET = 0;
	public static final int GET = 1;

	/**
	 * Class name of a table, e.g. "artigos" gives "syravio.dao.model.classes.Artigos".
	 */
	public static String getClass(String tableName) {
		return CLASSES_PACKAGE + "." + capitalize(tableName);
	}

	/**
	 * Accessor name of a field: kind 0 gives the setter ("setNumerolinha"), kind 1 the getter
	 * ("getNumerolinha").
	 */
	public static String getMethod(int kind, String fieldName) {
		return (kind == SET ? "set" : "get") + capitalize(fieldName);
	}

	private static String capitalize(String name) {
		return name.substring(0, 1).toUpperCase() + name.substring(1);
	}

}
