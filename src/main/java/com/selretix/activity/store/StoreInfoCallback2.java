/*
 * Fills the withdrawal screen from the "store_account" object. It shows the balance, the amount
 * being withdrawn, the bound card, the withdrawal cap and the frozen amount, then reveals the
 * scroll view.
 */
package com.selretix.activity.store;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selretix.net.ApiCallback;
import com.selretix.utils.StringUtils;

/** The store's account: the balance that can be withdrawn and where it goes. */
class StoreInfoCallback2 extends ApiCallback {
	final DrawingMoneyActivity activity;

	StoreInfoCallback2(DrawingMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		JSONObject account = JSON.parseObject(json).getJSONObject("store_account");
		// Kept on the activity as a number, and also shown as the cap in hintText. getDoubleValue
		// yields 0 when the field is absent.
		activity.balance = account.getDoubleValue("account_balance");
		activity.balanceText.setText(StringUtils.formatMoney(activity.balance));
		activity.moneyText.setText("提现中：" + account.getString("extracting_amount") + "元");
		String card = account.getString("bank");
		activity.statusText.setText(StringUtils.isEmpty(card) ? "未绑定银行卡"
				: account.getString("part_bank") + " 尾号" + card.substring(Math.max(0, card.length() - 4)));
		activity.hintText.setText("本次最多可提现" + StringUtils.formatMoney(activity.balance) + "元");
		activity.tipText.setText("冻结金额：" + account.getString("frozen_amount") + "元");
		activity.contentScroll.setVisibility(View.VISIBLE);
	}
}
