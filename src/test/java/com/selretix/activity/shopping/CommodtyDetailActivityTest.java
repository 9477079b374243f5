/*
 * Covers the product detail page opened through ShopFlow.detail: caching, the picture banner,
 * favourites, the SKU dialog for the cart and for buying now, store coupons, marketing rules,
 * sharing, the supplier's store and the guarantee link. Each test drives the screen and then
 * checks its visible text, its currentDialog field, the next started intent, or the stub server's
 * stored rows and last recorded request. Dialogs opened by the page are reached through
 * currentDialog, which the screen sets back to null when one is dismissed. clickable() searches
 * the banner depth-first for the first tappable image.
 */
package com.selretix.activity.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.ApplicationMain;
import com.selretix.R;
import com.selretix.activity.WebViewActivity;
import com.selretix.activity.login.SetMemberDateActivity;
import com.selretix.activity.supplycenter.ShopActivity;
import com.selretix.stubserver.StubServer;
import com.selretix.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommodtyDetailActivityTest extends AppTestBase {

	@Test
	public void job01_detailShowsTheCachedCopyFirstThenTheServers() {
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		assertTrue(texts(a).contains("纯棉圆领T恤"));
		assertTrue(texts(a).contains("优品服饰旗舰店"));
		assertTrue(texts(a).contains("库存 60件"));
		// The loaded detail is stored in the local database under a key built from the product id.
		assertFalse(ApplicationMain.getDbHelper().queryByColumn("purpose", "commodty_detail_5001").isEmpty());
		a.finish();

		// the server has changed the product: the cached copy shows, then the server's
		ShopFlow.row("platform_products", "product_id", 5001).put("name", "新款圆领T恤");
		// The page is reopened with the same intent. Its cached copy shows first, and the test
		// waits until the server's new name replaces it.
		CommodtyDetailActivity again = (CommodtyDetailActivity) start(a.getIntent());
		waitUntil(() -> texts(again).contains("新款圆领T恤"));
		again.finish();

		// a product the server no longer has still shows from the cache, with the server's message
		StubServer.data().getJSONArray("platform_products").remove(ShopFlow.row("platform_products", "product_id", 5001));
		CommodtyDetailActivity offline = (CommodtyDetailActivity) start(a.getIntent());
		// With the product removed from the server, the server's error toast appears, while the
		// cached name stays on screen.
		waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(texts(offline).contains("新款圆领T恤"));
	}

	@Test
	public void job02_bannerTapOpensThePicturesFullScreen() {
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		View banner = a.findViewById(R.id.convenientBanner);
		// The banner gets a fixed square size so that its page views exist before a tappable image
		// is looked for.
		banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
		waitUntil(() -> clickable(banner) != null);
		clickable(banner).performClick();
		PictureActivity pictures = (PictureActivity) next(a);
		assertEquals(2, pictures.getPictures().size());
		// The picture screen gets both pictures, and its counter is the 1-based position over the
		// total, for example 1/2.
		assertTrue(texts(pictures).contains((pictures.getPosition() + 1) + "/2"));
	}

	@Test
	public void job03_favouriteIsStoredAndShown() {
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		assertEquals("收藏", a.favoriteView.getText().toString());
		click(a, R.id.detail_favorite);
		// The label switches once the server has stored a favourite row for member 1001 with the
		// product's title.
		waitUntil(() -> "已收藏".equals(a.favoriteView.getText().toString()));
		JSONObject f = ShopFlow.row("favorites", "object_id", 5001);
		assertEquals("1001", f.getString("member_id"));
		assertEquals("纯棉圆领T恤", f.getString("object_title"));
	}

	@Test
	public void job04_addToCartChecksSkuStockAndSendsTheCount() {
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		click(a, R.id.detail_add_to_cart);
		assertTrue(a.skuDialog.isShowing());
		// the first SKU with stock is chosen; the sold-out one is refused
		assertEquals("库存30件", a.dialogStockText.getText().toString());
		// Picking the sold-out SKU is refused with a toast, and the previous choice stays
		// selected.
		ShopFlow.withText(a.skuDialog.getWindow().getDecorView(), "红色 L").performClick();
		assertEquals("没有库存", ShadowToast.getTextOfLatestToast());
		ShopFlow.withText(a.quantityView, "+").performClick();
		a.skuDialog.findViewById(R.id.buy_dialog_join).performClick();
		waitUntil(() -> "已加入采购车".equals(ShadowToast.getTextOfLatestToast()));
		// One "+" press sends a count of 2; added to the 1 already in that SKU's cart row, the row
		// ends at 3.
		assertEquals("2", StubServer.lastRequest("minimal.purchase.cart.add").get("buy_count"));
		// the old family's cart row of that SKU held 1
		assertEquals(3, ShopFlow.row("purchase_carts", "product_sku_id", 50011).getIntValue("buy_count"));
	}

	@Test
	public void job04_moreThanTheSkuStockIsRefused() {
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		click(a, R.id.detail_add_to_cart);
		ShopFlow.withText(a.skuDialog.getWindow().getDecorView(), "白色 L").performClick();
		// Ten presses raise the count to 11, which this SKU's stock cannot cover. The refusal
		// happens locally, so no cart request reaches the server.
		for (int i = 0; i < 10; i++) {
			ShopFlow.withText(a.quantityView, "+").performClick();
		}
		a.skuDialog.findViewById(R.id.buy_dialog_join).performClick();
		assertEquals("库存不足，请选购其他商品", ShadowToast.getTextOfLatestToast());
		assertEquals(null, StubServer.lastRequest("minimal.purchase.cart.add"));
	}

	@Test
	public void job05_buyNowOpensTheOrderConfirmation() {
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		click(a, R.id.detail_buy_now);
		assertEquals("立即采购", a.confirmButton.getText().toString());
		a.skuDialog.findViewById(R.id.buy_dialog_join).performClick();
		AffirmOrderActivity order = (AffirmOrderActivity) next(a);
		assertEquals("优品服饰旗舰店", ((TextView) order.findViewById(R.id.store_name_text)).getText().toString());
		// The order screen receives the supplier's store id and the chosen SKU's barcode.
		assertEquals(2101, order.orderProduct.getStoreID());
		assertEquals("50011", order.orderProduct.getPurchases().get(0).getProduct_sku_barcode());
	}

	@Test
	public void job06_storeCouponsAreReceivedIntoMyCoupons() {
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		// Waits for the three store coupons to load before the coupon dialog is opened.
		waitUntil(() -> a.coupons.size() == 3);
		click(a, R.id.detail_coupon_layout);
		ListView list = (ListView) a.currentDialog.findViewById(R.id.get_coupon_list);
		list.measure(0, 0);
		// The list is measured and laid out before rows are built from its adapter.
		list.layout(0, 0, 1000, 2000);
		View first = list.getAdapter().getView(0, null, list);
		first.findViewById(R.id.receiveCoupon).performClick();
		waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject mine = ShopFlow.row("store_coupons", "coupon_type_id", 701);
		assertEquals("2001", mine.getString("store_id"));
		// The received coupon is stored for store 2001 with state 0. A fresh row view for the same
		// position now shows it as received.
		assertEquals(0, mine.getIntValue("state"));
		assertEquals("已领取", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.receiveCoupon)).getText().toString());
	}

	@Test
	public void job07_marketingRuleOpensInADialog() {
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		assertEquals("满100减10", ((TextView) a.findViewById(R.id.detail_game_rule_title)).getText().toString());
		click(a, R.id.detail_game_rule_layout);
		assertEquals("单笔订单满100元立减10元", ((TextView) a.currentDialog.findViewById(R.id.game_rule_content)).getText().toString());
		a.currentDialog.findViewById(R.id.confirm_cancel).performClick();
		// Cancelling the rule dialog sets currentDialog to null.
		assertEquals(null, a.currentDialog);
	}

	@Test
	public void job08_shareSendsTheShareRecordWithTheStoresGoods() {
		// Marks the member as a store owner before the page opens, so the middle button takes the
		// share path.
		PrefsUtils.putString("IS_STORE", "1");
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		click(a, R.id.detail_bottom_mid);
		waitUntil(() -> a.currentDialog != null && a.currentDialog.isShowing());
		a.currentDialog.findViewById(R.id.share_wx).performClick();
		waitUntil(() -> StubServer.lastRequest("selretix.app.store.info.share") != null);
		// The chosen destination and both record ids (the product 5001 and 6001) go to the share
		// request, and the share dialog is then cleared.
		assertEquals("朋友圈分享", StubServer.lastRequest("selretix.app.store.info.share").get("share_destination"));
		assertEquals("5001", StubServer.lastRequest("selretix.app.store.info.share").get("share_record_id"));
		assertEquals("6001", StubServer.lastRequest("selretix.app.store.info.share").get("share_record_id2"));
		assertEquals(null, a.currentDialog);
	}

	@Test
	public void job09_bottomLeftAsksThenOpensTheShareChoices() {
		PrefsUtils.putString("IS_STORE", "1");
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		click(a, R.id.detail_bottom_left);
		waitUntil(() -> a.currentDialog != null && a.currentDialog.isShowing());
		assertTrue(ShopFlow.withText(a.currentDialog.getWindow().getDecorView(), "该商品已在您的店铺中，是否分享给好友？") != null);
		// Confirming the prompt puts the share choices into the same currentDialog.
		a.currentDialog.findViewById(R.id.confirm_ok).performClick();
		assertNotNull(a.currentDialog.findViewById(R.id.share_qq));
	}

	@Test
	public void job10_storeInfoMissingAsksToCompleteIt() {
		// This test does not set IS_STORE. The middle button asks the member to complete their
		// details, and no game request is sent.
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		click(a, R.id.detail_bottom_mid);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(ShopFlow.withText(d.getWindow().getDecorView(), "为确保您的权益，请立即完善个人及店铺信息。") != null);
		assertEquals(null, StubServer.lastRequest("selretix.app.member.game.get"));
		d.findViewById(R.id.confirm_ok).performClick();
		// Confirming opens the screen for filling in member details.
		assertEquals(SetMemberDateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void job11_enterTheSuppliersStore() {
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		click(a, R.id.detail_enter_store);
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
		// The supplier's store id is passed as a long extra named shopId.
		assertEquals(2101, shop.getLongExtra("shopId", 0));
	}

	@Test
	public void job12_guaranteeTagOpensItsRules() {
		CommodtyDetailActivity a = ShopFlow.detail(ShopFlow.PRODUCT);
		click(a, R.id.guarantee_is_pay);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		// The guarantee tag opens the web page screen with the rules title; the other guarantee
		// tag is also on the page.
		assertEquals("担保服务约定", web.getStringExtra("title"));
		assertNotNull(a.findViewById(R.id.guarantee_is_reason));
	}

	/**
	 * Depth-first search for the first ImageView that has a click listener; returns null if there
	 * is none, so waitUntil can poll it.
	 */
	private static View clickable(View root) {
		if (root instanceof ImageView && root.hasOnClickListeners()) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = clickable(((ViewGroup) root).getChildAt(i));
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}
}
