package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Index to its label, for the combo selection; null when out of range.
 */
public class IntegerToCombo extends Converter<Integer, Object> {

	private final String[] items;

	public IntegerToCombo(String[] items) {
		super(Integer.class, null);
		this.items = items;
	}

	public Object convert(Integer fromObject) {
		if (fromObject == null || fromObject.intValue() < 0 || fromObject.intValue() >= items.length) {
			return null;
		}
		return items[fromObject.intValue()];
	}

}
