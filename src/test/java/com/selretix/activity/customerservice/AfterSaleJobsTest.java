/*
 * Covers after-sale work orders from both sides. The list is browsed by state tab and searched by
 * receiver, and the seller agrees to a return with an address or refuses one with a reason.
 * Further tests confirm receiving a return, enter the buyer's return shipment, ask the platform to
 * step in and withdraw, and change or close an application. Child screens started for a result are
 * launched by hand from the detail's recorded intent. Their effect is checked in the stub server's
 * stored after-sale row, and the result is then fed back to the detail so that it reloads.
 */
package com.selretix.activity.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.order.OrderRefundActivity;
import com.selretix.activity.order.Orders;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** New-family after-sale jobs B11–B12 (activity/customerservice). */
public class AfterSaleJobsTest extends AppTestBase {

	/** Logs in and opens an after-sale from its notification, once it has loaded. */
	static CustomerDetailActivity detail(long serviceId) {
		// The notification opens a detail screen that loads its after-sale asynchronously. The
		// wait lasts until serviceModel is set and loading is false, so callers can read buttons
		// and texts at once.
		login(PHONE, PASSWORD);
		CustomerDetailActivity d = (CustomerDetailActivity) Orders.fromNotification(5, 0, serviceId);
		waitUntil(() -> d.serviceModel != null && !d.loading);
		return d;
	}

	@Test
	public void b11_afterSalesByStateAndSearch() {
		login(PHONE, PASSWORD);
		// Member type 0 opens the list from the seller's side.
		CustomerServiceActivity list = (CustomerServiceActivity) start(
				new Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity.class).putExtra("member_type", 0));
		waitUntil(() -> Orders.shown(list, "售后单号：S20240616111"));
		assertTrue(texts(list).contains("等待卖家处理"));
		// The second tab switches the pager to page 1 and marks its tab view selected. It then
		// shows S20240616113, which the first tab does not.
		click(list, R.id.service_tab2);
		assertEquals(1, list.viewPager.getCurrentItem());
		assertTrue(list.tabViews[1].isSelected());
		waitUntil(() -> Orders.shown(list, "售后单号：S20240616113"));

		type(list, R.id.service_search_input, "王大伟");
		click(list, R.id.service_search_btn);
		CustomerSearchActivity search = (CustomerSearchActivity) next(list);
		// Searching starts a separate screen. It sends the typed text as receiver_info and finds
		// two after-sales.
		waitUntil(() -> search.serviceView.orders.size() == 2);
		assertEquals("王大伟", StubServer.lastRequest("selretix.order.service.list").get("receiver_info"));
		ListView rows = search.serviceView.listView.getRefreshableView();
		// The first data row sits after the header views, so tapping it must open the detail with
		// after-sale id 6111 as a string extra.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		Intent open = shadowOf(search).getNextStartedActivity();
		assertEquals(CustomerDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("6111", open.getStringExtra("order_service_id"));
	}

	@Test
	public void b12_sellerAgreesToAReturnWithItsAddress() {
		CustomerDetailActivity d = detail(6111);
		assertTrue(texts(d).contains("等待卖家处理"));
		assertEquals(View.VISIBLE, d.receiveLayout.getVisibility());
		d.agreeButton.performClick();
		IntentForResult open = shadowOf(d).getNextStartedActivityForResult();
		// The agree screen is started from the recorded intent, because Robolectric does not start
		// it.
		AgreeRefundActivity agree = (AgreeRefundActivity) start(open.intent);
		// Agreeing opens the shared reason screen in mode 1; refusing opens it in mode 0.
		assertEquals(1, agree.mode);
		click(agree, R.id.submitBtn);
		// Submitting with an empty text field asks for a return address first.
		assertEquals("请填写退货地址！", ShadowToast.getTextOfLatestToast());
		type(agree, R.id.refundReason, "北京市朝阳区建国路88号 张小明 13800138000");
		click(agree, R.id.submitBtn);
		waitUntil(agree::isFinishing);
		assertEquals("dealing", Orders.service(6111).getString("state_code"));
		// Agreeing to a return moves the after-sale to state dealing and sub-state
		// wait_buyer_deal.
		assertEquals("wait_buyer_deal", Orders.service(6111).getString("sub_state_code"));
		// The detail only reloads when it gets a result, so the test feeds it RESULT_OK for the
		// agree screen's intent.
		shadowOf(d).receiveResult(open.intent, Activity.RESULT_OK, null);
		waitUntil(() -> !d.loading && texts(d).contains("等待买家退货"));
		// Once the buyer must return the goods, the receive-address area is hidden.
		assertEquals(View.GONE, d.receiveLayout.getVisibility());
	}

	@Test
	public void b12_sellerRefusesAndConfirmsReceivingReturns() {
		CustomerDetailActivity d = detail(6112);
		// On after-sale 6112 the agree button reads "confirm receipt and refund", and tapping it
		// finishes the after-sale with no child screen.
		assertEquals("确认收货并退款", d.agreeButton.getText().toString());
		d.agreeButton.performClick();
		waitUntil(() -> "service_finished".equals(Orders.service(6112).getString("state_code")));
		waitUntil(() -> !d.loading && texts(d).contains("已完成"));

		CustomerDetailActivity other = (CustomerDetailActivity) Orders.fromNotification(5, 0, 6111);
		waitUntil(() -> other.serviceModel != null && !other.loading);
		other.refuseButton.performClick();
		AgreeRefundActivity refuse = (AgreeRefundActivity) start(shadowOf(other).getNextStartedActivityForResult().intent);
		assertEquals(0, refuse.mode);
		type(refuse, R.id.refundReason, "商品已拆封");
		click(refuse, R.id.submitBtn);
		waitUntil(refuse::isFinishing);
		// The server stores the refusal as a fixed prefix followed by the typed reason.
		assertEquals("卖家拒绝退款：商品已拆封", Orders.service(6111).getString("marked_words"));
	}

