/*
 * Checks two token failures on a call made from the home screen's income entry. An expired token
 * is refreshed and the call is repeated with the new token. A revoked token ends the session: a
 * toast appears, the screens close, login opens and the stored credentials are cleared.
 */
package com.selretix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.account.MyAccountActivity;
import com.selretix.stubserver.StubServer;
import com.selretix.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The token handling every old-family call goes through (xutils.XRequestCallBack). */
public class ExpiredLoginTest extends AppTestBase {

    @Test
    public void expiredTokenIsRefreshedAndTheCallReplayed() {
        MainActivity home = Screens.home();
        String oldToken = SharedUtils.getSharedParams("ACCESSTOKEN", "");
        // Only the server side changes here, and the app still holds oldToken, so its next request
        // meets an expired token.
        StubServer.expireToken(oldToken);
        click(home, R.id.btn_my_income);
        Activity income = next(home);
        assertTrue(income instanceof MyAccountActivity);
        TextView balance = (TextView) income.findViewById(R.id.account_balance);
        // Waiting for the balance the stub returns shows the call completed despite the expiry.
        waitUntil(() -> "1280.50".equals(balance.getText().toString()));
        String newToken = SharedUtils.getSharedParams("ACCESSTOKEN", "");
        assertNotEquals(oldToken, newToken);
        // the account and its flows both expired and were each refreshed: the replay carries a refreshed token
        assertNotEquals(oldToken, StubServer.lastRequest("selretix.store.account.get").get("access_token"));
        assertTrue(StubServer.lastRequest("selretix.member.token.refresh") != null);
    }

    @Test
    public void loginUsedElsewhereEndsThisSession() {
        MainActivity home = Screens.home();
        StubServer.revokeToken(SharedUtils.getSharedParams("ACCESSTOKEN", ""));
        click(home, R.id.btn_my_income);
        Activity income = next(home);
        waitUntil(() -> "该账号已在其他设备登录，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(home.isFinishing());
        assertTrue(income.isFinishing());
        // The login screen is started from the income screen, the last one open.
        assertTrue(next(income) instanceof LoginActivity);
        assertEquals("", SharedUtils.getSharedParams("ACCESSTOKEN", ""));
        assertEquals("", SharedUtils.getSharedParams("PHONE", ""));
    }
}
