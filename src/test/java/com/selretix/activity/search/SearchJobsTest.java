/*
 * Exercises the search screens against the stub server. It covers the search home with hot words,
 * history and the goods/stores switch, then the goods results with sorting, columns, the price
 * filter, paging and detail. It also covers the store results, the category grid both as an entry
 * point and as a picker that returns to the results, and the keyword boxes of the global and brand
 * halls. Screens are opened directly with the extras the app passes, and each test asserts on the
 * started intent or on the last request the stub server received.
 */
package com.selretix.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selretix.AppTestBase;
import com.selretix.Constants_Selretix;
import com.selretix.R;
import com.selretix.activity.shopping.CommodtyDetailActivity;
import com.selretix.stubserver.StubServer;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.request.StoreListReq;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


public class SearchJobsTest extends AppTestBase {

	private static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/**
	 * Sets the text and fires the keyboard's search action, which is the path a search key press
	 * takes through the screen's editor listener.
	 */
	private static void search(EditText edit, String keyword) {
		edit.setText(keyword);
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/**
	 * Opens goods results for page 1, 10 per page, and waits for the first answer; a null keyword
	 * sets no name, so the search covers all goods.
	 */
	private static GoodsSearchResultActivity goods(String keyword) {
		ProductSearchReq req = new ProductSearchReq();
		req.setPage_no(1);
		req.setPage_size(10);
		req.setName(keyword);
		GoodsSearchResultActivity a = (GoodsSearchResultActivity) start(intent(GoodsSearchResultActivity.class)
				.putExtra("BundleProductSearchParam", req));
		waitUntil(() -> a.searchResult != null);
		return a;
	}

	/** Taps a view of the sort header, once the grid has laid it out on the screen. */
	private static void header(GoodsSearchResultActivity a, int id) {
		layout(a);
		a.findViewById(id).performClick();
	}

	/**
	 * Measures and lays out the results grid at a fixed exact size of 1080 by 1600; only after
	 * that does the grid report its real column count and let the header be clicked.
	 */
	private static void layout(GoodsSearchResultActivity a) {
		View grid = a.resultGrid.getRefreshableView();
		grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 1080, 1600);
	}

