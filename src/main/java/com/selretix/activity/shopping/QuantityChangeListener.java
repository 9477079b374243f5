/*
 * Keeps CommodtyDetailActivity's buyCount in step with the quantity control. Once a SKU is chosen,
 * it recomputes currentPrice from the product for that count and shows it in the dialog price
 * text.
 */
package com.selretix.activity.shopping;

import android.view.View;

import com.selretix.R;
import com.selretix.common.AddAndSubView;
import com.selretix.utils.StringUtils;

/**
 * 购买数量改变后按数量重新计算价格
 */
class QuantityChangeListener implements AddAndSubView.OnNumChangeListener {
	final CommodtyDetailActivity activity;

	QuantityChangeListener(CommodtyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNumChange(View view, int num) {
		activity.buyCount = num;
		// With no SKU selected, only buyCount changes and the price text is left alone.
		if (activity.selectedSku != null) {
			activity.currentPrice = activity.product.getCurrentPrice(num, activity.selectedSku);
			activity.dialogPriceText.setText(activity.getString(R.string.pay_rmb)
					+ StringUtils.formatPrice(String.valueOf(activity.currentPrice)));
		}
	}
}
