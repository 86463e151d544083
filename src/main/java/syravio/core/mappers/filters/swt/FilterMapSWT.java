package syravio.core.mappers.filters.swt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterFieldMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.core.mappers.filters.FilterUtils;

/**
 * Keeps, per field of the filter GUI, the widgets of its conditions, and reads them back into a
 * FilterMap.
 */
public class FilterMapSWT
{
	/** Separator between the code and the description in the items of a foreign combo. */
	private static final String COMBO_SEPARATOR = " - ";

	private final String tableName;
	private final Map<String, List<Combo>> mathOperatorsMap = new LinkedHashMap<String, List<Combo>>();
	private final Map<String, List<Combo>> logicalOperatorsMap = new LinkedHashMap<String, List<Combo>>();
	private final Map<String, List<FilterOperandMapSWT>> operandsMap = new LinkedHashMap<String, List<FilterOperandMapSWT>>();

	public FilterMapSWT(String tableName)
	{
		this.tableName = tableName;
	}

	public void clear()
	{
		mathOperatorsMap.clear();
		logicalOperatorsMap.clear();
		operandsMap.clear();
	}

	public void putFieldRule(String fieldPath, List<Combo> mathOperators, List<Combo> logicalOperators, List<FilterOperandMapSWT> operands)
	{
		mathOperatorsMap.put(fieldPath, mathOperators);
		logicalOperatorsMap.put(fieldPath, logicalOperators);
		operandsMap.put(fieldPath, operands);
	}

	/**
	 * Reads the widgets as they are now. Empty operands after the last filled one are left out, so
	 * conditions without a value stay in the filter but restrict nothing.
	 */
	public FilterMap rebuildFromSWT()
	{
		FilterMap filterMap = new FilterMap(tableName);

		for (Iterator<String> iterator = operandsMap.keySet().iterator(); iterator.hasNext();)
		{
			String fieldPath = iterator.next();
			String[] symbols = FilterUtils.getMathOperators(DatabaseMap.getFieldType(tableName, fieldPath));

			List<String> mathOperators = new ArrayList<String>();
			for (Combo combo : mathOperatorsMap.get(fieldPath))
			{
				mathOperators.add(combo.getSelectionIndex() == -1 ? FilterMap.OPERATORS.MATH.EQUALS_TO.symbol : symbols[combo.getSelectionIndex()]);
			}

			List<String> logicalOperators = new ArrayList<String>();
			for (Combo combo : logicalOperatorsMap.get(fieldPath))
			{
				logicalOperators.add(FilterMap.OPERATORS.LOGICAL.SYMBOLS[Math.max(combo.getSelectionIndex(), 0)]);
			}

			List<FilterOperandMap> operands = new ArrayList<FilterOperandMap>();
			int filled = 0;
			for (FilterOperandMapSWT operandSWT : operandsMap.get(fieldPath))
			{
				FilterOperandMap operand = getOperand(fieldPath, operandSWT);
				operands.add(operand);
				if (operand.getOperand().length() > 0)
				{
					filled = operands.size();
				}
			}

			filterMap.filterMap.put(fieldPath, new FilterFieldMap(mathOperators, new ArrayList<FilterOperandMap>(operands.subList(0, filled)), logicalOperators));
		}

		// stores the filter text
		filterMap.toString();

		return filterMap;
	}

	/**
	 * Fixed-list combos start with a blank item, so item n holds value n-1; foreign combos hold the
	 * code before the description; read-only texts keep their variable or field.
	 */
	private FilterOperandMap getOperand(String fieldPath, FilterOperandMapSWT operandSWT)
	{
		if (operandSWT.getControl() instanceof Combo)
		{
			Combo combo = (Combo) operandSWT.getControl();
			if (DatabaseMap.getFieldCombo(tableName, fieldPath) != null)
			{
				return new FilterOperandMap(combo.getSelectionIndex() > 0 ? String.valueOf(combo.getSelectionIndex() - 1) : "", 0);
			}
			String text = combo.getText().trim();
			return new FilterOperandMap(text.contains(COMBO_SEPARATOR) ? text.substring(0, text.indexOf(COMBO_SEPARATOR)).trim() : text, 0);
		}

		Text text = (Text) operandSWT.getControl();
		if (!text.getEditable())
		{
			return new FilterOperandMap(operandSWT.getOperand(), operandSWT.getType());
		}
		return new FilterOperandMap(text.getText().trim(), 0);
	}
}
