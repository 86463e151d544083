package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;

/**
 * Integer to the text of a formatted number field: the edit form while it has the focus, the
 * display form otherwise.
 */
public class IntegerToStringFormatted extends Converter<Integer, String> {

	private final FormattedText format;

	public IntegerToStringFormatted(FormattedText format) {
		super(Integer.class, String.class);
		this.format = format;
	}

	public String convert(Integer fromObject) {
		return format.getControl().isFocusControl() ? format.getFormatter().getEditString(fromObject) : format.getFormatter().getDisplayString(fromObject);
	}

}
