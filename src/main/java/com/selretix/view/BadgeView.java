/*
 * A TextView that offers only the context constructor, so it can't be inflated from XML.
 */
package com.selretix.view;

import android.content.Context;
import android.widget.TextView;

/**
 * 数字角标
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		super(context);
	}
}
