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
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void qrCodesOfStoreAndGoodsAndTheSevenDayReturnPage() throws Exception {
        long T0=System.currentTimeMillis();
        MyStoreActivity store = MyStoreActivityTest.openMyStore();
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 1");
        click(store, R.id.btn_mystore_info);
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 2");
        StoreMenuActivity menu = (StoreMenuActivity) open(store, new Intent[1]);
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 3");
        click(menu, R.id.ll_store_qrcode);
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 4");
        StoreQRcodeActivity storeQr = (StoreQRcodeActivity) next(menu);
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 5");
        String storeUrl = StubServer.data().getJSONArray("stores").getJSONObject(0).getString("store_url");
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 6");
        assertTrue(texts(storeQr).containsAll(java.util.List.of("店铺二维码", "小明的小店", storeUrl)));
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 7");
        assertEquals(storeUrl, qr(storeQr, R.id.iv_store_qrcode));
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 8");

        ((PullToRefreshListView) store.findViewById(R.id.lv)).getRefreshableView().performItemClick(null, 1, 1);
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 9");
        GoodsMenuActivity goodsMenu = (GoodsMenuActivity) open(store, new Intent[1]);
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 10");
        click(goodsMenu, R.id.ll_goods_qrcode);
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 11");
        GoodsQRcodeActivity goodsQr = (GoodsQRcodeActivity) next(goodsMenu);
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 12");
        assertTrue(texts(goodsQr).containsAll(java.util.List.of("商品二维码", "纯棉圆领T恤")));
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 13");
        assertEquals(goods("6001").getString("url"), qr(goodsQr, R.id.iv_goods_qrcode));
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 14");

        // the store settings link to the seven-day return policy, a page shipped with the app
        click(menu, R.id.btn_store_setting);
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 15");
        StoreSettingActivity setting = (StoreSettingActivity) next(menu);
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 16");
        click(setting, R.id.go_to_reject_agreement);
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 17");
        RejectArgeementActivity policy = (RejectArgeementActivity) next(setting);
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 18");
        assertTrue(texts(policy).contains("七天无理由退货"));
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 19");
        String url = shadowOf((WebView) policy.findViewById(R.id.wb_detail)).getLastLoadedUrl();
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 20");
        assertEquals("file:///android_asset/pages/seven_day.html", url);
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 21");
        try (InputStream in = policy.getAssets().open("pages/seven_day.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("七天内"));
        System.out.println("TIMING " + (System.currentTimeMillis()-T0) + " step 22");
        }
    }
}
