/*
 * Builds a static catalogue of every field path reachable from each schema table, following table
 * references recursively, and answers lookups about those paths. The public compile() walks the
 * DatabaseSchema tables. Its private recursive overload reads type, size, label and combo settings
 * for each field, derives a format through buildFormat, and stores one DatabaseFieldMap per path
 * in the shared databaseMap. Every getter reads that map, so compile must run first. Paths passed
 * to getters may carry a ":n" set index, which getFieldKey strips before lookup.
 */
package syravio.core.mappers.database;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.klass.ClassAccess;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.dao.database.DatabaseSchema;
import syravio.ui.workbench.support.textinput.format.FormatSupport;
import syravio.ui.workbench.support.textinput.format.IFormatSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.model.DatabaseVARS;
import syravio.vars.model.SizeVARS;
import syravio.vars.model.TypeVARS;

public class DatabaseMap implements IFormatSupport
{
	/**
	 * Lookup tables whose key fields, when reached through a reference from another root table,
	 * are flagged as foreign combos.
	 */
	private static final String[] COMBO_TABLES = new String[] { "entidadestipos", "documentostipos", "utilizadores", "armazens", "codigosiva", "unidadesmedida", "grupos", "familias", "tamanhos", "cores", "precarios", "condicoespagamento", "metodospagamento", "condicoesentrega", "metodostransporte", "codigospostais", "paises", "vendedores", "funcionarios", "contasbancarias", "tiposmovimento", "moedas" };


	/**
	 * Set-type fields are kept only when their path has at most this many parts, so with 1 only a
	 * root table's own set fields are mapped.
	 */
	public static final int SET_DEPTH = 1;
	/**
	 * Limit on table-type fields crossed along one path; with 1, a path through a second
	 * table-type field is dropped along with everything below it.
	 */
	public static final int TABLE_DEPTH = 1;

	public final static String KEY_ERROR = "KEY TABLE not found";
	public final static String INDEX_ERROR = "INDEX TABLE not found";
	public final static String DECIMAL_ERROR = "DECIMAL bad defined";

	/**
	 * Maps a root table name to its compiled field maps; compile() fills it and every getter reads
	 * it, with no synchronization.
	 */
	private static Map<String, DatabaseTableMap> databaseMap = new HashMap();

	/**
	 * Returns true only when no error was recorded during compilation; any exception is reported
	 * and yields false. Repeated calls replace each root table's entry with a fresh one.
	 */
	public static boolean compile()
	{
		try
		{
			Debug.info("Compiling...");
			ClassAccess.getError().clearErrors();

			for (int i = 0; i < DatabaseSchema.database.length; i ++)
			{
				String rootTable = DatabaseSchema.database[i];

				// The entry must exist before the field walk, because the recursion stores into
				// databaseMap.get(rootTable) and sets keys and indexes on it.
				databaseMap.put(rootTable, new DatabaseTableMap());

				String[] tableArray = DatabaseVARS.getField(rootTable);

				for (int j = 0; j < tableArray.length; j ++)
				{
					compile(rootTable, rootTable, rootTable, tableArray[j], "", 0);
				}
			}

			Debug.info("TableMapSize", getTableMapSize());

			ClassAccess.getError().printErrors();

			return !ClassAccess.getError().hasErrors();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}

		return false;
	}

