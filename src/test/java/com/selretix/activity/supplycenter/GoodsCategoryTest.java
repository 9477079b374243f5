package com.selretix.activity.supplycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        // the shop's category button
        GoodsCategory categories = (GoodsCategory) start(new Intent(RuntimeEnvironment.getApplication(), GoodsCategory.class)
                .putExtra("member_id", 1101L).putExtra("store_id", 2101L));
        waitUntil(() -> !categories.categories.isEmpty());
        ((android.widget.ListView) categories.findViewById(R.id.goods_categorylist)).performItemClick(null, 0, 0);
        GoodsCategoryListActivity list = (GoodsCategoryListActivity) next(categories);
        waitUntil(() -> !list.goodsList.isEmpty());
        String cat = StubServer.lastRequest("selretix.app.supplier.product.list").get("fk_gds_category_id");
        assertEquals(String.valueOf(categories.categories.get(0).getProduct_cate_list().getId()), cat);
        int shown = list.goodsList.size();

        click(list, R.id.sort_sold_tab);
        waitUntil(() -> "sold_stock".equals(StubServer.lastRequest("selretix.app.supplier.product.list").get("sort")));
        type(list, R.id.search_input, "T恤");
        click(list, R.id.search_button);
        waitUntil(() -> "T恤".equals(StubServer.lastRequest("selretix.app.supplier.product.list").get("name")));
        waitUntil(() -> list.goodsList.size() == 1);
        assertTrue(shown >= 1);
        assertEquals("纯棉圆领T恤", list.goodsList.get(0).getProduct_list().getProduct_name());
    }
}
