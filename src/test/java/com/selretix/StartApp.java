/*
 * Walks the app from its launcher to the screen that login opens, against the stub server,
 * printing each screen's class and visible texts. The path is: start screen, the screen it opens,
 * a pager whose last page is clicked to move on, the login screen filled with PHONE and PASSWORD,
 * then the screen login opens.
 */
package com.selretix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.selretix.activity.StartUpScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): opens the launcher against the stub server and follows the screens
 * it reaches, printing each one. Run with -Dtest=StartApp; not part of the test run.
 */
public class StartApp extends AppTestBase {

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts(activity)) {
            System.out.println("   " + text);
        }
    }

    @Test
    public void run() {
        System.out.println("stub server on port " + com.selretix.common.GlobalVal.gblRemotePort);
        Activity screen = start(StartUpScreen.class);
        show(screen);
        // A lambda can only capture an effectively final variable, and screen is reassigned below,
        // so from holds the start screen.
        Activity from = screen;
        waitUntil(() -> {
            // Each poll advances the looper by 500 ms, so a start the screen schedules for later
            // is reached in simulated time.
            idleFor(500);
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        screen = next(screen);
        show(screen);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        // Jumps to the last page, then clicks every attached page view that has a click listener;
        // this is how the run leaves the pager.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idleFor(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        screen = next(screen);
        show(screen);
        type(screen, R.id.login_edit_phoneNum, PHONE);
        type(screen, R.id.login_edit_password, PASSWORD);
        click(screen, R.id.login_btn_login);
        screen = next(screen);
        // Three seconds of looper time let delayed work on the new screen run before its texts are
        // printed.
        idleFor(3000);
        show(screen);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
