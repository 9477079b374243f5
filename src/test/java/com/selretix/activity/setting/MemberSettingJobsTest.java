/*
 * Runs member jobs B6 to B8 against the stub server: changing the password, sending feedback, and
 * the call-centre screen. Each test drives a screen through the base class helpers and then checks
 * the toast, the dialog or the started intent. Where the server is involved, it also reads the
 * stub's stored data or its last recorded request. Two helpers wait for an async result before
 * returning it: the next started activity and the latest dialog that is showing.
 */
package com.selretix.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.login.LoginActivity;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** New-family member jobs B6–B8: change password, feedback, call centre. */
public class MemberSettingJobsTest extends AppTestBase {

    /**
     * Waits until the screen has queued an activity start, then takes that intent, so later calls
     * see the next one.
     */
    static Intent started(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Waits until a dialog exists and is showing, then returns it; a dialog that was created but
     * not yet shown is not accepted.
     */
    static Dialog dialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The stub server's first member, which is the account behind PHONE and PASSWORD and has
     * member id 1001 in these checks.
     */
    static JSONObject demoMember() {
        return StubServer.data().getJSONArray("members").getJSONObject(0);
    }

    @Test
    public void b6_changePasswordThenLogInAgain() {
        login(PHONE, PASSWORD);
        UpdatePwdActivity screen = start(UpdatePwdActivity.class);
        type(screen, R.id.old_pwd, PASSWORD);
        // "new12" has five characters, so the screen rejects it with the 6-20 length toast before
        // any request is made.
        type(screen, R.id.new_pwd, "new12");
        click(screen, R.id.btn_login);
        assertEquals("新密码长度为6-20字符", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.new_pwd, "new123");
        type(screen, R.id.confirm_pwd, "new123");
        click(screen, R.id.btn_login);
        // Confirming the success dialog is what leads to the login screen; the stub then holds the
        // new password and recorded member 1001 as the requester.
        dialog().findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals(LoginActivity.class.getName(), started(screen).getComponent().getClassName());
        assertEquals("new123", demoMember().getString("password"));
        assertEquals("1001", StubServer.lastRequest("selretix.app.member.password.change").get("member_id"));
    }

    @Test
    public void b6_wrongOldPasswordIsRefusedByTheServer() {
        login(PHONE, PASSWORD);
        UpdatePwdActivity screen = start(UpdatePwdActivity.class);
        // The new passwords pass the local checks, so only the server's answer can refuse this
        // change.
        type(screen, R.id.old_pwd, "abc999");
        type(screen, R.id.new_pwd, "new123");
        type(screen, R.id.confirm_pwd, "new123");
        click(screen, R.id.btn_login);
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the stored password is unchanged and no success dialog has been
        // created.
        assertEquals(PASSWORD, demoMember().getString("password"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void b7_feedbackIsSentOnceWithTheMember() {
        login(PHONE, PASSWORD);
        FeekbackActivity screen = start(FeekbackActivity.class);
        type(screen, R.id.content_edit, "希望增加夜间模式");
        // The content is 8 characters, so the counter reads 8/500.
        assertTrue(texts(screen).contains("8/500"));
        click(screen, R.id.title_right);
        // The first submit has no name, so it is rejected and nothing is sent.
        assertEquals("请填写您的称呼", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.name, "张先生");
        type(screen, R.id.contact, "12345678");
        // Submitting twice in a row: the count below proves that only one feedback row with this
        // content was stored.
        click(screen, R.id.title_right);
        click(screen, R.id.title_right);
        dialog().findViewById(R.id.btn_dialog_ok).performClick();
        JSONArray feedbacks = StubServer.data().getJSONArray("feedbacks");
        // The newest feedback row must carry the typed content, the logged-in member 1001, and the
        // contact in chat_no.
        JSONObject last = feedbacks.getJSONObject(feedbacks.size() - 1);
        assertEquals("希望增加夜间模式", last.getString("content"));
        assertEquals("1001", last.getString("member_id"));
        assertEquals("12345678", last.getString("chat_no"));
        int sent = 0;
        for (int i = 0; i < feedbacks.size(); i++) {
            sent += "希望增加夜间模式".equals(feedbacks.getJSONObject(i).getString("content")) ? 1 : 0;
        }
        assertEquals(1, sent);
    }

    @Test
    public void b8_callCentreDialsAndOpensTheChatPage() {
        // No login is done: the call centre is opened directly.
        CallCenterActivity screen = start(CallCenterActivity.class);
        click(screen, R.id.call_service);
        // The phone entry only opens the dialer (ACTION_DIAL) with the service number; it does not
        // place a call.
        Intent dial = started(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        click(screen, R.id.chat_service);
        WebView web = (WebView) screen.findViewById(R.id.webview);
        // The chat entry loads a chat page for the same service number into the screen's own
        // WebView.
        assertEquals("http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=4000000000", shadowOf(web).getLastLoadedUrl());
    }
}