	@Test
	public void job22_searchWithHotWordsHistoryAndStoreSwitch() {
		login(PHONE, PASSWORD);
		SearchActivity a = (SearchActivity) start(intent(SearchActivity.class));
		// The search home loads three hot words from the dictionary code hot_search_product.
		waitUntil(() -> a.hotItems.size() == 3);
		assertEquals("hot_search_product", StubServer.lastRequest("selretix.bm.system.dictionary.get").get("code"));
		GridView hot = (GridView) a.findViewById(R.id.hotGrid);
		// Tapping the first hot word, T恤, opens goods results for it and records it as the newest
		// history entry.
		hot.getAdapter().getView(0, null, hot).findViewById(R.id.mButton).performClick();
		Intent results = shadowOf(a).getNextStartedActivity();
		assertEquals(GoodsSearchResultActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("T恤", ((ProductSearchReq) results.getSerializableExtra("BundleProductSearchParam")).getName());
		assertEquals("T恤", a.historyItems.get(0).getContent());

		// switch to stores: store hot words, then a typed keyword opens the store results
		click(a, R.id.categoryText);
		// The category popup switches the search to stores, which relabels the switch and reloads
		// two store hot words.
		PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.pw_search_category_select_store).performClick();
		assertEquals("店铺", a.categoryText.getText().toString());
		waitUntil(() -> a.hotItems.size() == 2 && "旗舰店".equals(a.hotItems.get(0).getItem_value()));
		search(a.searchEdit, "优品");
		Intent stores = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreSearchResultActivity.class.getName(), stores.getComponent().getClassName());
		assertEquals("优品", ((StoreListReq) stores.getSerializableExtra("BundleStoreSearchParam")).getKey_word());
		// History now holds both searches.
		assertEquals(2, a.historyItems.size());
		// the history list repeats a search
		ListView history = (ListView) a.findViewById(R.id.historyList);
		// Position 1 is the older T恤 entry; it opens goods results again even though the switch is
		// on stores.
		history.performItemClick(null, 1, 0);
		assertEquals("T恤", ((ProductSearchReq) shadowOf(a).getNextStartedActivity()
				.getSerializableExtra("BundleProductSearchParam")).getName());
	}

	@Test
	public void job23_goodsResultsSortColumnsFilterAndPaging() {
		login(PHONE, PASSWORD);
		GoodsSearchResultActivity a = goods("T恤");
		// T恤 matches a single product.
		assertEquals(1, a.products.size());
		assertEquals("纯棉圆领T恤", a.products.get(0).getProduct_list().getName());
		// sales sort
		header(a, R.id.sort_courier);
		waitUntil(() -> "sold_stock".equals(StubServer.lastRequest("selretix.app.product.search").get("sort")));
		assertEquals("desc", StubServer.lastRequest("selretix.app.product.search").get("order"));
		// two columns
		header(a, R.id.listarrangement);
		// The layout is forced again so the grid reports the two columns set by the toggle.
		layout(a);
		assertEquals(2, ((GridView) a.resultGrid.getRefreshableView()).getNumColumns());
		// filter: price range
		click(a, R.id.goodsearch_filter);
		PopupWindow filter = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) filter.getContentView().findViewById(R.id.pw_goods_filter_min_price)).setText("100");
		filter.getContentView().findViewById(R.id.pw_goods_filter_confirm).performClick();
		// The minimum price is sent as "100.0", and no product matches it.
		waitUntil(() -> "100.0".equals(StubServer.lastRequest("selretix.app.product.search").get("min_price")));
		waitUntil(() -> a.products.isEmpty());
		// an item opens its detail
		GoodsSearchResultActivity all = goods(null);
		// Without a keyword the first page is full at 10, and more are available.
		assertEquals(10, all.products.size());
		assertTrue(all.searchResult.getTotal_count() > 10);
		// the next page is appended when the last item shows
		new GoodsLastItemVisibleListener(all).onLastItemVisible();
		waitUntil(() -> all.products.size() == all.searchResult.getTotal_count());
		GridView grid = (GridView) all.resultGrid.getRefreshableView();
		// Grid position 1 opens products index 0, so grid positions run one ahead of the list.
		grid.performItemClick(null, 1, 0);
		Intent detail = shadowOf(all).getNextStartedActivity();
		assertEquals(CommodtyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(all.products.get(0).getProduct_list().getId(), detail.getLongExtra("product_id", 0));
	}

	@Test
	public void job24_storeResults() {
		login(PHONE, PASSWORD);
		StoreListReq req = new StoreListReq();
		req.setPage_no(1);
		req.setPage_size(10);
		req.setKey_word("优品");
		StoreSearchResultActivity a = (StoreSearchResultActivity) start(intent(StoreSearchResultActivity.class)
				.putExtra("BundleStoreSearchParam", req));
		waitUntil(() -> a.response != null);
		// The keyword 优品 matches one shop.
		assertEquals(1, a.shops.size());
		assertEquals("优品服饰旗舰店", a.shops.get(0).getStore_list().getStore_name());
		// a new keyword searches again
		search(a.searchEdit, "家居");
		// A new keyword sends key_word again and replaces the list with the single 家居 shop.
		waitUntil(() -> "家居".equals(StubServer.lastRequest("selretix.app.store.list").get("key_word"))
				&& a.shops.size() == 1 && "家居生活馆".equals(a.shops.get(0).getStore_list().getStore_name()));
		// Opening a shop starts ShopActivity with that shop's id, 2102.
		new StoreShopClickListener(a).onShopClick(a.shops.get(0));
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals("com.selretix.activity.supplycenter.ShopActivity", shop.getComponent().getClassName());
		assertEquals(2102, shop.getLongExtra("shopId", 0));
	}

	@Test
	public void job25_categoriesOpenTheirGoods() {
		login(PHONE, PASSWORD);
		CategoryActivity a = (CategoryActivity) start(intent(CategoryActivity.class)
				.putExtra("BundleActivityCategory", Constants_Selretix.ClassifyCategory.GOODS));
		waitUntil(() -> a.categoryLists.size() == 3);
		GridView grid = (GridView) a.findViewById(R.id.category_grid);
		// Grid positions map straight to the categories, so position 2 searches category 13.
		grid.performItemClick(null, 2, 0);
		Intent results = shadowOf(a).getNextStartedActivity();
		assertEquals(GoodsSearchResultActivity.class.getName(), results.getComponent().getClassName());
		assertEquals(Long.valueOf(13), ((ProductSearchReq) results.getSerializableExtra("BundleProductSearchParam"))
				.getFk_bm_category_id());
		// from the results screen the category comes back as its search
		GoodsSearchResultActivity goods = goods(null);
		// On the results screen the category header opens the category grid as a picker.
		header(goods, R.id.category_text);
		CategoryActivity pick = (CategoryActivity) next(goods);
		waitUntil(() -> pick.categoryLists.size() == 3);
		((GridView) pick.findViewById(R.id.category_grid)).performItemClick(null, 0, 0);
		assertTrue(pick.isFinishing());
		// Picking position 0 finishes the picker, and the test hands its result back to the
		// results screen itself.
		shadowOf(goods).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		// The results screen searches again with category 11 and shows its 3 products.
		waitUntil(() -> "11".equals(StubServer.lastRequest("selretix.app.product.search").get("fk_bm_category_id")));
		waitUntil(() -> goods.products.size() == 3);
	}

	@Test
	public void job26_keywordSearchInsideTheHalls() {
		login(PHONE, PASSWORD);
		CommonSearchActivity global = (CommonSearchActivity) start(intent(CommonSearchActivity.class)
				.putExtra("category", CommonSearchActivity$SEARCHCATEGORY.GLOBAL));
		// A keyword in the global hall opens the global filter results with that name and the
		// global-purchase flag 1.
		search(global.searchEditText, "水杯");
		Intent result = shadowOf(global).getNextStartedActivity();
		assertEquals("com.selretix.activity.supplycenter.GlobalFilterResultActivity", result.getComponent().getClassName());
		ProductSearchReq req = (ProductSearchReq) result.getSerializableExtra("psParam");
		assertEquals("水杯", req.getName());
		assertEquals(Integer.valueOf(1), req.getIs_global_purchase());

		CommonSearchActivity brands = (CommonSearchActivity) start(intent(CommonSearchActivity.class)
				.putExtra("category", CommonSearchActivity$SEARCHCATEGORY.BRANDHALL));
		// In the brand hall a keyword opens store results with store_type "1".
		search(brands.searchEditText, "家居");
		Intent stores = shadowOf(brands).getNextStartedActivity();
		assertEquals(StoreSearchResultActivity.class.getName(), stores.getComponent().getClassName());
		StoreListReq storeReq = (StoreListReq) stores.getSerializableExtra("BundleStoreSearchParam");
		assertEquals("1", storeReq.getStore_type());
		assertEquals("家居", storeReq.getKey_word());
	}
}
