/*
 * Tests the store-service screens: cancelling a cooperation with a supplier store, turning on
 * guarantee trade, joining seven-day returns, and showing real-name status. Each test logs in,
 * installs store 2001 as the current store, starts a screen with the extras it reads, and checks
 * the stub server's tables, the last request or the text shown. Dialogs are reached through the
 * activities' public dialog fields once they are showing.
 */
package com.selretix.activity.storyservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.selretix.ApplicationMain;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StoryServiceTest extends AppTestBase {

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The store the new family keeps after login (its id is what these screens send). */
    private static void loginWithStore() {
        // Logs in first, then replaces the store info with one parsed from JSON that has only id
        // 2001 and a name.
        login(PHONE, PASSWORD);
        StoreInfoResp$StoreInfo info = JSON.parseObject("{\"id\":2001,\"store_name\":\"小明的小店\"}", StoreInfoResp$StoreInfo.class);
        ApplicationMain.setStoreInfo(info);
    }

    @Test
    public void cooperationCanBeCancelled() {
        loginWithStore();
        // Seeds one cooperation of store 2001 with supplier store 2101; the store name shown comes
        // from the stub data for that supplier store.
        StubServer.data().put("proxy_shops", JSON.parseArray("[{\"store_id\":2001,\"member_id\":1001,\"fk_supplier_id\":\"1101\","
                + "\"fk_sup_store_id\":\"2101\",\"create_time\":1}]"));
        CooperationListActivity coop = (CooperationListActivity) start(intent(CooperationListActivity.class).putExtra("id", "2001"));
        waitUntil(() -> coop.storeList.size() == 1 && !coop.loading);
        assertEquals("优品服饰旗舰店", coop.storeList.get(0).proxy_store_list.store_name);
        ListView rows = coop.listView.getRefreshableView();
        // Lays the list out so its rows exist and the first data row after the headers can be
        // tapped.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.cancel_cooperation).performClick();
        waitUntil(() -> coop.dialog != null && coop.dialog.isShowing());
        coop.dialog.findViewById(R.id.common_prompt_right).performClick();
        waitUntil(() -> coop.storeList.isEmpty());
        assertEquals(0, StubServer.data().getJSONArray("proxy_shops").size());
        // The cooperation request carries op_type "0" for the cancel, and the stored table ends
        // empty.
        assertEquals("0", StubServer.lastRequest("selretix.app.proxy.shop").get("op_type"));
    }

    @Test
    public void guaranteeTradeIsSwitchedOnOnlyWithTheAgreement() {
        loginWithStore();
        GuaranteeTransactionActivity g = (GuaranteeTransactionActivity) start(intent(GuaranteeTransactionActivity.class)
                .putExtra("is_guarantee", (byte) 0).putExtra("is_return", false).putExtra("id", 2001L));
        // The agreement starts accepted, so this first tap clears it and the action is refused;
        // the second tap accepts it again.
        click(g, R.id.tv_guarantee_toggle);
        click(g, R.id.btn_guarantee_action);
        assertEquals("请同意担保交易服务约定", ShadowToast.getTextOfLatestToast());
        click(g, R.id.tv_guarantee_toggle);
        click(g, R.id.btn_guarantee_action);
        waitUntil(() -> g.dialog != null && g.dialog.isShowing());
        // With the agreement accepted, the stored store's is_guarantee becomes "1" and a result
        // dialog shows.
        assertEquals("1", StubServer.data().getJSONArray("stores").getJSONObject(0).getString("is_guarantee"));
    }

    @Test
    public void sevenDayReturnIsJoined() {
        loginWithStore();
        SevenDayActivity s = (SevenDayActivity) start(intent(SevenDayActivity.class)
                .putExtra("is_return", (byte) 0).putExtra("is_guarantee", (byte) 0).putExtra("id", 2001L));
        click(s, R.id.add_7_day_retail_guarantee);
        waitUntil(() -> s.dialog != null && s.dialog.isShowing());
        assertEquals("1", StubServer.data().getJSONArray("stores").getJSONObject(0).getString("is_return"));
        // Joining updates both the stub store record and the in-app store info, so other screens
        // see is_return as 1.
        assertEquals(Byte.valueOf((byte) 1), ApplicationMain.getStoreInfo().getIs_return());
        // The dialog's negative button closes the screen.
        s.dialog.findViewById(R.id.nagtive).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void realNameStatusShowsMaskedData() {
        loginWithStore();
        RealAuthentiActivity r = (RealAuthentiActivity) start(intent(RealAuthentiActivity.class).putExtra("status", (byte) 1));
        waitUntil(() -> r.idCardView.getText().length() > 0);
        // With status 1 the screen loads the verified data and masks it: the ID card keeps its
        // first and last four characters, the bank card only its last four.
        assertEquals("1101**********1234", r.idCardView.getText().toString());
        assertEquals("***************3445", r.bankCodeView.getText().toString());
        assertEquals("张小明", r.nameView.getText().toString());
        assertTrue(texts(r).contains("已成功认证，可正常提现"));
    }
}
