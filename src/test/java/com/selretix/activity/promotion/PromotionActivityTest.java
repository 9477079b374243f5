/*
 * Covers store promotions. It opens the paged list from My Store and creates a discount promotion
 * with an end date from the wheel dialog. It then chooses some of its goods and uses the success
 * page to preview and share it. The helpers read rows of pull-to-refresh lists, find a promotion
 * by id in StubServer's data, and set the five date wheels. A second promotion is left on its
 * goods step with back, which must delete it while the first one stays.
 */
package com.selretix.activity.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.WebViewActivity;
import com.selretix.activity.store.MyStoreActivity;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

public class PromotionActivityTest extends AppTestBase {

    /** Logs in, opens my store from the home menu and its 促销管理 button. */
    static PromotionActivity openPromotions() {
        Activity home = login(PHONE, PASSWORD);
        click(home, R.id.btn_user);
        click(home, R.id.btn_mystore);
        MyStoreActivity store = (MyStoreActivity) next(home);
        click(store, R.id.btn_sale_mrg);
        PromotionActivity list = (PromotionActivity) next(store);
        // The first page of the list holds 10 promotions.
        waitUntil(() -> count(list, R.id.promotion_lv) == 10);
        return list;
    }

    static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    static int count(Activity a, int id) {
        ListView lv = list(a, id);
        // The count leaves out the header and footer views that pull-to-refresh adds around the
        // items.
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The row view of the i-th item (from 0) of a pull-to-refresh list. */
    static View row(Activity a, int id, int i) {
        ListView lv = list(a, id);
        // Child index = i + headers − first visible position; with one header and the list at its
        // top, item 2 is child 3.
        return lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
    }

    static JSONObject promotion(long id) {
        for (Object p : StubServer.data().getJSONArray("store_promotions")) {
            if (((JSONObject) p).getLongValue("promotion_id") == id) {
                return (JSONObject) p;
            }
        }
        return null;
    }

    /** Picks a date in the promotion screen's wheel dialog. */
    private static void pickDate(int year, int month, int day, int hour, int min) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min};
        int[] values = {year, month, day, hour, min};
        for (int i = 0; i < ids.length; i++) {
            ((NumberPicker) d.findViewById(ids[i])).setValue(values[i]);
        }
        // Every wheel is set before the positive button, which reads all five values at once.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listPagesAndANewPromotionGetsItsTimesDiscountAndChosenGoods() {
        PromotionActivity list = openPromotions();
        // The first page shows the whole-store 8.5 discount and an expired entry.
        assertTrue(texts(list).containsAll(List.of("全店商品 优惠折扣", "8.5", "折", "已过期")));
        list.onPullUpToRefresh(null);
        waitUntil(() -> count(list, R.id.promotion_lv) == 11);
        // Pulling up loads a second page of one row (10 → 11) and then the last-page toast.
        waitUntil(() -> "最后一页".equals(ShadowToast.getTextOfLatestToast()));

