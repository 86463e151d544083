package syravio.dao.model.converters;

import java.sql.Time;

import org.dma.utils.java.timedate.TimeDateUtils;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Time to text in the given format; null gives the format itself, the mask the field is typed
 * over.
 */
public class TimeToString extends Converter<Time, String> {

	private final String format;

	public TimeToString(String format) {
		super(Time.class, String.class);
		this.format = format;
	}

	public String convert(Time fromObject) {
		return fromObject == null ? format : TimeDateUtils.getTimeFormatted(fromObject, format);
	}

}
