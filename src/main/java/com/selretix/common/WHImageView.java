package com.selretix.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Class Name WHImageView.java Class Description 长宽为矩形的ImageView <BR>
 */
public class WHImageView extends ImageView {

	@SuppressLint("NewApi")
	public WHImageView(final Context context, final AttributeSet attrs,
			final int defStyleAttr, final int defStyleRes) {
		// This super constructor exists only from API 21; the lint suppression does not make it
		// available on older devices.
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public WHImageView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	public WHImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public WHImageView(final Context context) {
		super(context);
	}

	/**
	 * The raw MeasureSpec ints are compared, with the mode packed in the top bits. AT_MOST is
	 * negative, so it sorts below UNSPECIFIED, which sorts below EXACTLY. When both modes match,
	 * the smaller size is chosen. The chosen spec is passed for both axes.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {

		// Set a square layout.
		final boolean sameMode = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec
				.getMode(heightMeasureSpec);
		if (sameMode ? widthMeasureSpec < heightMeasureSpec
				: widthMeasureSpec > heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		} else {
			super.onMeasure(heightMeasureSpec, heightMeasureSpec);
		}
	}

}
