/* Stand-in for org.dma.utils.java.timedate.TimeDateUtils (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java.timedate;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeDateUtils {

	/** SimpleDateFormat pattern tokens. */
	public static final String DATE_DAY = "dd";
	public static final String DATE_MONTH = "MM";
	public static final String DATE_YEAR = "yyyy";

	public static final String DEFAULT_DATE_FORMAT = DATE_DAY + "-" + DATE_MONTH + "-" + DATE_YEAR;
	public static final String DEFAULT_TIME_FORMAT = "HH:mm";
	/** ISO form, as used in the document signature. */
	public static final String CHECK_DATE_FORMAT = DATE_YEAR + "-" + DATE_MONTH + "-" + DATE_DAY;

	/** Now. */
	public static Calendar getCalendar() {
		return Calendar.getInstance();
	}

	/** That day at midnight; month zero-based, as SWT DateTime gives it. */
	public static Calendar getCalendar(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, day);
		return calendar;
	}

	/** Now. */
	public static Date getCurrentDate() {
		return new Date();
	}

	/** Now. */
	public static Time getCurrentTime() {
		return new Time(System.currentTimeMillis());
	}

	public static Date getDateWithoutTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/** date plus the given number of days. */
	public static Date add(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	public static String getDateFormatted(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}

	public static Date getDateParsed(String date, String format) throws Exception {
		return new SimpleDateFormat(format).parse(date);
	}

	public static String getTimeFormatted(Time time, String format) {
		return new SimpleDateFormat(format).format(time);
	}

	public static Time getTime(String time, String format) throws Exception {
		return new Time(new SimpleDateFormat(format).parse(time).getTime());
	}

	/** First day of the current week (the locale's first weekday). */
	public static Date getCurrentWeek1() {
		Calendar calendar = today();
		calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
		return calendar.getTime();
	}

	/** Last day of the current week. */
	public static Date getCurrentWeek2() {
		return add(getCurrentWeek1(), 6);
	}

	public static Date getCurrentMonth1() {
		Calendar calendar = today();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}

	public static Date getCurrentMonth2() {
		Calendar calendar = today();
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		return calendar.getTime();
	}

	public static Date getCurrentYear1() {
		Calendar calendar = today();
		calendar.set(Calendar.DAY_OF_YEAR, 1);
		return calendar.getTime();
	}

	public static Date getCurrentYear2() {
		Calendar calendar = today();
		calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
		return calendar.getTime();
	}

	private static Calendar today() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(getDateWithoutTime(new Date()));
		return calendar;
	}

}
