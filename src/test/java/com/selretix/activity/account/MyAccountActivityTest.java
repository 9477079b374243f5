/*
 * Robolectric tests of the store income area, reached from the home screen by income(). The tests
 * cover the account totals and the flow list with paging and details, binding an Alipay withdrawal
 * account with a verification code, and coupons listed by state. Where a screen returns a result,
 * the test hands it back by hand. Changes made by the app are checked in the stub server's data.
 */
package com.selretix.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.MainActivity;
import com.selretix.activity.Screens;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MyAccountActivityTest extends AppTestBase {

    /**
     * Logs in, opens income from the home screen and checks the screen type before casting.
     */
    static MyAccountActivity income() {
        MainActivity home = Screens.home();
        click(home, R.id.btn_my_income);
        Activity income = next(home);
        assertTrue(income instanceof MyAccountActivity);
        return (MyAccountActivity) income;
    }

    @Test
    public void incomeAndFlowsWithPagingAndDetails() {
        // Adds 8 flows of 10.00 each, T1 to T8, each one day (86400000 ms) earlier than the last;
        // the list then shows 10 rows on the first page and 13 after the next page, so the second
        // page adds the remaining 3.
        for (int i = 1; i <= 8; i++) {
            StubServer.data().getJSONArray("store_account_flows").add(new JSONObject().fluentPut("store_id", 2001)
                    .fluentPut("biz_type", 1).fluentPut("biz_type_record_id", 5200 + i).fluentPut("title", "订单收入 T" + i)
                    .fluentPut("trade_amount", "10.00").fluentPut("trade_time", 1717000000000L - i * 86400000L));
        }
        MyAccountActivity income = income();
        waitUntil(() -> texts(income).contains("1280.50"));
        assertTrue(texts(income).containsAll(List.of("￥88.00", "￥120.50", "￥1730.50")));
        View list = income.findViewById(R.id.lv_account_flow);
        waitUntil(() -> Screens.rows(list).size() == 10);
        List<String> rows = Screens.rows(list);
        // Each assertion uses the row text as its failure message; rows come newest first, so the
        // added older flows sit at the end.
        assertTrue(rows.get(0), rows.get(0).contains("订单收入 T20240607001") && rows.get(0).contains("+120.50"));
        assertTrue(rows.get(1), rows.get(1).contains("已提现") && rows.get(1).contains("-100.00"));
        assertTrue(rows.get(3), rows.get(3).contains("已退款") && rows.get(3).contains("-20.00"));
        // Calls the pull-up handler directly with a null view, so the handler must not need the
        // view.
        income.onPullUpToRefresh(null);
        waitUntil(() -> Screens.rows(list).size() == 13);
        // When the page adds fewer rows than a full page, the last-page toast is expected.
        assertEquals("已经是最后一页！", ShadowToast.getTextOfLatestToast());

        // Row 2 is the third flow; the tap skips list headers.
        Screens.tapRow(list, 2);
        Activity bill = next(income);
        assertTrue(bill instanceof FinanceBillDetailActivity);
        waitUntil(() -> texts(bill).contains("￥-300.00"));
        assertTrue(texts(bill).containsAll(List.of("xiaoming@example.com", "T20240601001", "￥399.00", "￥311.00", "￥88.00")));
        assertEquals(3, ((ListView) bill.findViewById(R.id.finance_bill_records)).getAdapter().getCount());
        // The bill's state badge is identified by the drawable it was created from.
        assertEquals(R.drawable.icon_released, shadowOf(bill.findViewById(R.id.extract_state).getBackground()).getCreatedFromResId());

        click(income, R.id.question_btn);
        Activity detail = next(income);
        assertTrue(detail instanceof MyAccountDetailActivity);
        waitUntil(() -> texts(detail).contains("￥450.00"));
        assertTrue(texts(detail).containsAll(List.of("1280.50", "￥100.00", "￥50.00")));
    }

    @Test
    public void bindTheAlipayWithdrawalAccount() {
        MyAccountActivity income = income();
        click(income, R.id.my_cash_account_btn);
        Activity bind = next(income);
        assertTrue(bind instanceof MyAccountBindActivity);
        // Waits until the page offers to bind and shows no Alipay account yet, which means no
        // account is stored.
        waitUntil(() -> texts(bind).contains(bind.getString(R.string.bind_account)) && !texts(bind).contains("支付宝账号"));
        click(bind, R.id.modify_account_btn);
        // The started intent is kept so the edit screen's result can be delivered back to this
        // page later.
        Intent editIntent = shadowOf(bind).getNextStartedActivity();
        Activity edit = start(editIntent);
        assertTrue(edit instanceof MyAccountBindEditActivity);
        assertTrue(texts(edit).contains("张小明"));
        type(edit, R.id.alipay_account, "xiaoming@example.com");
        type(edit, R.id.alipay_account_again, "xiaoming@example.com");
        click(edit, R.id.click_get_btn);
        waitUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The verification code is read from the stub server for the demo phone.
        type(edit, R.id.mobile_verify_code, StubServer.lastVerifyCode(PHONE));
        click(edit, R.id.finish_btn);
        waitUntil(() -> "绑定提现账户成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(edit.isFinishing());
        // The stub server's first store account now holds the typed account and the name shown on
        // the edit screen.
        JSONObject account = StubServer.data().getJSONArray("store_accounts").getJSONObject(0);
        assertEquals("xiaoming@example.com", account.getString("alipay_account"));
        assertEquals("张小明", account.getString("account_name"));

        // Robolectric does not pass results between activities, so the edit screen's result is
        // delivered by hand; this makes the page reload and show the account.
        shadowOf(bind).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil(() -> texts(bind).contains("xiaoming@example.com"));
        assertTrue(texts(bind).contains(bind.getString(R.string.modify_account)));
    }

    @Test
    public void storeCouponsByState() {
        MyAccountActivity income = income();
        click(income, R.id.right_tv);
        Activity coupons = next(income);
        assertTrue(coupons instanceof StoreCouponActivity);
        View list = coupons.findViewById(R.id.lv_coupon_flow);
        // The default tab lists 3 coupons, and each other tab lists 1.
        waitUntil(() -> Screens.rows(list).size() == 3);
        assertTrue(Screens.rows(list).get(0).contains("满100减10"));
        click(coupons, R.id.used);
        waitUntil(() -> Screens.rows(list).size() == 1 && Screens.rows(list).get(0).contains("满50减5"));
        click(coupons, R.id.unvalid);
        waitUntil(() -> Screens.rows(list).size() == 1 && Screens.rows(list).get(0).contains("新店开张券"));
        // The invalid tab asks the server for state "-1".
        assertEquals("-1", StubServer.lastRequest("selretix.store.coupon.list").get("state"));
    }
}
