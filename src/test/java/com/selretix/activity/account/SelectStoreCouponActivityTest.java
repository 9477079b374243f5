/*
 * Checks that the coupon picker enforces each coupon's rules when a row is tapped. An order that
 * fits no coupon gets a toast for every row and the picker stays open. An order that fits the
 * first coupon closes the picker with RESULT_OK and returns that coupon.
 */
package com.selretix.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.Screens;
import com.selretix.model.store.StoreCoupon;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The order confirmation screen opens this list to choose a coupon for the order. */
public class SelectStoreCouponActivityTest extends AppTestBase {

    /**
     * Starts the picker as the order screen would, with the order total, freight and a one-item
     * product list. It waits until the stub server's three coupons are listed.
     */
    private static Activity choose(String orderPrice, String freight, String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectStoreCouponActivity.class);
        intent.putExtra("orderPrice", orderPrice);
        intent.putExtra("totalFreight", freight);
        intent.putExtra("productIdList", new ArrayList<String>(List.of(productId)));
        // The cast to String makes putExtra store an explicit null game id rather than resolve to
        // a different overload.
        intent.putExtra("gameId", (String) null);
        Activity select = start(intent);
        // Each test below taps rows 0 to 2, so the three rows must be bound before any tap.
        waitUntil(() -> Screens.rows(select.findViewById(R.id.lv_coupon_flow)).size() == 3);
        return select;
    }

    @Test
    public void couponRulesDecideWhatCanBeChosen() {
        Screens.home();
        // This order is 80.00 with no freight on product 5002, so it fits none of the three
        // coupons: it is under the threshold, already ships free and is not in the special-sale
        // activity.
        Activity select = choose("80.00", "0", "5002");
        View list = select.findViewById(R.id.lv_coupon_flow);
        Screens.tapRow(list, 0);
        assertEquals("亲，您不满足使用“满100减10”优惠券", ShadowToast.getTextOfLatestToast());
        Screens.tapRow(list, 1);
        assertEquals("亲，您所购买的产品包邮", ShadowToast.getTextOfLatestToast());
        Screens.tapRow(list, 2);
        assertEquals("亲，您所购买的产品没有参加“特卖专享券”优惠活动", ShadowToast.getTextOfLatestToast());
        // No choice was accepted, so the picker must still be open.
        assertFalse(select.isFinishing());

        // At 120.00 with 12.00 freight on product 5001, the first coupon's threshold of 100 is
        // met.
        Activity again = choose("120.00", "12.00", "5001");
        Screens.tapRow(again.findViewById(R.id.lv_coupon_flow), 0);
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // The picker returns the chosen coupon as a Serializable extra under "coupon".
        StoreCoupon coupon = (StoreCoupon) shadowOf(again).getResultIntent().getSerializableExtra("coupon");
        assertEquals("满100减10", coupon.getCoupon_name());
    }
}
