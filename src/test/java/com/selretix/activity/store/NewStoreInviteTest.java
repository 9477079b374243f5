/*
 * Tests the invitation screens against the stub server: the member's invite code from the store
 * hub, and the shopkeeper invitation screen with its join QR code, two tabs of paged lists,
 * approval and SMS dialogs. Sharing is checked by counting the server's store_shares rows before a
 * share and reading the one row added at the old count. Each action goes through a tap followed by
 * a wait on screen or server state.
 */
package com.selretix.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.selretix.R;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** New-family invitation jobs N10–N11: the invite code, shopkeeper invitations. */
public class NewStoreInviteTest extends StoreJobs {

	static JSONArray shares() {
		// The share rows are read fresh on each call so the waits see rows added after a tap.
		return StubServer.data().getJSONArray("store_shares");
	}

	/** N10: the hub's 邀请好友 shows the code; copy it, share its QR code, go to register. */
	@Test
	public void n10_inviteCode() {
		ManageCenterActivity center = openStore();
		// Entry 6 of the store hub list opens the invite code screen.
		InvitationCodeActivity screen = (InvitationCodeActivity) openEntry(center, 6);
		waitUntil(() -> "SX037037".equals(screen.codeEdit.getText().toString()));

		tap(screen.findViewById(R.id.copy));
		assertEquals("复制到粘贴板成功", ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("SX037037", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		tap(screen.findViewById(R.id.invite_qr_text));
		Dialog share = dialog();
		assertNotNull(((ImageView) share.findViewById(R.id.share_qrcode)).getDrawable());
		// The old count is both the expected size minus one and the index of the new share row.
		int before = shares().size();
		tap(share, R.id.share_wechat);
		waitUntil(() -> shares().size() == before + 1);
		assertEquals("7", shares().getJSONObject(before).getString("share_type"));
		assertEquals("微信分享", shares().getJSONObject(before).getString("share_destination"));

		tap(screen.findViewById(R.id.right_text)); // 注册
		assertEquals(InvitationRegistActivity.class.getName(), next(screen).getClass().getName());
	}

	/** N11: the join QR code, two tabs of shopkeepers with paging, approve one, share. */
	@Test
	public void n11_shopkeepers() {
		openStore();
		ShopkeeperInvitationCodeActivity screen = start(ShopkeeperInvitationCodeActivity.class);
		assertNotNull(((ImageView) screen.findViewById(R.id.google_play)).getDrawable());
		// The first tab loads ten shopkeepers, and one pull-up brings the list to twelve.
		waitUntil(() -> screen.visibleList.size() == 10);
		pullUp(screen.listView);
		waitUntil(() -> screen.visibleList.size() == 12);

		tap(screen.findViewById(R.id.tv_proud)); // 待审核
		waitUntil(() -> screen.visibleList.size() == 2);
		// The pending shopkeeper's id is kept to find its server row after approval.
		String waiting = screen.visibleList.get(0).getRematch_list().getId();
		ListView list = screen.listView.getRefreshableView();
		// getView builds the row for position 0 and the tap goes to that row's own view, not
		// through the list.
		tap(screen.listAdapter.getView(0, null, list));
		tap(dialog(), R.id.shop_categray_prompt_yes); // 通过
		// Approval removes the shopkeeper from the pending tab and the first tab is reloaded, so
		// both lists must settle before the row is checked.
		waitUntil(() -> screen.visibleList.size() == 1 && screen.tabOneList.size() == 10);
		assertEquals(50, row("rematches", "fk_member_id", waiting).getIntValue("state"));

		tap(screen.findViewById(R.id.tv_mygui));
		tap(screen.listAdapter.getView(0, null, list));
		tap(dialog(), R.id.shop_categray_prompt_yes); // 发送短信
		// Confirming the dialog on the first tab adds one message to the stub server's SMS list.
		waitUntil(() -> StubServer.data().getJSONArray("sms_messages").size() == 1);

		int before = shares().size();
		tap(screen.findViewById(R.id.invit_share));
		tap(dialog(), R.id.tv_wechat_moment);
		waitUntil(() -> shares().size() == before + 1);
		assertEquals("8", shares().getJSONObject(before).getString("share_type"));
		assertTrue(ShadowToast.shownToastCount() > 0);
	}
}
