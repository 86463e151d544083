package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Integer to text, null giving "". It is also given as the only (text to model) strategy of a
 * number field, so a text it receives is turned into the Integer the model holds.
 */
public class IntegerToString extends Converter<Object, Object> {

	public IntegerToString() {
		super(null, null);
	}

	public Object convert(Object fromObject) {
		if (fromObject instanceof String) {
			return new StringToInteger().convert((String) fromObject);
		}
		return fromObject == null ? "" : fromObject.toString();
	}

}
