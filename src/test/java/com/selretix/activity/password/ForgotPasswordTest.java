/*
 * Walks the forgotten-password flow from the login screen: phone number, verify code, new password
 * and finish page. First it tries a number with no member, which only shows a toast. It then takes
 * the code StubServer last sent, checks that the stored password changed and logs in with it.
 */
package com.selretix.activity.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.LoginActivity;
import com.selretix.activity.MainActivity;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordTest extends AppTestBase {

    @Test
    public void resetAForgottenPasswordAndLogInWithIt() {
        Activity login = start(LoginActivity.class);
        click(login, R.id.login_btn_forgetpwd);
        Activity phone = next(login);
        assertTrue(phone instanceof WritePhoneNumActivity);
        type(phone, R.id.fgpwd_phone_edit_phoneNum, "13700137000");
        click(phone, R.id.fgpwd_phone_btn_get);
        // An unknown number 13700137000 only brings up the toast, and no next screen is started.
        waitUntil(() -> "手机号码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(phone).getNextStartedActivity());

        type(phone, R.id.fgpwd_phone_edit_phoneNum, PHONE);
        click(phone, R.id.fgpwd_phone_btn_get);
        Activity code = next(phone);
        assertTrue(code instanceof WriteVerifyCodeActivity);
        TextView prompt = (TextView) code.findViewById(R.id.fgpwd_writeverifycode_prompt);
        waitUntil(() -> ("已向手机" + PHONE + "发送验证码，请输入").equals(prompt.getText().toString()));
        // lastVerifyCode returns the code StubServer generated for PHONE, so the test types the
        // real one.
        type(code, R.id.fgpwd_writeverifycode_edit_code, StubServer.lastVerifyCode(PHONE));
        click(code, R.id.fgpwd_writeverifycode_btn_next);
        Activity pwd = next(code);
        assertTrue(pwd instanceof SetPasswordActivity);
        type(pwd, R.id.fgpwd_setpwd_edit_pwd, "newpass1");
        type(pwd, R.id.fgpwd_setpwd_edit_confirmpwd, "newpass1");
        click(pwd, R.id.fgpwd_setpwd_btn_next);
        Activity done = next(pwd);
        assertTrue(done instanceof FinishedActivity);
        // Reaching the finish page closes the three screens before it.
        assertTrue(phone.isFinishing() && code.isFinishing() && pwd.isFinishing());
        // The new password is stored on the first member, the one PHONE belongs to.
        assertEquals("newpass1", StubServer.data().getJSONArray("members").getJSONObject(0).getString("password"));

        click(done, R.id.fgpwd_finished_btn_ok);
        assertTrue(next(done) instanceof LoginActivity);
        // Logging in with the new password must reach the main screen.
        assertTrue(login(PHONE, "newpass1") instanceof MainActivity);
    }
}
