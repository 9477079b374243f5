package com.selretix.activity.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretix.AppTestBase;
import com.selretix.stubserver.StubServer;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the shopping tests: open a supplier product, find views by their text. */
final class ShopFlow {

	static final long PRODUCT = 5001;

	/** Logs in, then opens the product detail the way the result lists do (extra product_id). */
	static CommodtyDetailActivity detail(long productId) {
		AppTestBase.login(AppTestBase.PHONE, AppTestBase.PASSWORD);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodtyDetailActivity.class)
				.putExtra("product_id", productId);
		java.util.Date asked = new java.util.Date();
		CommodtyDetailActivity a = (CommodtyDetailActivity) AppTestBase.start(intent);
		// an earlier test's copy (the cache outlives tests in a JVM) shows at once: wait until the server's answer is bound and cached anew
		AppTestBase.waitUntil(() -> a.product != null && com.selretix.ApplicationMain.getDbHelper().queryByColumn("purpose",
				"commodty_detail_" + productId).stream().anyMatch(c -> !c.getCreate_date().before(asked)));
		return a;
	}

	/** Buys one of the first SKU now, to the default address, and submits: the payment choice opens. */
	static PaymentMethodActivity submittedOrder() {
		CommodtyDetailActivity a = detail(PRODUCT);
		AppTestBase.click(a, com.selretix.R.id.detail_buy_now);
		a.skuDialog.findViewById(com.selretix.R.id.buy_dialog_join).performClick();
		AffirmOrderActivity order = (AffirmOrderActivity) AppTestBase.next(a);
		AppTestBase.waitUntil(() -> StubServer.lastRequest("selretix.app.store.coupon.use.list") != null
				&& order.submitButton.isEnabled());
		AppTestBase.click(order, com.selretix.R.id.btn_submit);
		PaymentMethodActivity pay = (PaymentMethodActivity) AppTestBase.next(order);
		AppTestBase.waitUntil(() -> pay.walletBalance > 0);
		return pay;
	}

	/** The first view under root (visible or not) whose text is text. */
	static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = withText(((ViewGroup) root).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	static View dialogView(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		return d.findViewById(id);
	}

	/** Delivers the result the finished screen set to the screen that started it. */
	static void returnResult(Activity from, Activity to) {
		Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(),
				Shadows.shadowOf(from).getResultIntent());
	}

	static JSONObject row(String key, String field, Object value) {
		for (int i = 0; i < StubServer.data().getJSONArray(key).size(); i++) {
			JSONObject o = StubServer.data().getJSONArray(key).getJSONObject(i);
			if (String.valueOf(value).equals(o.getString(field))) {
				return o;
			}
		}
		return null;
	}
}
