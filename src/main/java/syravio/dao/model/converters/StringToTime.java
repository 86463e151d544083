package syravio.dao.model.converters;

import java.sql.Time;

import org.dma.utils.java.timedate.TimeDateUtils;
import org.dma.utils.java.timedate.TimeValidation;

import org.eclipse.core.databinding.conversion.Converter;

import syravio.core.ExceptionHandler;

/**
 * Text in the given time format to Time; the mask or a time not valid yet gives null.
 */
public class StringToTime extends Converter<String, Time> {

	private final String format;

	public StringToTime(String format) {
		super(String.class, Time.class);
		this.format = format;
	}

	public Time convert(String fromObject) {
		try {
			if (fromObject != null && TimeValidation.isTimeValid(fromObject, format)) {
				return TimeDateUtils.getTime(fromObject, format);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

}
