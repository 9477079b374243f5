package com.selretix.activity.supplycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;
import com.selretix.vo.request.ProductSearchReq;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FilterResultTest extends AppTestBase {

    @Test
    public void filteredProductsFollowTheFilterAndSort() {
        login(PHONE, PASSWORD);
        ProductSearchReq req = new ProductSearchReq();
        req.setMax_price(36.0);
        // the seller market's filter popup confirms with this request
        SellerMarketFilterResultActivity result = (SellerMarketFilterResultActivity) start(new Intent(
                RuntimeEnvironment.getApplication(), SellerMarketFilterResultActivity.class).putExtra("psParam", req));
        waitUntil(() -> !result.products.isEmpty());
        assertEquals("36.0", StubServer.lastRequest("selretix.app.product.search").get("max_price"));
        for (int i = 0; i < result.products.size(); i++) {
            assertTrue(Double.parseDouble(result.products.get(i).getProduct_list().getMin_price()) <= 36.0);
        }
        click(result, R.id.salesSortView);
        waitUntil(() -> "sold_stock".equals(StubServer.lastRequest("selretix.app.product.search").get("sort")));
        click(result, R.id.toggleView);
        assertEquals(result.getString(R.string.icon_ic_pinpu_liebiao), result.toggleView.getText().toString());

        // the global purchase twin
        GlobalFilterResultActivity global = (GlobalFilterResultActivity) start(new Intent(
                RuntimeEnvironment.getApplication(), GlobalFilterResultActivity.class).putExtra("psParam", new ProductSearchReq()));
        waitUntil(() -> global.productList.size() == 10);
        click(global, R.id.tab_price_sort);
        waitUntil(() -> "min_price".equals(StubServer.lastRequest("selretix.app.product.search").get("sort")));
    }
}
