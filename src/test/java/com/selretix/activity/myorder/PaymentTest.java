/*
 * Drives the payment of an unpaid purchase order end to end: it opens order T20240610001 from the
 * order list, moves to its payment screen and tries the Alipay, UnionPay and WeChat channels in
 * turn. Each attempt reopens the payment screen from the one captured intent, since a screen that
 * has paid or failed cannot be reused. The pay and tip helpers tick a channel, press settle and
 * read the result page. After each attempt the test checks the page shown and the last request
 * StubServer recorded. At the end it checks that the trade is still unpaid.
 */
package com.selretix.activity.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.PaySuccessDialogActivity;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Shadows;

public class PaymentTest extends AppTestBase {

	/** Chooses a channel, pays, and opens the result page the payment leads to. */
	static PaySuccessDialogActivity pay(PaymentActivity pay, int channel) {
		((CheckBox) pay.findViewById(channel)).setChecked(true);
		// Settle only leads to a result page once a channel box is ticked; the cast in the next
		// line fails if anything else starts.
		click(pay, R.id.settle_accounts_btn);
		return (PaySuccessDialogActivity) next(pay);
	}

	static String tip(Activity result) {
		// red_text holds the result wording, for example 支付失败 (failed) or 支付成功 (paid).
		return ((TextView) result.findViewById(R.id.red_text)).getText().toString();
	}

	@Test
	public void payAnUnpaidPurchaseOrderThroughEachChannel() {
		MyOrderActivity orders = MyOrdersTest.openOrders();
		MyOrderDetailActivity2 detail = MyOrdersTest.detail(orders, "T20240610001");
		click(detail, R.id.settle_accounts_btn);
		Intent toPay = Steps.started(detail);
		PaymentActivity payment = (PaymentActivity) Steps.open(toPay);
		// The detail screen hands the order total to the payment screen, so 130.00 must match
		// order 5201's amount.
		assertEquals("合计：￥130.00", ((TextView) payment.findViewById(R.id.shop_cart_total_price)).getText().toString());
		click(payment, R.id.settle_accounts_btn);
		assertEquals("请选择支付方式", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		// Alipay answers cancelled: the failure page
		PaySuccessDialogActivity result = pay(payment, R.id.pay_alipay_checkBox);
		assertEquals("支付失败", tip(result));
		assertEquals("T20240610001", ((TextView) result.findViewById(R.id.tv_trade_no)).getText().toString());
		// The request carries the channel and oid 5201, the trade id behind trade number
		// T20240610001.
		assertEquals("alipay", StubServer.lastRequest("selretix.trade.pay.app").get("channel"));
		assertEquals("5201", StubServer.lastRequest("selretix.trade.pay.app").get("oid"));

		// paid in Alipay: the success page
		AliPay.setNextResult("9000");
		// Steps.open copies toPay, so the same captured intent can start a fresh payment screen
		// for every attempt.
		assertEquals("支付成功", tip(pay((PaymentActivity) Steps.open(toPay), R.id.pay_alipay_checkBox)));

		// UnionPay's plug-in comes back cancelled
		PaymentActivity union = (PaymentActivity) Steps.open(toPay);
		((CheckBox) union.findViewById(R.id.pay_yl_checkBox)).setChecked(true);
		click(union, R.id.settle_accounts_btn);
		// UnionPay first shows an alert dialog. The negative button can only be pressed after that
		// dialog exists.
		waitUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
		Steps.press(DialogInterface.BUTTON_NEGATIVE);
		PaySuccessDialogActivity cancelled = (PaySuccessDialogActivity) next(union);
		// The cancelled path marks the result page with flag cancel and still shows the failure
		// wording.
		assertEquals("cancel", cancelled.getIntent().getStringExtra("flag"));
		assertEquals("支付失败", tip(cancelled));
		assertEquals("junion_pay", StubServer.lastRequest("selretix.trade.pay.app").get("service"));

		// WeChat takes the request and never answers: no result page
		PaymentActivity wechat = (PaymentActivity) Steps.open(toPay);
		((CheckBox) wechat.findViewById(R.id.pay_wx_checkBox)).setChecked(true);
		click(wechat, R.id.settle_accounts_btn);
		// String.valueOf turns a missing service into the text null, so the wait keeps polling
		// instead of throwing.
		waitUntil(() -> "WECHATPAY_APP".equals(String.valueOf(StubServer.lastRequest("selretix.trade.pay.app").get("service"))));
		// Idling 500 ms gives a late answer time to arrive; still nothing must have been started.
		idleFor(500);
		assertNull(Shadows.shadowOf(wechat).getNextStartedActivity());
		// nothing came back paid, so the order still waits for payment
		assertEquals("wait_buyer_pay", MyOrdersTest.trade(5201).getString("state_code"));
	}
}
