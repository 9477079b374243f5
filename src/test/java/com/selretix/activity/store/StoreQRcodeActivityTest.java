/*
 * Checks that the QR codes the app draws decode to the right links, and that store settings open
 * the bundled seven-day return page. It walks my store, the store menu and its QR screen, then a
 * goods row, the goods menu and its QR screen, then store settings and the return-policy screen.
 * The menu is never closed, so it is clicked again later. The qr helper reads the drawn bitmap
 * back and decodes it with ZXing, so the test compares decoded text, not images.
 */
package com.selretix.activity.store;

import static com.selretix.activity.store.GoodsMenuActivityTest.goods;
import static com.selretix.activity.store.GoodsMenuActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.stubserver.StubServer;

import org.junit.Test;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StoreQRcodeActivityTest extends AppTestBase {

    /** The text of the QR code an image view shows. */
    private static String qr(Activity a, int id) throws Exception {
        // Assumes the view holds a BitmapDrawable; any other drawable makes the cast throw.
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
        // Copies every pixel as ARGB ints, one row of width entries after another, which is the
        // layout RGBLuminanceSource expects.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns luminance into black and white for QRCodeReader; if no code is
        // found, decode throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void qrCodesOfStoreAndGoodsAndTheSevenDayReturnPage() throws Exception {
        MyStoreActivity store = MyStoreActivityTest.openMyStore();
        click(store, R.id.btn_mystore_info);
        StoreMenuActivity menu = (StoreMenuActivity) open(store, new Intent[1]);
        click(menu, R.id.ll_store_qrcode);
        StoreQRcodeActivity storeQr = (StoreQRcodeActivity) next(menu);
        String storeUrl = StubServer.data().getJSONArray("stores").getJSONObject(0).getString("store_url");
        assertTrue(texts(storeQr).containsAll(java.util.List.of("店铺二维码", "小明的小店", storeUrl)));
        // The decoded text must equal the stored store_url exactly, not just appear on screen.
        assertEquals(storeUrl, qr(storeQr, R.id.iv_store_qrcode));

        ((PullToRefreshListView) store.findViewById(R.id.lv)).getRefreshableView().performItemClick(null, 1, 1);
        GoodsMenuActivity goodsMenu = (GoodsMenuActivity) open(store, new Intent[1]);
        click(goodsMenu, R.id.ll_goods_qrcode);
        GoodsQRcodeActivity goodsQr = (GoodsQRcodeActivity) next(goodsMenu);
        assertTrue(texts(goodsQr).containsAll(java.util.List.of("商品二维码", "纯棉圆领T恤")));
        assertEquals(goods("6001").getString("url"), qr(goodsQr, R.id.iv_goods_qrcode));

        // the store settings link to the seven-day return policy, a page shipped with the app
        click(menu, R.id.btn_store_setting);
        StoreSettingActivity setting = (StoreSettingActivity) next(menu);
        click(setting, R.id.go_to_reject_agreement);
        RejectArgeementActivity policy = (RejectArgeementActivity) next(setting);
        assertTrue(texts(policy).contains("七天无理由退货"));
        String url = shadowOf((WebView) policy.findViewById(R.id.wb_detail)).getLastLoadedUrl();
        assertEquals("file:///android_asset/pages/seven_day.html", url);
        // Reads the same asset directly to prove the page really ships with the app and holds the
        // expected text.
        try (InputStream in = policy.getAssets().open("pages/seven_day.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("七天内"));
        }
    }
}
