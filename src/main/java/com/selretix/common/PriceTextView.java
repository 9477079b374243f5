/*
 * A text view that shows a price as the currency-unit string followed by the amount with two
 * decimals, with the unit drawn at 60% size. The variants use red, a caller-chosen color resource,
 * or grey with strike-through.
 */
package com.selretix.common;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selretix.R;

import java.text.DecimalFormat;

/**
 * 价格显示
 **/
public class PriceTextView extends TextView {
	/**
	 * Static, so every instance shares one formatter, and each constructor replaces it with an
	 * equivalent "0.00" instance.
	 */
	private static DecimalFormat priceFormat;

	public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPriceFormat();
	}

	public PriceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPriceFormat();
	}

	public PriceTextView(Context context) {
		super(context);
		initPriceFormat();
	}

	private static void initPriceFormat() {
		// The "0.00" pattern always prints two decimals: 12.5 becomes "12.50" and 3 becomes
		// "3.00".
		priceFormat = new DecimalFormat("0.00");
	}

	public void setPrice(Double price) {
		setTextColor(getContext().getResources().getColor(
				R.color.common_textcolor_red));
		String text = getContext().getString(R.string.items_earning_unit);
		SpannableString span = new SpannableString(text + priceFormat.format(price));
		// The span covers only the unit prefix, from 0 to text.length(), so the amount after it
		// keeps the full text size.
		span.setSpan(new RelativeSizeSpan(0.6f), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		setText(span);
	}

	/**
	 * color is a color resource id resolved through getResources, not an ARGB value.
	 */
	public final void setPriceWithColor(Double price, int  color) {
		setTextColor(getContext().getResources().getColor(color));
		String text = getContext().getString(R.string.items_earning_unit);
		SpannableString span = new SpannableString(text + priceFormat.format(price));
		span.setSpan(new RelativeSizeSpan(0.6f), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		setText(span);
	}
	public void setPriceWithLine(Double price) {
		// Strike-through is added to the paint's existing flags. The flag stays on this view's
		// paint for later setPrice calls.
		setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		setTextColor(getContext().getResources().getColor(
				R.color.grey_text_color));
		// This is a plain string with no size span, so here the unit is drawn at full size.
		setText(getContext().getString(R.string.items_earning_unit)
				+ priceFormat.format(price));
	}
}
