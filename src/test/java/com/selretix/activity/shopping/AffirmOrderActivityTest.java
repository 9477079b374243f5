/*
 * Tests the order confirmation screen, which is reached by buying a product now from its detail
 * page. order() builds that screen for a given quantity and waits until the default address has
 * been priced, the coupon list has been requested and submit is enabled. The tests cover delivery
 * pricing and freight, self-pickup at a warehouse picked from a list, and coupons picked from a
 * list or redeemed by code. Each submit is checked through the trade row that the stub server
 * stores under the payment screen's trade id.
 */
package com.selretix.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AffirmOrderActivityTest extends AppTestBase {

	/** Buy now from the product detail with the given count of the first SKU (35.00 each). */
	private static AffirmOrderActivity order(int count) {
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		click(a, R.id.detail_buy_now);
		// The quantity starts at one, so the "+" button is pressed count − 1 times; for example,
		// order(3) presses it twice.
		for (int i = 1; i < count; i++) {
			ShopFlow.withText(a.quantityView, "+").performClick();
		}
		a.skuDialog.findViewById(R.id.buy_dialog_join).performClick();
		// The confirm button in the SKU dialog starts the order confirmation screen.
		AffirmOrderActivity order = (AffirmOrderActivity) next(a);
		// the default address is taken and priced, then its coupons are listed
		waitUntil(() -> StubServer.lastRequest("selretix.app.store.coupon.use.list") != null && order.submitButton.isEnabled());
		return order;
	}

	/**
	 * Reads the visible text of a TextView by id.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void job13_deliveryOrderIsPricedAndSubmitted() {
		AffirmOrderActivity order = order(1);
		assertEquals("张小明", text(order, R.id.receiver_name_text));
		assertEquals("北京市北京市朝阳区建国路88号", text(order, R.id.receiver_address_text));
		// 35.00 of goods from a warehouse that ships free from 59.00 on: 6.00 freight
		assertEquals("运费 ¥6.00", text(order, R.id.shipping_type_text));
		// 35.00 of goods plus 6.00 freight gives 41.00 to pay.
		assertEquals("41.00", text(order, R.id.pay_amount_text));
		type(order, R.id.affirm_order_remark, "请尽快发货");
		click(order, R.id.btn_submit);
		PaymentMethodActivity pay = (PaymentMethodActivity) next(order);
		// The payment screen carries the new trade's id, which is used to find the trade the
		// server stored.
		JSONObject trade = ShopFlow.row("trades", "trade_id", pay.tradeId);
		assertEquals("1001", trade.getString("buyer_member_id"));
		assertEquals(1, trade.getIntValue("trade_type"));
		assertEquals("wait_buyer_pay", trade.getString("state_code"));
		assertEquals("41.00", trade.getString("payment_price"));
		assertEquals("请尽快发货", trade.getString("buyer_remark"));
		// The trade records the district code of the default address.
		assertEquals("110105", trade.getString("receiver_area_ccode"));
		assertEquals(41.0, pay.totalPrice, 0.001);
		// After a successful submit, the confirmation screen finishes itself.
		assertTrue(order.isFinishing());
	}

	@Test
	public void job13_pickupNeedsAWarehouseAndAReceiver() {
		AffirmOrderActivity order = order(1);
		click(order, R.id.self_pickup);
		// Switching to self-pickup clears the address until a warehouse is picked, and submit is
		// then refused with the same message.
		assertEquals("请选择自提地址", text(order, R.id.address_hint_text));
		click(order, R.id.btn_submit);
		assertEquals("请选择自提地址", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job14_pickupWarehouseIsChosenAndTheOrderGoesThere() {
		AffirmOrderActivity order = order(1);
		click(order, R.id.self_pickup);
		// The list of pickup warehouses loads asynchronously; the test waits until both are
		// present before opening the picker.
		waitUntil(() -> order.warehouses != null && order.warehouses.size() == 2);
		click(order, R.id.self_pickup_layout);
		ArayacakAddressActivity pick = (ArayacakAddressActivity) next(order);
		ListView list = (ListView) pick.findViewById(R.id.address_list);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(pick.isFinishing());
		// The picker finishes after a tap, and returnResult delivers its result to the order
		// screen.
		ShopFlow.returnResult(pick, order);
		assertEquals("广东省广州市天河区体育西路191号优品仓", text(order, R.id.warehouse_address_text));
		assertEquals("陈仓管 13500135000", text(order, R.id.warehouse_contact_text));
		// Pickup has no freight, so the total falls back to the goods price of 35.00.
		waitUntil(() -> "35.00".equals(text(order, R.id.pay_amount_text)));
		type(order, R.id.receiver_name_edit, "王提货");
		type(order, R.id.receiver_phone_edit, "13911112222");
		click(order, R.id.btn_submit);
		PaymentMethodActivity pay = (PaymentMethodActivity) next(order);
		JSONObject trade = ShopFlow.row("trades", "trade_id", pay.tradeId);
		// A pickup trade stores receiver_type 0, the chosen warehouse 601 and the receiver that
		// was typed in.
		assertEquals(0, trade.getIntValue("receiver_type"));
		assertEquals(601, trade.getIntValue("warehouse_id"));
		assertEquals("王提货", trade.getString("receiver_name"));
		assertEquals("35.00", trade.getString("payment_price"));
	}

	@Test
	public void job15_chosenCouponIsDeductedAndUsedUp() {
		AffirmOrderActivity order = order(3);
		// 105.00 of goods: free shipping; 满100减10 (9001) and 特卖专享券 are usable
		assertEquals("105.00", text(order, R.id.pay_amount_text));
		waitUntil(() -> "2张可用".equals(text(order, R.id.coupon_count_text)));
		click(order, R.id.coupon_layout);
		ChoiceCouponActivity choice = (ChoiceCouponActivity) next(order);
		ListView list = (ListView) choice.findViewById(R.id.list);
		// Finds the adapter row of coupon 9001; if it is missing, row stays −1.
		int row = -1;
		for (int i = 0; i < list.getCount(); i++) {
			if (choice.adapter.getItem(i).getStore_coupon_id() == 9001) {
				row = i;
			}
		}
		list.performItemClick(null, row, 0);
		click(choice, R.id.choice_coupon_btn_use);
		ShopFlow.returnResult(choice, order);
		// Coupon 9001 takes 10.00 off: 105.00 − 10.00 = 95.00, and the saving is shown as well.
		waitUntil(() -> "95.00".equals(text(order, R.id.pay_amount_text)));
		assertEquals("(为你节省10.00元)", text(order, R.id.discount_text));
		click(order, R.id.btn_submit);
		PaymentMethodActivity pay = (PaymentMethodActivity) next(order);
		assertEquals("95.00", ShopFlow.row("trades", "trade_id", pay.tradeId).getString("payment_price"));
		// After the order is submitted, the coupon's stored state becomes 1.
		assertEquals(1, ShopFlow.row("store_coupons", "store_coupon_id", 9001).getIntValue("state"));
	}

	@Test
	public void job15_couponRedeemedByItsCode() {
		AffirmOrderActivity order = order(3);
		click(order, R.id.coupon_layout);
		ChoiceCouponActivity choice = (ChoiceCouponActivity) next(order);
		type(choice, R.id.coupon_code, "SM8888");
		click(choice, R.id.choice_coupon_exchange);
		// A successful redemption finishes the choice screen on its own, with no tap on the use
		// button.
		waitUntil(choice::isFinishing);
		ShopFlow.returnResult(choice, order);
		// The redeemed coupon brings 105.00 down to 97.00, which is 8.00 off; it is stored under
		// store 2001.
		waitUntil(() -> "97.00".equals(text(order, R.id.pay_amount_text)));
		assertEquals("2001", ShopFlow.row("store_coupons", "coupon_no", "SM8888").getString("store_id"));
	}
}
