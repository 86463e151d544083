/*
 * Validates a FilterMap's text line by line. checkErrors splits the text into lines and skips
 * blank ones. It restores the separator on the last clause when that clause lacks it, then runs
 * checkLine on each line. checkLine returns the message for the line's first fault, and each
 * message is stored under its zero-based line index. getErrorMap, hasErrors and toString only read
 * what the last checkErrors call stored.
 */
package syravio.core.mappers.filters;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.string.StringUtils;
import org.dma.utils.java.timedate.DateValidation;
import org.dma.utils.java.timedate.TimeValidation;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.core.mappers.database.DatabaseMap;
import syravio.dao.database.DatabaseSchema;
import syravio.vars.database.ParamsVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Checks the filter text of a FilterMap as the editor shows it, one clause per line
 * ("campo,(=operando),&,(=operando);"), and keeps one message per faulty line, keyed by its
 * zero-based line index.
 */
public class FilterMapValidator
{
	private final String tableName;
	private final FilterMap filterMap;
	private final Map<Integer, String> errorMap = new LinkedHashMap<Integer, String>();

	public FilterMapValidator(String tableName, FilterMap filterMap)
	{
		this.tableName = tableName;
		this.filterMap = filterMap;
	}

	public void checkErrors()
	{
		// Cleared first so that the map reflects only the text checked in this call.
		errorMap.clear();
		try
		{
			// The -1 limit keeps trailing empty lines, so indexes match the editor's lines. "\r\n"
			// comes first so that a Windows line end counts as one break. A null filter yields no
			// lines and no errors.
			String[] lines = filterMap.getFilter() == null ? new String[0] : filterMap.getFilter().split("\r\n|\r|\n", -1);
			for (int lineIndex = 0; lineIndex < lines.length; lineIndex++)
			{
				String line = lines[lineIndex].trim();
				if (line.length() > 0)
				{
					// the editable filter (FilterUtils.getEditableFilter) ends its last clause without the separator
					if (!line.endsWith(FilterMap.LINE_SEPARATOR) && String.join("", java.util.Arrays.copyOfRange(lines, lineIndex + 1, lines.length)).trim().isEmpty()) line += FilterMap.LINE_SEPARATOR;
					String error = checkLine(line);
					if (error != null)
					{
						errorMap.put(lineIndex, error);
					}
				}
			}
		}
		catch (Exception e)
		{
			// An exception stops the scan, but lines already found faulty stay in the map.
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Returns the message for the first fault of the line, or null when it is valid.
	 */
	private String checkLine(String line)
	{
		// The table is checked for every line, so an unknown table marks every non-blank line.
		if (ArrayUtils.indexOf(DatabaseSchema.database, tableName) == -1)
		{
			return Labels.format(LabelVARS.msgbar_erro_filtrotabela, tableName);
		}
		if (!line.endsWith(FilterMap.LINE_SEPARATOR))
		{
			return LabelVARS.msgbar_erro_filtrolinha;
		}
		line = line.substring(0, line.length() - 1);

		// Quoted values are taken out before splitting, so a separator inside a value cannot split
		// the line. In the elements, each such value then reads as a pair of delimiters.
		String[] values = StringUtils.splitInside(line, FilterMap.VALUE_DELIMITER);
		String[] elements = ArrayUtils.trim(StringUtils.removeInside(line, FilterMap.VALUE_DELIMITER).split(FilterMap.ELEMENT_SEPARATOR, -1));

		// the field, then conditions joined by logical operators
		if (elements.length < 2 || elements.length % 2 != 0 || line.contains(FilterMap.LINE_SEPARATOR))
		{
			// Elements must be the field, then conditions joined by logical operators. For
			// example, "campo,(=a)" gives 2 and "campo,(=a),&,(=b)" gives 4. A separator left in
			// the line means two clauses were written on one line.
			return LabelVARS.msgbar_erro_filtrolinha;
		}

		String fieldPath = elements[0];
		if (!DatabaseMap.hasFieldPath(tableName, fieldPath))
		{
			return Labels.format(LabelVARS.msgbar_erro_filtrocampo, fieldPath);
		}
		String fieldType = DatabaseMap.getFieldType(tableName, fieldPath);

		// Counts quoted operands, so that each one takes the next extracted value in order.
		int valueIndex = 0;
		for (int i = 1; i < elements.length; i++)
		{
			String element = elements[i];
			// Even positions hold logical operators and odd positions hold bracketed conditions.
			if (i % 2 == 0)
			{
				if (ArrayUtils.indexOf(FilterMap.OPERATORS.LOGICAL.SYMBOLS, element) == -1)
				{
					return Labels.format(LabelVARS.msgbar_erro_filtrooperadorlogico, element);
				}
				continue;
			}
			if (!element.startsWith(String.valueOf(FilterMap.CONDITION_DELIMITER[0])) || !element.endsWith(String.valueOf(FilterMap.CONDITION_DELIMITER[1])))
			{
				return LabelVARS.msgbar_erro_filtrolinha;
			}
			String condition = element.substring(1, element.length() - 1).trim();

			int index = StringUtils.startsWith(condition, FilterMap.OPERATORS.MATH.SYMBOLS);
			// There must be a leading math symbol, and FilterUtils must allow it for this field's
			// type.
			if (index == FilterMap.NOERROR || ArrayUtils.indexOf(FilterUtils.getMathOperators(fieldType), FilterMap.OPERATORS.MATH.SYMBOLS[index]) == -1)
			{
				return Labels.format(LabelVARS.msgbar_erro_filtrooperadormatematico, condition);
			}
			String operand = condition.substring(FilterMap.OPERATORS.MATH.SYMBOLS[index].length()).trim();

			// An operator with no operand is accepted as it stands.
			if (operand.length() > 0)
			{
				boolean valid;
				if (operand.startsWith(FilterMap.VALUE_DELIMITER))
				{
					valid = operand.equals(FilterMap.VALUE_DELIMITER + FilterMap.VALUE_DELIMITER) && valueIndex < values.length && isValueValid(fieldPath, fieldType, values[valueIndex]);
					valueIndex++;
				}
				else if (operand.startsWith(FilterMap.VAR_PREFIX))
				{
					valid = ArrayUtils.indexOf(FilterMap.OPERANDS.VARS.NAMES, operand) != -1;
				}
				else
				{
					// Any other operand must name a field of the same table.
					valid = DatabaseMap.hasFieldPath(tableName, operand);
				}
				if (!valid)
				{
					return Labels.format(LabelVARS.msgbar_erro_filtrooperando, operand);
				}
			}
		}

		return null;
	}

	/**
	 * Fields with a combo hold the index of the chosen item.
	 */
	private boolean isValueValid(String fieldPath, String fieldType, String value)
	{
		try
		{
			// An empty value is accepted for every type.
			if (value.length() == 0)
			{
				return true;
			}
			String[] combo = DatabaseMap.getFieldCombo(tableName, fieldPath);
			if (combo != null)
			{
				// A combo field holds the item's index, so a three-item combo accepts only 0, 1 or
				// 2.
				int index = Integer.parseInt(value);
				return index >= 0 && index < combo.length;
			}
			if (fieldType.equals("Integer"))
			{
				Integer.parseInt(value);
			}
			else if (fieldType.equals("Decimal"))
			{
				new BigDecimal(value);
			}
			else if (fieldType.equals("Date"))
			{
				return DateValidation.isDateValid(value, ParamsVARS.FORMAT_DATE);
			}
			else if (fieldType.equals("Time"))
			{
				return TimeValidation.isTimeValid(value, ParamsVARS.FORMAT_TIME);
			}
			return true;
		}
		catch (NumberFormatException e)
		{
			// Raised by Integer.parseInt or BigDecimal for text that is not a number.
			return false;
		}
	}

	public Map<Integer, String> getErrorMap()
	{
		return errorMap;
	}

	public boolean hasErrors()
	{
		return !errorMap.isEmpty();
	}

	/**
	 * The first faulty line (counted from 1) and its message, or "" when there is none.
	 */
	@Override
	public String toString()
	{
		if (errorMap.isEmpty())
		{
			return "";
		}
		// The LinkedHashMap keeps lines in the order they were checked, so the first key is the
		// earliest faulty line. It is shown counted from 1, so index 0 reads "(1)".
		Integer lineIndex = errorMap.keySet().iterator().next();
		return LabelVARS.msgbar_erro + " (" + (lineIndex + 1) + "): " + errorMap.get(lineIndex);
	}
}
