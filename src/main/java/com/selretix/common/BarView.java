/*
 * Shows ladder prices as equal-width cells, one per tier, each with the price above its minimum
 * quantity.
 */
package com.selretix.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selretix.utils.StringUtils;
import com.selretix.vo.response.SupplierProductDetailResp;

import java.util.List;

/**
 * 阶梯价格：每档一格，显示价格与起批数量
 */
public class BarView extends LinearLayout {

	public BarView(Context context) {
		super(context);
	}

	public BarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLadderPriceList(List<SupplierProductDetailResp.PriceList> prices) {
		// Clears the old cells, so repeated calls replace rather than append; an empty list leaves
		// the bar blank.
		removeAllViews();
		for (SupplierProductDetailResp.PriceList p : prices) {
			TextView item = new TextView(getContext());
			item.setGravity(Gravity.CENTER);
			// Example: a sell_price of 12.5 and a start_count of 10 give ¥ plus
			// formatPrice("12.5"), then a new line with ≥10件.
			item.setText("¥" + StringUtils.formatPrice(String.valueOf(p.getPrice().getSell_price())) + "\n≥"
					+ p.getPrice().getStart_count() + "件");
			addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
