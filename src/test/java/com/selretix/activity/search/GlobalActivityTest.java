/*
 * Tests the global-purchase hall and its advanced filter on the stub server. hall() logs in and
 * opens GlobalActivity the way the supply tabs do, then waits until the adverts, the goods answer
 * and the advert request have all arrived, because cached data can show first. The first test
 * checks the advert groups, the search flags, price sorting, the two-column switch, opening a
 * product and the end of paging. The second checks that the filter screen passes category, brand
 * and prices to the result screen inside a ProductSearchReq.
 */
package com.selretix.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;
import com.selretix.vo.request.ProductSearchReq;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GlobalActivityTest extends AppTestBase {

	/** Opened as the supply tabs open it (BrandTabListener). */
	private static GlobalActivity hall() {
		login(PHONE, PASSWORD);
		GlobalActivity a = (GlobalActivity) start(new Intent(RuntimeEnvironment.getApplication(), GlobalActivity.class)
				.putExtra("fromSupplyCenter", true));
		// the cached adverts and goods of an earlier test show at once: wait for the goods' answer and the advert request
		waitUntil(() -> a.bannerAdverts.size() == 2 && !a.productList.isEmpty() && !a.hasMore
				&& StubServer.lastRequest("selretix.app.advert.list") != null);
		return a;
	}

	@Test
	public void job27_globalHallAdvertsSortsColumnsAndPaging() {
		GlobalActivity a = hall();
		// One advert request fetches all four groups as a comma-separated list.
		assertEquals("qqg_index_group,country_group,category_group,tj_brand_group",
				StubServer.lastRequest("selretix.app.advert.list").get("group_codes"));
		assertEquals(2, ((GridView) a.findViewById(R.id.country_gridview)).getAdapter().getCount());
		// The goods search sends both store_type and is_global_purchase as "1".
		assertEquals("1", StubServer.lastRequest("selretix.app.product.search").get("store_type"));
		assertEquals("1", StubServer.lastRequest("selretix.app.product.search").get("is_global_purchase"));
		// brand stores offer 5001-5007: the first page holds 7
		assertEquals(7, a.productList.size());
		// price sort, high to low, then low to high
		click(a, R.id.sort_price_text);
		// The first tap sorts on min_price in descending order; the second flips it to ascending.
		// The wait then compares the first of the 7 products with the last.
		waitUntil(() -> "min_price".equals(StubServer.lastRequest("selretix.app.product.search").get("sort")));
		assertEquals("desc", StubServer.lastRequest("selretix.app.product.search").get("order"));
		click(a, R.id.sort_price_text);
		waitUntil(() -> "asc".equals(StubServer.lastRequest("selretix.app.product.search").get("order")));
		waitUntil(() -> Double.parseDouble(a.productList.get(0).getProduct_list().getMin_price())
				< Double.parseDouble(a.productList.get(6).getProduct_list().getMin_price()));
		// two columns
		click(a, R.id.list_toggle_mtv);
		// The toggle switches the product grid to two columns.
		assertEquals(2, a.productGrid.getNumColumns());
		// a country advert opens its link; a product its detail
		((GridView) a.findViewById(R.id.product_gridview)).performItemClick(null, 0, 0);
		// Grid position 0 opens the detail for productList index 0, with its id as product_id.
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals("com.selretix.activity.shopping.CommodtyDetailActivity", detail.getComponent().getClassName());
		assertEquals(a.productList.get(0).getProduct_list().getId(), detail.getLongExtra("product_id", 0));
		// nothing more to load
		new GlobalRefreshListener(a).onPullUpToRefresh(a.scrollView);
		// Every product arrived on the first page, so a pull-up leaves hasMore false.
		assertTrue(!a.hasMore);
	}

	@Test
	public void job28_advancedFilterSendsCategoryBrandAndPrices() {
		GlobalActivity hall = hall();
		click(hall, R.id.filter_btn);
		GlobalFilterActivity a = (GlobalFilterActivity) next(hall);
		// The filter screen loads 3 categories and 2 brands.
		waitUntil(() -> a.categories.size() == 3 && a.brands.size() == 2);
		GridView categories = (GridView) a.findViewById(R.id.classify_category_grid);
		GridView brands = (GridView) a.findViewById(R.id.goodssearch_filter_brand_grid);
		// the first of each is chosen when shown; a tap chooses another
		categories.getAdapter().getView(0, null, categories);
		brands.getAdapter().getView(0, null, brands);
		assertEquals(11, a.categoryId);
		assertEquals(31, a.brandId);
		// Tapping the third category's button chooses id 13.
		categories.getAdapter().getView(2, null, categories).findViewById(R.id.select_button_1).performClick();
		assertEquals(13, a.categoryId);
		((EditText) a.findViewById(R.id.goodssearch_filter_min)).setText("30");
		click(a, R.id.goodssearch_filter_confirm);
		// Confirming starts the result screen with psParam holding category 13, brand 31, a
		// minimum of 30.0 and no maximum, because that field was left empty, plus the global flag
		// 1.
		Intent result = shadowOf(a).getNextStartedActivity();
		assertEquals("com.selretix.activity.supplycenter.GlobalFilterResultActivity", result.getComponent().getClassName());
		ProductSearchReq req = (ProductSearchReq) result.getSerializableExtra("psParam");
		assertEquals(Long.valueOf(13), req.getFk_bm_category_id());
		assertEquals(Long.valueOf(31), req.getFk_brand_id());
		assertEquals(Double.valueOf(30), req.getMin_price());
		assertEquals(null, req.getMax_price());
		assertEquals(Integer.valueOf(1), req.getIs_global_purchase());
	}
}
