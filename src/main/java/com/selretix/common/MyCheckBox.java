/*
 * CheckBox drawn in the app-wide typeface from ApplicationMain, so icon-font glyphs can appear in
 * its label; if that typeface is still null, the default font stays.
 */
package com.selretix.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.selretix.ApplicationMain;

/**
 * CheckBox in the app's icon font.
 */
public class MyCheckBox extends CheckBox {

	public MyCheckBox(Context context) {
		this(context, null);
	}

	public MyCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (ApplicationMain.typeface != null) {
			setTypeface(ApplicationMain.typeface);
		}
	}
}
