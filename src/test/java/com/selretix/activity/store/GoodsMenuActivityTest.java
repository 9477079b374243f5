/*
 * Follows one store goods item from the my-store list through its menu: copy link and share
 * records, the preview and QR screens, the edit screen's price checks and save, and delete, and
 * then the smaller menu of a delisted item. open keeps each start intent in a one-slot array so
 * that back can deliver the finished screen's result to its caller. This is how the edit result
 * travels from the edit screen to the menu and then on to my store. What each action stored is
 * checked in the stub server's rows, read through goods and StubServer.data.
 */
package com.selretix.activity.store;

import static com.selretix.activity.store.MyStoreActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.WebViewActivity;
import com.selretix.model.product.StoreGoodsResult;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class GoodsMenuActivityTest extends AppTestBase {

    /** Opens the screen `from` starts; the intent is kept so its result can be handed back. */
    static Activity open(Activity from, Intent[] started) {
        // peekNextStartedActivity leaves the intent in the queue, so it can be kept here and still
        // be started by next.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        started[0] = shadowOf(from).peekNextStartedActivity();
        return next(from);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void back(Activity caller, Intent started, Activity done) {
        // Only a finished screen has a result to deliver, and the original start intent tells the
        // caller which request the result answers.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    static JSONObject goods(String id) {
        for (Object g : StubServer.data().getJSONArray("store_goods")) {
            // Scans the stub's store_goods rows in order and returns null once an item has been
            // deleted, which the delete check relies on.
            if (id.equals(((JSONObject) g).getString("store_goods_id"))) {
                return (JSONObject) g;
            }
        }
        return null;
    }

    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.lv)).getRefreshableView();
    }

    private static EditText price(EditGoodsActivity edit, int row) {
        // Reads the laid-out child row of lv_sku, so callers must first wait for that row to
        // exist.
        return (EditText) ((ListView) edit.findViewById(R.id.lv_sku)).getChildAt(row).findViewById(R.id.et_store_price);
    }

    @Test
    public void goodsMenuSharesPreviewsEditsWithinThePriceRangeAndDeletes() {
        MyStoreActivity store = MyStoreActivityTest.openMyStore();
        Intent[] menuIntent = new Intent[1];
        // Position 1 is the list item that is later read back for goods 6001's new price.
        list(store).performItemClick(null, 1, 1);
        GoodsMenuActivity menu = (GoodsMenuActivity) open(store, menuIntent);

        // copy link: a share record is made and its link goes to the clipboard
        click(menu, R.id.ll_copy_link);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        JSONObject share = StubServer.data().getJSONArray("store_shares").getJSONObject(0);
        // Copying the link records a share in the stub server; that record's link is what lands on
        // the clipboard, and the record is confirmed later without blocking.
        assertEquals("6001", share.getString("share_record_id"));
        assertEquals("复制链接", share.getString("share_destination"));
        ClipboardManager cb = (ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(share.getString("share_url"), cb.getText().toString());
        waitUntil(() -> share.getBooleanValue("is_confirmed"));
        // sharing to a platform records it before the share SDK is shown
        click(menu, R.id.ll_wechat);
        assertEquals("Wechat", StubServer.data().getJSONArray("store_shares").getJSONObject(1).getString("share_destination"));

        click(menu, R.id.ll_preview_goods);
        Intent preview = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview URL is the goods url with &from=android appended.
        assertEquals(goods("6001").getString("url") + "&from=android", preview.getStringExtra("url"));
        click(menu, R.id.ll_goods_qrcode);
        Intent qr = shadowOf(menu).getNextStartedActivity();
        assertEquals(GoodsQRcodeActivity.class.getName(), qr.getComponent().getClassName());

        // edit: the store price must stay in the allowed range
        click(menu, R.id.btn_edit_goods);
        Intent[] editIntent = new Intent[1];
        EditGoodsActivity edit = (EditGoodsActivity) open(menu, editIntent);
        // The price fields live in the SKU rows, which exist only after the list has laid out both
        // of its rows.
        waitUntil(() -> ((ListView) edit.findViewById(R.id.lv_sku)).getChildCount() == 2);
        assertTrue(texts(edit).contains("纯棉圆领T恤"));
        assertEquals("包邮", ((EditText) edit.findViewById(R.id.et_tag1)).getText().toString());
        // Three refusals in turn, each leaving the stored price at 59.00: a bare dot fails the
        // format check, 100 is above the allowed 39.00 to 79.00 and shows the bottom tips, and 30
        // gets the settlement price message.
        price(edit, 0).setText(".");
        click(edit, R.id.btn_save);
        assertEquals("本店售价格式不正确", ShadowToast.getTextOfLatestToast());
        price(edit, 0).setText("100");
        click(edit, R.id.btn_save);
        assertEquals("本店销售价必须介于39.00至79.00", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.bottom_tips).getVisibility());
        price(edit, 0).setText("30");
        click(edit, R.id.btn_save);
        assertEquals("本店售价不能低于结算价", ShadowToast.getTextOfLatestToast());
        assertEquals("59.00", goods("6001").getString("store_price"));

        price(edit, 0).setText("49.50");
        price(edit, 1).setText("52");
        // The saved tags are the tag fields joined by commas, with the comma typed inside the
        // third one dropped, so 包邮, 正品 and 新,品 become 包邮,正品,新品.
        type(edit, R.id.et_tag3, "新,品");
        // The tap toggles the recommend checkbox, and the saved is_recommend of 0 shows it ends up
        // unchecked.
        click(edit, R.id.cb_shopper_recommand);
        click(edit, R.id.btn_save);
        waitUntil(() -> edit.isFinishing());
        assertEquals("保存商品成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = goods("6001");
        assertEquals("49.50", saved.getString("store_price"));
        assertEquals("52", saved.getJSONArray("skus").getJSONObject(1).getString("store_price"));
        assertEquals("包邮,正品,新品", saved.getString("store_tags"));
        assertEquals("0", saved.getString("is_recommend"));

        // the menu passes the result on and my store lists the new price
        back(menu, editIntent[0], edit);
        back(store, menuIntent[0], menu);
        waitUntil(() -> names(store, R.id.lv).size() == 10
                && "49.50".equals(((StoreGoodsResult) list(store).getItemAtPosition(1)).store_price));

        // delete the second goods item after confirming
        list(store).performItemClick(null, 2, 2);
        // Position 2 holds goods 6002, the running shoe item that has to disappear from the list.
        GoodsMenuActivity menu2 = (GoodsMenuActivity) open(store, menuIntent);
        click(menu2, R.id.btn_delete_goods);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the dialog's positive button performs the delete, and the store's goods_count then
        // reads 11.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> menu2.isFinishing());
        assertEquals("成功删除商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, goods("6002"));
        assertEquals("11", StubServer.data().getJSONArray("stores").getJSONObject(0).getString("goods_count"));
        back(store, menuIntent[0], menu2);
        // After the reload the list still shows ten items, and the deleted one is gone.
        waitUntil(() -> !names(store, R.id.lv).contains("轻便跑步鞋") && names(store, R.id.lv).size() == 10);

        // for delisted goods the menu offers no edit, copy or second share row
        click(store, R.id.tab4);
        waitUntil(() -> List.of("旧款帆布鞋", "冬季羽绒背心").equals(names(store, R.id.lv)));
        list(store).performItemClick(null, 1, 1);
        // Position 1 on the delisted tab is its first item; that item's menu hides edit, copy link
        // and the QQ share row but still offers delete.
        GoodsMenuActivity delisted = (GoodsMenuActivity) open(store, menuIntent);
        assertEquals(View.GONE, delisted.findViewById(R.id.btn_edit_goods).getVisibility());
        assertEquals(View.GONE, delisted.findViewById(R.id.ll_copy_link).getVisibility());
        assertFalse(texts(delisted).contains("QQ好友"));
        assertTrue(texts(delisted).contains("删除商品"));
    }
}
