package com.selretix.utils;

import com.selretix.cenum.TimeInterval;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateUtils {

	public static final String TIME_PATTERN_YMDHMS = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_PATTERN = "yyyy-MM-dd";
	public static final String DATE_PATTERN_YYYYMMDDHMS = "yyyyMMddHHmmss";

	public static String dateToString(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	/** The current time in the pattern. */
	public static String sysDate(String pattern) {
		return dateToString(new Date(), pattern);
	}

	/**
	 * One field of a date text: the year, the month (0-based, as DatePickerDialog takes it) or the
	 * day of month; today's when the text does not parse.
	 */
	public static int getTime(TimeInterval field, String text, String pattern) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat(pattern).parse(text));
		} catch (ParseException e) {
			// today
		}
		switch (field) {
		case YEAR:
			return calendar.get(Calendar.YEAR);
		case MONTH:
			return calendar.get(Calendar.MONTH);
		default:
			return calendar.get(Calendar.DAY_OF_MONTH);
		}
	}

	/** true when more than the given number of days have passed since the date. */
	public static boolean getDayDiffFromToday(Date date, int days) {
		return System.currentTimeMillis() - date.getTime() > days * 24L * 60 * 60 * 1000;
	}
}
