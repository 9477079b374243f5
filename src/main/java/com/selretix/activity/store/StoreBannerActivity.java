/*
 * Replaces either the store logo or the store banner, chosen by the intent's "flag" extra: "logo"
 * means the logo, and any other value means the banner. The current image is loaded into a round
 * view for the logo or a rectangular one for the banner. Camera (request 1) and gallery (request
 * 0) results are passed to ImageCropUtils.cropImage. The cropped bitmap is stored in the bitmap
 * field and shown as a preview. "完成" PNG-encodes that bitmap and uploads it as multipart through
 * ImageUploader. updateStoreImage takes an uploaded URL and sends a store edit that changes only
 * the matching image slot.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;
import com.selretix.ApplicationMain;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.RoundImageView;
import com.selretix.net.CouponNetwork;
import com.selretix.net.ImageUploader;
import com.selretix.utils.ImageCropUtils;
import com.selretix.utils.ScreenUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.StoreInfoEditReq;
import com.selretix.vo.response.StoreInfoResp$StoreInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class StoreBannerActivity extends DetailActivity {
    private RoundImageView roundImageView;
    private ImageView imageView;
    StoreInfoResp$StoreInfo storeInfo;
    // 如果storeInfo对应变量为空时的设置
    private String imageUrl;

    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;

    /**
     * Crop target returned by cropImage; it is read back only in the request-3 branch.
     */
    private Uri imageUri;
    /**
     * Stays null until a crop result arrives. The done button refuses to upload while it is null.
     */
    Bitmap bitmap;
    String title, flag; // flag是logo,banner的标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_management_success);
        storeInfo = ApplicationMain.getStoreInfo();
        // 无店铺信息时只提示
        if (storeInfo == null) {
            // Only a toast is shown. The rest of setup, including flag, title and every click
            // listener, is skipped.
            ToastUtils.showToast("请先完善店铺信息！");
            return;
        }
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        flag = intent.getStringExtra("flag"); // 区分店铺logo与店铺banner
        // Any flag other than "logo", including a different spelling, selects the banner path.
        if (flag.equals("logo")){
            imageUrl = storeInfo.getStore_logo() == null ? "" : storeInfo.getStore_logo();
        }else{
            imageUrl = storeInfo.getStore_banner_rsurl() == null ? "" : storeInfo.getStore_banner_rsurl();
        }
        imageLoader = ConfigManager.imageLoader;
        imageOptions = ToastUtils.getImageOptions(R.drawable.ic_launcher);
        this.setTitleText(title);
        roundImageView = (RoundImageView) this.findViewById(R.id.shop_roundImageview);
        imageView = (ImageView) this.findViewById(R.id.store_info_banner_background);

        // 确定圆加载图还是矩形图
        if (flag.equals("logo")) {
            roundImageView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            roundImageView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }

        this.findViewById(R.id.select_photo).setOnClickListener(clickListener);
        this.findViewById(R.id.photograph).setOnClickListener(clickListener);
        // The title bar's right text acts as the done button. Its id, right_text, is the one
        // onClick switches on.
        this.setRightVisible(true);
        this.setRightText("完成");
        this.setRightClickListener(clickListener);
        if (imageUrl != null && !"".equals(imageUrl)) {
            if (flag.equals("logo")) {
                imageLoader.displayImage(imageUrl, roundImageView, imageOptions);
            } else {
                imageLoader.displayImage(imageUrl, imageView, imageOptions);
            }
        }

    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
            // 照相机
            case R.id.photograph:
                intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // With a card, the camera writes a full-size photo to faceImage.jpg in external
                // storage, the same path the request-1 branch reads. Without a card, no output
                // file is passed.
                if (ToastUtils.hasSdcard()) {
                    Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg"));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                }
                startActivityForResult(intent, 1);
                break;
            // 图库
            case R.id.select_photo:
                // Gallery results come back as request code 0 with the picked image's URI in data.
                intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 0);
                break;
            // 完成
            case R.id.right_text:
                // 获取新图片并上传
                if (bitmap == null) {
                    ToastUtils.showToast("未选择新照片！");
                } else {
                    MultipartEntity params = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                    // 图片文件并上传
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    // 生成bitmap对应的字节数组
                    byte[] bmpData = bos.toByteArray();
                    // 讲字节数组放入params（请求参数）的FILE中
                    ByteArrayBody binary = new ByteArrayBody(bmpData, "temp.png");
                    params.addPart("file", binary);
                    // 调用具体的网络请求方法
                    ImageUploader.upload("", params, "0", "temp.png",
                            StoreBannerActivity.this, new BannerUploadCallback(StoreBannerActivity.this));
                }
                break;
            }
        }

    };

    // 用上传后的图片地址修改店铺logo或banner
    void updateStoreImage(String url) {
        // The edit request needs id and name; without them the uploaded URL is not saved to the
        // store.
        if (storeInfo.getId() == null || storeInfo.getStore_name() == null) {
            ToastUtils.showToast("请先完善店铺信息！");
            return;
        }
        StoreInfoEditReq storeInfoEditReq = new StoreInfoEditReq();
        storeInfoEditReq.setStore_id(storeInfo.getId());
        // Only the slot matching flag takes the new URL. The other slot keeps the snapshot value,
        // and the logo is read from getStore_logo.
        if (flag.equals("logo")) {
            storeInfoEditReq.setStore_logo_rsurl(url);
            storeInfoEditReq.setStore_banner_rsurl(storeInfo.getStore_banner_rsurl());
        } else {
            storeInfoEditReq.setStore_banner_rsurl(url);
            storeInfoEditReq.setStore_logo_rsurl(storeInfo.getStore_logo());
        }
        // 其余店铺信息不变
        storeInfoEditReq.setStore_name(storeInfo.getStore_name());
        storeInfoEditReq.setStore_notice(storeInfo.getStore_notice());
        storeInfoEditReq.setContact_QQ(storeInfo.getContact_qq());
        storeInfoEditReq.setContact_weixin(storeInfo.getContact_weixin());
        storeInfoEditReq.setProvince_ccode(storeInfo.getProvince_ccode());
        storeInfoEditReq.setProvince_name(storeInfo.getProvince_name());
        storeInfoEditReq.setCity_ccode(storeInfo.getCity_ccode());
        storeInfoEditReq.setCity_name(storeInfo.getCity_name());
        storeInfoEditReq.setArea_ccode(storeInfo.getArea_ccode());
        storeInfoEditReq.setArea_name(storeInfo.getArea_name());
        storeInfoEditReq.setStreet_ccode(storeInfo.getStreet_ccode());
        storeInfoEditReq.setStreet_name(storeInfo.getStreet_name());
        storeInfoEditReq.setAddress(storeInfo.getAddress());
        storeInfoEditReq.setContact_phone(storeInfo.getContact_phone());
        // The callback gets the new URL along with the request.
        CouponNetwork.editStoreInfo(storeInfoEditReq, this, new StoreImageEditCallback(this, url));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Screen width in pixels, used only to size the banner crop.
        int width = ScreenUtils.getScreenWidth(this);
        // Any result except cancel is handled, so a missing data intent on requests 0 or 4 reaches
        // the branches below.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
            // 从图库中选择图片
            case 0:
                if ("logo".equals(flag)) {
                    // The logo is cropped square at 200 by 200. The trailing 4 is the same value
                    // as the case below that reads the cropped bitmap from the result extras.
                    imageUri = ImageCropUtils.cropImage(this, data.getData(), 200, 200, 4);
                } else {
                    // The banner crop is half the screen width by half of 170dp in pixels. For
                    // example, a 1080 px wide screen with dip2px(170) = 510 gives a crop of 540 by
                    // 255.
                    imageUri = ImageCropUtils.cropImage(this, data.getData(), width / 2, ToastUtils.dip2px(this, 170.0f) / 2, 4);
                }
                break;
            // 相机拍照
            case 1:
                if (ToastUtils.hasSdcard()) {
                    // The same file the camera intent was told to write.
                    File tempFile = new File(Environment.getExternalStorageDirectory() + "/faceImage.jpg");
                    if ("logo".equals(flag)) {
                        imageUri = ImageCropUtils.cropImage(this, Uri.fromFile(tempFile), 200, 200, 4);
                    } else {
                        imageUri = ImageCropUtils.cropImage(this, Uri.fromFile(tempFile), width / 2, ToastUtils.dip2px(this, 170.0f) / 2, 4);
                    }
                } else {
                    ToastUtils.showToast("未找到存储卡，无法存储照片！");
                }
                break;
            // 读取裁剪后的图片
            case 3:
                // try-with-resources closes the stream. The decoded bitmap becomes both the upload
                // source and the preview.
                try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                    if (flag.equals("logo")) {
                        roundImageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                } catch (IOException e) {
                    // On a read failure it only logs the error, and bitmap keeps its previous
                    // value.
                    e.printStackTrace();
                }
                break;
            // 裁剪结果直接带回的图片
            case 4:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The crop result carries the bitmap itself under the "data" extra. It
                        // becomes the upload source.
                        bitmap = extras.getParcelable("data");
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        if (flag.equals("logo")) {
                            roundImageView.setImageDrawable(drawable);
                        } else {
                            imageView.setImageDrawable(drawable);
                        }
                    }
                }
                break;
            }
        }
        // super runs for every request and result code, cancelled ones included.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
