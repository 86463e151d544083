package syravio.dao.xmlbeans.converters;

import java.util.Calendar;

import org.dma.utils.java.timedate.TimeDateUtils;

/**
 * Texto dos campos das janelas para os valores dos elementos xml.
 */
public class TextToXml {

	public static String getString(String text) {
		return text == null ? "" : text;
	}

	/**
	 * Texto vazio vale 0.
	 */
	public static int getInteger(String text) {
		return getString(text).trim().isEmpty() ? 0 : Integer.parseInt(getString(text).trim());
	}

	/**
	 * Data no formato TimeDateUtils.DEFAULT_DATE_FORMAT, o mesmo de XmlToText.getDate.
	 */
	public static Calendar getCalendar(String text) throws Exception {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(TimeDateUtils.getDateParsed(getString(text), TimeDateUtils.DEFAULT_DATE_FORMAT));
		return calendar;
	}

}
