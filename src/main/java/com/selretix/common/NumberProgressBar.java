/*
 * Custom view that draws a 2 dp progress bar in two colours, with the whole-number percentage
 * written just after the reached part. setMax ignores values that are not positive, setProgress
 * clamps its value to 0..max at the time of the call, and both invalidate. onDraw splits the
 * padded width into the reached bar, a gap for the text and the unreached bar.
 */
package com.selretix.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin horizontal progress bar with the percentage drawn at the head of the bar.
 */
public class NumberProgressBar extends View {

	public enum ProgressTextVisibility {
		Visible, Invisible
	}

	private int max = 100;
	private int progress;
	private boolean textVisible = true;
	private final float density;
	private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context) {
		this(context, null);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		reachedPaint.setColor(Color.rgb(255, 102, 0));
		unreachedPaint.setColor(Color.rgb(204, 204, 204));
		textPaint.setColor(Color.rgb(255, 102, 0));
		textPaint.setTextSize(10 * density);
	}

	public void setProgressTextVisibility(ProgressTextVisibility visibility) {
		textVisible = visibility == ProgressTextVisibility.Visible;
		invalidate();
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		// Zero or negative values are ignored, which keeps the divisions in onDraw away from zero.
		if (max > 0) {
			this.max = max;
			invalidate();
		}
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		// E.g. 150 with max 100 becomes 100, and -5 becomes 0.
		this.progress = Math.max(0, Math.min(max, progress));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 14 dp leaves room for the 10 dp text; without text the view needs only 3 dp for the bar,
		// plus padding either way.
		int height = (int) (textVisible ? 14 * density : 3 * density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float centerY = getHeight() / 2f;
		float barHeight = 2 * density;
		// Integer arithmetic truncates: progress 2 of max 3 gives 66%.
		String text = progress * 100 / max + "%";
		// The text width plus 4 dp is taken out of the bar's length so the label sits in a gap
		// between the two parts.
		float textWidth = textVisible ? textPaint.measureText(text) + 4 * density : 0;
		// E.g. width 200, text gap 30 and progress 50 of 100 end the reached part at left + 85.
		float reachedEnd = left + (width - textWidth) * progress / max;
		canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
		if (textVisible) {
			// Starts 2 dp after the reached part, inside the gap, with the baseline shifted so the
			// text is centred vertically.
			canvas.drawText(text, reachedEnd + 2 * density, centerY - (textPaint.descent() + textPaint.ascent()) / 2,
					textPaint);
		}
		// The unreached part starts after the text gap and runs to the right padding.
		canvas.drawRect(reachedEnd + textWidth, centerY - barHeight / 2, left + width, centerY + barHeight / 2,
				unreachedPaint);
	}
}