        click(list, R.id.btn_add);
        PromotionEditActivity edit = (PromotionEditActivity) next(list);
        click(edit, R.id.promotion_edit_next);
        // Next is refused while there is no end date.
        assertEquals("结束日期不能为空", ShadowToast.getTextOfLatestToast());
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // the 31st of February becomes the month's last day
        click(edit, R.id.effect_end_time);
        pickDate(year, 2, 31, 10, 30);
        int lastOfFebruary = new java.util.GregorianCalendar(year, Calendar.FEBRUARY, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        // A day past the month's end is pulled back to the last day, 28 or 29 depending on the
        // year.
        assertEquals(year + "-02-" + lastOfFebruary + " 10:30", ((TextView) edit.findViewById(R.id.effect_end_time)).getText().toString());
        click(edit, R.id.effect_end_time);
        pickDate(year, 6, 15, 10, 30);
        assertEquals(year + "-06-15 10:30", ((TextView) edit.findViewById(R.id.effect_end_time)).getText().toString());
        type(edit, R.id.preferential_discount_rate_ev, "12");
        click(edit, R.id.promotion_edit_next);
        // 12 is refused; the rate must lie strictly between 0 and 10.
        assertEquals("折扣率不能大于等于10或小于等于0", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.preferential_discount_rate_ev, "8.5");
        click(edit, R.id.part_goods);
        // Choosing part of the goods turns the button into 下一步 (next step), which leads to picking
        // goods.
        assertEquals("下一步", ((TextView) edit.findViewById(R.id.promotion_edit_next)).getText().toString());
        click(edit, R.id.promotion_edit_next);

        // part of the goods: the new promotion waits for its goods
        PromotionAddGoodsActivity add = (PromotionAddGoodsActivity) next(edit);
        long id = add.getIntent().getLongExtra("promotion_id", 0);
        JSONObject p = promotion(id);
        // Rate 8.5 is stored as discount_content 85.00, with discount_type 1 and goods type 2
        // (part of the goods).
        assertEquals("85.00", p.getString("discount_content"));
        assertEquals(1, p.getIntValue("discount_type"));
        assertEquals(2, p.getIntValue("discount_goods_type"));
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(p.getLongValue("effect_end_time"));
        assertEquals(year, end.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, end.get(Calendar.MONTH));
        assertEquals(15, end.get(Calendar.DAY_OF_MONTH));
        assertEquals(10, end.get(Calendar.HOUR_OF_DAY));
        // btn_back is hidden on the goods step of a new promotion.
        assertEquals(View.GONE, add.findViewById(R.id.btn_back).getVisibility());
        waitUntil(() -> count(add, R.id.promotion_lv) == 10);
        click(add, R.id.btn_finish);
        // Finish is refused while no goods are chosen.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        row(add, R.id.promotion_lv, 0).findViewById(R.id.goods_select_btn).performClick();
        row(add, R.id.promotion_lv, 2).findViewById(R.id.goods_select_btn).performClick();
        click(add, R.id.btn_finish);
        PromotionEditSuccessActivity done = (PromotionEditSuccessActivity) next(add);
        // Rows 0 and 2 give goods 6001 and 6003, in the order they were chosen.
        assertEquals(List.of("6001", "6003"), p.getJSONArray("goods_ids").toJavaList(String.class));

        // the success page previews and shares the promotion
        waitUntil(() -> StubServer.lastRequest("selretix.store.promotion.get") != null);
        // sharing waits for the page to have the promotion and the store
        waitUntil(() -> {
            // The click sits inside the wait because it does nothing until the page has the
            // promotion and the store.
            click(done, R.id.send_sms);
            return StubServer.data().getJSONArray("store_shares").size() == 1;
        });
        // SMS sharing starts ACTION_SENDTO with a body holding the stored share_url.
        Intent sms = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains(
                StubServer.data().getJSONArray("store_shares").getJSONObject(0).getString("share_url")));
        click(done, R.id.ll_preview_goods);
        Intent preview = shadowOf(done).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview URL is access_url with &from=android&isPreview=1 added.
        assertEquals(p.getString("access_url") + "&from=android&isPreview=1", preview.getStringExtra("url"));
        click(done, R.id.ll_wechats);
        List<JSONObject> shares = StubServer.data().getJSONArray("store_shares").toJavaList(JSONObject.class);
        assertEquals(2, shares.size());
        assertEquals("SMS", shares.get(0).getString("share_destination"));
        assertEquals("Wechat", shares.get(1).getString("share_destination"));
        // The WeChat share is recorded second, with the promotion id as share_record_id.
        assertEquals(String.valueOf(id), shares.get(1).getString("share_record_id"));
        click(done, R.id.btn_finish);
        // Finish goes back to the promotion list.
        assertEquals(PromotionActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        // leaving the goods choice of a new promotion deletes that promotion
        click(list, R.id.btn_add);
        PromotionEditActivity edit2 = (PromotionEditActivity) next(list);
        click(edit2, R.id.effect_end_time);
        pickDate(year, 1, 1, 0, 0);
        click(edit2, R.id.preferential_money);
        // A money discount of 5 is stored as 5.00.
        type(edit2, R.id.preferential_money_ev, "5");
        click(edit2, R.id.part_goods);
        click(edit2, R.id.promotion_edit_next);
        PromotionAddGoodsActivity add2 = (PromotionAddGoodsActivity) next(edit2);
        long id2 = add2.getIntent().getLongExtra("promotion_id", 0);
        assertEquals("5.00", promotion(id2).getString("discount_content"));
        // Back on the goods step finishes the screen and deletes the unfinished promotion, while
        // the first one stays.
        add2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(add2::isFinishing);
        assertNull(promotion(id2));
        assertFalse(promotion(id) == null);
    }
}
