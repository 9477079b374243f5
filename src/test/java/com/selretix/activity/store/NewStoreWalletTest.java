/*
 * Tests the store wallet screens against the stub server's account row for store 2001: withdrawal
 * with its amount check and SMS step, changing the bank card, the withdrawal records, a single
 * wallet bill, and the wallet's path to the withdrawal account. drawingAccount logs in, opens the
 * account screen and waits until its bank card line shows, so the tests that start there begin
 * from a loaded account. SMS steps read the code the stub server generated for the member's phone
 * and type it into the dialog. The bank list is started from the intent the update screen asked
 * for, and its result is passed back by hand.
 */
package com.selretix.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.activity.login.SetMemberDateActivity;
import com.selretix.pullrefresh.PullToRefreshListView;
import com.selretix.stubserver.StubServer;
import com.selretix.vo.response.MemberWalletDetailVoResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** New-family wallet jobs N12–N15 and N22: withdraw, change the bank card, records, one bill, the account. */
public class NewStoreWalletTest extends StoreJobs {

	static JSONObject account() {
		return row("store_accounts", "store_id", 2001);
	}

	static DrawingAccountActivity drawingAccount() {
		openStore();
		DrawingAccountActivity screen = start(DrawingAccountActivity.class);
		// The bank card line appears only once the account has loaded from the server.
		waitUntil(() -> texts(screen).contains("中国工商银行 尾号3445"));
		return screen;
	}

	/** N12: withdraw 100 of the balance after the SMS check; the balance drops, a bill waits for approval. */
	@Test
	public void n12_withdraw() {
		DrawingAccountActivity account = drawingAccount();
		tap(account.findViewById(R.id.drawing_money));
		DrawingMoneyActivity screen = (DrawingMoneyActivity) next(account);
		waitUntil(() -> texts(screen).contains("1280.50"));

		type(screen, R.id.et_amount, "2000");
		tap(screen.findViewById(R.id.tv_submit));
		// 2000 exceeds the 1280.50 available, so the check stops before any dialog opens.
		assertEquals("提现金额不能大于可提现金额1280.50元。", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_amount, "100");
		tap(screen.findViewById(R.id.tv_submit));
		tap(dialog(), R.id.btn_negative); // 确定
		Dialog sms = dialog();
		tap(sms, R.id.btn_dialog_confirm); // 发送验证码
		// The code exists only after the stub server has handled the send request.
		waitUntil(() -> StubServer.lastVerifyCode(PHONE) != null);
		((EditText) sms.findViewById(R.id.et_code)).setText(StubServer.lastVerifyCode(PHONE));
		tap(sms, R.id.btn_negative);
		waitUntil(() -> screen.pendingAction == 10);
		// The balance falls by the amount: 1280.50 minus 100 gives 1180.50.
		assertEquals("1180.50", account().getString("account_balance"));
		assertEquals("200.00", account().getString("extracting_amount"));
		// The new bill is found by its amount, and its state is 0 right after the request.
		JSONObject bill = row("finance_bills", "amount", "100.00");
		assertEquals(0, bill.getIntValue("state"));
		tap(dialog(), R.id.btn_ok);
		assertTrue(screen.isFinishing());
	}

