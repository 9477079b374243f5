/*
 * Shows the store account's balance and bound card on DrawingAccountActivity, and keeps the card's
 * part_bank and bank_code in the activity.
 */
package com.selretix.activity.store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selretix.net.ApiCallback;
import com.selretix.utils.StringUtils;

/** The account's balance and bank card. */
class AccountInfoCallback extends ApiCallback {
	final DrawingAccountActivity activity;

	AccountInfoCallback(DrawingAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		JSONObject account = JSON.parseObject(json).getJSONObject("store_account");
		activity.balanceText.setText(StringUtils.formatMoney(account.getString("account_balance")));
		activity.partBank = account.getString("part_bank");
		activity.bankCode = account.getString("bank_code");
		String card = account.getString("bank");
		// Only the last four card digits are shown, and Math.max keeps substring valid for shorter
		// values, so "123" shows whole. A null or empty card shows the unbound text.
		activity.bankText.setText(StringUtils.isEmpty(card) ? "未绑定银行卡"
				: activity.partBank + " 尾号" + card.substring(Math.max(0, card.length() - 4)));
	}
}
