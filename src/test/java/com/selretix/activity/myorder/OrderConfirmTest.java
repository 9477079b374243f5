/*
 * Follows a cart checkout through the order confirmation screen to payment. After settling the
 * cart it checks the default address and freight, then calls chooseCoupon twice and checks how
 * each coupon changes the total. chooseCoupon opens the store coupon list, waits for its three
 * rows, taps one and sends the choice back with Steps.back. Submitting creates a trade on the
 * stub, so the test reads the last trade and the cart, coupon and stock tables to confirm what the
 * order stored.
 */
package com.selretix.activity.myorder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.Screens;
import com.selretix.activity.account.SelectStoreCouponActivity;
import com.selretix.stubserver.StubServer;

import org.junit.Test;

public class OrderConfirmTest extends AppTestBase {

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the store's coupons from the order, taps the row-th of the three, and returns with it. */
	static void chooseCoupon(MyOrderConfirmActivity2 confirm, int row) {
		click(confirm, R.id.coupon_name_layout);
		Intent request = Steps.started(confirm);
		SelectStoreCouponActivity coupons = (SelectStoreCouponActivity) Steps.open(request);
		ListView list = coupons.findViewById(R.id.lv_coupon_flow);
		// The list is filled from the server, so the wait stops only when all three coupons are
		// shown.
		waitUntil(() -> Screens.rows(list).size() == 3);
		Steps.tapRow(list, row);
		Steps.back(confirm, request, coupons);
	}

	@Test
	public void cartOrderGetsAddressFreightCouponAndGoesToPayment() {
		MyShopCartActivity cart = ShopCartTest.openCart();
		click(cart, R.id.settle_accounts_btn);
		MyOrderConfirmActivity2 confirm = (MyOrderConfirmActivity2) next(cart);
		// the default address, and the freight of each package from it
		waitUntil(() -> "合计：￥193.00".equals(text(confirm, R.id.shop_cart_total_price)));
		assertEquals("张小明", text(confirm, R.id.tv_receiver_name));
		assertEquals("北京市朝阳区", text(confirm, R.id.tv_receiver_area));
		// Freight is computed for the default address's city code.
		assertEquals("110100", StubServer.lastRequest("selretix.trade.express.compute").get("city_ccode"));

		// the free-shipping coupon takes off the freight
		chooseCoupon(confirm, 1);
		// 193.00 minus 6.00 of freight gives 187.00.
		waitUntil(() -> "合计：￥187.00".equals(text(confirm, R.id.shop_cart_total_price)));
		assertEquals("包邮券", text(confirm, R.id.coupon_name));
		assertEquals("为您节省了 ￥ 6.00", text(confirm, R.id.shop_cart_amount_saved));

		// a store coupon of 10 off 100
		chooseCoupon(confirm, 0);
		// The new coupon replaces the free-shipping one, so freight is charged again: 193.00 minus
		// 10.00 gives 183.00.
		waitUntil(() -> "合计：￥183.00".equals(text(confirm, R.id.shop_cart_total_price)));
		assertEquals("满100减10", text(confirm, R.id.coupon_name));
		assertEquals("为您节省了 ￥ 10.00", text(confirm, R.id.shop_cart_amount_saved));

		click(confirm, R.id.settle_accounts_btn);
		PaymentActivity pay = (PaymentActivity) next(confirm);
		assertEquals("合计：￥183.00", text(pay, R.id.shop_cart_total_price));
		JSONArray trades = StubServer.data().getJSONArray("trades");
		JSONObject t = trades.getJSONObject(trades.size() - 1);
		// The payment screen receives the new trade's id as a string extra.
		assertEquals(t.getString("trade_id"), pay.getIntent().getStringExtra("trade_id"));
		assertEquals("wait_buyer_pay", t.getString("state_code"));
		assertEquals("183.00", t.getString("payment_price"));
		// The trade keeps both packages that the confirmation screen priced separately.
		assertEquals(2, t.getJSONArray("packages").size());
		// Placing the order empties the purchase cart on the stub.
		assertEquals(0, StubServer.data().getJSONArray("purchase_carts").size());
		// The used store coupon's state changes to 1 once the order is placed.
		assertEquals(1, StubServer.data().getJSONArray("store_coupons").getJSONObject(0).getIntValue("state"));
		// the ordered T-shirt left the stock
		assertEquals(29, StubServer.data().getJSONArray("platform_products").getJSONObject(0)
				.getJSONArray("skus").getJSONObject(0).getIntValue("leaving_quantity"));
	}
}
