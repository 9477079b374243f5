/*
 * Tests the supplier application forms, the brand-hall form and the seller form, through to the
 * record stored on the stub server. Picture tiles need a photo before submitting, and takePhoto
 * stands in for the album step: it opens the tile's picker, closes it, writes a small JPEG where
 * the picked photo would go, and uploads it through the tile. The tests submit before and after
 * the required choices, so each rule shows up as a toast before a successful submit.
 */
package com.selretix.activity.supplycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.selretix.AppTestBase;
import com.selretix.R;
import com.selretix.common.AppConfig;
import com.selretix.common.Upload_Layout;
import com.selretix.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class ApplyFormsTest extends AppTestBase {

    /** Taps the picture tile (the picker opens) and uploads a photo for it. */
    static void takePhoto(Activity form, Upload_Layout tile) throws Exception {
        // The tap must open the picker popup, which is then fetched from the application and
        // dismissed.
        tile.findViewById(R.id.rl_imagecontainer).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.dismiss();
        // what onActivityResult does with the picked picture (the album's content query needs a device)
        File photo = new File(AppConfig.PHOTO_DIR, tile.getCurrentType_() + ".jpg");
        photo.getParentFile().mkdirs();
        // A 20 by 20 bitmap is enough to give the upload real JPEG bytes.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        tile.upload(photo, bitmap);
        // Uploading is asynchronous; the tile holds a non-empty URL only once the stub server has
        // answered.
        waitUntil(() -> tile.getUploadUrl_() != null && tile.getUploadUrl_().length() > 0);
    }

    @Test
    public void brandHallApplicationIsSentWithTheLicense() throws Exception {
        login(PHONE, PASSWORD);
        BrandHallApplyActivity form = (BrandHallApplyActivity) start(new Intent(RuntimeEnvironment.getApplication(),
                BrandHallApplyActivity.class));
        type(form, R.id.brand_name, "优品");
        type(form, R.id.supplier_name, "优品服饰有限公司");
        type(form, R.id.link_man, "王经理");
        type(form, R.id.link_phone, "02088886666");
        type(form, R.id.address_input, "广州市天河区");
        click(form, R.id.btn_submit);
        // All text fields are filled, so the only missing item is the license picture.
        assertEquals("请选择营业执照", ShadowToast.getTextOfLatestToast());

        takePhoto(form, form.licenseUpload);
        // The upload must be finished and its URL must point at the stub server's /files/ path.
        assertTrue(!form.uploading && form.licenseUrl.startsWith(StubServer.baseUrl() + "/files/"));
        click(form, R.id.btn_submit);
        waitUntil(form::isFinishing);
        assertEquals("submit", shadowOf(form).getResultIntent().getStringExtra("submit"));
        JSONObject rec = StubServer.data().getJSONArray("suppliers").getJSONObject(0);
        assertEquals("brand", rec.getString("type"));
        assertEquals("优品", rec.getString("brand_name"));
        assertEquals(form.licenseUrl, rec.getString("file1_rsurl"));
        // A new application is stored with state "0" and the license URL as file1_rsurl.
        assertEquals("0", rec.getString("state"));
    }

    @Test
    public void sellerApplicationNeedsBrandPicturesOnlyWhenItHasABrand() throws Exception {
        login(PHONE, PASSWORD);
        SellerApplyActivity form = (SellerApplyActivity) start(new Intent(RuntimeEnvironment.getApplication(),
                SellerApplyActivity.class));
        takePhoto(form, form.idFrontLayout);
        takePhoto(form, form.idBackLayout);
        click(form, R.id.sellerapply_submit);
        // Both ID pictures are present, so the first refusal is the missing brand choice.
        assertEquals("请选择品牌", ShadowToast.getTextOfLatestToast());
        click(form, R.id.sellerapply_radiobutton_brand_no);
        // Choosing no brand and no brand authorization means no brand pictures are needed, so the
        // submit goes through.
        click(form, R.id.sellerapply_radiobutton_brand_auth_no);
        click(form, R.id.sellerapply_submit);
        waitUntil(form::isFinishing);
        JSONObject rec = StubServer.data().getJSONArray("suppliers").getJSONObject(0);
        assertEquals("seller", rec.getString("type"));
        assertEquals("false", rec.getString("is_brand"));
        assertEquals(form.file2Url, rec.getString("file2_rsurl"));
    }
}
