/*
 * Tests the store's order list and order detail screens against the stub's trades table. The
 * static helpers read the list through its HeaderViewListAdapter, because the pull-to-refresh
 * header wraps the real adapter. held counts matching trades on the stub, so expected sizes follow
 * the seeded data. detail finds an order by number, taps it allowing for the header row, and keeps
 * the opening intent in detailRequest so a test can send the detail's result back with Steps.back.
 * The tests cover filtering by tab, type and keyword, cancelling an unpaid purchase, repricing a
 * sale and following a shipment.
 */
package com.selretix.activity.myorder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.model.order.TradeResult;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyOrdersTest extends AppTestBase {

	/** The intent that opened the last detail. */
	static Intent detailRequest;

	public static MyOrderActivity openOrders() {
		Activity home = login(PHONE, PASSWORD);
		click(home, R.id.btn_myorders);
		MyOrderActivity orders = (MyOrderActivity) next(home);
		// Waits for at least one order, so callers get a loaded first page rather than an empty
		// adapter.
		waitUntil(() -> count(orders) > 0);
		return orders;
	}

	static ListView list(Activity orders) {
		return ((PullToRefreshListView) orders.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	public static int count(Activity orders) {
		// getWrappedAdapter skips the header, so counts and indexes cover orders only.
		return ((HeaderViewListAdapter) list(orders).getAdapter()).getWrappedAdapter().getCount();
	}

	static String tradeNo(Activity orders, int i) {
		return ((TradeResult) ((HeaderViewListAdapter) list(orders).getAdapter()).getWrappedAdapter().getItem(i)).getTrade_no();
	}

	/** Shows the orders of one type through the title's popup ("所有订单", "采购订单", "销售订单"). */
	static void type(MyOrderActivity orders, int row) {
		click(orders, R.id.tv_title);
		Steps.tapRow(Steps.popupList(R.id.popview_list), row);
	}

	/** The row of the listed order with this number, or -1. */
	static int at(Activity orders, String no) {
		for (int i = 0; i < count(orders); i++) {
			if (no.equals(tradeNo(orders, i))) {
				return i;
			}
		}
		return -1;
	}

	/** The trade the server holds. */
	public static JSONObject trade(int id) {
		return StubServer.data().getJSONArray("trades").stream().map(o -> (JSONObject) o)
				.filter(t -> t.getIntValue("trade_id") == id).findFirst().get();
	}

	/** How many of the store's trades are in one of these states and of the type (null: any). */
	public static long held(String states, Integer type) {
		return StubServer.data().getJSONArray("trades").stream().map(o -> (JSONObject) o)
				.filter(t -> states.contains(t.getString("state_code")) && (type == null || type == t.getIntValue("trade_type"))).count();
	}

	/** Opens the detail of the listed order with this number (the list's pull header comes first). */
	public static MyOrderDetailActivity2 detail(MyOrderActivity orders, String no) {
		waitUntil(() -> at(orders, no) >= 0);
		int i = at(orders, no);
		// An order at adapter index 2 is tapped as list row 3, one past the header.
		Steps.tapRow(list(orders), i + 1);
		detailRequest = Steps.started(orders);
		MyOrderDetailActivity2 detail = (MyOrderDetailActivity2) Steps.open(detailRequest);
		// Waits until the detail shows this order's number before returning it.
		waitUntil(() -> no.equals(text(detail, R.id.myorder_trade_no)));
		return detail;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void ordersByStatusTypeAndKeywordAndCancelAnUnpaidOne() {
		MyOrderActivity orders = openOrders();
		// 待处理: unpaid and unshipped orders
		assertEquals(held("wait_buyer_pay,wait_seller_send_goods", null), count(orders));
		assertEquals("wait_buyer_pay,wait_seller_send_goods", StubServer.lastRequest("selretix.trade.store.list").get("state_code"));
		click(orders, R.id.tab3);
		waitUntil(() -> count(orders) == held("trade_finished", null));
		// Popup row 1 limits the list to purchase orders, sent as trade_type 1.
		type(orders, 1);
		waitUntil(() -> count(orders) == held("trade_finished", 1));
		assertEquals("1", StubServer.lastRequest("selretix.trade.store.list").get("trade_type"));
		// a keyword that no finished purchase order has
		type(orders, R.id.search_textbox_input, "跑步鞋");
		click(orders, R.id.btn_search);
		waitUntil(() -> orders.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
		// The empty-state text follows the selected tab.
		assertEquals("还没有已完成的订单", text(orders, R.id.no_data_tv));

		// the unpaid purchase order: its detail, then cancel it
		type(orders, R.id.search_textbox_input, "");
		click(orders, R.id.btn_search);
		waitUntil(() -> orders.findViewById(R.id.layout_no_data).getVisibility() != View.VISIBLE);
		click(orders, R.id.tab1);
		// Taken before cancelling so the list can be expected to shrink by exactly one.
		long pending = held("wait_buyer_pay,wait_seller_send_goods", 1);
		waitUntil(() -> count(orders) == pending);
		MyOrderDetailActivity2 detail = detail(orders, "T20240610001");
		// Copied now because detailRequest always holds the intent of the last detail opened.
		Intent request = detailRequest;
		assertEquals("等待付款", text(detail, R.id.myorder_trade_state));
		assertEquals("采购单", text(detail, R.id.myorder_trade_type));
		assertEquals("￥130.00", text(detail, R.id.myorder_trade_total_price));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_layout).getVisibility());
		click(detail, R.id.btn_more);
		// Row 0 of the more popup starts the cancellation, and Steps.ok confirms it.
		Steps.tapRow(Steps.popupList(R.id.popview_list), 0);
		Steps.ok();
		waitUntil(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
		Steps.back(orders, request, detail);
		waitUntil(() -> count(orders) == pending - 1);
		JSONObject t = trade(5201);
		assertEquals("trade_closed", t.getString("state_code"));
		assertEquals("取消订单", t.getString("close_reason"));
		// its two earphones are back in stock
		assertEquals(42, StubServer.data().getJSONArray("platform_products").getJSONObject(3)
				.getJSONArray("skus").getJSONObject(0).getIntValue("leaving_quantity"));
	}

	@Test
	public void changeTheAmountOfAnUnpaidSaleAndFollowAPackage() {
		MyOrderActivity orders = openOrders();
		MyOrderDetailActivity2 sale = detail(orders, "T20240611001");
		assertEquals("销售单", text(sale, R.id.myorder_trade_type));
		assertEquals(View.VISIBLE, sale.findViewById(R.id.myorder_modify_price).getVisibility());
		click(sale, R.id.myorder_modify_price);
		Intent request = Steps.started(sale);
		MyOrderModifyMoneyActivity modify = (MyOrderModifyMoneyActivity) Steps.open(request);
		waitUntil(() -> "￥67.00".equals(text(modify, R.id.order_price)));
		assertEquals("￥43.00", text(modify, R.id.settle_price));
		// A lone dot counts as no amount.
		type(modify, R.id.payment_price, ".");
		click(modify, R.id.modify_finish);
		assertEquals("请填写实收金额！", ShadowToast.getTextOfLatestToast());
		// 70 exceeds the order amount of 67.00 and is refused; 60 lies between the settlement of
		// 43.00 and 67.00.
		type(modify, R.id.payment_price, "70");
		click(modify, R.id.modify_finish);
		assertEquals("实收金额必须介于结算金额与订单金额之间！", ShadowToast.getTextOfLatestToast());
		type(modify, R.id.payment_price, "60");
		click(modify, R.id.modify_finish);
		Steps.back(sale, request, modify);
		waitUntil(() -> "￥60.00".equals(text(sale, R.id.myorder_trade_total_price)));
		// Profit is the new amount minus settlement: 60.00 minus 43.00 gives 17.00.
		assertEquals("￥17.00", text(sale, R.id.myorder_profit_price));
		assertEquals(1, ((ListView) sale.findViewById(R.id.myorder_packages)).getAdapter().getCount());

		// 已发货: the shipped order's package and its tracking
		click(orders, R.id.tab2);
		// The shipped tab lists every trade waiting for the buyer to confirm receipt, of any type.
		waitUntil(() -> count(orders) == held("wait_buyer_confirm_goods", null));
		MyOrderDetailActivity2 shipped = detail(orders, "T20240605001");
		// The tracking button sits inside the first package row of the detail.
		Steps.row(shipped.findViewById(R.id.myorder_packages), 0).findViewById(R.id.get_express).performClick();
		MyOrderGetExpressInfoActivity express = (MyOrderGetExpressInfoActivity) next(shipped);
		waitUntil(() -> "顺丰速运".equals(text(express, R.id.myorder_express_company_name)));
		assertEquals("SF1234567890", text(express, R.id.myorder_express_bill_no));
		// The tracking screen lists the three follow-up entries the stub holds for this bill.
		assertEquals(3, ((ListView) express.findViewById(R.id.myorder_myorder_express_follows)).getAdapter().getCount());
	}
}
