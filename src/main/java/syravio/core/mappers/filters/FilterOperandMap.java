package syravio.core.mappers.filters;

/**
 * One operand of a filter condition: the operand as written, its type (0 value, 1 variable, 2
 * field of the same row) and its converted value, which FilterMap.process() sets.
 */
public class FilterOperandMap
{
	private final String operand;
	private final int type;
	private String converted;

	/**
	 * Values of any type are kept as their text, e.g. Integer.valueOf(1) becomes "1".
	 */
	public FilterOperandMap(Object operand, int type)
	{
		this.operand = String.valueOf(operand);
		this.type = type;
		this.converted = this.operand;
	}

	public String getOperand()
	{
		return operand;
	}

	public int getType()
	{
		return type;
	}

	public String getConverted()
	{
		return converted;
	}

	public void setConverted(String converted)
	{
		this.converted = converted;
	}
}
