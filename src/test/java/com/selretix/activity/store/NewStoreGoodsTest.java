/*
 * Drives the store's goods screens end to end under Robolectric against the stub server: category
 * management, goods lists by state, name search, and the create, edit and take-off-shelf flow.
 * Each test taps real views through the shared helpers, waits on a screen field or a stub-server
 * row, then checks both what the screen shows and what the server stored. The file adds a
 * two-event drag gesture, a factory that attaches a goods list view to an activity before giving
 * it a state, and a temporary file for answering the image picker. The last test keeps one server
 * row object and checks it again after each later step.
 */
package com.selretix.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.selretix.R;
import com.selretix.common.DragGridView;
import com.selretix.common.FunctionEditText;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** New-family goods jobs N1–N4: categories, goods by state, search, create and edit a goods. */
public class NewStoreGoodsTest extends StoreJobs {

	static String name(GoodsManageClassifyView view, int i) {
		return view.categories.get(i).getProduct_cate_list().getName();
	}

	static void drag(DragGridView grid, int from, int to) {
		// Child indexes are visible children, so they match category positions only while the grid
		// shows its first item at the top.
		View a = grid.getChildAt(from), b = grid.getChildAt(to);
		long t = SystemClock.uptimeMillis();
		// Only a down and an up event are sent, 300 ms apart and sharing the same down time, each
		// 5 px inside its child, so the grid sees the gesture only through these two positions.
		grid.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a.getLeft() + 5, a.getTop() + 5, 0));
		grid.onTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, b.getLeft() + 5, b.getTop() + 5, 0));
	}

	/** N1: list, add, drag to a new place and save, rename, delete. */
	@Test
	public void n1_goodsCategories() {
		ManageCenterActivity center = openStore();
		GoodsManageActivity manage = (GoodsManageActivity) openEntry(center, 0);
		GoodsManageClassifyView view = find(manage.viewPager, GoodsManageClassifyView.class);
		// The stub server starts with four categories, the last of which is the uncategorised one.
		waitUntil(() -> view.categories.size() == 4);
		assertEquals("服饰鞋包", name(view, 0));
		assertEquals("未分类", name(view, 3));

		tap(view.findViewById(R.id.i_add));
		Dialog add = dialog();
		((EditText) add.findViewById(R.id.category_edt)).setText("运动户外");
		tap(add, R.id.dialog_commit);
		waitUntil(() -> view.categories.size() == 5);
		// A newly added category goes to the head of the grid, not the end.
		assertEquals("运动户外", name(view, 0));

		tap(view.findViewById(R.id.i_edit));
		drag(view.gridView, 0, 1);
		assertEquals("服饰鞋包", name(view, 0));
		assertEquals("运动户外", name(view, 1));
		tap(view.saveButton);
		waitUntil(() -> view.saveButton.getVisibility() == View.GONE);
		// The saved order runs downward from the count: with five categories, position 0 saves
		// sort_order 5 and position 1 saves 4, which is why the dragged pair swaps values.
		assertEquals(5, row("store_categories", "name", "服饰鞋包").getIntValue("sort_order"));
		assertEquals(4, row("store_categories", "name", "运动户外").getIntValue("sort_order"));

		tap(view.findViewById(R.id.i_edit));
		tap(view.gridView.getChildAt(1).findViewById(R.id.tv_edit));
		Dialog rename = dialog();
		((EditText) rename.findViewById(R.id.et_content)).setText("户外运动");
		tap(rename, R.id.shop_categray_prompt_yes);
		// The rename reaches the screen asynchronously, so the test waits on the list before
		// looking up the renamed row.
		waitUntil(() -> "户外运动".equals(name(view, 1)));
		assertNotNull(row("store_categories", "name", "户外运动"));

		tap(view.gridView.getChildAt(1).findViewById(R.id.iv_delete));
		tap(dialog(), R.id.cancel); // “是”
		waitUntil(() -> view.categories.size() == 4);
		assertNull(row("store_categories", "name", "户外运动"));
	}

	/** A GoodsManageView for a state, shown in the goods screen. */
	static GoodsManageView goodsView(GoodsManageActivity manage, int state) {
		GoodsManageView view = new GoodsManageView(manage);
		// The view is attached to the activity first so it has a window and a layout before
		// setState starts its load.
		manage.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		view.setState(state);
		return view;
	}

	/** N2: the store's goods on sale, page by page, and those off the shelf. */
	@Test
	public void n2_goodsByState() {
		openStore();
		GoodsManageActivity manage = start(GoodsManageActivity.class);
		// State 50 gives the on-sale list, which the stub serves in pages of ten.
		GoodsManageView onSale = goodsView(manage, 50);
		waitUntil(() -> onSale.goods.size() == 10);
		pullUp(onSale.listView);
		// Twelve after one pull-up means the second page adds the remaining two goods to the same
		// list.
		waitUntil(() -> onSale.goods.size() == 12);
		assertTrue(texts(manage).contains("纯棉圆领T恤"));

		GoodsManageView off = goodsView(manage, -10);
		waitUntil(() -> off.goods.size() == 2);
		assertEquals("旧款帆布鞋", off.goods.get(0).getProduct_list().getName());
	}

	/** N3: search the store's goods by name. */
	@Test
	public void n3_searchGoods() {
		openStore();
		GoodsSearchActivity search = start(GoodsSearchActivity.class);
		FunctionEditText edit = (FunctionEditText) search.findViewById(R.id.edt);
		edit.setText("杯");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitUntil(() -> search.goods.size() == 2);
		// Idling the looper lets the adapter build its rows before texts reads the screen.
		ShadowLooper.idleMainLooper();
		assertTrue(texts(search).contains("陶瓷马克杯"));

		edit.setText("不存在的商品");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Waiting for the server to receive the new name makes sure the empty-state check below
		// belongs to the second search, not the first.
		waitUntil(() -> StubServer.lastRequest("selretix.smp.product.search").get("name").equals("不存在的商品"));
		waitUntil(() -> search.findViewById(R.id.i_list_empty).getVisibility() == View.VISIBLE);
		assertTrue(texts(search).contains("未搜索到相关商品数据"));
	}

	static Uri picture() {
		try {
			File f = File.createTempFile("goods", ".png");
			FileOutputStream out = new FileOutputStream(f);
			// Only the file's existence and its Uri matter to the form, so a short fixed byte
			// array is enough.
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
			out.close();
			return Uri.fromFile(f);
		} catch (IOException e) {
			// A failing temp file ends the test as a failure rather than a checked exception.
			throw new AssertionError(e);
		}
	}

	/** N4: create a goods from the goods list, then edit it and take it off the shelf. */
	@Test
	public void n4_createAndEditGoods() {
		openStore();
		GoodsManageActivity manage = start(GoodsManageActivity.class);
		GoodsManageView list = goodsView(manage, 50);
		tap(list.findViewById(R.id.i_add_goods));
		GoodsAddOrEditActivity form = (GoodsAddOrEditActivity) next(manage);

		tap(form.findViewById(R.id.right_text)); // 提交 without anything
		// With nothing filled in, the picture check runs first, so its message is the latest
		// toast.
		assertEquals("请上传商品图片！", ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper();
		// Clicking the first grid item asks for a picture; answer then feeds the file Uri back as
		// the picker's result.
		find(form.findViewById(R.id.imageHolder), DragGridView.class).performItemClick(null, 0, 0);
		answer(form, Activity.RESULT_OK, new Intent().setData(picture()));
		// After one picked picture the picture list holds two entries.
		waitUntil(() -> form.pictureList.size() == 2);
		type(form, R.id.productName, "手工皮夹");
		tap(form.findViewById(R.id.shopCategory));
		Dialog categories = dialog();
		// The dialog's list fills from the server, so the test waits for the four categories
		// before clicking the first.
		waitUntil(() -> form.shopCategories.size() == 4);
		((ListView) find(categories.getWindow().getDecorView(), ListView.class)).performItemClick(null, 0, 0);
		tap(categories, R.id.shop_categray_prompt_yes);
		assertEquals("服饰鞋包", ((android.widget.TextView) form.findViewById(R.id.productCategory)).getText().toString());
		View sku = form.skuContainer.getChildAt(0);
		((EditText) sku.findViewById(R.id.sku_model)).setText("棕色");
		((EditText) sku.findViewById(R.id.sku_price)).setText("128");
		((EditText) sku.findViewById(R.id.sku_stock)).setText("20");
		type(form, R.id.productExpress, "8");
		type(form, R.id.productDescribe, "头层牛皮");
		tap(form.findViewById(R.id.right_text));
		// The form finishes only after the server accepts the goods, so isFinishing marks success.
		waitUntil(form::isFinishing);
		JSONObject goods = row("store_goods", "store_goods_name", "手工皮夹");
		assertEquals("20", goods.getString("leaving_quantity"));
		// The price typed as 128 is stored with two decimals.
		assertEquals("128.00", goods.getString("store_price"));
		assertEquals(11, shadowOf(form).getResultCode());

		// the new goods heads the list; tapping it opens it for editing
		list.setState(50);
		// Calling setState again reloads the first page, and the new goods must head it.
		waitUntil(() -> list.goods.size() == 10 && list.goods.get(0).getProduct_list().getName().equals("手工皮夹"));
		// Position 1 opens the goods at index 0, so the list's position 0 is a row ahead of the
		// goods.
		list.listView.getRefreshableView().performItemClick(null, 1, 0);
		GoodsAddOrEditActivity edit = (GoodsAddOrEditActivity) next(manage);
		waitUntil(() -> "手工皮夹".equals(edit.titleEdit.getText().toString()));
		assertEquals("服饰鞋包", ((android.widget.TextView) edit.findViewById(R.id.productCategory)).getText().toString());
		edit.titleEdit.setText("手工真皮钱夹");
		tap(edit.findViewById(R.id.right_text)); // 完成
		waitUntil(edit::isFinishing);
		// The row object fetched before the edit is read again, so this relies on the stub server
		// changing that row in place.
		assertEquals("手工真皮钱夹", goods.getString("store_goods_name"));

		list.listView.getRefreshableView().performItemClick(null, 1, 0);
		GoodsAddOrEditActivity again = (GoodsAddOrEditActivity) next(manage);
		// The shelf button shows only once the edit screen has loaded the goods.
		waitUntil(() -> again.findViewById(R.id.store_operation_goods_state).getVisibility() == View.VISIBLE);
		tap(again.findViewById(R.id.store_operation_goods_state)); // 下架商品
		tap(dialog(), R.id.shop_categray_prompt_yes);
		waitUntil(again::isFinishing);
		assertEquals("1", goods.getString("is_delisting"));
	}
}
