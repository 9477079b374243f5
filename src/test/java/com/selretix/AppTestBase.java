/*
 * Gives every Robolectric test here a common base. Before each test it points the app's remote
 * host and port at the stub server, creates Config.xml in the config folder and registers a
 * MessageService for binding. Static helpers then act like a user: start builds activities, type
 * and click drive views, next opens whatever screen the current one started, and waitUntil idles
 * the main looper while polling for server replies. texts flattens the visible text of a screen
 * for assertions.
 */
package com.selretix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selretix.common.GlobalVal;
import com.selretix.service.MessageService;
import com.selretix.utils.FileUtils;
import com.selretix.utils.SysUtils;
import com.selretix.utils.XMLUtils;
import com.selretix.stubserver.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub server once per JVM, points the app's setting (Config.xml) at it, and drives screens
 * the way a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    @Before
    public void pointAtStubServer() {
        // the app's files (Config.xml among them) go to this test's own storage, not to a folder other test JVMs share
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The address and port are set before any test starts an activity, so screens built
        // afterwards find these values.
        GlobalVal.gblRemoteIP = "127.0.0.1";
        GlobalVal.gblRemotePort = String.valueOf(StubServer.start(0));
        StubServer.reset();
        // The config path is derived from SysUtils.getSDPath() after the storage state above is
        // set. The directory is created before the XML file is written into it.
        GlobalVal.gblSDCardPathConfig = SysUtils.getSDPath() + "/selretix/Config";
        GlobalVal.gblSDCardFileConfig = GlobalVal.gblSDCardPathConfig + "/Config.xml";
        FileUtils.createDir(GlobalVal.gblSDCardPathConfig);
        try {
            XMLUtils.createConfigXMLFile(GlobalVal.gblSDCardFileConfig);
        } catch (IOException e) {
            // Turning the IOException into an AssertionError makes a failed config write fail the
            // test at setup.
            throw new AssertionError(e);
        }
        // the host creates the message service that the home screen binds to
        Intent bind = new Intent("com.selretix.service.MessageService").setPackage("com.selretix");
        // setupService creates the service. Its binder is registered for this exact intent, so a
        // bindService call with an equal intent connects to it.
        MessageService service = Robolectric.setupService(MessageService.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(RuntimeEnvironment.getApplication(), MessageService.class), service.onBind(bind));
    }

    public static <T extends Activity> T start(Class<T> cls) {
        // setup() drives create, start, post-create and resume and makes the activity visible, so
        // the returned screen is ready for findViewById and clicks.
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static Activity start(Intent intent) {
        try {
            // The class is taken from the intent's component, so only explicit intents can be
            // opened. The intent is handed to the built activity, so its extras are visible there.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds (server answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is 30 seconds. Each pass idles the main looper, checks the condition, then
        // sleeps 20 ms, so a condition already true after the first idle returns without sleeping.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits for the screen that this one starts, and opens it. */
    public static Activity next(Activity from) {
        // peek leaves the intent queued, and getNextStartedActivity then takes it off. A later
        // next(from) therefore waits for a further start.
        waitUntil(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        return start(intent);
    }

    public static void idleFor(long millis) {
        // Advances the main looper's clock by the given time and runs tasks that fall due in it,
        // so timers and delayed posts are reached without real waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs work posted to the main thread. Replies from the server
        // still need waitUntil.
        ShadowLooper.idleMainLooper();
    }

    /** Logs in through the old login screen and returns the screen it opens. */
    public static Activity login(String phone, String password) {
        Activity login = start(com.selretix.activity.LoginActivity.class);
        type(login, R.id.login_edit_phoneNum, phone);
        type(login, R.id.login_edit_password, password);
        click(login, R.id.login_btn_login);
        return next(login);
    }

    /** Texts the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE is skipped together with its
     * whole subtree, and only TextViews (buttons and edit fields included) with non-empty text are
     * added.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
