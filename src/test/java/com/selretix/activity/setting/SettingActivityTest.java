/*
 * Covers the settings screen that is reached from the home screen's settings button: changing the
 * password, logging out, feedback, the help centre, the service centre, and the version and about
 * pages. Most tests go through open(), which goes from home to settings to one entry and returns
 * the activity that entry starts. Server-side effects are checked in the stub server's stored
 * data. Where an activity result matters, it is handed back by hand with receiveResult.
 */
package com.selretix.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.LoginActivity;
import com.selretix.activity.MainActivity;
import com.selretix.activity.Screens;
import com.selretix.stubserver.StubServer;
import com.selretix.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SettingActivityTest extends AppTestBase {

    /** Home → left menu → settings → one of its entries. */
    private static Activity open(int entry) {
        // Screens.home() gives the logged-in home screen; each next() call takes the activity
        // started by the previous screen.
        MainActivity home = Screens.home();
        click(home, R.id.btn_setting);
        Activity settings = next(home);
        assertTrue(settings instanceof SettingActivity);
        click(settings, entry);
        return next(settings);
    }

    @Test
    public void changePasswordChecksTheOldOneThenAsksToLogInAgain() {
        // The first attempt uses a wrong old password. The same screen is reused afterwards, and
        // only the old-password field is retyped, so the new-password fields keep abc123.
        Activity modify = open(R.id.set_modify_pwd_item);
        assertTrue(modify instanceof ModifyPasswordActivity);
        type(modify, R.id.enter_old_pwd_edit, "000000");
        type(modify, R.id.enter_new_pwd_edit, "abc123");
        type(modify, R.id.enter_new_pwd_again_edit, "abc123");
        click(modify, R.id.commit_confirm_btn);
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the first member's stored password as PASSWORD.
        assertEquals(PASSWORD, StubServer.data().getJSONArray("members").getJSONObject(0).getString("password"));

        type(modify, R.id.enter_old_pwd_edit, PASSWORD);
        click(modify, R.id.commit_confirm_btn);
        // Success goes to the login screen with a toast, and the new password then works for a
        // fresh login.
        Activity login = next(modify);
        assertTrue(login instanceof LoginActivity);
        assertEquals("修改密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", StubServer.data().getJSONArray("members").getJSONObject(0).getString("password"));
        assertTrue(login(PHONE, "abc123") instanceof MainActivity);
    }

    @Test
    public void logOutFromSettings() {
        MainActivity home = Screens.home();
        click(home, R.id.btn_setting);
        Activity settings = next(home);
        click(settings, R.id.logout_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出登录", shadowOf(dialog).getMessage().toString());
        // The dialog's negative button is the one this flow uses to confirm the logout.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idles so that the home screen and the settings screen finish together.
        idleFor(10);
        assertTrue(home.isFinishing() && settings.isFinishing());
        assertTrue(next(settings) instanceof LoginActivity);
        // Logging out clears the saved token to an empty string and turns off auto-login.
        assertEquals("", SharedUtils.getSharedParams("ACCESSTOKEN", ""));
        assertFalse(SharedUtils.getSharedParams("IS_AUTOLOGIN", false));
    }

    @Test
    public void feedbackReachesTheServer() {
        Activity feedback = open(R.id.set_feedback_item);
        assertTrue(feedback instanceof FeedbackActivity);
        type(feedback, R.id.feedback_content_edit, "希望增加批量上架功能");
        click(feedback, R.id.confirm_btn);
        // Content alone is refused until a contact is given.
        assertEquals("请填写QQ或手机号码", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.name_edit, "张小明");
        type(feedback, R.id.contact_way_edit, "12345678");
        click(feedback, R.id.confirm_btn);
        // The confirmation dialog is an activity, so it is started from the intent that the
        // feedback screen queued.
        Intent dialogIntent = nextIntent(feedback);
        Activity dialog = start(dialogIntent);
        assertTrue(dialog instanceof FeedbackDialogActivity);
        // Index 0 is read, so this expects the feedback to be the first row in the stub's list.
        JSONObject saved = StubServer.data().getJSONArray("feedbacks").getJSONObject(0);
        assertEquals("希望增加批量上架功能", saved.getString("content"));
        assertEquals("12345678", saved.getString("chat_no"));
        assertEquals("1001", saved.getString("member_id"));
        click(dialog, R.id.close_btn);
        assertTrue(dialog.isFinishing());
        // Closing the dialog finishes it; its result code and intent are then delivered back by
        // hand, and the feedback screen finishes on receiving them.
        shadowOf(feedback).receiveResult(dialogIntent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertTrue(feedback.isFinishing());
    }

    /**
     * Same pattern as in the member jobs: wait for a queued start, then consume it.
     */
    private static Intent nextIntent(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void helpCentreListsColumnsAndOpensAnArticle() {
        Activity help = open(R.id.set_help_center_item);
        assertTrue(help instanceof HelpCenterActivity);
        ListView columns = (ListView) help.findViewById(R.id.cms_column_lv);
        // The column list loads asynchronously; the test waits for an adapter with exactly two
        // columns.
        waitUntil(() -> columns.getAdapter() != null && columns.getAdapter().getCount() == 2);
        List<String> rows = Screens.rows(columns);
        assertTrue(rows.get(0).startsWith("新手入门") && rows.get(1).startsWith("账户与资金"));
        // Each column row holds its own nested list of articles; the row for index 1 is built
        // straight from the adapter to reach that list.
        View row = columns.getAdapter().getView(1, null, columns);
        ListView articles = (ListView) row.findViewById(R.id.child_column_list);
        assertEquals(List.of("如何提现", "收益何时到账"), Screens.rows(articles));
        Screens.tapRow(articles, 0);
        Activity article = next(help);
        assertTrue(article instanceof HelpCenterContentActivity);
        waitUntil(() -> texts(article).contains("如何提现"));
        // The article body is loaded into the WebView with loadDataWithBaseURL, and its data must
        // contain the expected text.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("绑定支付宝账号"));
    }

    @Test
    public void serviceCentreChatsOrCalls() {
        Activity service = open(R.id.set_call_center_item);
        assertTrue(service instanceof ServiceCenterActivity);
        click(service, R.id.online_service_btn);
        WebView chat = (WebView) service.findViewById(R.id.wb_chat);
        // The online-service button loads the chat page into the screen's WebView.
        assertEquals("http://wpa.qq.com/msgrd?v=3&uin=4000000000", shadowOf(chat).getLastLoadedUrl());
        // The WebViewClient is called directly with a custom-scheme link; the screen turns that
        // link into an intent with a different scheme, which is checked next.
        shadowOf(chat).getWebViewClient().shouldOverrideUrlLoading(chat, "tencent://message/?uin=4000000000");
        assertEquals("mqqwpa://im/chat?chat_type=crm&uin=4000000000&version=1", nextIntent(service).getDataString());
        click(service, R.id.service_phone_btn);
        Intent call = nextIntent(service);
        // Here the phone button uses ACTION_CALL, not the dial screen that the member call centre
        // uses.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void versionAndAboutPages() {
        Activity version = open(R.id.set_version_info_item);
        assertTrue(version instanceof VersionInfoActivity);
        assertTrue(texts(version).containsAll(List.of("版本信息", "当前版本：v1.0", "@Copyright 2014 示例商城 shop.example")));
        // refresh asks the server for the latest version
        click(version, R.id.btn_refresh);
        // The refresh result arrives asynchronously, so the test waits for the latest-version line
        // to appear.
        waitUntil(() -> texts(version).contains("最新版本：v1.0"));
        click(version, R.id.btn_back);
        assertTrue(version.isFinishing());
        // Back finished the version page, so a new login supplies the home screen used to reach
        // the about page.
        MainActivity home = (MainActivity) login(PHONE, PASSWORD);
        click(home, R.id.btn_setting);
        Activity settings = next(home);
        click(settings, R.id.set_about_us_item);
        Activity about = next(settings);
        assertTrue(about instanceof AboutUsActivity);
        assertTrue(texts(about).contains("关于我们"));
    }
}
