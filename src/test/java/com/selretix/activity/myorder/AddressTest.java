/*
 * Walks the receiving-address flow from the order confirmation screen. It opens the address list,
 * adds an address through the province, city and district pickers, makes it the default, deletes
 * another address and picks the new one for the order. Activities are started by hand:
 * Steps.started captures the intent an activity asked for, Steps.open starts it, and Steps.back
 * delivers the result to the caller. The stub's member_addresses table is read to check what each
 * action stored.
 */
package com.selretix.activity.myorder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.model.order.MemberAddress;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends AppTestBase {

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The row of the address with this id, or -1. */
	static int at(ListView rows, String id) {
		// Scans the adapter in order and compares ids with equals, so the first matching row wins.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (id.equals(((MemberAddress) rows.getAdapter().getItem(i)).getMemberAddressId())) {
				return i;
			}
		}
		return -1;
	}

	/** Picks the row of a region list once the server's regions are in. */
	static Activity pick(Activity screen, int listId, int row) {
		ListView list = screen.findViewById(listId);
		// Both checks are needed because the adapter may be unset, or still short, until the
		// server's regions arrive.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
		Steps.tapRow(list, row);
		return screen;
	}

	@Test
	public void addPickAndRemoveReceivingAddresses() {
		MyShopCartActivity cart = ShopCartTest.openCart();
		click(cart, R.id.settle_accounts_btn);
		MyOrderConfirmActivity2 confirm = (MyOrderConfirmActivity2) next(cart);
		waitUntil(() -> "张小明".equals(text(confirm, R.id.tv_receiver_name)));
		click(confirm, R.id.rlayout_address);
		Intent toList = Steps.started(confirm);
		ReciverAddressActivity list = (ReciverAddressActivity) Steps.open(toList);
		ListView rows = list.findViewById(R.id.reciever_lv);
		// Counts only member 1001's addresses on the stub, so the expected list size ignores rows
		// seeded for other members.
		long mine = StubServer.data().getJSONArray("member_addresses").stream()
				.filter(a -> ((JSONObject) a).getIntValue("member_id") == 1001).count();
		waitUntil(() -> rows.getAdapter().getCount() == mine);

		// a new address: province, city and district come from the server's regions
		click(list, R.id.btn_add);
		Intent toEdit = Steps.started(list);
		ReciverAddressEditActivity edit = (ReciverAddressEditActivity) Steps.open(toEdit);
		click(edit, R.id.select_region);
		Intent toProvince = Steps.started(edit);
		// Row 2 of the provinces, then the first city and the first district; the region text
		// built from these is checked below.
		Activity province = pick(Steps.open(toProvince), R.id.province_lv, 2);
		Intent toCity = Steps.started(province);
		Activity city = pick(Steps.open(toCity), R.id.city_lv, 0);
		Intent toRegion = Steps.started(city);
		Activity region = pick(Steps.open(toRegion), R.id.region_lv, 0);
		// Results travel back innermost first: district to city, city to province, province to the
		// edit screen. Each picker waits for the next one's choice before it can return its own.
		Steps.back(city, toRegion, region);
		Steps.back(province, toCity, city);
		Steps.back(edit, toProvince, province);
		assertEquals("广东省广州市天河区", text(edit, R.id.select_region));
		click(edit, R.id.finish_btn);
		// Finishing with only the region filled is refused with a toast, so nothing is sent yet.
		assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.reciever_name_edit, "李四");
		type(edit, R.id.mobile_num_edit, "13811112222");
		type(edit, R.id.detail_address_edit, "体育西路191号");
		click(edit, R.id.finish_btn);
		Steps.back(list, toEdit, edit);
		// Returning from the edit screen reloads the list, which is now one row longer.
		waitUntil(() -> rows.getAdapter().getCount() == mine + 1);
		JSONObject added = StubServer.data().getJSONArray("member_addresses").stream().map(a -> (JSONObject) a)
				.filter(a -> "李四".equals(a.getString("name"))).findFirst().get();
		// The stored code and name come from the picked district, not from typed text.
		assertEquals("440106", added.getString("area_ccode"));
		assertEquals("天河区", added.getString("area_name"));

		// it becomes the default; the Shenzhen one goes
		Steps.row(rows, at(rows, added.getString("member_address_id"))).findViewById(R.id.defaule_address_checkBox).performClick();
		waitUntil(() -> "1".equals(added.getString("is_default")));
		// Deletion asks for confirmation; Steps.ok accepts it, and the list shrinks back to its
		// original size.
		Steps.row(rows, at(rows, "802")).findViewById(R.id.delete_btn).performClick();
		Steps.ok();
		waitUntil(() -> rows.getAdapter().getCount() == mine);
		JSONArray left = StubServer.data().getJSONArray("member_addresses");
		assertEquals(-1, at(rows, "802"));
		// Exactly one of the member's addresses remains the default after the switch.
		assertEquals(1, left.stream().filter(a -> ((JSONObject) a).getIntValue("member_id") == 1001
				&& "1".equals(((JSONObject) a).getString("is_default"))).count());

		// picking it sends the order there, with that city's freight
		Steps.row(rows, at(rows, added.getString("member_address_id"))).findViewById(R.id.reciever_info_layout).performClick();
		Steps.back(confirm, toList, list);
		// Choosing the address makes the confirmation screen request freight again with the new
		// city's code.
		waitUntil(() -> "440100".equals(StubServer.lastRequest("selretix.trade.express.compute").get("city_ccode")));
		assertEquals("李四", text(confirm, R.id.tv_receiver_name));
		assertEquals("广东省广州市天河区", text(confirm, R.id.tv_receiver_area));
	}
}
