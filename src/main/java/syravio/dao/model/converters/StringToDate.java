package syravio.dao.model.converters;

import java.util.Date;

import org.dma.utils.java.timedate.DateValidation;
import org.dma.utils.java.timedate.TimeDateUtils;

import org.eclipse.core.databinding.conversion.Converter;

import syravio.core.ExceptionHandler;

/**
 * Text in the given date format to Date; the mask or a date not valid yet gives null.
 */
public class StringToDate extends Converter<String, Date> {

	private final String format;

	public StringToDate(String format) {
		super(String.class, Date.class);
		this.format = format;
	}

	public Date convert(String fromObject) {
		try {
			if (fromObject != null && DateValidation.isDateValid(fromObject, format)) {
				return TimeDateUtils.getDateParsed(fromObject, format);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

}