	@Test
	public void b12_buyerEntersTheReturnShipment() {
		CustomerDetailActivity d = detail(6113);
		assertEquals("填写退货物流", d.primaryButton.getText().toString());
		d.primaryButton.performClick();
		IntentForResult open = shadowOf(d).getNextStartedActivityForResult();
		CustomerExpressActivity express = (CustomerExpressActivity) start(open.intent);
		click(express, R.id.express_submit);
		// The shipment form asks for an express company first.
		assertEquals("亲!请先选择物流公司", ShadowToast.getTextOfLatestToast());
		click(express, R.id.express_company_input);
		IntentForResult pick = shadowOf(express).getNextStartedActivityForResult();
		ExpressListActivity companies = (ExpressListActivity) start(pick.intent);
		waitUntil(() -> companies.companies.size() == 4);
		((ListView) companies.findViewById(R.id.express_list)).performItemClick(null, 1, 1);
		// The company picker's result code and intent are handed back to the shipment screen by
		// hand, which then shows the second company.
		shadowOf(express).receiveResult(pick.intent, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
		assertEquals("顺丰速运", express.companyInput.getText().toString());
		type(express, R.id.express_no, "SF300001");
		type(express, R.id.express_phone, "13800138000");
		// a photo from the album is cropped, uploaded and sent with the shipment
		click(express, R.id.express_input_container);
		// An album photo is picked through the screen's photo popup. It must appear as one image
		// before submitting, because the submit sends its path as pic_rsurl.
		Orders.pickAlbumPhoto(express, express.photoPopup);
		waitUntil(() -> express.imageContainer.getChildCount() == 1);
		click(express, R.id.express_submit);
		waitUntil(express::isFinishing);
		assertEquals(express.imagePaths.get(0), StubServer.lastRequest("selretix.order.service.express.set").get("pic_rsurl"));
		assertEquals("SF300001", Orders.service(6113).getString("return_express_bill_no"));
		assertEquals("等待商家确认收货", Orders.service(6113).getString("marked_words"));
		shadowOf(d).receiveResult(open.intent, Activity.RESULT_OK, null);
		waitUntil(() -> !d.loading && texts(d).contains("等待卖家确认收货"));
		// Once the return shipment is sent, the buyer's action buttons are hidden on the reloaded
		// detail.
		assertEquals(View.GONE, d.applyButtonsLayout.getVisibility());
	}

	@Test
	public void b12_buyerAsksThePlatformToStepInThenWithdraws() {
		CustomerDetailActivity d = detail(6114);
		assertEquals(View.VISIBLE, d.interventionButton.getVisibility());
		d.interventionButton.performClick();
		// Both the intervention and the withdrawal ask for confirmation in a dialog before any
		// request is sent.
		Orders.clickInDialog(R.id.confirm);
		waitUntil(() -> "consulting".equals(Orders.service(6114).getString("sub_state_code")));
		// While the platform is involved, the primary button turns into the withdrawal.
		waitUntil(() -> !d.loading && "撤销平台客服介入".equals(d.primaryButton.getText().toString()));
		d.primaryButton.performClick();
		Orders.clickInDialog(R.id.confirm);
		waitUntil(() -> "service_closed".equals(Orders.service(6114).getString("state_code")));
		// Closing the after-sale sets a static flag on the list screen that calls for a refresh of
		// its list.
		assertTrue(CustomerServiceActivity.refreshPending);
	}

	@Test
	public void b12_buyerModifiesARefusedApplicationOrClosesANewOne() {
		CustomerDetailActivity d = detail(6114);
		assertEquals("修改退款申请", d.primaryButton.getText().toString());
		d.primaryButton.performClick();
		IntentForResult open = shadowOf(d).getNextStartedActivityForResult();
		OrderRefundActivity edit = (OrderRefundActivity) start(open.intent);
		android.widget.EditText price = (android.widget.EditText) edit.findViewById(R.id.refund_price);
		// The edit screen loads the after-sale first. The hint shows the 70.00 maximum and the
		// field shows the current 35.00.
		waitUntil(() -> price.getHint() != null && price.getHint().toString().contains("70.00"));
		assertEquals("35.00", price.getText().toString());
		type(edit, R.id.refund_price, "30");
		click(edit, R.id.btn_ok);
		waitUntil(edit::isFinishing);
		// A changed application is sent to the same apply request with the existing after-sale id.
		// The server stores it as applying with 30.00, formatted to two decimals.
		assertEquals("6114", StubServer.lastRequest("selretix.order.service.apply").get("order_service_id"));
		assertEquals("applying", Orders.service(6114).getString("state_code"));
		assertEquals("30.00", Orders.service(6114).getString("refund_price"));
		shadowOf(d).receiveResult(open.intent, Activity.RESULT_OK, null);
		// A new application in the applying state offers "close refund application" instead.
		waitUntil(() -> !d.loading && "关闭退款申请".equals(d.primaryButton.getText().toString()));
		d.primaryButton.performClick();
		Orders.clickInDialog(R.id.confirm);
		waitUntil(() -> "service_closed".equals(Orders.service(6114).getString("state_code")));
	}
}
