/*
 * Walks the seller sign-up on the stub server: phone number and agreement checkbox, SMS code with
 * its countdown and resend, password with confirmation, then store info through
 * PersonInfoTest.fillIn, the home screen and a fresh login. Two shorter tests check that an
 * already registered phone stops at the server's error toast and that the agreement link loads its
 * bundled HTML page. Every test starts from the login screen through registerScreen.
 */
package com.selretix.activity.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.LoginActivity;
import com.selretix.activity.MainActivity;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegistActivityTest extends AppTestBase {

    /**
     * The phone number used for sign-up; after registering it becomes the third member, at index
     * 2.
     */
    private static final String NEW_PHONE = "13700137000";

    private static Activity registerScreen() {
        Activity login = start(LoginActivity.class);
        click(login, R.id.login_btn_register);
        Activity regist = next(login);
        assertTrue(regist instanceof RegistActivity);
        return regist;
    }

    @Test
    public void newSellerRegistersFillsInTheStoreAndReachesHome() {
        Activity regist = registerScreen();
        type(regist, R.id.regist_edit_phoneNum, NEW_PHONE);
        ((CheckBox) regist.findViewById(R.id.regCheckBtn)).setChecked(false);
        click(regist, R.id.getPhoneBtn);
        // With the agreement unchecked, the code request is refused with this toast.
        assertEquals("请同意注册使用协议！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) regist.findViewById(R.id.regCheckBtn)).setChecked(true);
        click(regist, R.id.getPhoneBtn);
        Activity code = next(regist);
        assertTrue(code instanceof WriteVerifyCodeActivity);
        TextView prompt = (TextView) code.findViewById(R.id.regist_writeverifycode_prompt);
        // The prompt is set only once the code request has succeeded, so the test waits for it.
        waitUntil(() -> prompt.getText().toString().equals("已发送验证码短信到 " + NEW_PHONE + "，请稍候"));
        TextView timer = (TextView) code.findViewById(R.id.regist_writeverifycode_btn_downtimer);
        assertTrue(timer.getText().toString().endsWith("秒"));
        // Sixty seconds of clock run the countdown out, and the button switches to resend.
        idleFor(60000);
        assertEquals("重新发送", timer.getText().toString());
        String first = StubServer.lastVerifyCode(NEW_PHONE);
        click(code, R.id.regist_writeverifycode_btn_getVerifyCode);
        // The resend is done once the stub has issued a new code and the timer has restarted
        // counting, as in "59秒".
        waitUntil(() -> !first.equals(StubServer.lastVerifyCode(NEW_PHONE)) && timer.getText().toString().matches("\\d+秒"));

        // The first code has been replaced by the resend, so it is refused and only the latest
        // code passes.
        type(code, R.id.regist_writeverifycode_edit_code, first);
        click(code, R.id.regist_writeverifycode_btn_next);
        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        type(code, R.id.regist_writeverifycode_edit_code, StubServer.lastVerifyCode(NEW_PHONE));
        click(code, R.id.regist_writeverifycode_btn_next);
        Activity pwd = next(code);
        assertTrue(pwd instanceof SetPasswordActivity);
        type(pwd, R.id.regist_setpwd_edit_pwd, "abc123");
        type(pwd, R.id.regist_setpwd_edit_confirmpwd, "abc124");
        click(pwd, R.id.nextBtn);
        assertEquals("再次输入的登录密码必须一致！", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.regist_setpwd_edit_confirmpwd, "abc123");
        click(pwd, R.id.nextBtn);
        Activity info = next(pwd);
        assertTrue(info instanceof WritePersonInfoActivity);
        // Each earlier sign-up screen has finished by the time the info screen is open.
        assertTrue(regist.isFinishing() && code.isFinishing() && pwd.isFinishing());
        // The new member is stored with the phone and the password exactly as typed.
        JSONObject member = StubServer.data().getJSONArray("members").getJSONObject(2);
        assertEquals(NEW_PHONE, member.getString("phone"));
        assertEquals("abc123", member.getString("password"));

        Activity registered = PersonInfoTest.fillIn(info, "小王的店", "王小二", "110101199003070011");
        // The registered screen tells the user to log in with the new phone number.
        assertTrue(texts(registered).contains("您可以使用手机号" + NEW_PHONE + "登录"));
        click(registered, R.id.finishRegisterBtn);
        assertTrue(next(registered) instanceof MainActivity);
        // The store created from the info screen belongs to the new member, matched on member_id.
        assertTrue(StubServer.data().getJSONArray("stores").stream().anyMatch(s -> "小王的店".equals(((JSONObject) s).getString("store_name"))
                && member.getString("member_id").equals(((JSONObject) s).getString("member_id"))));

        assertTrue(login(NEW_PHONE, "abc123") instanceof MainActivity);
    }

    @Test
    public void registeredPhoneShowsTheServersError() {
        Activity regist = registerScreen();
        type(regist, R.id.regist_edit_phoneNum, PHONE);
        ((CheckBox) regist.findViewById(R.id.regCheckBtn)).setChecked(true);
        click(regist, R.id.getPhoneBtn);
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // No screen opens, while the phone-check request was still sent, so the toast reports the
        // server's answer.
        assertEquals(null, shadowOf(regist).getNextStartedActivity());
        assertNotEquals(null, StubServer.lastRequest("selretix.member.register.phone.check"));
    }

    @Test
    public void agreementOpensInTheWebView() throws Exception {
        Activity regist = registerScreen();
        click(regist, R.id.regInfoBtn);
        Activity page = next(regist);
        // The agreement loads from the app assets, and the test reads the same asset file to check
        // that it holds the agreement title.
        assertEquals("file:///android_asset/pages/register_potocol.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.wb_detail)).getLastLoadedUrl());
        try (java.io.InputStream in = page.getAssets().open("pages/register_potocol.html")) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("注册使用协议"));
        }
    }
}
