package syravio.dao.model.converters;

import java.math.BigDecimal;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;

/**
 * Text of a formatted number field to BigDecimal, read through its formatter; empty or invalid
 * gives 0.
 */
public class StringToBigDecimalFormatted extends Converter<String, BigDecimal> {

	private final FormattedText format;

	public StringToBigDecimalFormatted(FormattedText format) {
		super(String.class, BigDecimal.class);
		this.format = format;
	}

	public BigDecimal convert(String fromObject) {
		Object value = format.getValue();
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		return value instanceof Number ? new BigDecimal(value.toString()) : BigDecimal.valueOf(0);
	}

}
