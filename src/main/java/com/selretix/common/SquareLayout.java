/*
 * A relative layout forced to be square, with its height taken from the width it is given.
 */
package com.selretix.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形格局
 **/
public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context) {
		super(context);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		// The default sizes are recorded first only so that getMeasuredWidth can return the width.
		setMeasuredDimension(width, height);

		final int squareWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		getMeasuredHeight();
		// The width goes in as an EXACTLY spec for both axes, so a 300 px width gives a 300×300
		// layout whose children are measured against that square.
		super.onMeasure(squareWidthSpec, squareWidthSpec);
	}
}
