/*
 * Drives five WheelViews (year, month, day, hour, minute) found in a layout, and formats their
 * values as "yyyy-MM-dd HH:mm". A shared listener on the year and month wheels shrinks or grows
 * the day wheel's maximum to fit the chosen month. Call initDateTimePicker before getTime so that
 * the wheels have ranges.
 */
package com.selretix.view.wheelview;

import android.view.View;
import android.widget.NumberPicker;

import com.selretix.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期时间滚轮：年、月、日、时、分，取值格式 yyyy-MM-dd HH:mm
 */
public class WheelMain {
	public int screenheight;
	private WheelView wvYear, wvMonth, wvDay, wvHour, wvMin;
	/**
	 * Only year and month change how many days exist, so only those two wheels get this listener.
	 */
	private final NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			fitDayRange();
		}
	};

	public WheelMain(View view) {
		wvYear = (WheelView) view.findViewById(R.id.year);
		wvMonth = (WheelView) view.findViewById(R.id.month);
		wvDay = (WheelView) view.findViewById(R.id.day);
		wvHour = (WheelView) view.findViewById(R.id.hour);
		wvMin = (WheelView) view.findViewById(R.id.min);
		wvYear.setOnValueChangedListener(dayRange);
		wvMonth.setOnValueChangedListener(dayRange);
	}

	/**
	 * @param month 0 起
	 */
	public void initDateTimePicker(int year, int month, int day) {
		// The year wheel allows ten years on each side of the starting year.
		wvYear.setRange(year - 10, year + 10, year);
		// The month wheel shows 1 to 12, so the 0-based month is shifted by one.
		wvMonth.setRange(1, 12, month + 1);
		wvDay.setRange(1, 31, day);
		// This runs after the day is set, so a start of day 31 in February 2024 gets a maximum of
		// 29. NumberPicker then clamps the value to 29.
		fitDayRange();
		wvHour.setRange(0, 23, 0);
		wvMin.setRange(0, 59, 0);
	}

	/** Keeps the day wheel within the chosen month; a day past its end moves back to the last day. */
	private void fitDayRange() {
		// The maximum comes from the actual length of the month. For example, month 2 of 2023
		// gives 28.
		wvDay.setMaxValue(new GregorianCalendar(wvYear.getValue(), wvMonth.getValue() - 1, 1)
				.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	public String getTime() {
		// The range is refitted before reading, so the formatted day always exists in the chosen
		// month.
		fitDayRange();
		return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", wvYear.getValue(), wvMonth.getValue(),
				wvDay.getValue(), wvHour.getValue(), wvMin.getValue());
	}
}
