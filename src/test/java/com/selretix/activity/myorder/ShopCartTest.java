/*
 * Logs in, opens the shopping cart from the home button and checks what it shows. Items are
 * grouped into package rows, each holding a nested product list. The test then raises one item's
 * count, deletes another through its confirm dialog and clears the selection. After each step it
 * compares the cart data held by StubServer with the total line on screen.
 */
package com.selretix.activity.myorder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopCartTest extends AppTestBase {

	static MyShopCartActivity openCart() {
		Activity home = login(PHONE, PASSWORD);
		click(home, R.id.btn_car);
		MyShopCartActivity cart = (MyShopCartActivity) next(home);
		// The package list fills after loading, so the helper waits for at least one row before
		// returning.
		waitUntil(() -> ((ListView) cart.findViewById(R.id.shop_cart_package_list)).getAdapter().getCount() > 0);
		return cart;
	}

	/** A product row inside the package row pkg. */
	static View item(MyShopCartActivity cart, int pkg, int i) {
		View p = Steps.row(cart.findViewById(R.id.shop_cart_package_list), pkg);
		// getChildAt takes a child index of the nested product list, which matches the item
		// position only while every row is laid out.
		return ((ListView) p.findViewById(R.id.shop_cart_product_list)).getChildAt(i);
	}

	static String total(Activity a) {
		return ((TextView) a.findViewById(R.id.shop_cart_total_price)).getText().toString();
	}

	@Test
	public void cartGroupsByPackageChangesCountsDeletesAndTotals() {
		MyShopCartActivity cart = openCart();
		ListView packages = cart.findViewById(R.id.shop_cart_package_list);
		// two warehouses: 纯棉圆领T恤 and 保温不锈钢水杯 ship together, 蓝牙运动耳机 apart
		assertEquals(2, packages.getAdapter().getCount());
		assertEquals("包裹1", ((TextView) Steps.row(packages, 0).findViewById(R.id.common_title_tv)).getText().toString());
		assertEquals("纯棉圆领T恤", ((TextView) item(cart, 0, 0).findViewById(R.id.shop_cart_product_name)).getText().toString());
		// 187.00 is the sum over all three items as first loaded, with every item selected.
		assertEquals("合计：￥187.00", total(cart));

		item(cart, 0, 0).findViewById(R.id.shop_cart_add_btn).performClick();
		waitUntil(() -> StubServer.data().getJSONArray("purchase_carts").getJSONObject(0).getIntValue("buy_count") == 2);
		// One more T-shirt lifts the total from 187.00 to 222.00, so that row adds 35.00 per unit.
		waitUntil(() -> "合计：￥222.00".equals(total(cart)));

		// delete the cup from its row
		item(cart, 0, 1).findViewById(R.id.shop_cart_delete).performClick();
		// Delete asks for confirmation; Steps.ok presses the positive button of the latest dialog.
		Steps.ok();
		waitUntil(() -> StubServer.data().getJSONArray("purchase_carts").size() == 2);
		JSONArray left = StubServer.data().getJSONArray("purchase_carts");
		// The two entries left keep their order: 4001 and then 4002.
		assertEquals(4001, left.getJSONObject(0).getIntValue("purchase_id"));
		assertEquals(4002, left.getJSONObject(1).getIntValue("purchase_id"));
		// Removing the cup takes 22.00 off, from 222.00 to 200.00.
		waitUntil(() -> "合计：￥200.00".equals(total(cart)));

		// nothing chosen: nothing to settle
		((CheckBox) cart.findViewById(R.id.shop_cart_select_all_btn)).setChecked(false);
		// Unticking select-all clears every item at once, so the total reads 0.00 with no wait.
		assertEquals("合计：￥0.00", total(cart));
		click(cart, R.id.settle_accounts_btn);
		assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
	}
}