	/**
	 * Recursive step. tableName owns the current last field, tablePath is the dotted chain of
	 * tables walked, fieldPath is the dotted chain of fields from the root, fieldPathLabel is the
	 * label built so far, and tableCount counts table-type fields crossed. All are passed by
	 * value, so sibling fields each start from their parent's label and count.
	 */
	private static void compile(String rootTable, String tableName, String tablePath, String fieldPath, String fieldPathLabel, int tableCount)
	{
		try
		{
			FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);

			// Metadata keys have the form tableName_field and use the owning table, not the root
			// table.
			String[] fieldTypeArray = TypeVARS.getField(tableName + "_" + fieldPathMap.getLastField());

			String fieldProperty = fieldTypeArray.length == 2 ? fieldTypeArray[1] : "";
			// Fields flagged X$ are skipped entirely, and nothing below them is walked.
			if (!fieldProperty.contains("X$"))
			{
				int[] fieldSize = SizeVARS.getField(tableName + "_" + fieldPathMap.getLastField());

				String[] fieldLabel = LabelVARS.getFieldArray(tableName + "_" + fieldPathMap.getLastField());
				String fieldToolTip = fieldLabel.length == 1 ? null : fieldLabel[1];

				String[] fieldFormat = buildFormat(fieldTypeArray[0], fieldSize, fieldProperty);

				FormatSupport format = new FormatSupport(fieldFormat);

				String[] fieldCombo = null;
				// Foreign combo: a key field of a listed lookup table, reached while walking a
				// different root table.
				boolean foreignCombo = (!tableName.equals(rootTable))
						&& (fieldProperty.contains("K$"))
						&& (ArrayUtils.toList(COMBO_TABLES).indexOf(tableName) != -1);

				String fieldPattern = null;
				String labelSufix = "";

				// An integer field with two size values takes its choices from ComboVARS; any
				// other integer field, like a decimal, gets a numeric display pattern instead.
				if ((format.isIntegerType())
						&& (fieldSize.length == 2))
				{
					fieldCombo = ComboVARS.getField(tableName + "_" + fieldPathMap.getLastField());
				}
				else
				{
					if (format.isBooleanType())
					{
						fieldCombo = FilterMap.OPERANDS.VALUES.LOGICAL.LABELS;
					}
					else if (format.isBinaryType())
					{
						fieldCombo = FilterMap.OPERANDS.VALUES.BINARY.LABELS;
					}
					else if ((format.isIntegerType())
							|| (format.isDecimalType()))
					{
						fieldPattern = format.buildPattern();
					}
					else if (format.isTableType())
					{
						tableCount ++;
					}
				}

				// Labels accumulate along the path: a root field "Family" followed by a nested
				// non-key field "Description" gives "Family - Description". Nested key fields add
				// nothing, so a referenced key shows under the referencing field's label.
				if (tablePath.equals(rootTable))
				{
					fieldPathLabel = fieldLabel[0];
				}
				else
				{
					if (!fieldProperty.contains("K$"))
					{
						fieldPathLabel += " - " + fieldLabel[0];
					}
				}

				// For example, type "SET" adds the suffix " - SET#"; getFieldPathLabel later
				// appends the set index after it.
				if ((format.isSetType())
						|| (format.isTableType()))
				{
					labelSufix = " - " + format.getType() + "#";
				}

				// Fields rejected by the depth limits are neither stored nor expanded, which
				// bounds how deep set and table-type fields are followed.
				if (((!format.isSetType()) || (fieldPathMap.getLength() <= SET_DEPTH))
						&& ((!format.isTableType()) || (tableCount <= TABLE_DEPTH)))
				{
					DatabaseFieldMap fieldmap =
							new DatabaseFieldMap(tableName, format.getTable(), fieldCombo, foreignCombo,
									format.getType(), fieldSize, fieldLabel[0], fieldToolTip, fieldPathLabel + labelSufix, fieldFormat, fieldPattern);
					databaseMap.get(rootTable).putFieldMap(fieldPath, fieldmap);

					// Key and index markers are recorded only for a root table's own fields, where
					// tableName is the root table itself.
					if (tablePath.equals(rootTable))
					{
						if (fieldProperty.contains("K$"))
						{
							if (databaseMap.containsKey(tableName))
							{
								databaseMap.get(tableName).setTableKey(fieldPathMap.getLastField());
							}
							else
							{
								ClassAccess.getError().addError(KEY_ERROR, tableName);
							}
						}

						if (fieldProperty.contains("I$"))
						{
							if (databaseMap.containsKey(tableName))
							{
								databaseMap.get(tableName).setTableIndex(fieldPathMap.getLastField());
							}
							else
							{
								ClassAccess.getError().addError(INDEX_ERROR, tableName);
							}
						}
					}

					// A field naming a referenced table is expanded into that table's fields
					// unless it is flagged L$. For example, field "f" referencing a table with
					// fields x and y yields the paths "f.x" and "f.y".
					if ((format.getTable() != null)
							&& (!fieldProperty.contains("L$")))
					{
						String[] tableArray = DatabaseVARS.getField(format.getTable());
						for (int i = 0; i < tableArray.length; i ++)
						{
							compile(rootTable, format.getTable(), tablePath + "." + format.getTable(), fieldPath + "." + tableArray[i], fieldPathLabel, tableCount);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Builds the format descriptor list. Type "Decimal" with sizes {10,2} and property "K$" gives
	 * ["T:Decimal","S:10","D:2","K$"]. A null size leaves only the type and property. A Decimal
	 * with one size records DECIMAL_ERROR and omits the D entry.
	 */
	private static String[] buildFormat(String fieldType, int[] fieldSize, String fieldProperty)
	{
		Collection<String> formatList = new ArrayList();

		try
		{
			formatList.add("T:" + fieldType);

			if (fieldSize != null)
			{
				formatList.add("S:" + String.valueOf(fieldSize[0]));

				if (fieldType.equals("Decimal"))
				{
					if (fieldSize.length > 1)
					{
						formatList.add("D:" + String.valueOf(fieldSize[1]));
					}
					else
					{
						ClassAccess.getError().addError(DECIMAL_ERROR);
					}
				}
			}

			if (!fieldProperty.isEmpty())
			{
				formatList.add(fieldProperty);
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}

		return CollectionUtils.toStringArray(formatList);
	}

	/**
	 * Sums the field-map counts of all compiled root tables.
	 */
	public static int getTableMapSize()
	{
		int tableMapSize = 0;

		for (Iterator<String> iterator = databaseMap.keySet().iterator(); iterator.hasNext();)
		{
			String tableName = iterator.next();

			DatabaseTableMap tableMap = databaseMap.get(tableName);

			tableMapSize += tableMap.getTableSize();
		}

		return tableMapSize;
	}

	/**
	 * For a multi-part path whose root field has type SET and size n, returns the extra indexed
	 * paths "path:2" to "path:n". The plain path stands for index 1, matching FieldPathMap's
	 * default. For example, size 3 on "s.x" gives "s.x:2" and "s.x:3". Every other path gets an
	 * empty list.
	 */
	public static List<String> getSetIndexes(String tableName, String fieldPath)
	{
		List<String> layoutArray = new ArrayList();

		FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);

		if (fieldPathMap.getLength() > 1)
		{
			String rootFieldType = getFieldType(tableName, fieldPathMap.getRootField());

			if (rootFieldType.equals("SET"))
			{
				for (int i = 1; i < getFieldSize(tableName, fieldPathMap.getRootField())[0]; i ++)
				{
					layoutArray.add(fieldPath + ":" + Integer.toString(i + 1));
				}

				return layoutArray;
			}
		}

		return layoutArray;
	}

	/**
	 * typesToExclude is matched by substring, so one string can name several types, such as "SET
	 * TAB". When processSetIndexes is true, each kept field is followed by its set index paths.
	 */
	public static List<String> getTableLayout(String tableName, String typesToExclude, boolean processSetIndexes)
	{
		List<String> layoutArray = new ArrayList();

		for (Iterator<String> iterator = databaseMap.get(tableName).getTableFields().iterator(); iterator.hasNext();)
		{
			String fieldPath = iterator.next();

			String fieldType = getFieldType(tableName, fieldPath);

			if (!typesToExclude.contains(fieldType))
			{
				layoutArray.add(fieldPath);

				if (processSetIndexes)
				{
					layoutArray.addAll(getSetIndexes(tableName, fieldPath));
				}
			}
		}

		return layoutArray;
	}

	/**
	 * A single-part path, or one whose root field is a TAB, orders by the path itself without its
	 * set index; any other nested path orders by the table key.
	 */
	public static String getOrderingField(String tableName, String[] fetchPan, int orderingIndex)
	{
		String fieldPath = fetchPan[orderingIndex];

		Debug.info("fieldPath", fieldPath);

		FieldPathMap fieldPathMap = new FieldPathMap(fieldPath);

		if ((fieldPathMap.getLength() == 1)
				|| (getFieldType(tableName, fieldPathMap.getRootField()).equals("TAB")))
		{
			return DatabaseMap.getFieldKey(fieldPath);
		}

		return DatabaseMap.getTableKey(tableName);
	}

	/**
	 * Logs each compiled table's field count and the total, which is the same sum getTableMapSize
	 * returns.
	 */
	public static void debug()
	{
		Collection<String> tableNames = databaseMap.keySet();

		Debug.info("Tables", tableNames.size());

		int tableSize = 0;

		for (Iterator<String> iterator = tableNames.iterator(); iterator.hasNext();)
		{
			String tableName = iterator.next();

			Debug.info("tableName", tableName);

			DatabaseTableMap tableMap = databaseMap.get(tableName);

			Debug.info("tableMap", tableMap.getTableSize());

			tableSize += tableMap.getTableSize();
		}

		Debug.info("tableSize", tableSize);
	}

	/**
	 * This and the getters below need compile() to have created an entry for tableName; otherwise
	 * the map returns null and the call throws NullPointerException. A set index in fieldPath is
	 * ignored by the lookup.
	 */
	public static boolean hasFieldPath(String tableName, String fieldPath)
	{
		return databaseMap.get(tableName).hasFieldPath(DatabaseMap.getFieldKey(fieldPath));
	}

	public static String getTableIndex(String tableName)
	{
		return databaseMap.get(tableName).getTableIndex();
	}

	public static String getTableKey(String tableName)
	{
		return databaseMap.get(tableName).getTableKey();
	}

	public static String getFieldTable(String tableName, String fieldPath)
	{
		return databaseMap.get(tableName).getFieldMap(DatabaseMap.getFieldKey(fieldPath)).getFieldTable();
	}

	public static String getChildTable(String tableName, String fieldPath)
	{
		return databaseMap.get(tableName).getFieldMap(DatabaseMap.getFieldKey(fieldPath)).getChildTable();
	}

	public static String[] getFieldCombo(String tableName, String fieldPath)
	{
		return databaseMap.get(tableName).getFieldMap(DatabaseMap.getFieldKey(fieldPath)).getFieldCombo();
	}

	public static boolean isForeignCombo(String tableName, String fieldPath)
	{
		return databaseMap.get(tableName).getFieldMap(getFieldKey(fieldPath)).isForeignCombo();
	}

	public static String getFieldType(String tableName, String fieldPath)
	{
		return databaseMap.get(tableName).getFieldMap(DatabaseMap.getFieldKey(fieldPath)).getFieldType();
	}

	public static int[] getFieldSize(String tableName, String fieldPath)
	{
		return databaseMap.get(tableName).getFieldMap(DatabaseMap.getFieldKey(fieldPath)).getFieldSize();
	}

	/**
	 * An unknown path gives a visible "###INVALID### " marker followed by the key instead of
	 * throwing.
	 */
	public static String getFieldLabel(String tableName, String fieldPath)
	{
		if (!hasFieldPath(tableName, fieldPath))
		{
			return "###INVALID### " + DatabaseMap.getFieldKey(fieldPath);
		}

		return databaseMap.get(tableName).getFieldMap(DatabaseMap.getFieldKey(fieldPath)).getFieldLabel();
	}

	public static String getFieldToolTip(String tableName, String fieldPath)
	{
		if (!hasFieldPath(tableName, fieldPath))
		{
			return "###INVALID### " + DatabaseMap.getFieldKey(fieldPath);
		}

		return databaseMap.get(tableName).getFieldMap(DatabaseMap.getFieldKey(fieldPath)).getFieldToolTip();
	}

	public static String getFieldPathLabel(String tableName, String fieldPath)
	{
		if (!hasFieldPath(tableName, fieldPath))
		{
			return "###INVALID### " + DatabaseMap.getFieldKey(fieldPath);
		}

		String label = databaseMap.get(tableName).getFieldMap(DatabaseMap.getFieldKey(fieldPath)).getFieldPathLabel();

		// A path such as "s.x:2" gets " #2" appended to the stored label.
		if (fieldPath.contains(":"))
		{
			label += " #" + fieldPath.split(":")[1];
		}

		return label;
	}

	public static String[] getFieldFormat(String tableName, String fieldPath)
	{
		return databaseMap.get(tableName).getFieldMap(DatabaseMap.getFieldKey(fieldPath)).getFieldFormat();
	}

	public static String getFieldPattern(String tableName, String fieldPath)
	{
		return databaseMap.get(tableName).getFieldMap(DatabaseMap.getFieldKey(fieldPath)).getFieldPattern();
	}

	/**
	 * Returns the same pattern with every "-" removed.
	 */
	public static String getDisplayPattern(String tableName, String fieldPath)
	{
		return getFieldPattern(tableName, fieldPath).replace("-", "");
	}

	/**
	 * Strips a ":n" set index and surrounding whitespace, so "a.b:2" becomes "a.b", the key under
	 * which compile stored the field.
	 */
	public static String getFieldKey(String fieldPath)
	{
		return fieldPath.split(":")[0].trim();
	}
}
