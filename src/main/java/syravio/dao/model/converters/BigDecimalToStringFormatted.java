package syravio.dao.model.converters;

import java.math.BigDecimal;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;

/**
 * BigDecimal to the text of a formatted number field: the edit form while it has the focus, the
 * display form otherwise.
 */
public class BigDecimalToStringFormatted extends Converter<BigDecimal, String> {

	private final FormattedText format;

	public BigDecimalToStringFormatted(FormattedText format) {
		super(BigDecimal.class, String.class);
		this.format = format;
	}

	public String convert(BigDecimal fromObject) {
		return format.getControl().isFocusControl() ? format.getFormatter().getEditString(fromObject) : format.getFormatter().getDisplayString(fromObject);
	}

}
