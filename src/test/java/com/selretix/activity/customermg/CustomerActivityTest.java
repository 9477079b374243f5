/*
 * Walks the customer-management flow: it lists a store's customers, searches them by phone, by
 * name and with no match, then opens one customer's detail. The detail's order list must hold only
 * that customer's finished sales orders, and it pages ten rows at a time. The helpers read rows
 * from PullToRefreshListView's inner ListView with its header and footer views left out. The
 * search helper waits on the stub server's last recorded request.
 */
package com.selretix.activity.customermg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.Screens;
import com.selretix.model.order.TradeResult;
import com.selretix.model.store.StoreCustomer;
import com.selretix.stubserver.StubServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerActivityTest extends AppTestBase {

    /**
     * PullToRefreshListView wraps a ListView, and item positions, headers and footers belong to
     * the inner view returned here.
     */
    private static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Rows of a list, its own header and footer not counted. */
    private static int shown(ListView lv) {
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /**
     * Reads the customer names of every data row, from the first position after the headers to the
     * last before the footers.
     */
    private static List<String> names(CustomerActivity a) {
        ListView lv = list(a, R.id.lv_search_result);
        List<String> out = new ArrayList<String>();
        for (int i = lv.getHeaderViewsCount(); i < lv.getCount() - lv.getFooterViewsCount(); i++) {
            out.add(((StoreCustomer) lv.getItemAtPosition(i)).getCustomer_name());
        }
        return out;
    }

    private static void search(CustomerActivity a, String keyword) {
        // The helper keeps the previous request map and compares by reference. It then waits until
        // a new request has been recorded and the progress view is no longer visible, so the
        // results read afterward belong to this search.
        Map<String, String> before = StubServer.lastRequest("selretix.store.customer.list");
        type(a, R.id.search_textbox_input, keyword);
        click(a, R.id.btn_search_goods);
        waitUntil(() -> StubServer.lastRequest("selretix.store.customer.list") != before
                && a.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
    }

    @Test
    public void customersAreSearchedAndACustomerShowsTheirFinishedSalesOrders() {
        Activity home = login(PHONE, PASSWORD);
        click(home, R.id.btn_user);
        click(home, R.id.btn_client_mgr);
        CustomerActivity customers = (CustomerActivity) next(home);
        // The first load lists three customers; one of them is shown with name, phone and total
        // spent.
        waitUntil(() -> names(customers).size() == 3);
        assertTrue(texts(customers).containsAll(List.of("李小红", "13900139000", "￥207.00")));

        search(customers, "13700");
        assertEquals(List.of("王大伟"), names(customers));
        // A keyword that matches no one shows the empty-list text instead of rows.
        search(customers, "无此人");
        assertTrue(texts(customers).contains("还没有相应的客户"));
        // The keyword "lixh" is a WeChat id rather than a name or phone, and it still finds one
        // customer.
        search(customers, "lixh");
        assertEquals(List.of("李小红"), names(customers));

        // ListView positions count header views, so position 1 is the first data row whenever one
        // header sits above the rows.
        list(customers, R.id.lv_search_result).performItemClick(null, 1, 1);
        CustomerInfoActivity info = (CustomerInfoActivity) next(customers);
        assertTrue(texts(info).containsAll(List.of("李小红", "13900139000", "微信号:lixh88", "北京市朝阳区建国路88号",
                "老顾客", "成交订单：2笔，共￥207.00")));
        // only the customer's finished sales orders are listed
        ListView orders = list(info, R.id.lv_order_list);
        waitUntil(() -> shown(orders) == 2);
        // The order request must be limited to finished trades of trade type "2" for member 1002.
        Map<String, String> q = StubServer.lastRequest("selretix.trade.store.list");
        assertEquals("trade_finished", q.get("state_code"));
        assertEquals("2", q.get("trade_type"));
        assertEquals("1002", q.get("member_id"));
        TradeResult first = (TradeResult) orders.getItemAtPosition(orders.getHeaderViewsCount());
        assertEquals("T20240602002", first.getTrade_no());
        assertEquals(2, first.getProducts().length);
        assertTrue(texts(info).containsAll(List.of("订单编号：T20240602002", "交易完成")));
        // Only the finished orders are listed, so T20240603003 must not appear.
        assertFalse(texts(info).contains("订单编号：T20240603003"));

        // ten newer finished orders: pulling down shows them, ten to a page, and pulling up the customer's older ones
        JSONArray trades = StubServer.data().getJSONArray("trades");
        // Each of the ten copies of trade 1 gets a new id (9901 to 9910), a number from
        // T20240620001 to T20240620010, and a start time moved i days later (86400000 ms is one
        // day). This makes all ten copies newer than the existing orders.
        for (int i = 1; i <= 10; i++) {
            JSONObject t = (JSONObject) trades.getJSONObject(1).clone();
            t.put("trade_id", 9900 + i);
            t.put("trade_no", String.format("T20240620%03d", i));
            t.put("start_time", t.getLongValue("start_time") + i * 86400000L);
            trades.add(t);
        }
        Screens.pullDown(info.findViewById(R.id.lv_order_list));
        waitUntil(() -> texts(info).contains("订单编号：T20240620010"));
        // A refresh loads only page one, which holds ten rows, so the two older orders drop off.
        assertEquals(10, shown(orders));
        Screens.pullUp((PullToRefreshListView) info.findViewById(R.id.lv_order_list));
        // Pulling up loads page 2, so the list holds the 10 rows of page one plus the customer's 2
        // older orders, 12 in all.
        waitUntil(() -> shown(orders) == 12);
        assertEquals("2", StubServer.lastRequest("selretix.trade.store.list").get("page_no"));
        assertEquals("T20240602002", ((TradeResult) orders.getItemAtPosition(orders.getHeaderViewsCount() + 10)).getTrade_no());
        // Row header+10 is the eleventh data row and may not be rendered yet, so the list scrolls
        // to it before its text is looked for.
        orders.setSelection(orders.getHeaderViewsCount() + 10);
        Screens.waitFor(() -> texts(info).contains("订单编号：T20240602002"));
    }
}
