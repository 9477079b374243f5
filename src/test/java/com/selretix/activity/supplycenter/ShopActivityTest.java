/*
 * Opens shop 2101 and checks its name and goods, then copies the contact id to the clipboard and
 * favourites the shop in the stub data. It then checks the ID card precondition for putting goods
 * on the shelf, publishes the goods, receives the first coupon and opens the all-goods list. Stub
 * state is asserted after each action, so the steps depend on their order.
 */
package com.selretix.activity.supplycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;
import com.selretix.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShopActivityTest extends AppTestBase {

    @Test
    public void shopShowsItsGoodsAndTakesFavouriteContactAndShelf() {
        login(PHONE, PASSWORD);
        // the brand hall's store row opens the shop with its id
        ShopActivity shop = (ShopActivity) start(new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
                .putExtra("shopId", 2101L));
        // The shop loads five goods from the stub.
        waitUntil(() -> shop.goods.size() == 5);
        BrandHallActivityTest.layOut(((com.selretix.common.MyPullToRefreshGridView) shop.findViewById(R.id.goodsGrid))
                .getRefreshableView());
        assertTrue(texts(shop).contains("优品服饰旗舰店"));
        assertTrue(texts(shop).contains("纯棉圆领T恤"));

        // contact: copy the WeChat id
        click(shop, R.id.contactButton);
        // The dialog's yes button is what copies the contact id.
        shop.contactDialog.findViewById(R.id.shop_categray_prompt_yes).performClick();
        ClipboardManager clip = (ClipboardManager) shop.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("youpin_fs", clip.getPrimaryClip().getItemAt(0).getText().toString());

        click(shop, R.id.favoriteLayout);
        // isFavorite becomes the string "1", and the stub then holds exactly one favourite whose
        // object_id is 2101.
        waitUntil(() -> "1".equals(shop.isFavorite));
        assertEquals(1, StubServer.data().getJSONArray("favorites").stream()
                .filter(f -> "2101".equals(((com.alibaba.fastjson.JSONObject) f).getString("object_id"))).count());

        // putting the shop's goods on the shelf needs the member's ID card
        PrefsUtils.remove("ID_CARD");
        BrandHallActivityTest.layOut(((com.selretix.common.MyPullToRefreshGridView) shop.findViewById(R.id.goodsGrid))
                .getRefreshableView());
        click(shop, R.id.publishButton);
        assertEquals("亲，请先完善资料后再上架商品噢", ShadowToast.getTextOfLatestToast());
        PrefsUtils.putString("ID_CARD", "110101199001011234");
        BrandHallActivityTest.layOut(((com.selretix.common.MyPullToRefreshGridView) shop.findViewById(R.id.goodsGrid))
                .getRefreshableView());
        click(shop, R.id.publishButton);
        // proxy_products may not exist until the first publish, hence the null check; five rows
        // match the shop's five goods, and one proxy shop is created.
        waitUntil(() -> StubServer.data().getJSONArray("proxy_products") != null && StubServer.data().getJSONArray("proxy_products").size() == 5);
        assertEquals(1, StubServer.data().getJSONArray("proxy_shops").size());

        BrandHallActivityTest.layOut(((com.selretix.common.MyPullToRefreshGridView) shop.findViewById(R.id.goodsGrid))
                .getRefreshableView());
        // the shop's coupons: the first one received, then marked
        click(shop, R.id.couponLayout);
        // The coupon popup is created and shown asynchronously.
        waitUntil(() -> shop.listPopup != null && shop.listPopup.isShowing());
        android.widget.ListView coupons = shop.listPopup.getContentView().findViewById(R.id.pw_list_view);
        // Builds row 0 through the adapter and clicks it, which receives the first coupon.
        coupons.getAdapter().getView(0, null, coupons).performClick();
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The shop's own coupon list marks the coupon as received with is_receive 1.
        waitUntil(() -> shop.coupons.get(0).getReceive_coupon().getIs_receive() == 1);
        click(shop, R.id.activityLayout);
        assertTrue(shop.activityPopup.isShowing());

        click(shop, R.id.allGoodsLayout);
        Intent all = shadowOf(shop).getNextStartedActivity();
        assertEquals(GoodsCategoryListActivity.class.getName(), all.getComponent().getClassName());
        // The all-goods list is started with the shop id as store_id.
        assertEquals(2101L, all.getLongExtra("store_id", 0));
    }
}
