/*
 * Runs member jobs through the new login screens: log in, register with an SMS code, complete
 * member info to open a store, change member type, and reset the password. Each step is driven by
 * typing and clicks. The test waits on stub server state, stored preferences, toasts, dialogs and
 * recorded activity starts, and checks the stored member rows at the end of each job. The helpers
 * at the top are shared by every test.
 */
package com.selretix.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.MainActivity;
import com.selretix.activity.regist.WritePersonInfoActivity;
import com.selretix.activity.store.MyStoreActivity;
import com.selretix.stubserver.StubServer;
import com.selretix.utils.PrefsUtils;
import com.selretix.vo.response.Address;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** New-family member jobs B1–B5: log in, register, open a store, change member type, reset password. */
public class MemberLoginJobsTest extends AppTestBase {

    /**
     * The helper waits until a start is recorded and then takes it, so a second call sees the next
     * start.
     */
    static Intent started(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Waits until the most recent dialog is showing and returns it. Dialogs come up after server
     * replies, so reading them at once could get nothing or an older dialog.
     */
    static Dialog dialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Scans the stub server's members for the phone and returns the first match. It returns null
     * when none matches.
     */
    static JSONObject member(String phone) {
        for (int i = 0; i < StubServer.data().getJSONArray("members").size(); i++) {
            JSONObject m = StubServer.data().getJSONArray("members").getJSONObject(i);
            if (phone.equals(m.getString("phone"))) {
                return m;
            }
        }
        return null;
    }

    /** Logs in through the new login screen; returns it. */
    static LoginActivity newLogin(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.regist_phone, phone);
        type(login, R.id.pwd_input, password);
        click(login, R.id.login);
        waitUntil(() -> PrefsUtils.getString("ACCESSTOKEN", "").length() > 0);
        return login;
    }

