/*
 * A text view that draws a small red dot on top of its text, anchored at the top-left corner.
 */
package com.selretix.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selretix.R;

/**
 * 红点
 **/
public class RedPoint extends TextView {
	private Paint paint = new Paint();

	public RedPoint(Context context) {
		super(context);
	}

	public RedPoint(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RedPoint(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RedPoint(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// This runs after super.onDraw, so the dot is painted over the text.
		paint.setColor(getResources().getColor(R.color.common_textcolor_red));
		paint.setTextAlign(Paint.Align.CENTER);
		// The center and the radius are the same value, so the circle touches the left and top
		// edges; at density 2.0 that is center (8, 8) with radius 8.
		canvas.drawCircle(dpToPx(getContext()), dpToPx(getContext()), dpToPx(getContext()), paint);
	}

	private static int dpToPx(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Converts a fixed 4 dp to pixels, adding 0.5 before the int cast to round it: 4 × 1.5 +
		// 0.5 = 6.5, which becomes 6.
		return (int) (4 * density + 0.5f);
	}
}
