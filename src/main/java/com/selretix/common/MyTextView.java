package com.selretix.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selretix.ApplicationMain;

/**
 * TextView in the app's icon font, so icon glyphs can stand in the text.
 */
public class MyTextView extends TextView {

	public MyTextView(Context context) {
		this(context, null);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (ApplicationMain.typeface != null) {
			setTypeface(ApplicationMain.typeface);
		}
	}
}
