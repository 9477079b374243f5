/*
 * Drives the seller market's filter popup through to the filtered result screen and checks what
 * reaches the stub server's product search. The test logs in, opens the brand hall, moves to the
 * market tab, types a price range and picks a city on a region screen that the market starts. It
 * then confirms the popup and checks that the city and price bounds are still sent after a sales
 * sort and then a price sort. It ends by opening the global filter result screen with an empty
 * search request and checking that its price tab sends a price sort.
 */
package com.selretix.activity.supplycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.myorder.Steps;
import com.selretix.stubserver.StubServer;
import com.selretix.vo.request.ProductSearchReq;
import com.selretix.vo.response.Region;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class FilterResultTest extends AppTestBase {

    /**
     * Collects the product ids in display order, so a sort can be checked against a whole ordering
     * such as [5003, 5001].
     */
    private static List<Long> ids(SellerMarketFilterResultActivity result) {
        List<Long> out = new ArrayList<Long>();
        for (int i = 0; i < result.products.size(); i++) {
            out.add(result.products.get(i).getProduct_list().getId());
        }
        return out;
    }

    @Test
    public void filteredProductsFollowTheFilterAndSort() {
        login(PHONE, PASSWORD);
        BrandHallActivity hall = (BrandHallActivity) start(new Intent(RuntimeEnvironment.getApplication(),
                BrandHallActivity.class).putExtra("fromSupplyCenter", true));
        click(hall, R.id.supply_tab_3);
        SellerMarketActivity market = (SellerMarketActivity) next(hall);
        // the filter popup: a top price and a city picked through the region screen
        click(market, R.id.right_text);
        // The popup is not an activity, so its views are reached through the latest popup window
        // Robolectric recorded after the tap.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.pw_goods_filter_min_price)).setText("20");
        ((EditText) popup.findViewById(R.id.pw_goods_filter_max_price)).setText("36");
        popup.findViewById(R.id.pw_goods_filter_region).performClick();
        // Steps.started takes the intent the market launched for the region picker, and Steps.open
        // starts that screen.
        Intent toRegions = Steps.started(market);
        Activity regions = Steps.open(toRegions);
        ListView rows = regions.findViewById(R.id.address_select_listView);
        waitUntil(() -> rows.getAdapter().getCount() > 0);
        Steps.tapRow(rows, 0);
        // The first tap reloads the list, so the test waits until row 0 holds the expected code
        // before it reads the city, rather than reading the stale first row.
        waitUntil(() -> "110100".equals(((Region) rows.getAdapter().getItem(0)).getCcode()));
        Region city = (Region) rows.getAdapter().getItem(0);
        Steps.tapRow(rows, 0);
        // Returns from the region screen to the market with the request intent, so the picked city
        // is known before the popup is confirmed.
        Steps.back(market, toRegions, regions);
        popup.findViewById(R.id.pw_goods_filter_confirm).performClick();
        SellerMarketFilterResultActivity result = (SellerMarketFilterResultActivity) next(market);
        waitUntil(() -> !result.products.isEmpty());
        // The stub records the last call of each method, and values travel as strings, so the
        // typed 36 arrives as "36.0".
        assertEquals(city.getCcode(), StubServer.lastRequest("selretix.app.product.search").get("city_ccode"));
        assertEquals("36.0", StubServer.lastRequest("selretix.app.product.search").get("max_price"));
        for (int i = 0; i < result.products.size(); i++) {
            // Prices come back as strings and are parsed before they are compared with the upper
            // bound.
            assertTrue(Double.parseDouble(result.products.get(i).getProduct_list().getMin_price()) <= 36.0);
            // only the Beijing supplier has a warehouse there
            assertTrue(result.products.get(i).getProduct_list().getId() <= 5005);
        }
        // a sort keeps the filter: still only the two goods of 20-36 in the city, the cup (5003) selling best now
        StubServer.data().getJSONArray("platform_products").getJSONObject(2).put("sale_quantity", 400);
        click(result, R.id.salesSortView);
        // The reload is asynchronous, so the test waits for the new order rather than asserting it
        // at once.
        waitUntil(() -> ids(result).equals(List.of(5003L, 5001L)));
        assertEquals("sold_stock", StubServer.lastRequest("selretix.app.product.search").get("sort"));
        click(result, R.id.priceSortView);
        waitUntil(() -> ids(result).equals(List.of(5001L, 5003L)));
        assertEquals("min_price", StubServer.lastRequest("selretix.app.product.search").get("sort"));
        // After two sorts the minimum price and the city are still sent, which shows that each
        // sort request reuses the filter.
        assertEquals("20.0", StubServer.lastRequest("selretix.app.product.search").get("min_price"));
        assertEquals(city.getCcode(), StubServer.lastRequest("selretix.app.product.search").get("city_ccode"));
        click(result, R.id.toggleView);
        assertEquals(result.getString(R.string.icon_ic_pinpu_liebiao), result.toggleView.getText().toString());

        // the global purchase twin
        GlobalFilterResultActivity global = (GlobalFilterResultActivity) start(new Intent(
                RuntimeEnvironment.getApplication(), GlobalFilterResultActivity.class).putExtra("psParam", new ProductSearchReq()));
        // Waits for the first load of ten items before tapping the sort tab.
        waitUntil(() -> global.productList.size() == 10);
        click(global, R.id.tab_price_sort);
        // The request is awaited rather than asserted, because the price tab sends it
        // asynchronously.
        waitUntil(() -> "min_price".equals(StubServer.lastRequest("selretix.app.product.search").get("sort")));
    }
}
