/*
 * Checks the promotion menu end to end against the stub server: opening a promotion from the list,
 * previewing and sharing it, editing its goods through the edit and add screens, and deleting a
 * second promotion. Each screen is taken from the one before it with next(). The server's state is
 * read back through StubServer.data() and the promotion helper after each step. The steps build on
 * each other, so the goods edits rely on the earlier deletion and the final reload relies on the
 * menu's result being passed back by the test itself.
 */
package com.selretix.activity.promotion;

import static com.selretix.activity.promotion.PromotionActivityTest.count;
import static com.selretix.activity.promotion.PromotionActivityTest.list;
import static com.selretix.activity.promotion.PromotionActivityTest.promotion;
import static com.selretix.activity.promotion.PromotionActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.WebViewActivity;
import com.selretix.model.product.StorePromotionResult;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PromotionMenuActivityTest extends AppTestBase {

    /**
     * Presses the positive button of the newest alert dialog, then runs the main looper so
     * whatever the click posted to the main thread has run before the caller checks its effects.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void menuPreviewsSharesEditsGoodsAndDeletes() {
        PromotionActivity promotions = PromotionActivityTest.openPromotions();
        // The pull-up appends the next page, and the wait for 11 rows ends once it arrives; list
        // positions run one ahead of the row index, as the loop at the end also assumes, so
        // position 11 is the last and oldest row.
        promotions.onPullUpToRefresh(null);
        waitUntil(() -> count(promotions, R.id.promotion_lv) == 11);

        // the oldest promotion covers chosen goods
        list(promotions, R.id.promotion_lv).performItemClick(null, 11, 11);
        // Unlike a get, a peek leaves the started intent queued, so its promotion extra can be
        // read here without taking it away from next().
        Intent menuIntent = shadowOf(promotions).peekNextStartedActivity();
        PromotionMenuActivity menu = (PromotionMenuActivity) next(promotions);
        StorePromotionResult p = (StorePromotionResult) menuIntent.getSerializableExtra("promotion");
        assertEquals(9501L, (long) p.getPromotion_id());
        // The goods-setting button shows for this promotion; for the second promotion below it is
        // GONE.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_promotion_setting).getVisibility());

        click(menu, R.id.ll_preview_goods);
        Intent preview = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview URL is access_url with "&from=android&isPreview=1" appended, so access_url
        // is expected to carry a query string already.
        assertEquals(p.getAccess_url() + "&from=android&isPreview=1", preview.getStringExtra("url"));
        // sharing waits for the store; then a share record of the promotion is made
        waitUntil(() -> {
            click(menu, R.id.ll_qq);
            return StubServer.data().getJSONArray("store_shares").size() == 1;
        });
        JSONObject share = StubServer.data().getJSONArray("store_shares").getJSONObject(0);
        assertEquals("1", share.getString("share_type"));
        // share_record_id holds the id 9501 carried by the menu's intent.
        assertEquals("9501", share.getString("share_record_id"));
        assertEquals("QQ", share.getString("share_destination"));

        // its goods: listed, one deleted, another added
        click(menu, R.id.btn_promotion_setting);
        // Opening goods editing finishes the menu.
        assertTrue(menu.isFinishing());
        PromotionEditGoodsActivity goods = (PromotionEditGoodsActivity) next(menu);
        waitUntil(() -> count(goods, R.id.promotion_lv) == 2);
        assertTrue(texts(goods).containsAll(List.of("纯棉圆领T恤", "轻便跑步鞋")));
        // Deleting row 0 leaves only 6002 both on the server and in the list, which drops from 2
        // rows to 1.
        row(goods, R.id.promotion_lv, 0).findViewById(R.id.delete_goods).performClick();
        confirm();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("6002"), promotion(9501).getJSONArray("goods_ids").toJavaList(String.class));
        assertEquals(1, count(goods, R.id.promotion_lv));

        click(goods, R.id.add_goods);
        PromotionAddGoodsActivity add = (PromotionAddGoodsActivity) next(goods);
        assertEquals(View.VISIBLE, add.findViewById(R.id.btn_back).getVisibility());
        waitUntil(() -> count(add, R.id.promotion_lv) == 10);
        // goods already in the promotion are not offered
        assertEquals("6001", ((com.selretix.model.product.StoreGoodsResult)
                list(add, R.id.promotion_lv).getItemAtPosition(1)).store_goods_id);
        assertEquals("6003", ((com.selretix.model.product.StoreGoodsResult)
                list(add, R.id.promotion_lv).getItemAtPosition(2)).store_goods_id);
        // Selecting row 1 chooses 6003, and finishing appends it after the kept 6002.
        row(add, R.id.promotion_lv, 1).findViewById(R.id.goods_select_btn).performClick();
        click(add, R.id.btn_finish);
        assertEquals(PromotionEditSuccessActivity.class, next(add).getClass());
        assertEquals(List.of("6002", "6003"), promotion(9501).getJSONArray("goods_ids").toJavaList(String.class));

        // delete another promotion from its menu; the list reloads without it
        list(promotions, R.id.promotion_lv).performItemClick(null, 10, 10);
        Intent menu2Intent = shadowOf(promotions).peekNextStartedActivity();
        PromotionMenuActivity menu2 = (PromotionMenuActivity) next(promotions);
        // The second promotion has no goods-setting button.
        assertEquals(View.GONE, menu2.findViewById(R.id.btn_promotion_setting).getVisibility());
        click(menu2, R.id.ll_promotion_delete);
        confirm();
        // The deletion finishes asynchronously, and the menu closes only once it is done.
        waitUntil(menu2::isFinishing);
        assertEquals("成功删除折扣", ShadowToast.getTextOfLatestToast());
        assertNull(promotion(9502));
        // The test passes menu2's result code to the list itself, and the list reloads when it
        // receives it.
        shadowOf(promotions).receiveResult(menu2Intent, shadowOf(menu2).getResultCode(), null);
        waitUntil(() -> count(promotions, R.id.promotion_lv) == 10);
        // The ten rows that remain sit at positions 1 to 10, and none of them is 9502.
        for (int i = 1; i <= 10; i++) {
            assertTrue(9502L != ((StorePromotionResult) list(promotions, R.id.promotion_lv).getItemAtPosition(i)).getPromotion_id());
        }
    }
}
