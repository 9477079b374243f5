/*
 * Drives LoginActivity through four cases. Input checks stop at the screen. A wrong password shows
 * the server's message. A successful login stores the session and opens MainActivity. Spaces
 * around the phone number are trimmed before it is sent and stored.
 */
package com.selretix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;
import com.selretix.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void malformedInputIsRefusedOnTheScreen() {
        LoginActivity login = start(LoginActivity.class);
        // Each click keeps what was typed before, so the three messages arrive in order: empty
        // phone, then a phone that fails the check, then an empty password once the phone is
        // valid. The second step also shows the phone is checked before the password, since the
        // password is still empty there.
        click(login, R.id.login_btn_login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits starting with 2, which the screen's phone check refuses.
        type(login, R.id.login_edit_phoneNum, "2380013800");
        click(login, R.id.login_btn_login);
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_edit_phoneNum, PHONE);
        click(login, R.id.login_btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_edit_phoneNum, PHONE);
        type(login, R.id.login_edit_password, "654321");
        click(login, R.id.login_btn_login);
        // The toast arrives with the server's reply on another thread, so the test waits for it
        // before comparing.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedUtils.getSharedParams("ACCESSTOKEN", ""));
    }

    @Test
    public void rightPasswordStoresTheLoginAndOpensHome() {
        assertTrue(login(PHONE, PASSWORD) instanceof MainActivity);
        assertTrue(SharedUtils.getSharedParams("IS_AUTOLOGIN", false));
        assertTrue(SharedUtils.getSharedParams("ACCESSTOKEN", "").length() > 0);
        assertEquals(PHONE, StubServer.lastRequest("selretix.member.login").get("phone"));
        assertTrue(SharedUtils.getSharedParams("MERBERID", "").length() > 0);
    }

    @Test
    public void aPhoneTypedWithSpacesLogsInWithoutThem() {
        assertTrue(login(" " + PHONE + " ", PASSWORD) instanceof MainActivity);
        assertEquals(PHONE, StubServer.lastRequest("selretix.member.login").get("phone"));
        assertEquals(PHONE, SharedUtils.getSharedParams("PHONE", ""));
    }
}
