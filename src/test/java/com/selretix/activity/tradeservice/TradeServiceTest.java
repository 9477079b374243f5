/*
 * Tests the after-sale flows that start from an order detail's more popup and the after-sale list.
 * It covers a refund of an unshipped order, a return and an exchange on a finished order (each
 * with an uploaded photo), and the acceptance of a refund amount followed by the return shipment.
 * The helpers open a popup action, find a record's row under the list header, and upload a photo,
 * submit and confirm. After each submit the test reads the stub server's trade_services rows to
 * check what was stored.
 */
package com.selretix.activity.tradeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.myorder.MyOrderActivity;
import com.selretix.activity.myorder.MyOrderDetailActivity2;
import com.selretix.activity.myorder.MyOrdersTest;
import com.selretix.activity.myorder.Steps;
import com.selretix.model.order.TradeServiceResult;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TradeServiceTest extends AppTestBase {

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Callers use it right after a submit, when the new application is the last row of
	 * trade_services.
	 */
	static JSONObject lastService() {
		JSONArray all = StubServer.data().getJSONArray("trade_services");
		return all.getJSONObject(all.size() - 1);
	}

	/** The row of the listed after-sale record with this id, or -1. */
	static int row(ListView list, long serviceId) {
		android.widget.ListAdapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			if (((TradeServiceResult) a.getItem(i)).getService_id() == serviceId) {
				return i;
			}
		}
		return -1;
	}

	/** The after-sale action at row i of the order detail's "更多" popup. */
	static Activity more(MyOrderDetailActivity2 detail, int i) {
		click(detail, R.id.btn_more);
		Steps.tapRow(Steps.popupList(R.id.popview_list), i);
		return next(detail);
	}

	/** A photo from the gallery goes up to the file server, then the form is submitted and confirmed. */
	static void submitWithPhoto(Activity form, String done) throws IOException {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
		// try-with-resources closes the stream, so the PNG is complete before the form reads it.
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		click(form, R.id.upload_btn1);
		// Delivers the gallery pick as the result of the intent the form started, carrying the
		// file's uri.
		Shadows.shadowOf(form).receiveResult(Steps.started(form), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		waitUntil(() -> "上传图片成功".equals(ShadowToast.getTextOfLatestToast()));
		click(form, R.id.submit_btn);
		Steps.ok();
		waitUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void applyForARefundAndAReturnWithAPhoto() throws IOException {
		MyOrderActivity orders = MyOrdersTest.openOrders();
		// unshipped: the whole order's refund
		MyOrderDetailActivity2 unshipped = MyOrdersTest.detail(orders, "T20240609001");
		ApplyRefurnActivity refund = (ApplyRefurnActivity) more(unshipped, 3);
		// The whole order's amount is offered for the refund.
		assertEquals("￥50.00", text(refund, R.id.refund_price));
		type(refund, R.id.apply_reason, "不想要了");
		click(refund, R.id.submit_btn);
		Steps.ok();
		waitUntil(() -> "申请退款成功".equals(ShadowToast.getTextOfLatestToast()));
		// After a successful refund the after-sale list screen opens.
		TradeServiceActivity list = (TradeServiceActivity) next(refund);
		JSONObject applied = lastService();
		// it heads the list of applications; its record shows the amount and the order's package
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// The new record sits at data row 0, so it is tapped at position 1 below the header.
		waitUntil(() -> row(rows, applied.getLongValue("service_id")) == 0);
		Steps.tapRow(rows, 1);
		TradeServiceRefundActivity record = (TradeServiceRefundActivity) Steps.open(Steps.started(list));
		waitUntil(() -> "申请中".equals(text(record, R.id.state_name)));
		assertEquals("￥50.00", text(record, R.id.refund_price));
		assertEquals("T20240609001", text(record, R.id.trade_no));
		ListView packages = record.findViewById(R.id.trade_service_packages);
		waitUntil(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 1);
		assertEquals("refund", applied.getString("apply_type"));
		assertEquals("applying", applied.getString("state_code"));
		assertEquals("50.00", applied.getString("refund_price"));
		// Applying for the refund freezes trade 5202.
		assertEquals(1, MyOrdersTest.trade(5202).getIntValue("is_freeze"));

		// received an hour ago: a return is still open for two days
		MyOrdersTest.trade(5204).put("end_time", System.currentTimeMillis() - 3600_000L);
		click(orders, R.id.tab3);
		// The finished tab lists as many orders as the stub holds in the trade_finished state.
		waitUntil(() -> MyOrdersTest.count(orders) == MyOrdersTest.held("trade_finished", null));
		MyOrderDetailActivity2 finished = MyOrdersTest.detail(orders, "T20240520001");
		ApplyReturnActivity products = (ApplyReturnActivity) more(finished, 1);
		ListView lines = products.findViewById(R.id.product_lv);
		waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
		Steps.row(lines, 0).findViewById(R.id.apply_type).performClick();
		ApplyReturnEditActivity form = (ApplyReturnEditActivity) next(products);
		// With one item open for service, one add sets the count to 1.
		assertEquals("1个", text(form, R.id.can_service_count));
		click(form, R.id.add_btn);
		assertEquals("1", text(form, R.id.apply_count));
		type(form, R.id.apply_reason, "尺码偏大");
		click(form, R.id.submit_btn);
		// Validation runs in order: the problem type is checked before the picture.
		assertEquals("请选择售后问题类型", ShadowToast.getTextOfLatestToast());
		click(form, R.id.problem_type_select);
		ListView kinds = Steps.popupList(R.id.popview_list);
		waitUntil(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 4);
		Steps.tapRow(kinds, 1);
		// Row 1 of the four problem types is the one stored as question_type_id "1".
		assertEquals("尺码不合适", text(form, R.id.trade_service_problem_type));
		click(form, R.id.submit_btn);
		assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
		submitWithPhoto(form, "申请退货成功");
		JSONObject ret = lastService();
		assertEquals("return", ret.getString("apply_type"));
		assertEquals("52041", ret.getString("order_id"));
		assertEquals("1", ret.getString("question_type_id"));
		// One item is refunded at its price of 35.00, after which the line has nothing left to
		// serve.
		assertEquals("35.00", ret.getString("refund_price"));
		assertTrue(ret.getJSONArray("pictures").getString(0).contains("/files/u"));
		assertEquals(0, MyOrdersTest.trade(5204).getJSONArray("packages").getJSONObject(0)
				.getJSONArray("products").getJSONObject(0).getIntValue("can_service_product_count"));
	}

	@Test
	public void applyForAnExchangeWithContactAndPhoto() throws IOException {
		// The stub change is made before the orders open, so the finished tab already reflects it.
		MyOrdersTest.trade(5204).put("end_time", System.currentTimeMillis() - 3600_000L);
		MyOrderActivity orders = MyOrdersTest.openOrders();
		click(orders, R.id.tab3);
		MyOrderDetailActivity2 finished = MyOrdersTest.detail(orders, "T20240520001");
		ApplyExchangeActivity products = (ApplyExchangeActivity) more(finished, 2);
		ListView lines = products.findViewById(R.id.product_lv);
		waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
		Steps.row(lines, 0).findViewById(R.id.apply_type).performClick();
		ApplyExchangeEditActivity form = (ApplyExchangeEditActivity) next(products);
		click(form, R.id.add_btn);
		type(form, R.id.apply_reason, "颜色不对");
		click(form, R.id.problem_type_select);
		ListView kinds = Steps.popupList(R.id.popview_list);
		waitUntil(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 4);
		Steps.tapRow(kinds, 1);
		type(form, R.id.mobile_num_edit, "1380013");
		click(form, R.id.submit_btn);
		// A short number is refused before the upload is even needed.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(form, R.id.mobile_num_edit, "13800138000");
		type(form, R.id.detail_address_edit, "天河路1号");
		submitWithPhoto(form, "申请换货成功");
		JSONObject exchange = lastService();
		assertEquals("exchange", exchange.getString("apply_type"));
		assertEquals("13800138000", exchange.getString("store_receive_phone"));
		assertEquals("天河路1号", exchange.getString("store_receive_address"));
	}

	@Test
	public void acceptTheRefundAmountThenEnterTheReturnShipment() {
		// Accepts the platform-approved return 6102 from the after-sale list, then enters its
		// return shipment, and finally checks that exchange 6103 of the same order also asks for a
		// shipment.
		MyOrderActivity orders = MyOrdersTest.openOrders();
		click(orders, R.id.btn_trade_service);
		TradeServiceActivity services = (TradeServiceActivity) next(orders);
		// Waits until the first load has finished before switching tabs.
		waitUntil(() -> services.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
		click(services, R.id.tab2);
		ListView list = ((PullToRefreshListView) services.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		waitUntil(() -> row(list, 6102) >= 0);
		Steps.tapRow(list, row(list, 6102) + 1);
		Intent toDetail = Steps.started(services);
		TradeServiceReturnActivity detail = (TradeServiceReturnActivity) Steps.open(toDetail);
		waitUntil(() -> detail.findViewById(R.id.agree_btn).getVisibility() == View.VISIBLE);
		assertEquals("平台已同意退货，请确认退款金额", text(detail, R.id.red_tips));
		click(detail, R.id.agree_btn);
		waitUntil(() -> detail.findViewById(R.id.btn_car).getVisibility() == View.VISIBLE);
		// sv is the stub's own record, so the later check of the bill number reads the updated
		// object.
		JSONObject sv = StubServer.data().getJSONArray("trade_services").stream().map(o -> (JSONObject) o)
				.filter(s -> s.getIntValue("service_id") == 6102).findFirst().get();
		assertEquals(1, sv.getIntValue("shoper_agree_result"));

		click(detail, R.id.btn_car);
		Intent toExpress = Steps.started(detail);
		TradeServiceExpressSetActivity express = (TradeServiceExpressSetActivity) Steps.open(toExpress);
		click(express, R.id.express_company_select);
		ListView companies = Steps.popupList(R.id.popview_list);
		waitUntil(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 4);
		// Row 2 of the four companies is the one shown back on the detail screen.
		Steps.tapRow(companies, 2);
		type(express, R.id.express_bill_no, "ZT20240601");
		click(express, R.id.ok_btn);
		waitUntil(() -> "填写物流信息成功".equals(ShadowToast.getTextOfLatestToast()));
		Steps.back(detail, toExpress, express);
		// After returning, the detail screen shows the shipment it just saved.
		waitUntil(() -> detail.findViewById(R.id.layout_express).getVisibility() == View.VISIBLE);
		assertEquals("中通快递", text(detail, R.id.shoper_express_company_name));
		assertEquals("ZT20240601", sv.getString("shoper_express_bill_no"));

		// the exchange of the same order also waits for its return shipment
		Steps.tapRow(list, row(list, 6103) + 1);
		TradeServiceExchangeActivity exchange = (TradeServiceExchangeActivity) Steps.open(Steps.started(services));
		waitUntil(() -> exchange.findViewById(R.id.btn_car).getVisibility() == View.VISIBLE);
		assertEquals("申请换货", text(exchange, R.id.apply_type));
	}
}
