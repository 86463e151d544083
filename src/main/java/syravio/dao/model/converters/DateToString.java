package syravio.dao.model.converters;

import java.util.Date;

import org.dma.utils.java.timedate.TimeDateUtils;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Date to text in the given format; null gives the format itself, the mask the field is typed
 * over.
 */
public class DateToString extends Converter<Date, String> {

	private final String format;

	public DateToString(String format) {
		super(Date.class, String.class);
		this.format = format;
	}

	public String convert(Date fromObject) {
		return fromObject == null ? format : TimeDateUtils.getDateFormatted(fromObject, format);
	}

}
