package com.selretix.view.wheelview;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 日期格式判断
 */
public class JudgeDate {

	/**
	 * Reports whether the text parses under the given SimpleDateFormat pattern.
	 */
	public static boolean isDate(String date, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
		// over.
		format.setLenient(false);
		try {
			format.parse(date);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
