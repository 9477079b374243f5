/*
 * Walks the seller market tab of the brand hall: the first page, the filter popup, the price sort
 * in both directions, the second page, the column toggle and the header and item taps. Each reload
 * is asynchronous, so each step waits on the stub server's last product search request or on the
 * list size. sorted checks the price order of whatever list is currently shown.
 */
package com.selretix.activity.supplycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.search.CategoryActivity;
import com.selretix.activity.shopping.CommodtyDetailActivity;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SellerMarketActivityTest extends AppTestBase {

    @Test
    public void sellerMarketSortsPagesAndSwitchesColumns() {
        login(PHONE, PASSWORD);
        BrandHallActivity hall = (BrandHallActivity) start(new Intent(RuntimeEnvironment.getApplication(),
                BrandHallActivity.class).putExtra("fromSupplyCenter", true));
        click(hall, R.id.supply_tab_3);
        SellerMarketActivity market = (SellerMarketActivity) next(hall);
        // The first page holds ten items, and hasMore being true means another page exists.
        waitUntil(() -> market.productItems.size() == 10);
        assertTrue(market.hasMore);
        // The grid is laid out before its texts are read, so that its rows have been built.
        BrandHallActivityTest.layOut(market.productGrid.getRefreshableView());
        assertTrue(texts(market).contains("纯棉圆领T恤"));
        // the filter button in the sort bar opens the filter popup as well
        click(market, R.id.sellermarket_filter);
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        assertNotNull(filter.getContentView().findViewById(R.id.pw_goods_filter_confirm));
        filter.dismiss();

        // price sort: highest first, a second tap turns it round
        market.priceSortView.performClick();
        waitUntil(() -> "min_price".equals(StubServer.lastRequest("selretix.app.product.search").get("sort")));
        // The first price tap sorts by minimum price in descending order.
        assertEquals("desc", StubServer.lastRequest("selretix.app.product.search").get("order"));
        // Waits for both the count and the order, since the list is reloaded in place.
        waitUntil(() -> market.productItems.size() == 10 && sorted(market, -1));
        market.priceSortView.performClick();
        waitUntil(() -> "asc".equals(StubServer.lastRequest("selretix.app.product.search").get("order")));
        waitUntil(() -> market.productItems.size() == 10 && sorted(market, 1));

        // the next page completes the list
        market.loadMoreListener.onLastItemVisible();
        waitUntil(() -> market.productItems.size() == 12);
        assertEquals("2", StubServer.lastRequest("selretix.app.product.search").get("page_no"));

        market.columnToggleText.performClick();
        BrandHallActivityTest.layOut(market.productGrid.getRefreshableView());
        // After the toggle the grid has one column and the label shows the single-grid text.
        assertEquals(1, ((GridView) market.productGrid.getRefreshableView()).getNumColumns());
        assertEquals(market.getString(R.string.sort_singleGrid), market.columnToggleText.getText().toString());

        BrandHallActivityTest.layOut(market.productGrid.getRefreshableView());
        click(market, R.id.headerlayout_text_classify);
        assertEquals(CategoryActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
        // below the one-cell header, the first product
        market.productGrid.getRefreshableView().performItemClick(null, 1, 0);
        Intent detail = shadowOf(market).getNextStartedActivity();
        assertEquals(CommodtyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Position 1 holds productItems index 0, and the product_id extra must match that item's
        // id.
        assertEquals(market.productItems.get(0).getProduct_list().getId(), detail.getLongExtra("product_id", 0));
    }

    /** Whether the prices shown rise (direction 1) or fall (-1) down the list. */
    private static boolean sorted(SellerMarketActivity market, int direction) {
        for (int i = 1; i < market.productItems.size(); i++) {
            if (direction * new java.math.BigDecimal(market.productItems.get(i - 1).getProduct_list().getMin_price())
                    .compareTo(new java.math.BigDecimal(market.productItems.get(i).getProduct_list().getMin_price())) > 0) {
                return false;
            }
        }
        return true;
    }
}
