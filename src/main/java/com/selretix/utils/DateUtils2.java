package com.selretix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils2 {
	public static final String DATE_FORMAT = "yyyy-MM-dd";
	public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** An empty or null pattern means TIME_FORMAT. */
	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern == null || pattern.length() == 0 ? TIME_FORMAT : pattern, Locale.CHINA)
				.format(date);
	}

	/** style 1: date and time, otherwise the date only. */
	public static String formatDate(long time, int style) {
		return format(new Date(time), style == 1 ? TIME_FORMAT : DATE_FORMAT);
	}

	/** A null pattern means TIME_FORMAT. */
	public static String formatDate(Date date, String pattern) {
		return format(date, pattern);
	}

	/** A TIME_FORMAT or DATE_FORMAT text as ms; 0 when empty or not a date. */
	public static long parseDate(String text) {
		for (String pattern : new String[] { TIME_FORMAT, DATE_FORMAT }) {
			try {
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()).getTime();
			} catch (Exception e) {
				// try the next pattern
			}
		}
		return 0;
	}
}
