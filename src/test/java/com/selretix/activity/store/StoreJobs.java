package com.selretix.activity.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.pullrefresh.PullToRefreshBase;
import com.selretix.stubserver.StubServer;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** What the new-family store tests share: a logged-in member with the store loaded, server rows, gestures. */
abstract class StoreJobs extends AppTestBase {

	/** Logs in and opens the store hub (main tab 4), which loads the member's store. */
	static ManageCenterActivity openStore() {
		login(PHONE, PASSWORD);
		ApplicationMain.setStoreInfo(null);
		ManageCenterActivity center = start(ManageCenterActivity.class);
		waitUntil(() -> ApplicationMain.getStoreInfo() != null);
		return center;
	}

	/** Opens entry n of the store hub's list. */
	static Activity openEntry(ManageCenterActivity center, int n) {
		((ListView) center.findViewById(R.id.manage_center_list)).performItemClick(null, n, n);
		return next(center);
	}

	static JSONObject row(String key, String field, Object value) {
		for (int i = 0; i < StubServer.data().getJSONArray(key).size(); i++) {
			JSONObject o = StubServer.data().getJSONArray(key).getJSONObject(i);
			if (String.valueOf(value).equals(o.getString(field))) {
				return o;
			}
		}
		return null;
	}

	static Dialog dialog() {
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	static void tap(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void tap(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The pull-up gesture of a pull-to-refresh list: its listener loads the next page. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static void pullUp(PullToRefreshBase view) {
		try {
			Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
			f.setAccessible(true);
			((PullToRefreshBase.OnRefreshListener) f.get(view)).onPullUpToRefresh(view);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the result to the screen that asked for it. */
	static void answer(Activity activity, int resultCode, Intent data) {
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(asked.intent, resultCode, data);
		ShadowLooper.idleMainLooper();
	}

	/** Passes a finished screen's result back to the screen that started it. */
	static void returnTo(Activity caller, Activity finished) {
		ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
		shadowOf(caller).receiveResult(asked == null ? new Intent() : asked.intent, shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return (T) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
