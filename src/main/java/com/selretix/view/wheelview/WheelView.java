/*
 * A NumberPicker with a helper that sets the bounds and the value in one call.
 */
package com.selretix.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 滚轮选择器
 */
public class WheelView extends NumberPicker {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Bounds are set before the value because NumberPicker clamps the value into the current
	 * range. Setting the value first could clamp it to the old bounds.
	 */
	public void setRange(int min, int max, int value) {
		setMinValue(min);
		setMaxValue(max);
		setValue(value);
	}
}
