/*
 * Drives the seller's store menu end to end under Robolectric, starting from the my-store screen
 * and checking both what the screens show and what the stub server has stored. It covers sharing,
 * preview and QR links, the settings form, a logo change and the final save. Screens are opened
 * and closed with the open and back helpers of GoodsMenuActivityTest. Each screen gets a
 * one-element Intent array, and its first element is later handed to back. The steps must run in
 * this order: the uploaded logo is what makes leaving settings blocked, and the saved values are
 * read from the same stored record fetched at the start.
 */
package com.selretix.activity.store;

import static com.selretix.activity.store.GoodsMenuActivityTest.back;
import static com.selretix.activity.store.GoodsMenuActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.activity.MainActivity;
import com.selretix.activity.WebViewActivity;
import com.selretix.common.GlobalVal;
import com.selretix.model.store.Store;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class StoreMenuActivityTest extends AppTestBase {

    /**
     * Encodes a blank w by h RGB image as PNG bytes with ImageIO, so the photo picker has readable
     * image content to return.
     */
    private static byte[] png(int w, int h) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void storeMenuSharesAndSettingsSaveNameContactNoticeAndLogo() throws IOException {
        MyStoreActivity store = MyStoreActivityTest.openMyStore();
        // The holder goes to open, and its element goes to back at the very end, so the menu's
        // result reaches my store.
        Intent[] menuIntent = new Intent[1];
        click(store, R.id.btn_mystore_info);
        StoreMenuActivity menu = (StoreMenuActivity) open(store, menuIntent);
        // Kept as a live reference: the asserts after saving only pass if the stub server changes
        // this stored record in place.
        JSONObject s = StubServer.data().getJSONArray("stores").getJSONObject(0);

        // share: a share record of the store is made first
        click(menu, R.id.ll_wechat);
        // The WeChat tap must add the first share record; the copy-link tap below adds the second,
        // whose share_url is what lands on the clipboard.
        JSONArray shares = StubServer.data().getJSONArray("store_shares");
        assertEquals("3", shares.getJSONObject(0).getString("share_type"));
        assertEquals("2001", shares.getJSONObject(0).getString("share_record_id"));
        assertEquals("Wechat", shares.getJSONObject(0).getString("share_destination"));
        click(menu, R.id.ll_copy_link);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cb = (ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shares.getJSONObject(1).getString("share_url"), cb.getText().toString());
        // Confirmation of the copied share arrives asynchronously, so the test polls instead of
        // asserting at once.
        waitUntil(() -> shares.getJSONObject(1).getBooleanValue("is_confirmed"));

        click(menu, R.id.ll_preview_store);
        Intent preview = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview URL is the stored store_url with "?from=android" appended, opened in the
        // in-app WebViewActivity.
        assertEquals(s.getString("store_url") + "?from=android", preview.getStringExtra("url"));
        click(menu, R.id.ll_store_qrcode);
        Intent qr = shadowOf(menu).getNextStartedActivity();
        assertEquals(StoreQRcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("小明的小店", ((Store) qr.getSerializableExtra("store")).getStore_name());

        // settings show the store as it is
        Intent[] settingIntent = new Intent[1];
        click(menu, R.id.btn_store_setting);
        StoreSettingActivity setting = (StoreSettingActivity) open(menu, settingIntent);
        assertEquals("小明的小店", ((TextView) setting.findViewById(R.id.et_store_name)).getText().toString());
        Spinner contact = (Spinner) setting.findViewById(R.id.sp_contact_method);
        assertEquals("联系电话", contact.getSelectedItem());

        // a new logo: picked from the album, uploaded, and shown on the home screen at once
        Intent[] changeIntent = new Intent[1];
        click(setting, R.id.mystore_logo);
        ChangeStoreImageActivity change = (ChangeStoreImageActivity) open(setting, changeIntent);
        assertEquals("更改店铺图标", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        click(change, R.id.btn_select_from_local);
        Intent pick = shadowOf(change).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Maps the fake content URI to the PNG bytes, so the screen can open the picked photo
        // through its ContentResolver as if it came from the album.
        shadowOf(change.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png(48, 48)));
        // Delivers the album's answer as an OK result carrying the photo URI, the same path a real
        // pick takes.
        shadowOf(change).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The change screen finishes only after the upload, so its result intent is ready once it
        // is finishing.
        waitUntil(change::isFinishing);
        String logo = shadowOf(change).getResultIntent().getStringExtra("fileUrl");
        assertTrue(logo.startsWith(StubServer.baseUrl() + "/files/"));
        // Returns the change screen's result to settings, which must put the new URL into
        // GlobalVal before the next assert.
        back(setting, changeIntent[0], change);
        assertEquals(logo, GlobalVal.gblStoreLogoUrl);
        ImageView homeLogo = (ImageView) MainActivity.instance.findViewById(R.id.login_layout_logo_img);
        // Passes only when the home logo bitmap is one the ImageLoader memory cache holds for the
        // new URL, proving the image was loaded from that address.
        waitUntil(() -> {
            Drawable d = homeLogo.getDrawable();
            return d instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(logo,
                    ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) d).getBitmap());
        });

        // an unsaved logo blocks leaving
        click(setting, R.id.btn_back);
        // Leaving is refused with a toast while the new logo is unsaved, and the screen stays
        // open.
        assertEquals("logo或店招已修改，请保存店铺信息", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());

        // The surrounding spaces are there to show the save trims the name, as the stored "小明的新店"
        // proves.
        type(setting, R.id.et_store_name, " 小明的新店 ");
        // Spinner position 1 is stored as contact_type "2"; idling the main looper lets the
        // selection listener run before the contact field is typed.
        contact.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(setting, R.id.et_contact, "12345678");
        type(setting, R.id.et_notice, "新品上架，欢迎选购");
        click(setting, R.id.btn_save);
        waitUntil(setting::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明的新店", s.getString("store_name"));
        assertEquals("2", s.getString("contact_type"));
        assertEquals("12345678", s.getString("contact_no"));
        assertEquals("新品上架，欢迎选购", s.getString("store_notice"));
        assertEquals(logo, s.getString("store_logo_rsurl"));

        // the menu hands the saved store back to my store
        back(menu, settingIntent[0], setting);
        // Each back hands a screen's result to its opener in turn, so my store ends up showing the
        // new name.
        back(store, menuIntent[0], menu);
        assertTrue(texts(store).contains("小明的新店"));
    }
}
