/*
 * Drives the payment screen for each way to pay, starting each test from ShopFlow.submittedOrder
 * and checking both what the screens show and what the stub server records. The wallet tests go
 * through the SMS code dialog, then read the trade state and the store balance back from
 * StubServer.data. The Alipay, UnionPay and WeChat tests set each SDK stub's next answer before
 * its result is read, then wait for the success or fail layout.
 */
package com.selretix.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;
import com.selretix.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

public class PaymentMethodActivityTest extends AppTestBase {

	/**
	 * True when the given layout is visible at this moment; findViewById has to find the id, so
	 * only ids in the screen's layout can be passed.
	 */
	private static boolean shows(PayResultActivity result, int layout) {
		return result.findViewById(layout).getVisibility() == View.VISIBLE;
	}

	@Test
	public void job19_walletPaysAfterTheSmsCode() {
		PaymentMethodActivity pay = ShopFlow.submittedOrder();
		assertEquals("余额 ¥1280.50", ((TextView) pay.findViewById(R.id.payment_wallet_balance)).getText().toString());
		assertEquals("41.00", ((TextView) pay.findViewById(R.id.payment_method_pay_now_text)).getText().toString());
		click(pay, R.id.payment_method_bottom_btn_pay);
		// Paying by wallet opens a dialog that asks for the SMS code; resend asks the stub server
		// to issue a code for the logged-in phone, tied to this order through fk_id.
		Dialog note = ShadowDialog.getLatestDialog();
		note.findViewById(R.id.note_dialog_resend).performClick();
		waitUntil(() -> StubServer.lastVerifyCode(PHONE) != null);
		assertEquals(String.valueOf(pay.orderId), StubServer.lastRequest("selretix.app.member.verifycode.get").get("fk_id"));
		((EditText) note.findViewById(R.id.note_dialog_code)).setText("000000".equals(StubServer.lastVerifyCode(PHONE)) ? "111111" : "000000");
		// The code typed just above is whichever of 000000 and 111111 the server did not issue, so
		// this submit must be refused and the dialog must stay open.
		note.findViewById(R.id.note_dialog_submit).performClick();
		waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(note.isShowing());
		((EditText) note.findViewById(R.id.note_dialog_code)).setText(StubServer.lastVerifyCode(PHONE));
		// With the issued code the payment goes through and the result screen opens.
		note.findViewById(R.id.note_dialog_submit).performClick();
		PayResultActivity result = (PayResultActivity) next(pay);
		waitUntil(() -> shows(result, R.id.payresult_success));
		assertTrue(texts(result).contains("订单金额：41.0元"));
		assertEquals("wait_seller_send_goods", ShopFlow.row("trades", "trade_id", pay.tradeId).getString("state_code"));
		// The wallet started at 1280.50 and the order costs 41.00, so 1280.50 - 41.00 leaves
		// 1239.50 in store 2001's account.
		assertEquals("1239.50", ShopFlow.row("store_accounts", "store_id", 2001).getString("account_balance"));
	}

	@Test
	public void job19_walletBelowThePriceIsRefused() {
		// A balance of 10.00 is below the order's price, so the pay tap is refused with a toast
		// instead of opening the code dialog.
		ShopFlow.row("store_accounts", "store_id", 2001).put("account_balance", "10.00");
		PaymentMethodActivity pay = ShopFlow.submittedOrder();
		click(pay, R.id.payment_method_bottom_btn_pay);
		assertEquals("钱包余额不足，请选择其它支付方式", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void job20_alipayStaysUnpaidUnlessItAnswersPaid() {
		PaymentMethodActivity pay = ShopFlow.submittedOrder();
		click(pay, R.id.payment_alipay);
		assertEquals(getString(R.string.icon_success), ((TextView) pay.findViewById(R.id.payment_alipay_img)).getText().toString());
		click(pay, R.id.payment_method_bottom_btn_pay);
		PayResultActivity result = (PayResultActivity) next(pay);
		// With no preset answer the Alipay stub does not report paid, so the fail layout shows and
		// the trade stays waiting for the buyer to pay.
		waitUntil(() -> shows(result, R.id.payresult_fail));
		assertEquals("alipay", StubServer.lastRequest("selretix.trade.pay.app").get("channel"));
		assertEquals("wait_buyer_pay", ShopFlow.row("trades", "trade_id", pay.tradeId).getString("state_code"));

		// Once the stub's answer is preset, starting the result screen again with the same intent
		// shows success.
		AliPay.setNextResult("9000");
		PayResultActivity again = (PayResultActivity) start(result.getIntent());
		waitUntil(() -> shows(again, R.id.payresult_success));
	}

	@Test
	public void job20_unionPayAnswersThroughTheActivityResult() {
		PaymentMethodActivity pay = ShopFlow.submittedOrder();
		click(pay, R.id.payment_unionpay);
		click(pay, R.id.payment_method_bottom_btn_pay);
		// The UnionPay answer is preset after the pay tap but before next starts the screen, which
		// gets it back as an activity result.
		UPPayAssistEx.setNextResult("success");
		PayResultActivity result = (PayResultActivity) next(pay);
		waitUntil(() -> shows(result, R.id.payresult_success));
		assertEquals("chinapay", StubServer.lastRequest("selretix.trade.pay.app").get("channel"));
	}

	@Test
	public void job20_wechatPayWaitsForWechatsAnswer() {
		PaymentMethodActivity pay = ShopFlow.submittedOrder();
		click(pay, R.id.payment_wechat);
		click(pay, R.id.payment_method_bottom_btn_pay);
		WXPayEntryActivity wx = (WXPayEntryActivity) next(pay);
		waitUntil(() -> StubServer.lastRequest("selretix.trade.pay.app") != null);
		// The idle time shows that the WeChat screen stays in its pay-now state on its own after
		// the pay request has gone out.
		idleFor(200);
		assertTrue(shows(wx, R.id.pay_pay_now));
		// A response whose getType returns 5 is passed to onResp by hand, and only then does the
		// success layout appear.
		BaseResp paid = new BaseResp() {
			@Override
			public int getType() {
				return 5;
			}
		};
		wx.onResp(paid);
		assertTrue(shows(wx, R.id.payresult_success));
	}

	/**
	 * Reads a string resource of the app under test.
	 */
	private static String getString(int id) {
		return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
	}
}
