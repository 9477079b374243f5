/*
 * Robolectric tests of the web page screen and its script bridge. One test opens the bundled
 * sales-statistics page, fires the page-finished callback by hand, and parses the figures the app
 * injects through a javascript: URL. Other tests open a banner link, whose URL gets a token only
 * for the stub server's host, and call the "javaObject" bridge by reflection to check the screens
 * it starts. The last test checks where the pay result screen leads.
 */
package com.selretix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Gallery;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.account.StoreCouponActivity;
import com.selretix.activity.myorder.MyOrderActivity;
import com.selretix.activity.myorder.PaymentActivity;
import com.selretix.activity.supplymarket.GoodsListActivity;
import com.selretix.stubserver.StubServer;
import com.selretix.utils.SharedUtils;
import com.selretix.utils.SysUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class WebViewActivityTest extends AppTestBase {

    @Test
    public void salesStatisticsPageGetsTheStoresFigures() throws Exception {
        MainActivity home = Screens.home();
        click(home, R.id.btn_sale_statistcs);
        Activity page = next(home);
        assertTrue(texts(page).contains("销售统计"));
        WebView web = (WebView) page.findViewById(R.id.wb_detail);
        ShadowWebView shadow = shadowOf(web);
        // The statistics page is a bundled asset, not a server page.
        assertEquals("file:///android_asset/pages/salecount/salecount.html", shadow.getLastLoadedUrl());
        try (InputStream in = page.getAssets().open("pages/salecount/salecount.html")) {
            // The asset must define initChart, because the app later calls it through a
            // javascript: URL.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("function initChart(json)"));
        }

        // The shadow WebView does not load pages, so onPageFinished is called directly; this is
        // what makes the app fetch the figures.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        waitUntil(() -> shadow.getLastLoadedUrl().startsWith("javascript:initChart('"));
        String url = shadow.getLastLoadedUrl();
        // Strips the "javascript:initChart('" prefix and the trailing "')" to leave the JSON, e.g.
        // javascript:initChart('{"a":1}') gives {"a":1}.
        JSONObject figures = JSON.parseObject(url.substring("javascript:initChart('".length(), url.length() - 2));
        assertEquals("945.00", figures.getString("total_sale_amount"));
        assertEquals(10, figures.getIntValue("total_sale_count"));
        assertEquals(5, figures.getJSONArray("sale_statistics").size());
    }

    /**
     * Finds the public bridge method with as many String parameters as args were given and invokes
     * it, so the argument count picks the overload.
     */
    private static Object call(Object bridge, String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        return m.invoke(bridge, (Object[]) args);
    }

    @Test
    public void pageScriptsReachTheApp() throws Exception {
        MainActivity home = Screens.home();
        ((Gallery) home.findViewById(R.id.gallery_banner)).performItemClick(null, 1, 1);
        Activity page = next(home);
        WebView web = (WebView) page.findViewById(R.id.wb_detail);
        String oldToken = SharedUtils.getSharedParams("ACCESSTOKEN", "");
        // Links to the stub server's host get from=android plus the current access token.
        assertEquals(StubServer.baseUrl() + "/files/notice.html?from=android&token=" + oldToken, shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("javaObject");

        // The bridge's reload first renews the token and then reloads the page with the new token,
        // hence two separate waits.
        call(bridge, "reload");
        waitUntil(() -> !oldToken.equals(SharedUtils.getSharedParams("ACCESSTOKEN", "")));
        String newToken = SharedUtils.getSharedParams("ACCESSTOKEN", "");
        waitUntil(() -> (StubServer.baseUrl() + "/files/notice.html?from=android&token=" + newToken).equals(shadowOf(web).getLastLoadedUrl()));
        assertNotEquals(oldToken, newToken);

        // The four strings go in as given, and the trade number arrives as the tradeNo extra.
        call(bridge, "goToPaymentPage", "9", "T20240601001", "399.00", "10.00");
        Intent pay = nextIntent(page);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("T20240601001", pay.getStringExtra("tradeNo"));
        call(bridge, "goToGoodsMarket", "耳机");
        Intent market = nextIntent(page);
        assertEquals(GoodsListActivity.class.getName(), market.getComponent().getClassName());
        assertEquals("耳机", market.getStringExtra("keyword"));
        call(bridge, "goToCouponList");
        assertEquals(StoreCouponActivity.class.getName(), nextIntent(page).getComponent().getClassName());
        // The string "undefined" for the game id becomes an empty gameId extra.
        call(bridge, "goToGoodsDetail", "5001", "undefined");
        Intent detail = nextIntent(page);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", detail.getStringExtra("id"));
        assertEquals("", detail.getStringExtra("gameId"));
        call(bridge, "goToMyOrders");
        assertEquals(MyOrderActivity.class.getName(), nextIntent(page).getComponent().getClassName());
        // Going to my orders also finishes the web page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLinkToAnotherHostGetsNoToken() throws Exception {
        // Points the second banner's link at another host before the home screen loads it.
        StubServer.data().getJSONArray("app_index_columns").getJSONObject(0).getJSONArray("contents").getJSONObject(1)
                .put("click_url", "http://elsewhere.example/notice.html");
        MainActivity home = Screens.home();
        ((Gallery) home.findViewById(R.id.gallery_banner)).performItemClick(null, 1, 1);
        Activity page = next(home);
        WebView web = (WebView) page.findViewById(R.id.wb_detail);
        // A foreign host gets only from=android and no token.
        assertEquals("http://elsewhere.example/notice.html?from=android", shadowOf(web).getLastLoadedUrl());

        String oldToken = SharedUtils.getSharedParams("ACCESSTOKEN", "");
        call(shadowOf(web).getJavascriptInterface("javaObject"), "reload");
        waitUntil(() -> !oldToken.equals(SharedUtils.getSharedParams("ACCESSTOKEN", "")));
        // Reload still renews the token, but the foreign URL is loaded again unchanged.
        assertEquals("http://elsewhere.example/notice.html?from=android", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Waits for the next started activity and then consumes it, so each call sees only the intent
     * after the previous one.
     */
    private static Intent nextIntent(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void payResultLeadsHomeOrToMyOrders() {
        MainActivity home = Screens.home();
        click(home, R.id.btn_sale_statistcs);
        Activity page = next(home);
        // "success" opens the result screen with the trade number and amount; its my-orders button
        // leads to MyOrderActivity.
        SysUtils.goToPaySuccessPage("success", "T20240601001", "399.00", page);
        Activity result = next(page);
        assertTrue(result instanceof PaySuccessDialogActivity);
        assertTrue(texts(result).containsAll(java.util.List.of("支付成功", "T20240601001", "399.00")));
        click(result, R.id.btn_my_order);
        assertEquals(MyOrderActivity.class, next(result).getClass());

        // "fail" shows the failure text, and its home button finishes the old home screen and
        // starts a new MainActivity.
        SysUtils.goToPaySuccessPage("fail", "T20240601001", "399.00", page);
        Activity failed = next(page);
        assertTrue(texts(failed).contains("支付失败"));
        click(failed, R.id.btn_main_page);
        assertTrue(home.isFinishing());
        assertTrue(next(failed) instanceof MainActivity);
    }
}
