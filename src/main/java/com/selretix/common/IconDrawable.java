/*
 * Drawable that paints a text string, such as one icon-font glyph, centred in its bounds, using
 * one Paint that holds the typeface, size and colour. Each setter changes the Paint and calls
 * invalidateSelf to redraw, and the intrinsic size is measured from the current text and font
 * metrics. When a ColorStateList is set, state changes pick the colour; setColor drops the list
 * and fixes a single colour.
 */
package com.selretix.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Draws one glyph of the icon font (ApplicationMain.typeface) as a drawable, e.g. for compound
 * drawables. Text size in dp; the colour may follow the view's state.
 */
public class IconDrawable extends Drawable {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private String text = "";
	private ColorStateList colors;

	public IconDrawable(Context context) {
		// Density converts dp to pixels, e.g. 16 dp at density 2 is 32 px.
		density = context.getResources().getDisplayMetrics().density;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(16 * density);
	}

	public void setTypeface(Typeface typeface) {
		paint.setTypeface(typeface);
		invalidateSelf();
	}

	public void setText(String text) {
		// Null becomes an empty string, so draw and measureText always receive a string.
		this.text = text == null ? "" : text;
		invalidateSelf();
	}

	public void setIconText(String text) {
		setText(text);
	}

	public void setIcon(String text) {
		setText(text);
	}

	public void setTextSize(float dp) {
		paint.setTextSize(dp * density);
		invalidateSelf();
	}

	public void setTextColor(ColorStateList colors) {
		this.colors = colors;
		// The colour for the current state is applied at once, not only on the next state change.
		paint.setColor(colors.getColorForState(getState(), colors.getDefaultColor()));
		invalidateSelf();
	}

	public void setColor(int color) {
		colors = null;
		paint.setColor(color);
		invalidateSelf();
	}

	@Override
	public int getIntrinsicWidth() {
		// Rounded up so the text width is not cut short by conversion to int.
		return (int) Math.ceil(paint.measureText(text));
	}

	@Override
	public int getIntrinsicHeight() {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Ascent is negative, so descent minus ascent is the full text height, e.g. ascent -30 and
		// descent 8 give 38.
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect b = getBounds();
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Moving the baseline by -(ascent + descent) / 2 centres the glyph vertically: with ascent
		// -30, descent 8 and a centre at 50, the baseline goes to 61.
		canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
	}

	@Override
	public boolean isStateful() {
		// Only a state-dependent colour list makes the drawable ask to receive state changes.
		return colors != null && colors.isStateful();
	}

	@Override
	protected boolean onStateChange(int[] state) {
		if (colors == null) {
			return false;
		}
		int color = colors.getColorForState(state, colors.getDefaultColor());
		// Returning false when the colour is unchanged spares a redraw.
		if (color == paint.getColor()) {
			return false;
		}
		paint.setColor(color);
		return true;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
		paint.setColorFilter(filter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// Translucent because glyph edges are anti-aliased and the rest of the bounds is left
		// undrawn.
		return PixelFormat.TRANSLUCENT;
	}
}
