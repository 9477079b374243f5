/*
 * Tests the supply market goods list: the default hot tab, the sales sort with paging, keyword
 * search with its history, and filtering by category. It also tests the SKU picker's stock and
 * price for the chosen SKU and count. The helpers open the market after login and read the
 * pull-to-refresh grid, and every check reads either the grid's adapter or the stub server's last
 * product list request.
 */
package com.selretix.activity.supplymarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.ProductDetailActivity;
import com.selretix.activity.myorder.Steps;
import com.selretix.model.product.ProductResult;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SupplyMarketTest extends AppTestBase {

	/**
	 * login returns the home screen, whose market button opens the goods list; the method waits
	 * until the grid holds items.
	 */
	static GoodsListActivity openMarket() {
		Activity home = login(PHONE, PASSWORD);
		click(home, R.id.btn_goods_market);
		GoodsListActivity market = (GoodsListActivity) next(home);
		waitUntil(() -> grid(market).getAdapter().getCount() > 0);
		return market;
	}

	/**
	 * Unwraps the pull-to-refresh wrapper to reach the inner GridView.
	 */
	static GridView grid(Activity market) {
		return ((PullToRefreshGridView) market.findViewById(R.id.supplymarket_gridview)).getRefreshableView();
	}

	static String name(Activity market, int i) {
		// Each adapter item is a ProductResult.
		return ((ProductResult) grid(market).getAdapter().getItem(i)).name;
	}

	@Test
	public void goodsPageSortSearchAndFilterByCategory() {
		GoodsListActivity market = openMarket();
		// the default tab shows the hot recommendations
		assertEquals(10, grid(market).getAdapter().getCount());
		// The default tab asks for hot recommendations only.
		assertEquals("1", StubServer.lastRequest("selretix.platform.product.list").get("is_hot_recommend"));

		// by sales: all goods, best sellers first, ten a page
		click(market, R.id.tab2);
		waitUntil(() -> "纯棉四件套".equals(name(market, 0)));
		assertEquals("sale", StubServer.lastRequest("selretix.platform.product.list").get("sort_column"));
		// Calls the pull-up handler directly, with a null view, to load the next page; two more
		// items make twelve.
		market.onPullUpToRefresh(null);
		waitUntil(() -> grid(market).getAdapter().getCount() == 12);
		market.onPullUpToRefresh(null);
		// A further pull after the last page only shows this toast.
		assertEquals("已经是最后一页！", ShadowToast.getTextOfLatestToast());

		// keyword search, remembered in the history
		click(market, R.id.search_textbox_input);
		Intent request = Steps.started(market);
		GoodsSearchActivity search = (GoodsSearchActivity) Steps.open(request);
		type(search, R.id.search_textbox_input, "水杯");
		click(search, R.id.btn_search_goods);
		// The search screen was started for a result, and returning with the request intent hands
		// the keyword back to the market.
		Steps.back(market, request, search);
		// One good matches the keyword.
		waitUntil(() -> grid(market).getAdapter().getCount() == 1 && "保温不锈钢水杯".equals(name(market, 0)));
		click(market, R.id.search_textbox_input);
		GoodsSearchActivity again = (GoodsSearchActivity) start(Steps.started(market));
		ListView history = again.findViewById(R.id.lv_search);
		// The history lists an all-goods entry first, then the keyword just searched.
		assertEquals("全部商品", history.getAdapter().getItem(0));
		assertEquals("水杯", history.getAdapter().getItem(1));
		click(market, R.id.search_clear_btn);
		// Clearing the search brings back a first page of ten.
		waitUntil(() -> grid(market).getAdapter().getCount() == 10);

		// a category from the category screen
		click(market, R.id.category_tv);
		request = Steps.started(market);
		ProdCategoryActivity categories = (ProdCategoryActivity) Steps.open(request);
		GridView cells = categories.findViewById(R.id.category_gridview);
		waitUntil(() -> cells.getAdapter().getCount() == 3);
		// Picks the third of three categories, which filters the market down to four goods with
		// category id "13".
		Steps.tapRow(cells, 2);
		Steps.back(market, request, categories);
		waitUntil(() -> grid(market).getAdapter().getCount() == 4);
		assertEquals("13", StubServer.lastRequest("selretix.platform.product.list").get("selretix_categroy_id"));
		// The stub records the picked category as a single history row.
		assertEquals(1, StubServer.data().getJSONArray("platform_category_historys").size());
	}

	@Test
	public void skuPickerPricesTheChosenSkuAndCount() {
		GoodsListActivity market = openMarket();
		Steps.tapRow(grid(market), 0);
		ProductDetailActivity detail = (ProductDetailActivity) next(market);
		waitUntil(() -> ((TextView) detail.findViewById(R.id.goodsDesc)).getText().length() > 0);
		click(detail, R.id.add_to_shop_cart_btn);
		Intent request = Steps.started(detail);
		ProductSkuActivity sku = (ProductSkuActivity) Steps.open(request);
		// Before any choice, the count shows the product's total stock of 60.
		assertEquals("(可购买数量60)", ((TextView) sku.findViewById(R.id.can_buy_count)).getText().toString());
		click(sku, R.id.confirm_btn);
		// Confirming without a chosen SKU is refused with a toast.
		assertEquals("请选择规格型号!", ShadowToast.getTextOfLatestToast());

		// colour red (value 11) and size L (value 22) has no stock
		RadioGroup colour = sku.findViewById(1), size = sku.findViewById(2);
		colour.check(11 + 1024);
		size.check(22 + 1024);
		// An out-of-stock combination shows 0 and disables confirm.
		assertEquals("(可购买数量0)", ((TextView) sku.findViewById(R.id.can_buy_count)).getText().toString());
		assertTrue(!sku.findViewById(R.id.confirm_btn).isEnabled());

		// white M: 20 left at 35.00 each
		colour.check(12 + 1024);
		size.check(21 + 1024);
		click(sku, R.id.add_btn);
		click(sku, R.id.add_btn);
		// Starting from 1, two adds make 3, and 3 × 35.00 gives ￥105.00.
		assertEquals("￥105.00", ((TextView) sku.findViewById(R.id.product_price)).getText().toString());
		assertEquals("(可购买数量20)", ((TextView) sku.findViewById(R.id.can_buy_count)).getText().toString());
		click(sku, R.id.confirm_btn);
		// The picker keeps the chosen SKU id in its own intent, which then goes back to the detail
		// screen.
		assertEquals("50013", sku.getIntent().getStringExtra("skuId"));
		Steps.back(detail, request, sku);
		waitUntil(() -> "加入采购车成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The entry at index 3 is the cart row this add created, holding SKU 50013 and count 3.
		JSONObject added = StubServer.data().getJSONArray("purchase_carts").getJSONObject(3);
		assertEquals(50013, added.getIntValue("product_sku_id"));
		assertEquals(3, added.getIntValue("buy_count"));
	}
}
