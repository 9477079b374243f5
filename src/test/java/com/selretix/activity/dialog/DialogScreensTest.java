/*
 * Tests the small dialog-style screens: the confirm box started through SysUtils, the loading
 * screen, and the two-step WeChat receipt flow. The confirm box passes the caller's flag and value
 * back as its activity result. The receipt screens check their inputs with toasts before moving
 * on.
 */
package com.selretix.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.MainActivity;
import com.selretix.activity.Screens;
import com.selretix.activity.wechat.WechatReceiptActivity;
import com.selretix.activity.wechat.WechatReceiptSendActivity;
import com.selretix.utils.SysUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DialogScreensTest extends AppTestBase {

    @Test
    public void confirmBoxReturnsTheCallersFlagAndValue() {
        MainActivity home = Screens.home();
        // The confirm box is started as an activity, so the test takes its intent from the home
        // screen's recorded starts and launches it.
        SysUtils.confirmMessageBox(home, "确定删除该收货地址吗？", 7, "addr-12");
        Intent request = shadowOf(home).getNextStartedActivity();
        Activity confirm = start(request);
        assertTrue(confirm instanceof ConfirmFormActivity);
        assertTrue(texts(confirm).contains("确定删除该收货地址吗？"));
        click(confirm, R.id.dialog_confirm_btn_ok);
        assertTrue(confirm.isFinishing());
        // OK returns the caller's flag, 7 here, as the result code, and the caller's value under
        // "BundleConfigDialogReturnValue".
        assertEquals(7, shadowOf(confirm).getResultCode());
        assertEquals("addr-12", shadowOf(confirm).getResultIntent().getStringExtra("BundleConfigDialogReturnValue"));

        SysUtils.confirmMessageBox(home, "确定退出吗？", 7);
        Activity cancelled = start(shadowOf(home).getNextStartedActivity());
        click(cancelled, R.id.dialog_confirm_btn_cancel);
        // Cancel returns -1000 rather than the caller's flag.
        assertEquals(-1000, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void loadingScreenShows() {
        LoadingActivity loading = start(LoadingActivity.class);
        // The loading screen registers itself in a static field that other code can reach.
        assertSame(loading, LoadingActivity.mDialogProgress);
        assertTrue(loading.getWindow().getDecorView().isShown());
    }

    @Test
    public void wechatReceiptAsksForAmountThenSendMethod() {
        WechatReceiptActivity receipt = start(WechatReceiptActivity.class);
        assertTrue(texts(receipt).contains("微信收款"));
        click(receipt, R.id.submit_btn);
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast());
        type(receipt, R.id.receipt_money_et, "99.00");
        click(receipt, R.id.submit_btn);
        Activity send = next(receipt);
        assertTrue(send instanceof WechatReceiptSendActivity);
        // The typed amount is passed on to the send screen as the "receiptMoney" extra.
        assertEquals("99.00", send.getIntent().getStringExtra("receiptMoney"));
        assertTrue(texts(send).contains("微信收款创建成功"));
        click(send, R.id.finish_btn);
        assertEquals("请选择发送方式", ShadowToast.getTextOfLatestToast());
        CheckBox wechat = (CheckBox) send.findViewById(R.id.wechat_checkBox);
        CheckBox sms = (CheckBox) send.findViewById(R.id.message_checkBox);
        // After checking WeChat and then SMS, only SMS stays checked, so the two checkboxes act as
        // one choice.
        wechat.performClick();
        sms.performClick();
        assertTrue(sms.isChecked());
        assertTrue(!wechat.isChecked());
    }
}
