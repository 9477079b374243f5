/*
 * Runs the order jobs of the activity/order screens against the data StubServer holds. Most tests
 * log in and open an order detail through a trade notification (Orders.detail), act on one button,
 * and then check the request sent and the stored trade. Screens opened for a result are started by
 * hand from the captured intent. Their result is then passed back with receiveResult, because the
 * detail screen only reloads when that result arrives. Trade types 1, 2 and 3 pick which kind of
 * order list or detail the screens serve.
 */
package com.selretix.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.activity.customerservice.CustomerDetailActivity;
import com.selretix.activity.shopping.PaymentMethodActivity;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** New-family order jobs B1–B10 and B13 (activity/order). */
public class OrderJobsTest extends AppTestBase {

	@Test
	public void b1_ordersByStateAndSearchWithThePageCache() {
		login(PHONE, PASSWORD);
		// The value extra 1 becomes trade_type 1 in the list request.
		OrderActivity orders = (OrderActivity) start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
				.putExtra("value", 1));
		// Both state lists load at once; index 1 is the one holding wait_buyer_pay orders.
		waitUntil(() -> orders.listViews[0].orders.size() > 0 && orders.listViews[1].orders.size() > 0);
		assertEquals("1", StubServer.lastRequest("selretix.trade.store.list").get("trade_type"));
		waitUntil(() -> Orders.shown(orders, "订单号：T20240610001"));
		assertEquals(1, orders.listViews[1].orders.size());
		assertEquals("wait_buyer_pay", orders.listViews[1].orders.get(0).trade_result.state_code);
		// A loaded page is kept in the app cache under order_page_1 with the trade type and the
		// state as keys.
		assertNotNull(ApplicationMain.getCache("order_page_1", "1", "wait_buyer_pay"));

		// nav_item2 switches the pager to page 1 and marks tab 1 as selected.
		click(orders, R.id.nav_item2);
		assertEquals(1, orders.pager.getCurrentItem());
		assertTrue(orders.tabViews[1].isSelected());

