package com.selretix.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.selretix.ApplicationMain;

/**
 * RadioButton in the app's icon font (tab buttons: icon glyph over the label).
 */
public class MyRadioButton extends RadioButton {

	public MyRadioButton(Context context) {
		this(context, null);
	}

	public MyRadioButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.radioButtonStyle);
	}

	public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (ApplicationMain.typeface != null) {
			setTypeface(ApplicationMain.typeface);
		}
	}
}
