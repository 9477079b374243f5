package com.selretix.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.model.product.StoreGoodsResult;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyStoreActivityTest extends AppTestBase {

    /** Logs in and opens 我的店铺 from the home screen's left menu, with its first page loaded. */
    static MyStoreActivity openMyStore() {
        Activity home = login(PHONE, PASSWORD);
        click(home, R.id.btn_user);
        click(home, R.id.btn_mystore);
        MyStoreActivity store = (MyStoreActivity) next(home);
        // the store header first, then its goods (the list's own header and footer count in its adapter)
        waitUntil(() -> "小明的小店".equals(((TextView) store.findViewById(R.id.tv_store_name)).getText().toString())
                && !names(store, R.id.lv).isEmpty());
        return store;
    }

    /** Goods names in the list, in order. */
    static List<String> names(Activity a, int id) {
        ListView lv = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
        List<String> out = new ArrayList<String>();
        for (int i = lv.getHeaderViewsCount(); i < lv.getCount() - lv.getFooterViewsCount(); i++) {
            out.add(((StoreGoodsResult) lv.getItemAtPosition(i)).store_goods_name);
        }
        return out;
    }

    /** Taps a tab and waits for the reloaded list. */
    private static void tab(MyStoreActivity store, int id) {
        Map<String, String> before = StubServer.lastRequest("selretix.store.goods.list");
        click(store, id);
        waitUntil(() -> StubServer.lastRequest("selretix.store.goods.list") != before
                && store.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
    }

    @Test
    public void storeHeaderGoodsSortingPagingAndDelisted() {
        // a price with three decimals shows rounded to two
        StubServer.data().getJSONArray("store_goods").getJSONObject(0).put("store_price", "59.005");
        // an empty settlement price shows just the sign
        StubServer.data().getJSONArray("store_goods").getJSONObject(0).put("settlement_price", "");
        MyStoreActivity store = openMyStore();
        waitUntil(() -> store.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        List<String> shown = texts(store);
        assertTrue(shown.contains("小明的小店"));
        assertTrue(shown.contains("¥59.01"));
        assertTrue(shown.contains("¥"));
        assertTrue(shown.contains("12"));
        assertTrue(shown.contains("纯棉圆领T恤"));
        // newest listed first, ten to a page
        List<String> page1 = names(store, R.id.lv);
        assertEquals(10, page1.size());
        assertEquals("纯棉圆领T恤", page1.get(0));

        // pulling up loads the rest, then says it was the last page
        store.onPullUpToRefresh(null);
        waitUntil(() -> names(store, R.id.lv).size() == 12);
        waitUntil(() -> "最后一页".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", StubServer.lastRequest("selretix.store.goods.list").get("page_no"));

        // by sales, most sold first; tapping again flips the order
        tab(store, R.id.tab2);
        assertEquals("sale", StubServer.lastRequest("selretix.store.goods.list").get("sort_column"));
        assertEquals("陶瓷马克杯", names(store, R.id.lv).get(0));
        tab(store, R.id.tab2);
        assertEquals("1", StubServer.lastRequest("selretix.store.goods.list").get("sort_order"));
        assertEquals("纯棉四件套", names(store, R.id.lv).get(0));
        // by stock, most in stock first
        tab(store, R.id.tab3);
        assertEquals("陶瓷马克杯", names(store, R.id.lv).get(0));
        assertEquals("0", StubServer.lastRequest("selretix.store.goods.list").get("sort_order"));

        // the delisted tab lists only what is off the shelf
        tab(store, R.id.tab4);
        assertEquals("1", StubServer.lastRequest("selretix.store.goods.list").get("is_get_delisting"));
        assertEquals(List.of("旧款帆布鞋", "冬季羽绒背心"), names(store, R.id.lv));
        assertEquals(View.GONE, store.findViewById(R.id.layout_no_data).getVisibility());

        // with nothing off the shelf the tab says so
        StubServer.data().getJSONArray("store_goods").removeIf(g -> "1".equals(((Map<?, ?>) g).get("is_delisting")));
        tab(store, R.id.tab1);
        tab(store, R.id.tab4);
        assertEquals(0, names(store, R.id.lv).size());
        assertTrue(texts(store).contains("还没有相应的商品"));
    }
}
