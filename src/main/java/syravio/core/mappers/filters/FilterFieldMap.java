/*
 * Holds the conditions on one field as three lists: math operators, operands and the logical
 * operators between them. The constructors build these lists empty or with a single entry. The add
 * methods and the live getters all change the same lists.
 */
package syravio.core.mappers.filters;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions on one field: math operators, their operands and the logical operators that join
 * them. The lists are returned live, so callers change this map through them.
 */
public class FilterFieldMap
{
	private final List<String> mathOperators;
	private List<FilterOperandMap> operands;
	private final List<String> logicalOperators;

	/**
	 * The lists are stored as given, not copied, so the caller and this map share them from then
	 * on.
	 */
	public FilterFieldMap(List<String> mathOperators, List<FilterOperandMap> operands, List<String> logicalOperators)
	{
		this.mathOperators = mathOperators;
		this.operands = operands;
		this.logicalOperators = logicalOperators;
	}

	/**
	 * Starts fresh lists holding one math operator and no operand, e.g. for an operator that needs
	 * no value.
	 */
	public FilterFieldMap(String mathOperator)
	{
		this(new ArrayList<String>(), new ArrayList<FilterOperandMap>(), new ArrayList<String>());
		mathOperators.add(mathOperator);
	}

	public FilterFieldMap(String mathOperator, FilterOperandMap operand)
	{
		this(mathOperator);
		operands.add(operand);
	}

	public List<String> getMathOperators()
	{
		return mathOperators;
	}

	public List<FilterOperandMap> getOperands()
	{
		return operands;
	}

	public List<String> getLogicalOperators()
	{
		return logicalOperators;
	}

	public void addMathOperator(String mathOperator)
	{
		mathOperators.add(mathOperator);
	}

	public void addOperand(FilterOperandMap operand)
	{
		operands.add(operand);
	}

	public void addLogicalOperator(String logicalOperator)
	{
		logicalOperators.add(logicalOperator);
	}

	/**
	 * Swaps in a new list, so a list returned earlier by getOperands no longer belongs to this
	 * map.
	 */
	public void setOperands(List<FilterOperandMap> operands)
	{
		this.operands = operands;
	}
}
