/*
 * Covers the distribution screens (products taken from supplier stores) and the promotion screens,
 * each test starting from a fresh login with store 2001. The loginWithStore helper installs that
 * store and seeds two distributed product rows, so the list screens load them from the stub
 * server. The tests act through views, dialogs and public fields of the activities, then check the
 * stub server's tables or last request. Because loading is asynchronous, each step polls with
 * waitUntil for list sizes and loading flags before tapping. Rows are found after header views,
 * and after forcing a layout where child views are needed.
 */
package com.selretix.activity.storyservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selretix.ApplicationMain;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Distribution (J14–J16) and promotion (J21–J24) jobs of the new family. */
public class StoryJobsTest extends AppTestBase {

    /**
     * Builds an explicit intent on the Robolectric application, for screens that need extras at
     * start.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static void loginWithStore() {
        login(PHONE, PASSWORD);
        // The store info is built directly and given only id 2001; the screens send that id.
        StoreInfoResp$StoreInfo info = new StoreInfoResp$StoreInfo(new com.selretix.vo.response.StoreInfoResp());
        info.setId(2001L);
        ApplicationMain.setStoreInfo(info);
        // Replaces the proxy_products table with two rows of store 2001, products 5001 and 5002,
        // both from supplier store 2101; later tests count and check these rows.
        StubServer.data().put("proxy_products", JSON.parseArray("[{\"id\":1,\"store_id\":2001,\"fk_product_id\":5001,\"fk_sup_store_id\":2101},"
                + "{\"id\":2,\"store_id\":2001,\"fk_product_id\":5002,\"fk_sup_store_id\":2101}]"));
    }

    private static ListView laidOut(ListView rows) {
        // A ListView creates no child rows until measured and laid out; 480 by 2000 pixels is
        // enough for the seeded rows, so getChildAt can find them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        return rows;
    }

    /**
     * Looks a promotion up in the stub table by id, comparing as strings, so 9501 and "9501" both
     * match; returns null when none matches.
     */
    private static JSONObject promotion(Object id) {
        for (Object o : StubServer.data().getJSONArray("store_promotions")) {
            if (String.valueOf(((JSONObject) o).get("promotion_id")).equals(String.valueOf(id))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void distributionMenuOpensTheProducts() {
        loginWithStore();
        DistributionMsActivity menu = start(DistributionMsActivity.class);
        ListView rows = (ListView) menu.findViewById(R.id.listview);
        // Row 0 of the distribution menu leads to the product list, opened with the logged-in
        // store's id as a string extra.
        rows.performItemClick(null, 0, 0);
        Activity next = next(menu);
        assertTrue(next instanceof DistributionListActivity);
        assertEquals("2001", next.getIntent().getStringExtra("store_id"));
    }

    @Test
    public void distributionOfAProductIsCancelled() {
        loginWithStore();
        DistributionListActivity list = (DistributionListActivity) start(intent(DistributionListActivity.class).putExtra("store_id", "2001"));
        // Waits for both seeded products and for loading to end, so the count text and rows are
        // final.
        waitUntil(() -> list.productList.size() == 2 && !list.loading);
        assertTrue(texts(list).contains("共2条数据"));
        ListView rows = laidOut(list.pullListView.getRefreshableView());
        // The first data row sits right after the header views; its more button opens the action
        // dialog.
        rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.row_more).performClick();
        waitUntil(() -> list.moreDialog != null && list.moreDialog.isShowing());
        list.moreDialog.findViewById(R.id.moreBtn).performClick();
        waitUntil(() -> list.productList.size() == 1);
        assertEquals(1, StubServer.data().getJSONArray("proxy_products").size());
        // The cancel request names the first row's product, 5001, and the stored table drops to
        // one row.
        assertEquals("5001", StubServer.lastRequest("selretix.app.proxy.product").get("fk_proxy_product_id"));
    }

    @Test
    public void allProductsAreMarkedWithACategoryInBatch() {
        loginWithStore();
        DistributionListActivity list = (DistributionListActivity) start(intent(DistributionListActivity.class).putExtra("store_id", "2001"));
        waitUntil(() -> list.productList.size() == 2 && !list.loading && list.categoryList.size() > 0);
        click(list, R.id.btn_batch);
        click(list, R.id.layout_action);
        // The batch action is refused with a toast while nothing is selected.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        click(list, R.id.tv_all_select);
        // Select-all marks both loaded products, shown as "已选择2条数据".
        assertTrue(texts(list).contains("已选择2条数据"));
        click(list, R.id.layout_action);
        ListView cates = list.shareDialog.findViewById(R.id.lv_category);
        cates.performItemClick(null, 0, 0);
        list.shareDialog.findViewById(R.id.tv_mark_cate).performClick();
        waitUntil(() -> !list.shareDialog.isShowing());
        // The chosen category is the first loaded one; its id, as a string, must now be in every
        // stored row's cate_ids.
        String cate = String.valueOf(list.categoryList.get(0).getCate_list().getId());
        for (Object o : StubServer.data().getJSONArray("proxy_products")) {
            assertTrue(((com.alibaba.fastjson.JSONObject) o).getJSONArray("cate_ids").contains(cate));
        }
    }

    @Test
    public void distributedProductGetsCategoryAndPrices() {
        loginWithStore();
        DistributionDetailActivity d = (DistributionDetailActivity) start(intent(DistributionDetailActivity.class)
                .putExtra("id", "1").putExtra("store_id", "2001"));
        waitUntil(() -> d.detail != null && d.categories.size() > 0);
        click(d, R.id.product_brand_category);
        // Calls the category list listener directly to pick position 0, then confirms with the
        // dialog's right button.
        d.itemClickListener.onItemClick(null, null, 0, 0);
        d.categoryDialog.findViewById(R.id.common_prompt_right).performClick();
        String category = d.categoryText.getText().toString();
        assertTrue(category.length() > 0);
        // A lone "." is treated as no price and rejected with the enter-price toast.
        d.skuPriceEdits[0].setText(".");
        click(d, R.id.common_bottom_right);
        assertEquals("请输入本店销售价", ShadowToast.getTextOfLatestToast());
        // A price of 10 is refused with the price-limit toast, while 60 is accepted below.
        d.skuPriceEdits[0].setText("10");
        click(d, R.id.common_bottom_right);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("销售价格不能大于"));
        d.skuPriceEdits[0].setText("60");
        click(d, R.id.common_bottom_right);
        waitUntil(d::isFinishing);
        JSONObject row = StubServer.data().getJSONArray("proxy_products").getJSONObject(0);
        assertEquals(1, row.getJSONArray("cate_ids").size());
        // The accepted 60 is stored as "60.00" in sku_prices, and the static needRefresh flag of
        // the list screen is set.
        assertTrue(row.getJSONObject("sku_prices").containsValue("60.00"));
        assertTrue(DistributionListActivity.needRefresh);
    }

    @Test
    public void promotionIsDeletedFromTheList() {
        loginWithStore();
        PromotionMsActivity ms = start(PromotionMsActivity.class);
        waitUntil(() -> ms.promotions.size() >= 2 && !ms.loading);
        int before = StubServer.data().getJSONArray("store_promotions").size();
        String id = ms.promotions.get(0).promotion.promotion_id;
        ListView rows = ms.listView.getRefreshableView();
        // Taps the first promotion, after the header views; delete then needs a second confirm
        // dialog.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        ms.actionDialog.findViewById(R.id.item_del).performClick();
        ms.deleteDialog.findViewById(R.id.confirmBtn).performClick();
        // Polls until the stored table shrinks by one and then until the reloaded list no longer
        // holds the deleted id.
        waitUntil(() -> StubServer.data().getJSONArray("store_promotions").size() == before - 1);
        waitUntil(() -> !ms.loading && ms.promotions.stream().noneMatch(x -> x.promotion.promotion_id.equals(id)));
    }

    @Test
    public void newPromotionIsCreatedAndListed() {
        loginWithStore();
        PromotionAddActivity add = (PromotionAddActivity) start(intent(PromotionAddActivity.class).putExtra("store_id", 2001L));
        click(add, R.id.goods_scope_view);
        // With no title, the goods-scope step is refused by the title check first.
        assertEquals("促销标题不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.title_edit, "周末八五折");
        // Start and end times are set on the views directly, skipping the date pickers.
        add.startTimeView.setText("2026-01-01 00:00:00");
        add.endTimeView.setText("2030-01-01 00:00:00");
        click(add, R.id.percent_type_view);
        type(add, R.id.discount_edit, "12");
        click(add, R.id.goods_scope_view);
        // A discount of 12 is outside 0 to 10 and is refused.
        assertEquals("折扣输入错误，请输入0-10之间的折扣率", ShadowToast.getTextOfLatestToast());
        type(add, R.id.discount_edit, "8.5");
        click(add, R.id.goods_scope_view);
        Activity next = next(add);
        assertTrue(next instanceof PromotionListActivity);
        JSONObject saved = promotion(add.promotion.promotion_id);
        assertEquals("周末八五折", saved.getString("title"));
        // The discount 8.5 is stored as "85.00", ten times the input with two decimals, and the
        // list shows it back as "8.5".
        assertEquals("85.00", saved.getString("discount_content"));

        PromotionMsActivity ms = start(PromotionMsActivity.class);
        waitUntil(() -> !ms.loading && ms.promotions.stream().anyMatch(x -> "周末八五折".equals(x.promotion.title)));
        assertTrue(ms.promotions.stream().anyMatch(x -> "8.5".equals(x.promotion.discount_content)));
    }

    @Test
    public void promotionGoodsAreAddedAndRemoved() {
        loginWithStore();
        // Promotion 9501 comes from the stub data; its goods_ids count is the baseline for adding
        // and removing.
        JSONObject pr = promotion(9501);
        int before = pr.getJSONArray("goods_ids").size();
        PromotionMsActivity ms = start(PromotionMsActivity.class);
        waitUntil(() -> !ms.loading && ms.promotions.size() > 0);
        int pos = 0;
        while (!"9501".equals(ms.promotions.get(pos).promotion.promotion_id)) pos++;
        ListView rows = ms.listView.getRefreshableView();
        rows.performItemClick(null, rows.getHeaderViewsCount() + pos, 0);
        ms.actionDialog.findViewById(R.id.item_action).performClick();
        PromotionGoodsActivity goods = (PromotionGoodsActivity) next(ms);
        waitUntil(() -> goods.goodsList.size() == before && !goods.isLoading);

        click(goods, R.id.edit_goods_view);
        PromotionListActivity choose = (PromotionListActivity) next(goods);
        waitUntil(() -> !choose.isLoading && choose.goodsList.size() > 0);
        ListView chooseRows = choose.listView.getRefreshableView();
        chooseRows.performItemClick(null, chooseRows.getHeaderViewsCount(), 0);
        // Confirming the choice adds the first candidate goods to the promotion, raising the
        // stored count by one.
        click(choose, R.id.right_text);
        waitUntil(choose::isFinishing);
        assertEquals(before + 1, pr.getJSONArray("goods_ids").size());

        // Resets to page 1 and loads again by hand so the added goods appear in the list.
        goods.pageNo = 1;
        goods.loadGoods();
        waitUntil(() -> goods.goodsList.size() == before + 1 && !goods.isLoading);
        laidOut(goods.findViewById(R.id.list_view) instanceof ListView ? (ListView) goods.findViewById(R.id.list_view) : null)
                .getChildAt(0).findViewById(R.id.row_check).performClick();
        waitUntil(() -> goods.selectedStoreGoodsIds.size() == 1);
        click(goods, R.id.right_text);
        waitUntil(() -> pr.getJSONArray("goods_ids").size() == before);
    }

    @Test
    public void savedPromotionIsShared() {
        loginWithStore();
        // The promotion model is built from JSON and passed in, as if a promotion had just been
        // saved.
        PromotionSuccessActivity s = (PromotionSuccessActivity) start(intent(PromotionSuccessActivity.class)
                .putExtra("model", JSON.parseObject("{\"promotion_id\":\"9501\",\"title\":\"夏日折扣\"}", com.selretix.vo.PromotionMsModel.class))
                .putExtra("store_id", 2001L));
        click(s, R.id.share_way_link);
        assertEquals("链接已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        click(s, R.id.share_way_email);
        // The share request is sent asynchronously, so the test waits for it before checking it
        // names promotion 9501.
        waitUntil(() -> StubServer.lastRequest("selretix.app.store.info.share") != null);
        assertEquals("9501", StubServer.lastRequest("selretix.app.store.info.share").get("share_record_id"));
        click(s, R.id.shareDiscountBtn);
        assertTrue(next(s) instanceof com.selretix.activity.WebViewActivity);
    }
}
