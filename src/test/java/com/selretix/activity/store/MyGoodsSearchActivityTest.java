/*
 * Drives the goods search opened from the my-store search box: an empty keyword, searches with and
 * without hits, the keyword history kept in the cache_search preferences, reusing and clearing
 * that history, and opening a result's edit screen. search waits for the progress view to hide, so
 * each assertion sees finished results. Requests are checked through StubServer.lastRequest.
 */
package com.selretix.activity.store;

import static com.selretix.activity.store.MyStoreActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.model.product.StoreGoodsResult;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MyGoodsSearchActivityTest extends AppTestBase {

    /**
     * Types the keyword, taps search and returns once the progress view is no longer visible,
     * which means the results have loaded.
     */
    private static void search(MyGoodsSearchActivity s, String keyword) {
        type(s, R.id.search_textbox_input, keyword);
        click(s, R.id.btn_search_goods);
        waitUntil(() -> s.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
    }

    private static ListView history(MyGoodsSearchActivity s) {
        return (ListView) s.findViewById(R.id.lv_search);
    }

    @Test
    public void searchKeepsHistoryReusesAndClearsItAndOpensTheEditScreen() {
        MyStoreActivity store = MyStoreActivityTest.openMyStore();
        click(store, R.id.search_textbox_input);
        MyGoodsSearchActivity s = (MyGoodsSearchActivity) next(store);
        assertEquals(0, history(s).getCount());

        // With an empty box, tapping search only brings up a toast.
        click(s, R.id.btn_search_goods);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        search(s, "杯");
        assertEquals("杯", StubServer.lastRequest("selretix.store.goods.list").get("keyword"));
        // The keyword is sent to the server as typed, and the two cup items come back in this
        // order.
        assertEquals(List.of("保温不锈钢水杯", "陶瓷马克杯"), names(s, R.id.lv_search_result));
        assertEquals(View.VISIBLE, s.findViewById(R.id.layout_search_reslut).getVisibility());
        search(s, "不存在的商品");
        assertTrue(texts(s).contains("还没有相应的商品"));

        // the history is kept for the next visit, newest first
        assertEquals("不存在的商品﹏杯", RuntimeEnvironment.getApplication()
                .getSharedPreferences("cache_search", Context.MODE_PRIVATE).getString("keywords", ""));
        // Finishing the search screen and opening it again shows the history read back from the
        // preferences.
        s.finish();
        click(store, R.id.search_textbox_input);
        MyGoodsSearchActivity again = (MyGoodsSearchActivity) next(store);
        // Both keywords are listed, with 杯 at position 0 even though it is the later entry in the
        // stored string.
        assertEquals(2, history(again).getCount());
        assertEquals("杯", history(again).getItemAtPosition(0));

        // a history entry searches again
        history(again).performItemClick(null, 0, 0);
        // Tapping a history entry runs that search again.
        waitUntil(() -> names(again, R.id.lv_search_result).size() == 2);
        assertEquals("杯", StubServer.lastRequest("selretix.store.goods.list").get("keyword"));

        // a result opens its edit screen
        ListView result = ((PullToRefreshListView) again.findViewById(R.id.lv_search_result)).getRefreshableView();
        // The result list has one header before its rows, so position 2 is the second result,
        // 陶瓷马克杯, which is passed to the edit screen as the goods extra.
        result.performItemClick(null, 2, 2);
        Intent edit = shadowOf(again).getNextStartedActivity();
        assertEquals(EditGoodsActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("陶瓷马克杯", ((StoreGoodsResult) edit.getSerializableExtra("goods")).store_goods_name);

        // clearing the history empties the list and what is kept
        click(again, R.id.btn_clear_search);
        // Clearing empties the shown list, hides the clear button and leaves the stored keywords
        // as an empty string.
        assertEquals(0, history(again).getCount());
        assertEquals(View.GONE, again.findViewById(R.id.btn_clear_search).getVisibility());
        assertEquals("", RuntimeEnvironment.getApplication()
                .getSharedPreferences("cache_search", Context.MODE_PRIVATE).getString("keywords", ""));
    }
}
