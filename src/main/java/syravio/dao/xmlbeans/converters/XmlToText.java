package syravio.dao.xmlbeans.converters;

import java.util.Calendar;

import org.dma.utils.java.timedate.TimeDateUtils;

/**
 * Valores dos elementos xml para o texto dos campos das janelas.
 */
public class XmlToText {

	public static String getString(String value) {
		return value == null ? "" : value;
	}

	public static String getInteger(int value) {
		return Integer.toString(value);
	}

	/**
	 * Data no formato TimeDateUtils.DEFAULT_DATE_FORMAT, o mesmo de TextToXml.getCalendar; sem
	 * data o texto fica vazio. Conta o dia gravado, qualquer que seja o fuso horario.
	 */
	public static String getDate(Calendar value) {
		return value == null ? "" : TimeDateUtils.getDateFormatted(TimeDateUtils.getCalendar(value.get(Calendar.YEAR),
				value.get(Calendar.MONTH), value.get(Calendar.DAY_OF_MONTH)).getTime(), TimeDateUtils.DEFAULT_DATE_FORMAT);
	}

}
