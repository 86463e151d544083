package syravio.core.mappers.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.jdo.Query;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.string.StringUtils;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.database.FieldPathMap;
import syravio.core.mappers.filters.FilterFieldMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.query.PreparedQuery;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.ModelMethods;
import syravio.vars.database.ParamsVARS;

/**
 * Builds the JDOQL query of a QueryDefinition: its filter map becomes the filter (one bracketed
 * group per field, joined by AND), operand values become declared parameters, fields of a set are
 * reached through declared variables, and ordering and row window are taken as given.
 */
public class QueryMap
{
	private final QueryDefinition queryDefinition;

	private final List<String> parameters = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();
	private final List<String> variables = new ArrayList<String>();

	/** The set element a condition's field goes through (e.g. "linhasdocumento.contains(v0)"), if any. */
	private String binding;

	public QueryMap(QueryDefinition queryDefinition)
	{
		this.queryDefinition = queryDefinition;
	}

	public PreparedQuery buildQuery() throws Exception
	{
		String tableName = queryDefinition.getTableName();

		Query query = queryDefinition.getPm().newQuery(Class.forName(ModelMethods.getClass(tableName)));

		String filter = buildFilter(tableName, queryDefinition.getFilterMap().process());
		Debug.info("filter", filter);

		if (filter.length() > 0)
		{
			query.setFilter(filter);
		}
		if (variables.size() > 0)
		{
			query.declareVariables(ArrayUtils.concat(CollectionUtils.toStringArray(variables), "; "));
		}
		if (parameters.size() > 0)
		{
			query.declareParameters(ArrayUtils.concat(CollectionUtils.toStringArray(parameters), ", "));
		}

		String ordering = buildOrdering();
		Debug.info("ordering", ordering);

		if (ordering.length() > 0)
		{
			query.setOrdering(ordering);
		}
		// The end index is exclusive, as in Query.setRange; -1 in either index gives every row.
		if (queryDefinition.getStartIndex() >= 0 && queryDefinition.getEndIndex() >= 0)
		{
			query.setRange(queryDefinition.getStartIndex(), queryDefinition.getEndIndex());
		}

		return new PreparedQuery(query, values.toArray());
	}

	/**
	 * Only conditions that have an operand are used; operand i goes with math operator i and is
	 * joined to the previous one by logical operator i-1.
	 */
	private String buildFilter(String tableName, FilterMap filterMap) throws Exception
	{
		String filter = "";

		for (Iterator<String> iterator = filterMap.getTableFields().iterator(); iterator.hasNext();)
		{
			String fieldPath = iterator.next();
			FilterFieldMap fieldMap = filterMap.getFieldMap(fieldPath);

			List<String> mathOperators = fieldMap.getMathOperators();
			List<FilterOperandMap> operands = fieldMap.getOperands();
			List<String> logicalOperators = fieldMap.getLogicalOperators();

			String conditions = "";

			for (int index = 0; index < operands.size() && index < mathOperators.size(); index++)
			{
				String condition = buildCondition(tableName, DatabaseMap.getFieldKey(fieldPath), mathOperators.get(index), operands.get(index));

				if (condition != null)
				{
					if (conditions.length() > 0)
					{
						String logicalOperator = index - 1 < logicalOperators.size() ? logicalOperators.get(index - 1) : FilterMap.OPERATORS.LOGICAL.AND.symbol;
						conditions += logicalOperator.equals(FilterMap.OPERATORS.LOGICAL.OR.symbol) ? " || " : " && ";
					}
					conditions += condition;
				}
			}

			if (conditions.length() > 0)
			{
				filter = StringUtils.addIfNotEmpy(filter, " && ") + "(" + conditions + ")";
			}
		}

		return filter;
	}

	private String buildCondition(String tableName, String fieldPath, String mathOperator, FilterOperandMap operand) throws Exception
	{
		binding = null;
		String condition = buildComparison(tableName, fieldPath, mathOperator, operand);
		return condition == null || binding == null ? condition : "(" + binding + " && " + condition + ")";
	}

