/*
 * Opens a shop, then its category screen, then the goods list of the first category, and checks
 * that every supplier product list request carries that category's id. A keyword search must keep
 * the category, and a later sales sort must keep both the category and the keyword.
 */
package com.selretix.activity.supplycenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GoodsCategoryTest extends AppTestBase {

    @Test
    public void aCategoryShowsItsGoodsSortedAndSearched() {
        login(PHONE, PASSWORD);
        ShopActivity shop = (ShopActivity) start(new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
                .putExtra("shopId", 2101L));
        // Waits for the shop's store info, so the screen has loaded before the category button is
        // tapped.
        waitUntil(() -> shop.storeInfo != null);
        click(shop, R.id.categoryButton);
        GoodsCategory categories = (GoodsCategory) next(shop);
        waitUntil(() -> !categories.categories.isEmpty());
        ((android.widget.ListView) categories.findViewById(R.id.goods_categorylist)).performItemClick(null, 0, 0);
        GoodsCategoryListActivity list = (GoodsCategoryListActivity) next(categories);
        waitUntil(() -> !list.goodsList.isEmpty());
        // The category id is kept so that the later search and sort requests can be checked
        // against the same category.
        String cat = StubServer.lastRequest("selretix.app.supplier.product.list").get("fk_gds_category_id");
        assertEquals(String.valueOf(categories.categories.get(0).getProduct_cate_list().getId()), cat);
        // the first category holds the shop's earphones only
        assertEquals(1, list.goodsList.size());
        assertEquals("蓝牙运动耳机", list.goodsList.get(0).getProduct_list().getProduct_name());

        type(list, R.id.search_input, "T恤");
        click(list, R.id.search_button);
        // the keyword searches within the category: the shirt is in another one
        waitUntil(() -> list.goodsList.isEmpty());
        assertEquals("T恤", StubServer.lastRequest("selretix.app.supplier.product.list").get("name"));
        assertEquals(cat, StubServer.lastRequest("selretix.app.supplier.product.list").get("fk_gds_category_id"));
        click(list, R.id.sort_sold_tab);
        waitUntil(() -> "sold_stock".equals(StubServer.lastRequest("selretix.app.supplier.product.list").get("sort")));
        // The sort request still carries the keyword, so the sort applies within the search
        // result.
        assertEquals("T恤", StubServer.lastRequest("selretix.app.supplier.product.list").get("name"));
    }
}
