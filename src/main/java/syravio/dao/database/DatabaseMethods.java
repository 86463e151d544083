package syravio.dao.database;

import org.dma.utils.java.string.StringUtils;

/**
 * Names of the DatabaseManager methods of a table, for callers that reach them by reflection.
 */
public class DatabaseMethods {

	/**
	 * Name prefix and suffix by kind: 0 load, 1 store, 2 remove, 3 the items of the table's
	 * combo (a static method with no arguments that returns String[]).
	 */
	private static final String[][] METHODS = new String[][] {
		{ "load", "" },
		{ "store", "" },
		{ "remove", "" },
		{ "get", "Combo" },
	};

	/**
	 * Gets the method name, e.g. (3, "unidadesmedida") gives "getUnidadesmedidaCombo".
	 *
	 * @param kind the method kind
	 * @param tableName the table name
	 * @return the method name
	 */
	public static String getMethod(int kind, String tableName) {
		return METHODS[kind][0] + StringUtils.capitalize(tableName) + METHODS[kind][1];
	}

}
