package com.selretix.activity.myorder;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selretix.AppTestBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Steps of the trade screens that tests share: screens opened for a result, lists, popups, dialogs. */
public final class Steps {

	private Steps() {
	}

	/** The intent of the screen that this one has just started. */
	public static Intent started(Activity from) {
		AppTestBase.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** Opens the screen of an intent; like the system, it gets its own copy (screens reuse their intent). */
	public static Activity open(Intent intent) {
		return AppTestBase.start(new Intent(intent));
	}

	/** Hands the result a finished screen set back to the screen that started it for a result. */
	public static void back(Activity caller, Intent request, Activity child) {
		AppTestBase.waitUntil(child::isFinishing);
		shadowOf(caller).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	/** Taps the row at position of a list, the way its item click reaches the screen. */
	public static void tapRow(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}

	/** The row view the list shows for position (laid out by the list itself). */
	public static View row(ListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, list.getMeasuredHeight());
		View v = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull("row " + position, v);
		return v;
	}

	/** The list inside the popup window shown last. */
	public static ListView popupList(int listId) {
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(w);
		return (ListView) w.getContentView().findViewById(listId);
	}

	/** Presses a button of the dialog shown last. */
	public static void press(int which) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(d);
		d.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	public static void ok() {
		press(DialogInterface.BUTTON_POSITIVE);
	}
}
