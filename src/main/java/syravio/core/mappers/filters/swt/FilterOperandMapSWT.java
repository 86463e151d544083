package syravio.core.mappers.filters.swt;

import org.eclipse.swt.widgets.Control;

import syravio.core.mappers.filters.FilterOperandMap;

/**
 * An operand as it was when the filter GUI was built, with the widget that now holds its value.
 */
public class FilterOperandMapSWT extends FilterOperandMap
{
	private final Control control;

	public FilterOperandMapSWT(String operand, int type, Control control)
	{
		super(operand, type);
		this.control = control;
	}

	public Control getControl()
	{
		return control;
	}
}
