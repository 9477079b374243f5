/*
 * Opens product detail screens from the supply market grid and checks the shown prices and stock,
 * listing goods to the store, downloading pictures and buying now through the SKU picker. Each
 * test changes or reads the stub data, and open waits for the description so that the fields are
 * filled before any assertion.
 */
package com.selretix.activity.supplymarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.ProductDetailActivity;
import com.selretix.activity.myorder.MyOrderConfirmActivity2;
import com.selretix.activity.myorder.Steps;
import com.selretix.common.GlobalVal;
import com.selretix.model.product.Product;
import com.selretix.stubserver.StubServer;
import com.selretix.utils.FileUtils;
import com.selretix.utils.SysUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ProductDetailTest extends AppTestBase {

	/**
	 * Reads a text view's current text by its id.
	 */
	static String text(ProductDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Reuses SupplyMarketTest's market, taps the given grid row, and waits until the description
	 * is loaded.
	 */
	static ProductDetailActivity open(int row) {
		GoodsListActivity market = SupplyMarketTest.openMarket();
		Steps.tapRow(SupplyMarketTest.grid(market), row);
		ProductDetailActivity detail = (ProductDetailActivity) next(market);
		waitUntil(() -> text(detail, R.id.goodsDesc).length() > 0);
		return detail;
	}

	@Test
	public void detailShowsPricesRefusesAListedOneDownloadsPicturesAndBuysNow() {
		// the start makes the download folder (StartUpScreen.initSystem)
		GlobalVal.gblSDCardPathDownload = SysUtils.getSDPath() + "/selretix/Download";
		// The folder must exist so that the downloaded pictures can be written there and counted
		// at the end.
		FileUtils.createDir(GlobalVal.gblSDCardPathDownload);
		ProductDetailActivity detail = open(0);
		assertEquals("纯棉圆领T恤", text(detail, R.id.goodsDesc));
		// Shows the lowest and the highest SKU settlement price, which the zero-price test below
		// also relies on.
		assertEquals("￥35.00~￥38.00", text(detail, R.id.settl_price_num_tv));
		assertEquals("￥69.00~￥72.00", text(detail, R.id.proposal_price_num_tv));
		assertEquals("60件", text(detail, R.id.goods_stock_num_tv));

		// already in my store: the server refuses it
		click(detail, R.id.upload_to_store_btn);
		waitUntil(() -> "该商品已在您的店铺中".equals(ShadowToast.getTextOfLatestToast()));

		// its pictures go to the download folder
		click(detail, R.id.downloadImage1);
		// Waits for any picture toast first, then asserts the success prefix, with the toast as
		// the failure message.
		waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("图片"));
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片已经下载成功！"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.see_btn).getVisibility());
		assertTrue(new File(GlobalVal.gblSDCardPathDownload).list().length >= 1);

		// buy now: the SKU picker, then the order form with that product
		click(detail, R.id.immediate_purchase_btn);
		Intent request = Steps.started(detail);
		ProductSkuActivity sku = (ProductSkuActivity) Steps.open(request);
		((RadioGroup) sku.findViewById(1)).check(11 + 1024);
		((RadioGroup) sku.findViewById(2)).check(21 + 1024);
		// Both radio groups are checked before confirming, so a SKU is chosen.
		click(sku, R.id.confirm_btn);
		Steps.back(detail, request, sku);
		// After the picker returns, the detail screen starts the order form with the chosen SKU id
		// and the product.
		Intent order = Steps.started(detail);
		assertEquals(MyOrderConfirmActivity2.class.getName(), order.getComponent().getClassName());
		assertEquals("50011", order.getStringExtra("skuId"));
		assertEquals("纯棉圆领T恤", ((Product) order.getSerializableExtra("product")).getName());
	}

	@Test
	public void aSkuSettledAtZeroStartsTheRange() {
		// Sets the second SKU of the first platform product to a zero settlement price.
		StubServer.data().getJSONArray("platform_products").getJSONObject(0).getJSONArray("skus").getJSONObject(1).put("settlement_price", "0.00");
		ProductDetailActivity detail = open(0);
		// A zero price is not skipped: it becomes the lower end of the range.
		waitUntil(() -> "￥0.00~￥38.00".equals(text(detail, R.id.settl_price_num_tv)));
	}

	@Test
	public void aProductNotInTheStoreIsListedThere() {
		ProductDetailActivity detail = open(4);
		assertEquals("充电宝 10000mAh", text(detail, R.id.goodsDesc));
		click(detail, R.id.upload_to_store_btn);
		waitUntil(() -> "上架商品到店铺成功！".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject goods = StubServer.data().getJSONArray("store_goods").stream().map(o -> (JSONObject) o)
				.filter(g -> g.getIntValue("platform_product_id") == 5007).findFirst().get();
		assertEquals("充电宝 10000mAh", goods.getString("store_goods_name"));
		assertEquals("2001", goods.getString("store_id"));
	}
}
