package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;

/**
 * Text of a formatted number field to Integer, read through its formatter; empty or invalid gives
 * 0.
 */
public class StringToIntegerFormatted extends Converter<String, Integer> {

	private final FormattedText format;

	public StringToIntegerFormatted(FormattedText format) {
		super(String.class, Integer.class);
		this.format = format;
	}

	public Integer convert(String fromObject) {
		Object value = format.getValue();
		return Integer.valueOf(value instanceof Number ? ((Number) value).intValue() : 0);
	}

}
