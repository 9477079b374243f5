/*
 * Drives the coupon grab screen against the stub server, from the first load through a type
 * filter, receiving a coupon, and a sort. The test checks the screen's lists, the request
 * parameters the stub server records, and the server's stored rows after receiving. The filters
 * are picked from popup lists found through Robolectric's latest popup window.
 */
package com.selretix.activity.coupons;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;

import org.junit.Test;

public class GrabCouponsActivityTest extends AppTestBase {

	/**
	 * Opens a filter popup by clicking its tab, then clicks the first popup row whose adapter item
	 * equals the given text. The popup read is the most recent one, so this must run right after
	 * the click that shows it. It throws an AssertionError if no row matches, so a renamed filter
	 * fails clearly instead of leaving the filter unchanged.
	 */
	private static void choose(GrabCouponsActivity a, int tab, String item) {
		click(a, tab);
		PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.pw_list_view);
		for (int i = 0; i < list.getCount(); i++) {
			if (item.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, 0);
				return;
			}
		}
		throw new AssertionError("no filter " + item);
	}

	/**
	 * Builds a fresh view for one grid cell from the adapter and returns its text, so the check
	 * reads bound data whether or not the cell is on screen.
	 */
	private static String cell(GrabCouponsActivity a, int position) {
		GridView grid = (GridView) a.findViewById(R.id.grab_coupons_gridview);
		return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
	}

	@Test
	public void job30_grabCouponsFilterAndReceive() {
		login(PHONE, PASSWORD);
		GrabCouponsActivity a = start(GrabCouponsActivity.class);
		// The first load fills five receivable coupons and one top coupon; later steps rely on
		// both.
		waitUntil(() -> a.receiveCoupons.size() == 5 && a.topReceiveCoupons.size() == 1);
		assertEquals("grab_coupons_group", StubServer.lastRequest("selretix.app.advert.list").get("group_codes"));
		assertEquals("满100减10", a.topReceiveCoupons.get(0).getTop_receive_coupon().getCoupon_name());
		// type: postage cards only
		choose(a, R.id.grab_coupons_type_filter, "邮资卡");
		// Choosing the postage-card type must send coupon_type "2" and narrow the list to one
		// coupon.
		waitUntil(() -> "2".equals(StubServer.lastRequest("selretix.app.coupon.type.list").get("coupon_type"))
				&& a.receiveCoupons.size() == 1);
		assertEquals("包邮卡", a.receiveCoupons.get(0).getReceive_coupon().getCoupon_name());
		// receive it: it is in my store's coupons and shows as received
		((GridView) a.findViewById(R.id.grab_coupons_gridview)).performItemClick(null, 0, 0);
		waitUntil(() -> cell(a, 0).endsWith("已领取"));
		JSONObject mine = null;
		// The loop scans every store coupon and keeps the last row with type 703. If none matches,
		// mine stays null and the next assertion throws.
		for (int i = 0; i < StubServer.data().getJSONArray("store_coupons").size(); i++) {
			JSONObject c = StubServer.data().getJSONArray("store_coupons").getJSONObject(i);
			if ("703".equals(c.getString("coupon_type_id"))) {
				mine = c;
			}
		}
		assertEquals("2001", mine.getString("store_id"));
		// After receiving, 29 shares remain on coupon type 703.
		assertEquals(29, ShopRows.leaving(703));
		// all again, sorted by amount from low to high
		click(a, R.id.grab_coupons_all_text);
		waitUntil(() -> a.receiveCoupons.size() == 5);
		// With the ascending sort, the postage card comes first and the 300-minus-40 coupon is
		// fifth of five.
		choose(a, R.id.grab_coupons_sort_filter_text, "金额由低到高");
		waitUntil(() -> "ASC".equals(StubServer.lastRequest("selretix.app.coupon.type.list").get("sort"))
				&& "包邮卡".equals(a.receiveCoupons.get(0).getReceive_coupon().getCoupon_name()));
		assertEquals("满300减40", a.receiveCoupons.get(4).getReceive_coupon().getCoupon_name());
	}

	/** Coupon types in the server's state. */
	static final class ShopRows {
		/**
		 * Returns the remaining shares of the coupon type with this id. If no type matches, it
		 * returns -1, which no count assertion will accept.
		 */
		static int leaving(long typeId) {
			for (int i = 0; i < StubServer.data().getJSONArray("coupon_types").size(); i++) {
				JSONObject t = StubServer.data().getJSONArray("coupon_types").getJSONObject(i);
				if (t.getLongValue("coupon_type_id") == typeId) {
					return t.getIntValue("leaving_shares");
				}
			}
			return -1;
		}
	}
}
