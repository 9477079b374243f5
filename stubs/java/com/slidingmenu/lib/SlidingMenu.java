// Stand-in for the SlidingMenu library's SlidingMenu: content and menu stacked in one FrameLayout.
package com.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_MARGIN = 0;

	private View content;
	private View menu;
	private int shadowWidthRes, shadowDrawable, behindOffsetRes, touchModeAbove;
	private float fadeDegree;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setContent(View v) {
		if (content != null) removeView(content);
		content = v;
		addView(v, 0);
	}

	public void setMenu(View v) {
		if (menu != null) removeView(menu);
		menu = v;
		v.setVisibility(View.GONE);
		addView(v);
	}

	public boolean isMenuShowing() {
		return menu != null && menu.getVisibility() == View.VISIBLE;
	}

	/**
	 * Flips the menu's visibility at once, where SlidingMenu animates the slide.
	 */
	public void toggle() {
		if (menu != null) menu.setVisibility(isMenuShowing() ? View.GONE : View.VISIBLE);
	}

	/**
	 * These setters only store values that nothing reads, whereas SlidingMenu applies each one.
	 */
	public void setShadowWidthRes(int resId) { shadowWidthRes = resId; }
	public void setShadowDrawable(int resId) { shadowDrawable = resId; }
	public void setBehindOffsetRes(int resId) { behindOffsetRes = resId; }
	public void setFadeDegree(float f) { fadeDegree = f; }
	public void setTouchModeAbove(int mode) { touchModeAbove = mode; }
}
