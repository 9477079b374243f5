/*
 * Checks the store information screens against the stub server's row for store 2001: the address
 * picker and detail line, the customer service phone, the logo upload, the store template and the
 * goods display mode. Pickers and the crop step are not run; their results are handed straight to
 * the asking screen through answer. Each test then checks the stored row and, where the screen
 * also updates it, the app-wide store info held by ApplicationMain.
 */
package com.selretix.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.vo.response.Address;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** New-family store info jobs N5–N9: address, service phone, logo and banner, template, display mode. */
public class NewStoreInfoTest extends StoreJobs {

	static JSONObject store() {
		// row compares values as strings, so the number 2001 matches the stored id.
		return row("stores", "store_id", 2001);
	}

	/** N5: pick the province to street, type the detail address, save. */
	@Test
	public void n5_storeAddress() {
		openStore();
		StoreAddressActivity screen = start(StoreAddressActivity.class);
		tap(screen.findViewById(R.id.provincelayout));
		// The tap only asks for a pick; this filled-in Address is returned as that pick's result
		// under the address extra.
		Address picked = new Address();
		picked.setProvince_ccode("110000");
		picked.setProvince_name("北京市");
		picked.setCity_ccode("110100");
		picked.setCity_name("北京市");
		picked.setArea_ccode("110105");
		picked.setArea_name("朝阳区");
		picked.setStreet_ccode("110105001");
		picked.setStreet_name("建外街道");
		answer(screen, Activity.RESULT_OK, new Intent().putExtra("address", picked));
		assertTrue(texts(screen).contains("朝阳区"));
		type(screen, R.id.address_view, "建国路88号");
		tap(screen.findViewById(R.id.save_btn));
		waitUntil(screen::isFinishing);
		assertEquals("朝阳区", store().getString("area_name"));
		assertEquals("建国路88号", store().getString("address"));
		// Saving also refreshes the in-memory store info, not just the server row.
		assertEquals("建国路88号", ApplicationMain.getStoreInfo().getAddress());
	}

	/** N6: change the customer service phone; the old family's contact number follows. */
	@Test
	public void n6_servicePhone() {
		openStore();
		ServiceTelActivity screen = start(ServiceTelActivity.class);
		assertTrue(texts(screen).contains("13800138000"));
		tap(screen.findViewById(R.id.change_service_tel));
		type(screen, R.id.current_service_phone_et, "abc");
		tap(screen.findViewById(R.id.tv_publish_comment));
		// The format check fails for letters; the toast is awaited because it may come after the
		// tap returns.
		waitUntil(() -> "客服电话格式不正确".equals(ShadowToast.getTextOfLatestToast()));
		type(screen, R.id.current_service_phone_et, "010-88886666");
		tap(screen.findViewById(R.id.tv_publish_comment));
		waitUntil(screen::isFinishing);
		assertEquals("010-88886666", store().getString("contact_phone"));
		// Both phone columns must change together for the older screens to show the new number.
		assertEquals("010-88886666", store().getString("contact_no"));
	}

	/** N7: pick a new logo from the gallery, crop it, upload it with 完成. */
	@Test
	public void n7_logo() {
		openStore();
		// The title and flag extras put the banner screen into logo mode.
		Intent intent = new Intent().putExtra("title", "店铺图标").putExtra("flag", "logo");
		StoreBannerActivity screen = (StoreBannerActivity) start(intent.setClass(
				org.robolectric.RuntimeEnvironment.getApplication(), StoreBannerActivity.class));
		tap(screen.findViewById(R.id.right_text));
		// 完成 with no new photo stops at this toast and sends nothing.
		assertEquals("未选择新照片！", ShadowToast.getTextOfLatestToast());
		tap(screen.findViewById(R.id.select_photo));
		// Two answers in order: first the gallery pick, then the crop result carrying a 200 by 200
		// bitmap under data.
		answer(screen, Activity.RESULT_OK, new Intent().setData(NewStoreGoodsTest.picture()));
		Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		answer(screen, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		tap(screen.findViewById(R.id.right_text));
		waitUntil(screen::isFinishing);
		String logo = store().getString("store_logo_rsurl");
		// The stored URL is passed as the message so a failure shows its actual value.
		assertTrue(logo, logo.endsWith("_temp.png"));
		assertEquals(logo, ApplicationMain.getStoreInfo().getStore_logo());
	}

	/** N8: tap a store template; it becomes the store's. */
	@Test
	public void n8_storeTemplate() {
		openStore();
		StoreTemplateActivity screen = start(StoreTemplateActivity.class);
		waitUntil(() -> screen.templates.size() == 2);
		// The templates arrive before the grid is drawn, so the looper is idled before reading
		// texts.
		ShadowLooper.idleMainLooper();
		assertTrue(texts(screen).contains("时尚"));
		((GridView) screen.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
		// The template at position 1 is marked selected only after the server confirms the change.
		waitUntil(() -> screen.templates.get(1).getTemp_list().isSelect);
		assertEquals("时尚", store().getString("store_templete_name"));
	}

	/** N9: choose how goods are shown and apply it. */
	@Test
	public void n9_displayMode() {
		openStore();
		StoreTempleteNameActivity screen = start(StoreTempleteNameActivity.class);
		waitUntil(() -> screen.templates.size() == 2);
		ShadowLooper.idleMainLooper();
		tap(screen.findViewById(R.id.right_text));
		// Applying without a choice is refused with this toast before any request.
		assertEquals("请选择商品展示方式！", ShadowToast.getTextOfLatestToast());
		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		tap(grid.getChildAt(1).findViewById(R.id.clicklayout));
		// The tapped item shows a selected label at once, before applying.
		assertTrue(texts(screen).contains("已选"));
		tap(screen.findViewById(R.id.right_text)); // 应用
		waitUntil(() -> "大图".equals(ApplicationMain.getStoreInfo().getProduct_templete_name()));
		assertEquals("大图", store().getString("product_templete_name"));
		assertEquals(View.VISIBLE, grid.getVisibility());
	}
}