	/** N13: after the SMS check, pick a bank and enter the new card. */
	@Test
	public void n13_changeBankCard() {
		DrawingAccountActivity account = drawingAccount();
		tap(account.findViewById(R.id.drawing_update));
		DrawingUpdateActivity screen = (DrawingUpdateActivity) next(account);
		// The SMS dialog opens at once when the update screen starts, before any field can be
		// used.
		Dialog note = dialog();
		tap(note, R.id.note_dialog_resend);
		waitUntil(() -> StubServer.lastVerifyCode(PHONE) != null);
		((EditText) note.findViewById(R.id.note_dialog_code)).setText(StubServer.lastVerifyCode(PHONE));
		tap(note, R.id.note_dialog_submit);
		waitUntil(() -> !note.isShowing());

		tap(screen.findViewById(R.id.tv_bank));
		// The bank list asked for is started directly so it runs with the intent the update screen
		// built.
		Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
		BankListActivity banks = (BankListActivity) start(asked);
		waitUntil(() -> banks.banks.size() == 4);
		((PullToRefreshListView) banks.findViewById(R.id.listView)).getRefreshableView().performItemClick(null, 3, 0);
		// returnTo passes the bank list's result back, which puts the picked bank name on the
		// update screen.
		returnTo(screen, banks);
		assertTrue(texts(screen).contains("中国银行"));

		type(screen, R.id.et_branch_name, "上海分行");
		type(screen, R.id.et_card_number, "6216 6100 0001 2345");
		// The confirm number differs in its last digit, so the mismatch toast fires.
		type(screen, R.id.et_card_number_confirm, "6216610000012346");
		type(screen, R.id.et_bank_phone, "13800138000");
		tap(screen.findViewById(R.id.tv_submit));
		assertEquals("两次输入的储蓄卡号不一致", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_card_number_confirm, "6216610000012345");
		tap(screen.findViewById(R.id.tv_submit));
		waitUntil(screen::isFinishing);
		// The card typed with spaces is stored without them.
		assertEquals("6216610000012345", account().getString("bank"));
		assertEquals("中国银行", account().getString("part_bank"));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	/** N14: withdrawal records, all and by state. */
	@Test
	public void n14_withdrawalRecords() {
		DrawingAccountActivity account = drawingAccount();
		tap(account.findViewById(R.id.drawing_particulars));
		DrawingParticularsActivity screen = (DrawingParticularsActivity) next(account);
		// pages: all, 申请中 (state 3), 已审核 (state 1), 已汇出 (state 0)
		List<Integer> sizes = new ArrayList<Integer>();
		// The order of the four pages is not fixed, so their list sizes are sorted and compared as
		// a set of counts.
		waitUntil(() -> {
			sizes.clear();
			for (int i = 0; i < screen.pager.getChildCount(); i++) {
				sizes.add(((DrawingDetailsView) screen.pager.getChildAt(i)).drawings.size());
			}
			Collections.sort(sizes);
			return sizes.equals(Arrays.asList(0, 1, 1, 2));
		});
		tap(screen.findViewById(R.id.tv_tab_1));
		// Tapping the second tab moves the pager to page 1 and marks that tab selected.
		assertEquals(1, screen.pager.getCurrentItem());
		assertTrue(screen.tabViews[1].isSelected());
		assertTrue(texts(screen).contains("全部"));
		assertTrue(texts(screen).contains("提现 100.00元  待审核"));
	}

	/** N15: one wallet bill, as the wallet list hands it over. */
	@Test
	public void n15_walletBill() {
		// The response is parsed from JSON the way the wallet list gets it, and its first detail
		// is handed to the screen.
		MemberWalletDetailVoResp resp = JSON.parseObject("{\"memberWalletDetails\":[{\"memberWalletDetail\":{\"id\":1,"
				+ "\"wallet_detail_no\":\"W20240601\",\"amount\":-100.0,\"create_time\":1717200000000,\"remark\":\"提现到银行卡\","
				+ "\"trans_type\":\"STORE_WITHDRAWALS\"}}]}", MemberWalletDetailVoResp.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletDetailActivity.class)
				.putExtra("walletDetail", resp.getMemberWalletDetails().get(0).getMemberWalletDetail());
		Activity screen = start(intent);
		// The withdrawal trans_type is shown as a withdrawn label, and the amount of -100.0 is
		// shown as -100.00.
		assertTrue(texts(screen).contains("已提现"));
		assertTrue(texts(screen).contains("W20240601"));
		assertTrue(texts(screen).contains("提现到银行卡"));
		assertTrue(texts(screen).contains("-100.00"));
	}

	/** N22: the wallet's withdraw entry opens the withdrawal account; without a store it offers to open one. */
	@Test
	public void n22_walletToAccount() {
		ManageCenterActivity center = openStore();
		WalletBalanceView wallet = new WalletBalanceView(center);
		// The wallet view is attached to the hub so its tap can start the next screen from it.
		center.addContentView(wallet, new ViewGroup.LayoutParams(-1, -2));
		tap(wallet.findViewById(R.id.wallet_withdraw_pro));
		Activity account = next(center);
		assertEquals(DrawingAccountActivity.class, account.getClass());
		waitUntil(() -> texts(account).contains("1280.50"));

		// Clearing the store info makes the same tap offer to open a store instead.
		ApplicationMain.setStoreInfo(null);
		tap(wallet.findViewById(R.id.wallet_withdraw_pro));
		tap(dialog(), R.id.btn_confirm); // 去开通
		assertEquals(SetMemberDateActivity.class.getName(),
				shadowOf(center).getNextStartedActivity().getComponent().getClassName());
		// Confirming starts the member details screen and finishes the hub.
		assertTrue(center.isFinishing());
	}
}
