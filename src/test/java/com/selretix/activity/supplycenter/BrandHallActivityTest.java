/*
 * Checks the brand hall: its list request asks for store_type "1", its banner and two brand stores
 * load, and tapping a store or a product picture opens the right screen. layOut forces the list to
 * measure and lay out so rows exist, and rowView then searches the laid-out rows for the first one
 * containing a given view.
 */
package com.selretix.activity.supplycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.shopping.CommodtyDetailActivity;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BrandHallActivityTest extends AppTestBase {

    /** Lays the list out and returns the view with this id in its first row that has one. */
    static void layOut(AbsListView list) {
        // A list creates no rows until measured; 480 by 4000 pixels leaves room for the banner and
        // every loaded row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /**
     * Lays the list out, then scans the created rows in order and returns the first match; it
     * fails the test when no row has the view.
     */
    static View rowView(AbsListView list, int id) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no row view " + id);
    }

    @Test
    public void brandHallShowsBannerBrandsAndBrandStores() {
        login(PHONE, PASSWORD);
        BrandHallActivity hall = (BrandHallActivity) start(new Intent(RuntimeEnvironment.getApplication(),
                BrandHallActivity.class).putExtra("fromSupplyCenter", true));
        // Waits for both the two stores and the two banner entries, since they load separately.
        waitUntil(() -> hall.shopList.size() == 2 && hall.topBannerContents.size() == 2);
        assertEquals("1", StubServer.lastRequest("selretix.app.store.list").get("store_type"));
        // Rows are laid out before reading texts so the store names from the rows are included.
        layOut(hall.refreshList.getRefreshableView());
        assertTrue(texts(hall).contains("优品服饰旗舰店"));
        assertTrue(texts(hall).contains("家居生活馆"));
        assertTrue(texts(hall).contains("推荐品牌"));
        // a store row opens its shop, a product picture the product
        rowView(hall.refreshList.getRefreshableView(), R.id.shop_layout).performClick();
        // Each started intent is taken off Robolectric's queue, so the next call sees only the
        // product tap's intent.
        Intent shop = shadowOf(hall).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop intent carries the store id 2101 as a long extra; 0 would mean it was missing.
        assertEquals(2101L, shop.getLongExtra("shopId", 0));
        rowView(hall.refreshList.getRefreshableView(), R.id.shop_product_1).performClick();
        Intent product = shadowOf(hall).getNextStartedActivity();
        assertEquals(CommodtyDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(5001L, product.getLongExtra("product_id", 0));
    }
}