	private String buildComparison(String tableName, String fieldPath, String mathOperator, FilterOperandMap operand) throws Exception
	{
		String fieldType = getFieldType(tableName, fieldPath);

		// Binary fields are stored in one column, which DataNucleus cannot query.
		if (fieldType.equals("Binary"))
		{
			return null;
		}

		String field = buildPath(tableName, fieldPath);

		// Another field of the same row, e.g. stockreal < stockminimo
		if (operand.getType() == 2)
		{
			return field + " " + getOperator(mathOperator) + " " + buildPath(tableName, operand.getOperand());
		}

		String text = operand.getConverted();

		// An empty value (or a blank combo item) sets no condition.
		if (text == null || text.length() == 0)
		{
			return null;
		}

		String parameter = "p" + values.size();
		Object value = getValue(fieldType, text);
		parameters.add(value.getClass().getName() + " " + parameter);
		values.add(value);

		// startsWith becomes a LIKE whose escape PostgreSQL refuses (unless standard_conforming_strings
		// is off), so the start is found with indexOf, as contains is.
		if (mathOperator.equals(FilterMap.OPERATORS.MATH.STARTS_WITH.symbol))
		{
			return field + ".indexOf(" + parameter + ") == 0";
		}
		if (mathOperator.equals(FilterMap.OPERATORS.MATH.ENDS_WITH.symbol))
		{
			return field + ".endsWith(" + parameter + ")";
		}
		if (mathOperator.equals(FilterMap.OPERATORS.MATH.CONTAINS.symbol))
		{
			return field + ".indexOf(" + parameter + ") >= 0";
		}

		return field + " " + getOperator(mathOperator) + " " + parameter;
	}

	/**
	 * A path under a set field (e.g. linhasdocumento.artigo.codigo) goes through a variable of the
	 * set's element class.
	 */
	private String buildPath(String tableName, String fieldPath)
	{
		FieldPathMap fieldPathMap = new FieldPathMap(DatabaseMap.getFieldKey(fieldPath));

		if (fieldPathMap.getLength() > 1 && "SET".equals(getFieldType(tableName, fieldPathMap.getRootField())))
		{
			String variable = "v" + variables.size();
			variables.add(ModelMethods.getClass(DatabaseMap.getChildTable(tableName, fieldPathMap.getRootField())) + " " + variable);
			binding = "this." + fieldPathMap.getRootField() + ".contains(" + variable + ")";
			return variable + fieldPathMap.getFieldPath().substring(fieldPathMap.getRootField().length());
		}

		return "this." + fieldPathMap.getFieldPath();
	}

	private String buildOrdering()
	{
		String ordering = "";
		String[] fields = queryDefinition.getOrdering();

		for (int i = 0; fields != null && i < fields.length; i++)
		{
			if (fields[i] != null)
			{
				ordering = StringUtils.addIfNotEmpy(ordering, ", ") + "this." + DatabaseMap.getFieldKey(fields[i]) + " " + queryDefinition.getDirection();
			}
		}

		return ordering;
	}

	/**
	 * Values are written as text: numbers plainly, dates and times in the parameters' formats,
	 * and fields with a combo (and booleans) as the index of the chosen item.
	 */
	private static Object getValue(String fieldType, String text) throws Exception
	{
		if (fieldType.equals("Integer"))
		{
			return Integer.valueOf(text.trim());
		}
		if (fieldType.equals("Decimal"))
		{
			return new BigDecimal(text.trim());
		}
		if (fieldType.equals("Date"))
		{
			return TimeDateUtils.getDateParsed(text, ParamsVARS.FORMAT_DATE);
		}
		if (fieldType.equals("Time"))
		{
			return TimeDateUtils.getTime(text, ParamsVARS.FORMAT_TIME);
		}
		if (fieldType.equals("Boolean"))
		{
			int index = text.equals(FilterMap.OPERANDS.VALUES.LOGICAL.TRUE.name) ? 1 : text.equals(FilterMap.OPERANDS.VALUES.LOGICAL.FALSE.name) ? 0 : Integer.parseInt(text.trim());
			return Boolean.valueOf(FilterMap.OPERANDS.VALUES.LOGICAL.NAMES[index]);
		}
		return text;
	}

	private static String getOperator(String mathOperator)
	{
		return mathOperator.equals(FilterMap.OPERATORS.MATH.EQUALS_TO.symbol) ? "==" : mathOperator;
	}

	/**
	 * Fields DatabaseMap does not know are taken as text.
	 */
	private static String getFieldType(String tableName, String fieldPath)
	{
		return DatabaseMap.hasFieldPath(tableName, fieldPath) ? DatabaseMap.getFieldType(tableName, fieldPath) : "String";
	}
}
