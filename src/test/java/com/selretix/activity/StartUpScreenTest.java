/*
 * Robolectric tests of the start-up screen's routing. Each test prepares the shared preferences or
 * the connectivity state, runs launch(), and then checks which screen was opened. The routes
 * covered are the guide on first launch, login, automatic login, the member-details form, and the
 * no-network dialog.
 */
package com.selretix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.regist.WritePersonInfoActivity;
import com.selretix.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartUpScreenTest extends AppTestBase {

    /**
     * Polls while advancing the looper 500 ms per round, because start-up may delay before moving
     * on; it stops at the first started activity or the first alert dialog, so it also ends on the
     * no-network route.
     */
    private static Activity launch() {
        Activity startUp = start(StartUpScreen.class);
        waitUntil(() -> {
            idleFor(500);
            return shadowOf(startUp).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        return startUp;
    }

    @Test
    public void firstLaunchShowsTheGuideThenLogin() {
        Activity guide = next(launch());
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // The guide has 4 pages, so index 3 is the last.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        idleFor(100);
        // Pages are found by their drawable rather than by child index, because the pager's
        // children need not follow page order; only the guide_img4 page is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (shadowOf(((ImageView) page).getDrawable()).getCreatedFromResId() == R.drawable.guide_img4) {
                page.performClick();
            }
        }
        assertTrue(next(guide) instanceof LoginActivity);
        // Finishing the guide stores IS_FIRST_LAUNCH as false, so the default of true is not
        // returned.
        assertTrue(!SharedUtils.getSharedParams("IS_FIRST_LAUNCH", true));
    }

    @Test
    public void laterLaunchOpensLogin() {
        // With the flag already false, the guide is skipped.
        SharedUtils.setSharedParams("IS_FIRST_LAUNCH", false);
        assertTrue(next(launch()) instanceof LoginActivity);
    }

    @Test
    public void savedLoginLogsInByItself() {
        SharedUtils.setSharedParams("IS_FIRST_LAUNCH", false);
        SharedUtils.setSharedParams("IS_AUTOLOGIN", true);
        SharedUtils.setSharedParams("PHONE", PHONE);
        SharedUtils.setSharedParams("PWD", PASSWORD);
        assertTrue(next(launch()) instanceof MainActivity);
        // A successful automatic login leaves a non-empty ACCESSTOKEN in the preferences.
        assertTrue(SharedUtils.getSharedParams("ACCESSTOKEN", "").length() > 0);
    }

    @Test
    public void savedLoginWithoutMemberDetailsAsksForThem() {
        SharedUtils.setSharedParams("IS_FIRST_LAUNCH", false);
        SharedUtils.setSharedParams("IS_AUTOLOGIN", true);
        // A phone number that logs in but has no member details routes to WritePersonInfoActivity.
        SharedUtils.setSharedParams("PHONE", "13900139000");
        SharedUtils.setSharedParams("PWD", PASSWORD);
        assertEquals(WritePersonInfoActivity.class, next(launch()).getClass());
    }

    @Test
    public void savedLoginWithAWrongPasswordFallsBackToLogin() {
        SharedUtils.setSharedParams("IS_FIRST_LAUNCH", false);
        SharedUtils.setSharedParams("IS_AUTOLOGIN", true);
        SharedUtils.setSharedParams("PHONE", PHONE);
        SharedUtils.setSharedParams("PWD", "wrong");
        // A failed automatic login falls back to the login screen instead of showing an error
        // screen.
        assertTrue(next(launch()) instanceof LoginActivity);
    }

    @Test
    public void noNetworkShowsTheDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the no-connection case; launch() then returns on the dialog
        // rather than on a started activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("暂无网络连接"));
    }
}
