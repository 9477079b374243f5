package com.selretix.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.popup.ImagePickerPopup;
import com.selretix.receiver.MessageClickReceiver;
import com.selretix.stubserver.StubServer;
import com.selretix.vo.response.MessageListResp.Message;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the order and after-sale tests. */
public final class Orders {

	/** Picks a photo from the album in an open photo popup and crops it; the screen then uploads it. */
	public static void pickAlbumPhoto(Activity screen, ImagePickerPopup popup) {
		popup.getContentView().findViewById(R.id.pw_image_picker_album).performClick();
		IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(3, album.requestCode);
		shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(2, crop.requestCode);
		shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
	}

	/** Taps a notification of the given message type (4 trade, 5 after-sale) and opens the screen it starts. */
	public static Activity fromNotification(int msgType, int tradeType, long id) {
		Message m = new Message();
		m.setMessage_id(8100 + id % 100);
		m.setMsg_type(msgType);
		m.setTrade_type(tradeType);
		m.setTrade_id(id);
		m.setBill_id(id);
		new MessageClickReceiver().onReceive(RuntimeEnvironment.getApplication(),
				new Intent("com.selretix.service.MessageService.click.action").putExtra("message", m));
		return AppTestBase.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Logs in and opens an order's detail from its trade notification, once it has loaded. */
	public static OrderDetailsActivity detail(long orderId, int tradeType) {
		AppTestBase.login(AppTestBase.PHONE, AppTestBase.PASSWORD);
		OrderDetailsActivity d = (OrderDetailsActivity) fromNotification(4, tradeType, orderId);
		AppTestBase.waitUntil(() -> d.contentScroll.getVisibility() == View.VISIBLE);
		return d;
	}

	/** Whether the screen shows the text once a frame has been drawn (lists lay out their rows then). */
	public static boolean shown(Activity activity, String text) {
		AppTestBase.idleFor(20);
		return AppTestBase.texts(activity).contains(text);
	}

	public static void clickInDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		AppTestBase.idleFor(10);
	}

	/** Picks row position of the latest list dialog. */
	public static void pickInDialog(int position) {
		ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		list.performItemClick(list.getChildAt(position), position, position);
		AppTestBase.idleFor(10);
	}

	static <T> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T v = find(((ViewGroup) root).getChildAt(i), type);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	public static JSONObject trade(long id) {
		for (Object o : StubServer.data().getJSONArray("trades")) {
			if (((JSONObject) o).getLongValue("trade_id") == id) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	public static JSONObject service(long id) {
		for (Object o : StubServer.data().getJSONArray("trade_services")) {
			if (((JSONObject) o).getLongValue("service_id") == id) {
				return (JSONObject) o;
			}
		}
		return null;
	}
}
