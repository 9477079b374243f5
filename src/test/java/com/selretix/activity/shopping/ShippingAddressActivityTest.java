/*
 * Tests the shipping address flow that starts from the order confirmation screen: the address
 * list, the new address form and the region picker. Each test buys the sample product through
 * addresses, which also hands back the order screen in a one-slot array so that a picked address
 * can be delivered to it later. Screens are chained with next, and ShopFlow.returnResult passes
 * their results back by hand. The assertions read both the views and the rows the stub server
 * holds.
 */
package com.selretix.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ShippingAddressActivityTest extends AppTestBase {

	/** From the order confirmation, the address row opens the member's address list. */
	private static ShippingAddressActivity addresses(AffirmOrderActivity[] order) {
		// Buy now opens the SKU dialog, and its buy_dialog_join button moves on to the order
		// confirmation.
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		click(a, R.id.detail_buy_now);
		a.skuDialog.findViewById(R.id.buy_dialog_join).performClick();
		order[0] = (AffirmOrderActivity) next(a);
		AffirmOrderActivity o = order[0];
		// The order screen loads the member's addresses first, and the click below waits until
		// both stub addresses are in.
		waitUntil(() -> o.memberAddresses.size() == 2);
		click(o, R.id.self_pickup_layout);
		return (ShippingAddressActivity) next(o);
	}

	private static View row(ShippingAddressActivity list, int position) {
		ListView view = (ListView) list.findViewById(R.id.addresses_listView);
		// Builds the row fresh from the adapter with no recycled view, so its buttons can be
		// clicked whether or not the ListView has laid out that row.
		return view.getAdapter().getView(position, null, view);
	}

	@Test
	public void job16_defaultEditDeleteAndSelect() {
		AffirmOrderActivity[] order = new AffirmOrderActivity[1];
		ShippingAddressActivity list = addresses(order);
		assertEquals(2, list.addresses.size());
		// set the Shenzhen address as default
		row(list, 1).findViewById(R.id.default_address_item_checkbox).performClick();
		// Making 802 the default moves it to the top of the list, which is why the wait checks
		// position 0; the stub rows then show 802 set as default and 801 cleared.
		waitUntil(() -> list.addresses.get(0).getMember_address().getId() == 802);
		assertEquals("1", ShopFlow.row("member_addresses", "member_address_id", 802).getString("is_default"));
		assertEquals("0", ShopFlow.row("member_addresses", "member_address_id", 801).getString("is_default"));
		// edit opens the form filled with the address
		row(list, 0).findViewById(R.id.rl_btn_edit).performClick();
		NewAddressActivity edit = (NewAddressActivity) next(list);
		assertEquals("科技园南路1号", ((TextView) edit.findViewById(R.id.new_address_detail_edit)).getText().toString());
		assertEquals(802, edit.addressId);
		// delete the Beijing address after confirming
		row(list, 1).findViewById(R.id.rl_btn_delete).performClick();
		// The delete runs only after the yes button of the confirmation dialog; row 1 is now the
		// Beijing address, 801.
		ShadowDialog.getLatestDialog().findViewById(R.id.shop_categray_prompt_yes).performClick();
		waitUntil(() -> list.addresses.size() == 1);
		assertNull(ShopFlow.row("member_addresses", "member_address_id", 801));
		// picking a row hands it back to the order
		ListView view = (ListView) list.findViewById(R.id.addresses_listView);
		// Position 0 is now the only address left, Shenzhen; picking it sets the list's result,
		// which is passed to the order screen by hand.
		view.performItemClick(null, 0, 0);
		ShopFlow.returnResult(list, order[0]);
		assertEquals("广东省深圳市南山区科技园南路1号", ((TextView) order[0].findViewById(R.id.receiver_address_text)).getText().toString());
	}

	@Test
	public void job17_newAddressIsValidatedAndSaved() {
		AffirmOrderActivity[] order = new AffirmOrderActivity[1];
		ShippingAddressActivity list = addresses(order);
		list.rightText.performClick();
		NewAddressActivity form = (NewAddressActivity) next(list);
		type(form, R.id.new_address_name_edit, "李收货");
		// A seven-digit phone is refused first, and with a valid phone the next refusal is the
		// missing region, so the phone check runs before the region check.
		type(form, R.id.new_address_phone_edit, "1391111");
		click(form, R.id.new_address_bottom_save);
		assertEquals("请输入正确的手机号码！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		type(form, R.id.new_address_phone_edit, "13911112222");
		click(form, R.id.new_address_bottom_save);
		assertEquals("请选择所在地区！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		pickRegion(form, "广东省", "广州市", "天河区");
		assertEquals("广东省广州市天河区", ((TextView) form.findViewById(R.id.new_address_areacode_text)).getText().toString());
		type(form, R.id.new_address_detail_edit, "天河路1号");
		click(form, R.id.new_address_bottom_save);
		// Save finishes the form once the address is stored, and the stored row keeps the picked
		// region's code and city name.
		waitUntil(form::isFinishing);
		JSONObject saved = ShopFlow.row("member_addresses", "name", "李收货");
		assertEquals("440106", saved.getString("area_ccode"));
		assertEquals("广州市", saved.getString("city_name"));
		// back on the list, the saved address is listed
		ShopFlow.returnResult(form, list);
		waitUntil(() -> list.addresses.size() == 3);
	}

	@Test
	public void job18_regionPickerWalksDownTheLevels() {
		AffirmOrderActivity[] order = new AffirmOrderActivity[1];
		ShippingAddressActivity list = addresses(order);
		list.rightText.performClick();
		NewAddressActivity form = (NewAddressActivity) next(list);
		click(form, R.id.new_address_areacode_text);
		SelectAddressActivity picker = (SelectAddressActivity) next(form);
		waitUntil(() -> picker.regions.size() == 3);
		// The first level is requested with no parent_ccode, and three top-level regions come
		// back.
		assertEquals(null, StubServer.lastRequest("selretix.bm.region.sublist").get("parent_ccode"));
		choose(picker, "广东省");
		// Choosing a region requests its children, sending that region's code as parent_ccode.
		waitUntil(() -> "440000".equals(StubServer.lastRequest("selretix.bm.region.sublist").get("parent_ccode"))
				&& picker.regions.size() == 2);
		choose(picker, "深圳市");
		waitUntil(() -> picker.regions.size() == 2 && "宝安区".equals(picker.regions.get(1).getName()));
		choose(picker, "南山区");
		waitUntil(picker::isFinishing);
		// Choosing at the last level ends the picker, and its result carries the joined names and
		// the last region's code.
		assertEquals("广东省深圳市南山区", org.robolectric.Shadows.shadowOf(picker).getResultIntent().getStringExtra("address"));
		assertEquals("440305", org.robolectric.Shadows.shadowOf(picker).getResultIntent().getStringExtra("ccode"));
	}

	/** Opens the region picker from the form and taps the names level by level. */
	static void pickRegion(NewAddressActivity form, String... names) {
		// Each level loads only after the previous tap, so the loop waits for each name to appear
		// before tapping it; at the end the picker's result is handed to the form.
		click(form, R.id.new_address_areacode_text);
		SelectAddressActivity picker = (SelectAddressActivity) next(form);
		for (String name : names) {
			waitUntil(() -> picker.regions.stream().anyMatch(r -> r.getName().equals(name)));
			choose(picker, name);
		}
		waitUntil(picker::isFinishing);
		ShopFlow.returnResult(picker, form);
	}

	private static void choose(SelectAddressActivity picker, String name) {
		ListView list = (ListView) picker.findViewById(R.id.address_select_listView);
		for (int i = 0; i < picker.regions.size(); i++) {
			if (picker.regions.get(i).getName().equals(name)) {
				// The index in regions is used as the list position, and the click goes through
				// the list's item-click listener without a row view.
				list.performItemClick(null, i, 0);
				return;
			}
		}
		// A name that is not on the current level fails the test here instead of clicking the
		// wrong row.
		throw new AssertionError("no region " + name);
	}
}
