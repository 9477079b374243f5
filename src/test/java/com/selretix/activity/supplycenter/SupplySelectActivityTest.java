/*
 * Checks the supply centre's choice screen, reached from the brand hall's fourth tab, in three
 * cases. Choosing brand with no application opens the brand hall form for a result with request
 * code 100. A pending brand application already in the stub (state "0") gets a toast and starts
 * nothing. Choosing seller without store info shows a dialog whose yes button opens the member
 * data screen and finishes this screen.
 */
package com.selretix.activity.supplycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class SupplySelectActivityTest extends AppTestBase {

    /** The supply centre: brand hall, then its fourth tab. */
    static SupplySelectActivity openSelect() {
        login(PHONE, PASSWORD);
        Activity hall = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BrandHallActivity.class)
                .putExtra("fromSupplyCenter", true));
        click(hall, R.id.supply_tab_4);
        SupplySelectActivity select = (SupplySelectActivity) next(hall);
        waitUntil(() -> select.queryFinished);
        return select;
    }

    @Test
    public void brandChoiceOpensTheBrandHallForm() {
        SupplySelectActivity select = openSelect();
        assertTrue(StubServer.lastRequest("selretix.member.supplier.verify") != null);
        click(select, R.id.brand_layout);
        ShadowActivity.IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(BrandHallApplyActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
    }

    @Test
    public void aPendingApplicationCannotBeSentAgain() {
        // The record must be added before openSelect, because the verify query runs as the screen
        // opens.
        StubServer.data().getJSONArray("suppliers").add(com.alibaba.fastjson.JSON.parseObject(
                "{\"id\":1,\"member_id\":1001,\"type\":\"brand\",\"state\":\"0\",\"brand_name\":\"优品\"}"));
        SupplySelectActivity select = openSelect();
        assertEquals("优品", select.supplierInfo.getSupplier_brand().getBrand_name());
        click(select, R.id.brand_layout);
        assertEquals("您已提交过申请，不可重复提交", ShadowToast.getTextOfLatestToast());
        // No started activity shows that the form was not opened.
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void sellerChoiceWithoutStoreInfoAsksToCompleteIt() {
        SupplySelectActivity select = openSelect();
        click(select, R.id.seller_layout);
        assertTrue(select.dialog.isShowing());
        select.dialog.findViewById(R.id.shop_categray_prompt_yes).performClick();
        assertEquals("com.selretix.activity.login.SetMemberDateActivity",
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // Leaving for the member data screen also finishes the choice screen.
        assertTrue(select.isFinishing());
    }
}
