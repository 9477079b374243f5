/*
 * Exercises the home screen against the stub data. It covers the banner, columns and countdown the
 * screen draws, a pull to reload, the store logo, and a team entry that depends on the member's
 * is_team. It also covers each left-menu entry, logging out, leaving with two back presses, the QQ
 * chat hand-off and the one-time device information upload. Clicks are checked through the intent
 * each one starts. The ids and texts expected come from the stub server's data, and edits to
 * StubServer.data() change what the next request returns.
 */
package com.selretix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.account.MyAccountActivity;
import com.selretix.activity.account.StoreCouponActivity;
import com.selretix.activity.customermg.CustomerActivity;
import com.selretix.activity.game.GameFlashSaleActivity;
import com.selretix.activity.game.GameNewSpeedActivity;
import com.selretix.activity.message.MessageManageActivity;
import com.selretix.activity.myorder.MyOrderActivity;
import com.selretix.activity.myorder.MyShopCartActivity;
import com.selretix.activity.promotion.PromotionActivity;
import com.selretix.activity.setting.SettingActivity;
import com.selretix.activity.store.MyStoreActivity;
import com.selretix.activity.supplymarket.GoodsListActivity;
import com.selretix.common.GlobalVal;
import com.selretix.stubserver.StubServer;
import com.selretix.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MainActivityTest extends AppTestBase {

    @Test
    public void homePageShowsTheServersColumnsAndPullReloads() {
        MainActivity home = Screens.home();
        Gallery banner = (Gallery) home.findViewById(R.id.gallery_banner);
        // Three banner items and three indicator dots, one dot per item.
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.layout_point)).getChildCount());
        List<String> texts = texts(home);
        assertTrue(texts.containsAll(List.of("新品试用", "天天特卖", "预订游戏", "热门", "新品", "折扣")));
        TextView left = (TextView) home.findViewById(R.id.tv_left_time);
        String before = left.getText().toString();
        assertTrue(before.startsWith("剩余时间:"));
        // Two seconds of looper time must change the countdown text, which shows its timer ticks.
        idleFor(2000);
        assertNotEquals(before, left.getText().toString());

        banner.performItemClick(null, 0, 0);
        // getNextStartedActivity removes the intent it returns, so each check below sees only the
        // start caused by the click just before it.
        Intent sale = shadowOf(home).getNextStartedActivity();
        assertEquals(GameFlashSaleActivity.class.getName(), sale.getComponent().getClassName());
        // Extras are read with getStringExtra, so the ids go into the intents as text.
        assertEquals("3001", sale.getStringExtra("gameId"));
        click(home, R.id.btn_top3);
        assertEquals(StoreCouponActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.game1_img_2);
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("5001", product.getStringExtra("id"));
        ViewGroup tags = (ViewGroup) home.findViewById(R.id.ll_game3_tags);
        tags.getChildAt(0).performClick();
        Intent booking = shadowOf(home).getNextStartedActivity();
        assertEquals(GameNewSpeedActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("热门", booking.getStringExtra("tag"));
        assertEquals("3003", booking.getStringExtra("gameId"));

        // The timestamp of the first index request is kept so a later request can be told apart
        // after the reload.
        String firstAnswer = StubServer.lastRequest("selretix.cms.app.index").get("timestamp");
        // Renaming column 3 in the stub data makes the change visible only if the pull fetches the
        // index again.
        StubServer.data().getJSONArray("app_index_columns").getJSONObject(3).put("column_name", "限时特卖");
        Screens.pullDown(home.findViewById(R.id.sv));
        Screens.waitFor(() -> texts(home).contains("限时特卖"));
        assertNotEquals(firstAnswer, StubServer.lastRequest("selretix.cms.app.index").get("timestamp"));
    }

    @Test
    public void storeLogoAndTeamEntry() {
        MainActivity home = Screens.home();
        ImageView logo = (ImageView) home.findViewById(R.id.login_layout_logo_img);
        // A BitmapDrawable whose created-from resource id is -1 was not built from a resource, so
        // the logo was loaded from the URL rather than from the app's resources.
        waitUntil(() -> logo.getDrawable() instanceof BitmapDrawable
                && shadowOf(logo.getDrawable()).getCreatedFromResId() == -1);
        assertEquals(StubServer.baseUrl() + "/files/store_logo.png", GlobalVal.gblStoreLogoUrl);
        ImageButton teamButton = (ImageButton) home.findViewById(R.id.btn_sale_mgr);
        waitUntil(() -> teamButton.getDrawable() != null && shadowOf(teamButton.getDrawable()).getCreatedFromResId() == R.drawable.icon_myteam);
        click(home, R.id.btn_sale_mgr);
        Activity team = next(home);
        assertTrue(team instanceof WebViewActivity);
        assertTrue(texts(team).contains("我的团队"));
        assertEquals(StubServer.baseUrl() + "/files/team.html",
                shadowOf((WebView) team.findViewById(R.id.wb_detail)).getLastLoadedUrl());

        // With is_team set to 0 for the first member, a fresh home screen sends the same button to
        // PromotionActivity instead of the team page.
        StubServer.data().getJSONArray("members").getJSONObject(0).put("is_team", "0");
        MainActivity again = Screens.home();
        click(again, R.id.btn_sale_mgr);
        assertTrue(next(again) instanceof PromotionActivity);
    }

    @Test
    public void leftMenuOpensEachScreen() {
        MainActivity home = Screens.home();
        click(home, R.id.btn_user);
        assertTrue(home.getSlidingMenu().isMenuShowing());
        // Pairs each menu button id with the activity it must open; both market buttons lead to
        // GoodsListActivity.
        Object[][] entries = {
                {R.id.btn_car, MyShopCartActivity.class}, {R.id.btn_setting, SettingActivity.class},
                {R.id.btn_message, MessageManageActivity.class}, {R.id.btn_mystore, MyStoreActivity.class},
                {R.id.btn_myorders, MyOrderActivity.class}, {R.id.btn_client_mgr, CustomerActivity.class},
                {R.id.btn_sale_statistcs, WebViewActivity.class}, {R.id.btn_my_income, MyAccountActivity.class},
                {R.id.btn_goods_market, GoodsListActivity.class}, {R.id.btn_market_entrance, GoodsListActivity.class}};
        for (Object[] entry : entries) {
            click(home, (Integer) entry[0]);
            // next consumes each start, so every pass checks only the screen its own click opened.
            Activity screen = next(home);
            assertEquals(entry[1], screen.getClass());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void logOutFromTheHomeScreen() {
        MainActivity home = Screens.home();
        click(home, R.id.login_layout_logo_img);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出登录", shadowOf(dialog).getMessage().toString());
        // Here the negative button is the one that confirms logging out.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idleFor lets the work posted by the button click run before the checks.
        idleFor(10);
        assertTrue(home.isFinishing());
        assertTrue(next(home) instanceof LoginActivity);
        assertEquals("", SharedUtils.getSharedParams("ACCESSTOKEN", ""));
        assertFalse(SharedUtils.getSharedParams("IS_AUTOLOGIN", false));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity home = Screens.home();
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // leaving ends the home screen: its message service connection is released once
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(home, "onDestroy");
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void qqChatOpensInTheHiddenWebViewAndHandsOverToQq() {
        MainActivity home = Screens.home();
        // This button loads the chat page into the hidden WebView wb_chat and stays unclickable
        // until the page hands over.
        click(home, R.id.btn_my_wechat_pay);
        WebView chat = (WebView) home.findViewById(R.id.wb_chat);
        assertEquals("http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin=1234567890", shadowOf(chat).getLastLoadedUrl());
        assertFalse(home.findViewById(R.id.btn_my_wechat_pay).isClickable());
        // the chat page redirects to the QQ app's own scheme
        shadowOf(chat).getWebViewClient().shouldOverrideUrlLoading(chat, "tencent://message/?uin=1234567890&Site=qq");
        Intent qq = shadowOf(home).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=crm&uin=1234567890&version=1", qq.getDataString());
        assertTrue(home.findViewById(R.id.btn_my_wechat_pay).isClickable());
    }

    @Test
    public void deviceInformationIsUploadedOnce() {
        Screens.home();
        // The upload counts as done once the app sets IS_APP_INFO_NEED_UPLOAD to false.
        waitUntil(() -> !SharedUtils.getSharedParams("IS_APP_INFO_NEED_UPLOAD", true));
        JSONArray infos = StubServer.data().getJSONArray("app_informations");
        int uploaded = infos.size();
        // The newest upload is the last entry in app_informations.
        JSONObject info = infos.getJSONObject(uploaded - 1);
        assertEquals("1", info.getString("os_type"));
        assertEquals("1001", info.getString("member_id"));
        // With the flag now false, a second home screen must add no entry, even after 500 ms of
        // settling.
        Screens.home();
        Screens.settle(500);
        assertEquals(uploaded, infos.size());
    }
}
