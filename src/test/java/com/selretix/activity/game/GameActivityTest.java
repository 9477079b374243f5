/*
 * Opens the home screen's game pages after login and checks each against the stub server's game
 * data. It covers today's flash sale and its countdown, the next flash sale before it opens, a tag
 * page of the new-speed column, and both new try-out rounds. Home items are tapped repeatedly
 * until a screen starts, because their columns load after login. Product taps are checked through
 * the started detail intent and its extras.
 */
package com.selretix.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.ProductDetailActivity;
import com.selretix.stubserver.StubServer;

import org.junit.Test;

import java.util.List;

public class GameActivityTest extends AppTestBase {

    /** Taps a home item until the home page has bound it (its columns load after login). */
    private static Activity tap(Activity home, View item) {
        // A tap before the column is bound starts nothing, so the tap repeats inside the wait
        // until an activity start is recorded.
        waitUntil(() -> {
            item.performClick();
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        return next(home);
    }

    /** Seconds left in a "剩余时间:d天h小时m分s秒" text. */
    private static long left(Activity a) {
        // Every run of non-digits becomes a space, and the digit groups are split. For example,
        // "剩余时间:1天2小时3分4秒" gives [1, 2, 3, 4] and ((1*24+2)*60+3)*60+4 = 93784 seconds. Fewer than
        // four numbers throws.
        String[] n = ((TextView) a.findViewById(R.id.sale_time)).getText().toString().replaceAll("[^0-9]+", " ").trim().split(" ");
        return ((Long.parseLong(n[0]) * 24 + Long.parseLong(n[1])) * 60 + Long.parseLong(n[2])) * 60 + Long.parseLong(n[3]);
    }

    private static Intent openProduct(Activity game, int listId, int position) {
        ((AdapterView<?>) game.findViewById(listId)).performItemClick(null, position, position);
        Intent detail = shadowOf(game).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    @Test
    public void flashSaleNewSpeedAndTryOutPagesFromTheHomeScreen() {
        Activity home = login(PHONE, PASSWORD);

        // today's flash sale: its rules, a ticking countdown and its products
        GameFlashSaleActivity sale = (GameFlashSaleActivity) tap(home, home.findViewById(R.id.rl_this_time));
        waitUntil(() -> texts(sale).contains("天天特卖"));
        // Flash-sale item 3001 is requested by game_id.
        assertEquals("3001", StubServer.lastRequest("selretix.platform.game.get").get("game_id"));
        assertTrue(texts(sale).containsAll(List.of("活动形式：每日限量特价，售完即止", "每人每款限购2件，活动价不与优惠券同享",
                "纯棉圆领T恤", "保温不锈钢水杯")));
        String time = ((TextView) sale.findViewById(R.id.sale_time)).getText().toString();
        assertTrue(time, time.startsWith("剩余时间:"));
        long before = left(sale);
        // Advancing the clock by one second must lower the countdown by exactly one.
        idleFor(1000);
        assertEquals(before - 1, left(sale));
        Intent detail = openProduct(sale, R.id.product_lv, 1);
        assertEquals("5003", detail.getStringExtra("id"));
        // The product detail gets both the product id and the game id of the sale.
        assertEquals("3001", detail.getStringExtra("gameId"));

        // the next flash sale has not started yet
        GameFlashSaleActivity nextSale = (GameFlashSaleActivity) tap(home, home.findViewById(R.id.rl_next_time));
        waitUntil(() -> texts(nextSale).contains("天天特卖（下一期）"));
        String start = ((TextView) nextSale.findViewById(R.id.sale_time)).getText().toString();
        // A sale that has not started shows its start time in place of the countdown.
        assertTrue(start, start.startsWith("2099年") && start.endsWith("点开抢"));

        // a tag of the new-speed column shows that tag's products
        ViewGroup tags = (ViewGroup) home.findViewById(R.id.ll_game3_tags);
        // The new-speed column builds one child view per tag; three are expected.
        waitUntil(() -> tags.getChildCount() == 3);
        assertEquals("热门", ((TextView) tags.getChildAt(0)).getText().toString());
        GameNewSpeedActivity speed = (GameNewSpeedActivity) tap(home, tags.getChildAt(0));
        waitUntil(() -> texts(speed).contains("新品速订"));
        assertEquals("热门", StubServer.lastRequest("selretix.platform.game.get").get("tag"));
        assertTrue(texts(speed).contains("蓝牙运动耳机"));
        // The tag page sends its tag and shows only that tag's products.
        assertTrue(!texts(speed).contains("纯棉四件套"));
        assertEquals("5004", openProduct(speed, R.id.product_gv, 0).getStringExtra("id"));

        // new try-out: apply now, or only look at the next round
        GameNewTryOutActivity tryOut = (GameNewTryOutActivity) tap(home, home.findViewById(R.id.game1_img_1));
        waitUntil(() -> texts(tryOut).contains("新品试用"));
        assertTrue(texts(tryOut).containsAll(List.of("轻便跑步鞋", "申请试用", "首次试用")));
        tryOut.findViewById(R.id.apply_try_btn).performClick();
        // Applying for the try-out opens the detail of product 5002.
        assertEquals("5002", shadowOf(tryOut).getNextStartedActivity().getStringExtra("id"));
        GameNewTryOutActivity nextTry = (GameNewTryOutActivity) tap(home, home.findViewById(R.id.title_bar1));
        waitUntil(() -> texts(nextTry).contains("查看详情"));
        assertTrue(!texts(nextTry).contains("首次试用"));
        // The next-round page is told apart by a newTryType extra and shows no first-trial label.
        assertNotEquals(null, nextTry.getIntent().getStringExtra("newTryType"));
    }
}
