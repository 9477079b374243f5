/*
 * View that draws a bar one page wide under a ViewPager and slides it as the pager scrolls.
 * setViewPager registers it as a page change listener and takes the current page; the scroll
 * callbacks update the page and the fraction that onDraw turns into the bar's left edge. With
 * fading on, the bar becomes fully transparent when scrolling stops and turns opaque on the next
 * scroll.
 */
package com.selretix.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Underline under the current page of a ViewPager that follows its scrolling; it may fade out
 * when the pager is idle.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private int currentPage;
	private float positionOffset;
	private boolean fades = true;

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(255, 102, 0));
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// Taking the current item places the bar correctly even before the first scroll event.
		currentPage = viewPager.getCurrentItem();
		viewPager.addOnPageChangeListener(this);
		invalidate();
	}

	public void setFades(boolean fades) {
		this.fades = fades;
		paint.setAlpha(255);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn without pages, which also avoids dividing by a zero page count.
		if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
			return;
		}
		float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) viewPager.getAdapter().getCount();
		// E.g. a width of 300 with 3 pages and offset 0.5 from page 0 puts the bar 50 px from the
		// left padding.
		float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
		canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		currentPage = position;
		positionOffset = offset;
		// Any scrolling makes the bar opaque again after a fade.
		paint.setAlpha(255);
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		positionOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Hidden only when idle with fading on; setFades resets the alpha, so turning fading off
		// shows the bar again.
		if (fades && state == ViewPager.SCROLL_STATE_IDLE) {
			paint.setAlpha(0);
			invalidate();
		}
	}
}
