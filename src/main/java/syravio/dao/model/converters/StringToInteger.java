package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Text to Integer; empty or not a number gives null.
 */
public class StringToInteger extends Converter<String, Integer> {

	public StringToInteger() {
		super(String.class, Integer.class);
	}

	public Integer convert(String fromObject) {
		try {
			return fromObject == null || fromObject.trim().length() == 0 ? null : Integer.valueOf(fromObject.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

}
