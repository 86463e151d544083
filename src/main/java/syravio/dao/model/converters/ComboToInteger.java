package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Combo selection (one of the labels) to its index in the labels, -1 when not found.
 */
public class ComboToInteger extends Converter<Object, Integer> {

	private final String[] items;

	public ComboToInteger(String[] items) {
		super(null, Integer.class);
		this.items = items;
	}

	public Integer convert(Object fromObject) {
		if (fromObject instanceof Integer) {
			return (Integer) fromObject;
		}
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(fromObject)) {
				return Integer.valueOf(i);
			}
		}
		return Integer.valueOf(-1);
	}

}