    @Test
    public void b1_loginStoresTheSessionAndOpensHome() {
        LoginActivity login = start(LoginActivity.class);
        // The login button starts disabled while both fields are empty.
        assertFalse(login.findViewById(R.id.login).isEnabled());
        type(login, R.id.regist_phone, PHONE);
        type(login, R.id.pwd_input, "wrong1");
        click(login, R.id.login);
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password only shows a toast and starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.pwd_input, PASSWORD);
        click(login, R.id.login);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        // The member id, the store flag and the token are stored in preferences under these keys,
        // "MERBERID" included as spelled.
        assertEquals("1001", PrefsUtils.getString("MERBERID", ""));
        assertEquals("1", PrefsUtils.getString("IS_STORE", ""));
        assertTrue(PrefsUtils.getString("ACCESSTOKEN", "").length() > 0);
        assertEquals("app", StubServer.lastRequest("selretix.app.member.login").get("come_from"));
    }

    @Test
    public void b1_memberWithoutInfoIsAskedToCompleteIt() {
        // Member 13900139000 has no member info, so login shows a dialog whose button leads to the
        // info screen.
        LoginActivity login = newLogin("13900139000", PASSWORD);
        tap(dialog(), R.id.back_to_register);
        assertEquals(SetMemberDateActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void b2_registerWithCodeThenLogInOnTheOldScreenToo() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_register);
        Activity phoneStep = next(login);
        type(phoneStep, R.id.regist_phone, PHONE);
        click(phoneStep, R.id.button);
        // The phone step rejects an already registered number before any code is sent.
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        String phone = "13700137001";
        type(phoneStep, R.id.regist_phone, phone);
        click(phoneStep, R.id.button);
        Activity codeStep = next(phoneStep);
        waitUntil(() -> StubServer.lastVerifyCode(phone) != null);
        // Resending stays disabled right after a code is sent.
        assertFalse(codeStep.findViewById(R.id.btn_resend_code).isEnabled());
        type(codeStep, R.id.input_code, "000000");
        click(codeStep, R.id.submit_code);
        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // The real code is read back from the stub server after a wrong code was refused.
        type(codeStep, R.id.input_code, StubServer.lastVerifyCode(phone));
        click(codeStep, R.id.submit_code);

        Activity pwdStep = next(codeStep);
        type(pwdStep, R.id.password_register, "abcdefg");
        type(pwdStep, R.id.repeatpassword_register, "abcdefg");
        click(pwdStep, R.id.submit_set_pwd);
        // A password of letters only is refused; it must mix letters and digits.
        assertEquals("密码必须是字母和数字的组合", ShadowToast.getTextOfLatestToast());
        type(pwdStep, R.id.password_register, "abc123");
        type(pwdStep, R.id.repeatpassword_register, "abc123");
        type(pwdStep, R.id.invitation_code_input, "INV01");
        click(pwdStep, R.id.submit_set_pwd);
        Dialog dialog = dialog();
        // Registration stores the password and invitation code on the new member and saves its id
        // as the current member.
        assertEquals("abc123", member(phone).getString("password"));
        assertEquals("INV01", member(phone).getString("invite_no"));
        assertEquals(member(phone).getString("member_id"), PrefsUtils.getString("MERBERID", ""));
        tap(dialog, R.id.member_btn_later);
        assertEquals(MainActivity.class.getName(), started(pwdStep).getComponent().getClassName());

        // The older login helper also works with the new account and lands on
        // WritePersonInfoActivity.
        assertTrue(login(phone, "abc123") instanceof WritePersonInfoActivity);
    }

    @Test
    public void b3_completeMemberInfoOpensTheStore() {
        LoginActivity login = newLogin("13900139000", PASSWORD);
        tap(dialog(), R.id.back_to_register);
        SetMemberDateActivity info = (SetMemberDateActivity) next(login);
        type(info, R.id.et_shop_name, "小红的店");
        type(info, R.id.et_name_set, "李小红");
        type(info, R.id.et_number_set, "440106199505052014");
        type(info, R.id.et_truename_set, "440106199505052015");
        click(info, R.id.submit_set_pwd);
        // The two ID number fields must match before anything is sent.
        assertEquals("两次输入身份证号码不一致！", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_truename_set, "440106199505052014");

        // The school option shows the invitation-code field and hides the area picker; the
        // business option brings the picker back.
        click(info, R.id.rb_school_usage);
        assertEquals(View.VISIBLE, info.findViewById(R.id.invitation_code_set_schoolinput).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.password_set_input).getVisibility());
        click(info, R.id.rb_business_usage);
        click(info, R.id.password_set_input);
        Intent pick = started(info);
        // The area picker is opened at level 1. Its result is faked with a province and city, and
        // the city then shows on the form.
        assertEquals(1, pick.getIntExtra("selectLevel", 0));
        Address address = new Address();
        address.setProvince_ccode("440000");
        address.setProvince_name("广东省");
        address.setCity_ccode("440100");
        address.setCity_name("广州市");
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", address));
        assertTrue(texts(info).contains("广州市"));

        click(info, R.id.submit_set_pwd);
        // The first dialog's "now" button submits the info. The store flag turns "1" once the
        // member row gets the ID number and city and a store with the typed name exists for that
        // member.
        tap(dialog(), R.id.member_btn_now);
        waitUntil(() -> "1".equals(PrefsUtils.getString("IS_STORE", "")));
        JSONObject m = member("13900139000");
        assertEquals("440106199505052014", m.getString("id_card"));
        assertEquals("广州市", m.getString("city_name"));
        boolean hasStore = false;
        for (int i = 0; i < StubServer.data().getJSONArray("stores").size(); i++) {
            JSONObject s = StubServer.data().getJSONArray("stores").getJSONObject(i);
            hasStore |= m.getString("member_id").equals(s.getString("member_id")) && "小红的店".equals(s.getString("store_name"));
        }
        assertTrue(hasStore);
        // A second dialog then opens MyStoreActivity, marked as coming from the info screen.
        tap(dialog(), R.id.member_btn_now);
        Intent store = started(info);
        assertEquals(MyStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(SetMemberDateActivity.class.getName(), store.getStringExtra("from"));
    }

    @Test
    public void b4_changeMemberTypeWithSmsCode() {
        newLogin(PHONE, PASSWORD);
        RegistActivateActivity activate = start(RegistActivateActivity.class);
        click(activate, R.id.regist_resend);
        // Submitting before a code is typed gives a toast and sends nothing.
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        click(activate, R.id.button);
        waitUntil(() -> StubServer.lastVerifyCode(PHONE) != null);
        // After a code is sent, the send button is disabled while it counts down.
        waitUntil(() -> !activate.findViewById(R.id.button).isEnabled());
        type(activate, R.id.regist_verify_code_input, StubServer.lastVerifyCode(PHONE));
        click(activate, R.id.regist_resend);
        tap(dialog(), R.id.back_to_main);
        assertEquals(MainActivity.class.getName(), started(activate).getComponent().getClassName());
        // The type change is stored both on the server's member row and in preferences, as "2".
        assertEquals("2", member(PHONE).getString("member_type"));
        assertEquals("2", PrefsUtils.getString("MEMBER_TYPE", ""));
    }

    @Test
    public void b5_resetPasswordThenLogIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.forget_pwd);
        Activity phoneStep = next(login);
        // The same phone step serves the password reset, with the agreement area hidden, and it
        // refuses unknown numbers.
        assertEquals(View.GONE, phoneStep.findViewById(R.id.regist_agreement_layout).getVisibility());
        type(phoneStep, R.id.regist_phone, "13600136000");
        click(phoneStep, R.id.button);
        waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        type(phoneStep, R.id.regist_phone, PHONE);
        click(phoneStep, R.id.button);
        Activity codeStep = next(phoneStep);
        type(codeStep, R.id.regist_verify_code_input, StubServer.lastVerifyCode(PHONE));
        click(codeStep, R.id.regist_resend);
        Activity resetStep = next(codeStep);
        type(resetStep, R.id.regist_newpwd_input, "abc456");
        type(resetStep, R.id.regist_confirm_input, "abc457");
        click(resetStep, R.id.forget_pwd_next);
        // The new password and its confirmation must match before the reset is sent.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(resetStep, R.id.regist_confirm_input, "abc456");
        click(resetStep, R.id.forget_pwd_next);
        tap(dialog(), R.id.back_to_register);
        assertEquals(LoginActivity.class.getName(), started(resetStep).getComponent().getClassName());
        assertEquals("abc456", member(PHONE).getString("password"));
        // The reset password is stored, and logging in with it leads to MainActivity.
        assertTrue(login(PHONE, "abc456") instanceof MainActivity);
    }
}
