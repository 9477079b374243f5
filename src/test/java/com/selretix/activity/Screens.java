package com.selretix.activity;

import static com.selretix.AppTestBase.PASSWORD;
import static com.selretix.AppTestBase.PHONE;
import static com.selretix.AppTestBase.click;
import static com.selretix.AppTestBase.next;
import static com.selretix.AppTestBase.start;
import static com.selretix.AppTestBase.type;
import static com.selretix.AppTestBase.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selretix.R;
import com.selretix.service.MessageService;
import com.selretix.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** Steps shared by the old family's screen tests: reaching the home screen, reading list rows. */
public final class Screens {

    private Screens() {
    }

    /** Logs in as the demo seller and waits for the home page to be filled. */
    public static MainActivity home() {
        MainActivity home = (MainActivity) com.selretix.AppTestBase.login(PHONE, PASSWORD);
        waitUntil(() -> ((ViewGroup) home.findViewById(R.id.layout_point)).getChildCount() > 0
                && StubServer.lastRequest("selretix.tool.app.version.check") != null);
        return home;
    }

    /**
     * Logs in as the demo seller; when the home screen starts the message service, the host creates it
     * (with the network up) and binds the home screen to it.
     */
    public static ServiceController<MessageService> homeWithMessageService(MainActivity[] home) {
        // no message screen is open yet (the screens' statics outlive earlier tests in this JVM)
        com.selretix.activity.message.MessageManageActivity.instance = null;
        com.selretix.activity.message.MemberTalkRecordActivity.instance = null;
        Activity login = start(LoginActivity.class);
        type(login, R.id.login_edit_phoneNum, PHONE);
        type(login, R.id.login_edit_password, PASSWORD);
        click(login, R.id.login_btn_login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent bind = new Intent("com.selretix.service.MessageService").setPackage("com.selretix");
        ServiceController<MessageService> service = Robolectric.buildService(MessageService.class, bind).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), MessageService.class), service.get().onBind(bind));
        home[0] = (MainActivity) next(login);
        return service;
    }

    /** Waits while the main looper's clock runs on (animations, timers), until the condition holds. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        waitUntil(() -> {
            com.selretix.AppTestBase.idleFor(50);
            return condition.getAsBoolean();
        });
    }

    /** A finger drags the view down from near its top, and lifts. */
    public static void pullDown(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 20) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** The pull-up gesture's end: the list's registered listener loads the next page. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void pullUp(com.handmark.pulltorefresh.library.PullToRefreshBase view) {
        try {
            java.lang.reflect.Field f = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            f.setAccessible(true);
            ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2) f.get(view)).onPullUpToRefresh(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the looper and the server's answers run for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    /** The texts of each row a list shows, one string per row. */
    public static List<String> rows(View list) {
        ListView lv = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
        ListAdapter a = lv.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < a.getCount(); i++) {
            StringBuilder sb = new StringBuilder();
            collect(a.getView(i, null, lv), sb);
            out.add(sb.toString());
        }
        return out;
    }

    /** Taps the row-th row of a list (headers not counted). */
    public static void tapRow(View list, int row) {
        AdapterView<?> lv = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (AdapterView<?>) list;
        int offset = lv instanceof ListView ? ((ListView) lv).getHeaderViewsCount() : 0;
        lv.performItemClick(null, row + offset, row + offset);
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(sb.length() > 0 ? "|" : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