		click(orders, R.id.top_search_image);
		OrderSearchActivity search = (OrderSearchActivity) next(orders);
		type(search, R.id.search_edit, "T20240605001");
		// The search starts from the keyboard's search action on the edit field; there is no
		// button press.
		search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitUntil(() -> search.orders.size() == 1);
		assertEquals("T20240605001", StubServer.lastRequest("selretix.trade.store.list").get("keyword"));
		// The row click opens the detail of order 5203, which carries trade number T20240605001.
		search.listView.getRefreshableView().performItemClick(null, 1, 0);
		Intent open = shadowOf(search).getNextStartedActivity();
		assertEquals(5203L, open.getLongExtra("order_id", 0));
	}

	@Test
	public void b2_detailFromTheNotificationShowsTheStateButtons() {
		// Order 5203 is a shipped purchase order (trade type 1), opened from a type 4 trade
		// notification.
		OrderDetailsActivity d = Orders.detail(5203, 1);
		assertEquals("5203", StubServer.lastRequest("selretix.order.get").get("order_id"));
		// The detail shows the order number without its T prefix.
		assertTrue(texts(d).contains("20240605001"));
		assertTrue(texts(d).contains("已发货"));
		assertTrue(texts(d).contains("采购订单"));
		// A shipped order offers confirm receipt, extend and logistics, and hides pay.
		assertEquals(View.VISIBLE, d.findViewById(R.id.order_confirm_btn).getVisibility());
		assertEquals(View.VISIBLE, d.findViewById(R.id.order_extend_btn).getVisibility());
		assertEquals(View.VISIBLE, d.findViewById(R.id.order_logistics_btn).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.order_pay_btn).getVisibility());
	}

	@Test
	public void b3_cancelAnUnpaidOrder() {
		OrderDetailsActivity d = Orders.detail(5201, 1);
		click(d, R.id.order_cancel_btn);
		// Cancel only asks for confirmation; the close request is sent once confirm in the latest
		// dialog is clicked.
		Orders.clickInDialog(R.id.confirm);
		waitUntil(d::isFinishing);
		// getOrDefault makes an absent close_reason and an empty one count as the same.
		assertEquals("", StubServer.lastRequest("selretix.order.close").getOrDefault("close_reason", ""));
		assertEquals("trade_closed", Orders.trade(5201).getString("state_code"));
		// The detail finishes with result code 21 for a closed order. Confirm receipt gives 27
		// instead.
		assertEquals(21, shadowOf(d).getResultCode());
	}

	@Test
	public void b4_confirmReceipt() {
		OrderDetailsActivity d = Orders.detail(5203, 1);
		click(d, R.id.order_confirm_btn);
		Orders.clickInDialog(R.id.confirm);
		waitUntil(d::isFinishing);
		assertEquals("trade_finished", Orders.trade(5203).getString("state_code"));
		assertEquals(27, shadowOf(d).getResultCode());
		assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void b4_anOpenAfterSaleHoldsBackReceiptAndExtension() {
		// Order 5209 has an after-sale case still open. Receipt and extension are hidden, a tip
		// takes their place, and the goods row links to service 6113.
		OrderDetailsActivity d = Orders.detail(5209, 1);
		assertEquals(View.GONE, d.findViewById(R.id.order_confirm_btn).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.order_extend_btn).getVisibility());
		assertEquals(View.VISIBLE, d.findViewById(R.id.order_confirm_tip).getVisibility());
		android.widget.ListView goods = (android.widget.ListView) d.findViewById(R.id.order_goods_list);
		// getView with no recycled view builds the row straight from the adapter, without laying
		// out the list.
		View row = goods.getAdapter().getView(0, null, goods);
		assertEquals(View.VISIBLE, row.findViewById(R.id.goods_service_btn).getVisibility());
		row.findViewById(R.id.goods_service_btn).performClick();
		Intent service = shadowOf(d).getNextStartedActivity();
		assertEquals("6113", service.getStringExtra("order_service_id"));
	}

	@Test
	public void b5_payOpensThePaymentChoiceAndClosesWhenPaid() {
		OrderDetailsActivity d = Orders.detail(5201, 1);
		click(d, R.id.order_pay_btn);
		// Pay starts PaymentMethodActivity for a result. It passes the trade number's digits as a
		// long order_no, the trade id, and the total as the string 130.0.
		IntentForResult pay = shadowOf(d).getNextStartedActivityForResult();
		assertEquals(PaymentMethodActivity.class.getName(), pay.intent.getComponent().getClassName());
		assertEquals(0x17, pay.requestCode);
		assertEquals(20240610001L, pay.intent.getLongExtra("order_no", 0));
		assertEquals(5201L, pay.intent.getLongExtra("trade_id", 0));
		assertEquals("130.0", pay.intent.getStringExtra("totalPrice"));
		// A RESULT_OK from the payment choice closes the detail at once.
		shadowOf(d).receiveResult(pay.intent, Activity.RESULT_OK, null);
		assertTrue(d.isFinishing());
	}

	@Test
	public void b6_changeThePriceOfAnUnpaidSale() {
		// Trade type 2 opens order 5205 as a sale the store can reprice while it is unpaid.
		OrderDetailsActivity d = Orders.detail(5205, 2);
		click(d, R.id.order_change_price_btn);
		IntentForResult open = shadowOf(d).getNextStartedActivityForResult();
		ChangePriceActivity change = (ChangePriceActivity) start(open.intent);
		assertTrue(texts(change).contains("20240611001"));
		// A lone dot fails the two-decimals check, 20 falls under the settlement price, and 50
		// passes.
		type(change, R.id.change_price_amount, ".");
		click(change, R.id.btn_change_price);
		assertEquals("改价金额只能输入小数点后两位！", ShadowToast.getTextOfLatestToast());
		type(change, R.id.change_price_amount, "20");
		click(change, R.id.btn_change_price);
		assertEquals("修改的商品价格不能低于商品结算价！", ShadowToast.getTextOfLatestToast());
		type(change, R.id.change_price_amount, "50");
		click(change, R.id.btn_change_price);
		waitUntil(change::isFinishing);
		// Typing 50 sends change_price_amount 9.0 and leaves payment_price at 58.00. The detail
		// shows that after the result comes back.
		assertEquals("9.0", StubServer.lastRequest("selretix.order.amount.edit").get("change_price_amount"));
		assertEquals("58.00", Orders.trade(5205).getString("payment_price"));
		shadowOf(d).receiveResult(open.intent, shadowOf(change).getResultCode(), null);
		waitUntil(() -> texts(d).contains("58.00"));
	}

	@Test
	public void b7_extendTheReceiptTime() {
		OrderDetailsActivity d = Orders.detail(5203, 1);
		click(d, R.id.order_extend_btn);
		IntentForResult open = shadowOf(d).getNextStartedActivityForResult();
		ExtendedActivity extend = (ExtendedActivity) start(open.intent);
		click(extend, R.id.btn_extended_order);
		// An empty reason is refused before any request is sent.
		assertEquals("延长原因不能为空！", ShadowToast.getTextOfLatestToast());
		type(extend, R.id.btn_extended_order_input, "出差在外，晚几天收货");
		click(extend, R.id.btn_extended_order);
		waitUntil(extend::isFinishing);
		JSONObject t = Orders.trade(5203);
		assertNotNull(t.get("extend_time"));
		// Expected value: 1717660800000 + 10 days (864000000 ms) + 120 hours (432000000 ms) =
		// 1718956800000.
		assertEquals(1717660800000L + 10 * 86400000L + 120 * 3600000L, t.getLongValue("extend_sing_time"));
		shadowOf(d).receiveResult(open.intent, Activity.RESULT_OK, null);
		// The detail hides its content while it reloads after the result, so wait until it is
		// visible again.
		waitUntil(() -> d.contentScroll.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, d.findViewById(R.id.order_extend_layout).getVisibility());
	}

	@Test
	public void b8_shipItemsByExpress() {
		// Trade type 3 opens order 5207 with two items to ship.
		OrderDetailsActivity d = Orders.detail(5207, 3);
		click(d, R.id.order_deliver_btn);
		OrderDeliverActivity deliver = (OrderDeliverActivity) next(d);
		assertEquals(2, deliver.goodsContainer.getChildCount());
		// Only the first of the two goods rows is ticked, so the shipment covers one item.
		deliver.goodsContainer.getChildAt(0).findViewById(R.id.check).performClick();
		click(deliver, R.id.next_step);
		OrderDeliverTypeActivity type = (OrderDeliverTypeActivity) next(deliver);
		click(type, R.id.next_step);
		// A shipment with no express number is refused.
		assertEquals("请输入快递单号！", ShadowToast.getTextOfLatestToast());
		click(type, R.id.select_company);
		IntentForResult pick = shadowOf(type).getNextStartedActivityForResult();
		SelectCompanyActivity companies = (SelectCompanyActivity) start(pick.intent);
		waitUntil(() -> companies.companies.size() == 3);
		((android.widget.ListView) companies.findViewById(R.id.express_list)).performItemClick(null, 1, 1);
		shadowOf(type).receiveResult(pick.intent, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
		assertEquals("中通快递", ((android.widget.TextView) type.findViewById(R.id.express_company_name)).getText().toString());
		type(type, R.id.express_code, "ZT900001");
		click(type, R.id.next_step);
		waitUntil(type::isFinishing);
		// Only the ticked item's detail id 52071 is sent.
		assertEquals("52071", StubServer.lastRequest("selretix.app.order.deliver").get("order_detail_ids"));
		JSONObject t = Orders.trade(5207);
		// Shipping part of the goods gives state section_send_goods. The new package is
		// packages[1] and package 0 stays without express_time.
		assertEquals("section_send_goods", t.getString("state_code"));
		JSONObject shipped = t.getJSONArray("packages").getJSONObject(1);
		assertEquals("ZT900001", shipped.getString("express_bill_no"));
		assertEquals(52071L, shipped.getJSONArray("products").getJSONObject(0).getLongValue("order_id"));
		assertNull(t.getJSONArray("packages").getJSONObject(0).get("express_time"));

		// the old family's trade and package methods see the shipment
		TradeExpressActivity logistics = (TradeExpressActivity) start(new Intent(RuntimeEnvironment.getApplication(),
				TradeExpressActivity.class).putExtra("orderId", 5207L).putExtra("tradeId", 5207L));
		// TradeExpressActivity is started with the same trade id and must find the new waybill.
		waitUntil(() -> texts(logistics).contains("运单号：ZT900001"));
		assertTrue(texts(logistics).contains("卖家已发货"));
	}

	@Test
	public void b9_evaluateAnItemWithAPhoto() {
		OrderDetailsActivity d = Orders.detail(5210, 1);
		android.widget.ListView goods = (android.widget.ListView) d.findViewById(R.id.order_goods_list);
		View row = goods.getAdapter().getView(0, null, goods);
		row.findViewById(R.id.goods_evaluate_btn).performClick();
		IntentForResult open = shadowOf(d).getNextStartedActivityForResult();
		// The evaluate button starts the evaluation screen for a result with request code 24.
		assertEquals(24, open.requestCode);
		EvaluationOrderActivity e = (EvaluationOrderActivity) start(open.intent);
		((RatingBar) e.findViewById(R.id.comment_rating_id)).setRating(4);
		click(e, R.id.add_pic_button);
		// The photo goes through the album and then the crop screen before it lands in picPaths.
		Orders.pickAlbumPhoto(e, e.photoPopup);
		waitUntil(() -> e.picPaths.size() == 1);
		assertEquals(1, e.picContainer.getChildCount());
		type(e, R.id.evaluation_goods_input, "衣服很合身，做工不错，推荐购买");
		click(e, R.id.btn_comment_send);
		waitUntil(e::isFinishing);
		java.util.Map<String, String> sent = StubServer.lastRequest("selretix.app.product.comment.add");
		assertEquals("4", sent.get("grade_level"));
		// A rating of 4 is sent as grade_level 4, and the first picture path as pic[0].
		assertEquals(e.picPaths.get(0), sent.get("pic[0]"));
		JSONObject c = (JSONObject) StubServer.data().getJSONArray("product_comments").get(
				StubServer.data().getJSONArray("product_comments").size() - 1);
		// The new comment is stored last, for product 5001, and the order item gets has_comment 1.
		assertEquals(5001L, c.getLongValue("fk_product_id"));
		assertEquals(1, Orders.trade(5210).getJSONArray("packages").getJSONObject(0).getJSONArray("products").getJSONObject(0)
				.getIntValue("has_comment"));
	}

	@Test
	public void b10_applyForARefundBeforeShipping() {
		OrderDetailsActivity d = Orders.detail(5202, 1);
		click(d, R.id.order_refund_btn);
		IntentForResult open = shadowOf(d).getNextStartedActivityForResult();
		OrderRefundActivity r = (OrderRefundActivity) start(open.intent);
		// The refund screen loads the most that can be refunded and fills in 50.00.
		waitUntil(() -> r.maxRefundPrice > 0);
		assertEquals("50.00", r.refundPriceEdit.getText().toString());
		click(r, R.id.btn_ok);
		assertEquals("请选择退款原因！", ShadowToast.getTextOfLatestToast());
		click(r, R.id.reason_text);
		// Picking row 3 of the reason dialog gives 未收到货品 and sends refund_reason_type_id 4.
		Orders.pickInDialog(3);
		assertEquals("未收到货品", r.reasonView.getText().toString());
		type(r, R.id.phone, "13800138000");
		type(r, R.id.remark, "不想要了");
		click(r, R.id.btn_ok);
		waitUntil(r::isFinishing);
		java.util.Map<String, String> sent = StubServer.lastRequest("selretix.order.service.apply");
		assertEquals("refund", sent.get("deal_type"));
		assertEquals("4", sent.get("refund_reason_type_id"));
		JSONObject sv = (JSONObject) StubServer.data().getJSONArray("trade_services").get(
				StubServer.data().getJSONArray("trade_services").size() - 1);
		assertEquals(5202L, sv.getLongValue("trade_id"));
		assertEquals("applying", sv.getString("state_code"));
		assertEquals("50.00", sv.getString("refund_price"));
		shadowOf(d).receiveResult(open.intent, Activity.RESULT_OK, null);
		// After the result the detail reloads and now shows the after-sale button.
		waitUntil(() -> d.contentScroll.getVisibility() == View.VISIBLE
				&& d.findViewById(R.id.order_service_btn).getVisibility() == View.VISIBLE);
		click(d, R.id.order_service_btn);
		Intent service = shadowOf(d).getNextStartedActivity();
		assertEquals(CustomerDetailActivity.class.getName(), service.getComponent().getClassName());
		// The after-sale button opens CustomerDetailActivity for the service just stored.
		assertEquals(sv.getString("service_id"), service.getStringExtra("order_service_id"));
	}

	@Test
	public void b13_logisticsOfTheOrder() {
		OrderDetailsActivity d = Orders.detail(5203, 1);
		click(d, R.id.order_logistics_btn);
		TradeExpressActivity e = (TradeExpressActivity) next(d);
		// The logistics screen loads its track; the waybill line shows that it arrived.
		waitUntil(() -> texts(e).contains("运单号：SF1234567890"));
		assertTrue(texts(e).contains("包裹1  顺丰速运"));
		assertTrue(texts(e).stream().anyMatch(s -> s.contains("快件派送中") || s.contains("已收取快件")));
	}
}
