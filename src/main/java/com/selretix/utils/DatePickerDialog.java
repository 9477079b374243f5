/*
 * Opens the platform date picker at a given date, falling back to today when parseDate returns 0.
 * It writes the chosen day into the target view as TIME_FORMAT at midnight.
 */
package com.selretix.utils;

import android.app.Activity;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

/** Date picker that writes the picked day (DateUtils2 TIME_FORMAT, at 00:00:00) into a view. */
public class DatePickerDialog {
	private final Activity activity;
	private final Calendar calendar = Calendar.getInstance();

	public DatePickerDialog(Activity activity, String date) {
		this.activity = activity;
		long time = DateUtils2.parseDate(date);
		// parseDate gives 0 for empty or unparsable text, so the calendar then stays at now.
		if (time > 0) {
			calendar.setTimeInMillis(time);
		}
	}

	public void show(final TextView target) {
		new android.app.DatePickerDialog(activity, new android.app.DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				Calendar c = Calendar.getInstance();
				// Clearing zeroes the time fields, so the text ends in 00:00:00 instead of the
				// current clock time; the 0-based month is passed straight through.
				c.clear();
				c.set(year, month, day);
				target.setText(DateUtils2.formatDate(c.getTimeInMillis(), 1));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
