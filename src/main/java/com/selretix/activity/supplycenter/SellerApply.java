/*
 * Seller application form with four document images: ID card front and back, brand list and brand
 * authorisation, the last two switchable by radio groups. onCreate wires the views to
 * SellerApply$ViewOnClickListener and BrandRadioListener, prefills slots from a supplier extra
 * when present, requests supplier info for the stored member id and makes sure the camera folder
 * exists. A picked or shot photo comes back through onActivityResult. uploadPhoto re-encodes it as
 * PNG and sends it through ImageUploader with a PhotoUploadCallback tagged with photoTarget, the
 * slot chosen when the popup was opened.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.MyRadioButton;
import com.selretix.net.AddressApi;
import com.selretix.net.ImageUploader;
import com.selretix.popup.ImagePickerPopup;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.SupplierInfoResp$SupplierSeller;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 供应链中心-入驻申请
 * Activity: SellerApply
 */
public class SellerApply extends DetailActivity {

	RelativeLayout idFrontLayout;
	RelativeLayout idBackLayout;
	RelativeLayout brandLayout;
	RelativeLayout brandAuthLayout;
	ImageView idFrontImage;
	ImageView idBackImage;
	ImageView brandImage;
	ImageView brandAuthImage;
	ImageView idFrontDelete;
	ImageView idBackDelete;
	ImageView brandDelete;
	ImageView brandAuthDelete;
	SellerApply$ViewOnClickListener clickListener;
	/**
	 * Slot for the next upload, set by the click listener before the popup opens. Values 1 to 4
	 * follow uploadPhoto's target.
	 */
	int photoTarget = 1;
	ImagePickerPopup photoPopup;
	/**
	 * Request codes switched on in onActivityResult. Code 1 is read as a camera shot and code 3 as
	 * a picked image whose URI comes in the returned data.
	 */
	private final int requestIdFront = 1;
	private final int requestIdBack = 2;
	private final int requestBrand = 3;
	private final int requestBrandAuth = 4;
	// 身份证正反面，品牌清单，品牌授权证书的photoUrl
	String idFrontUrl = "";
	String idBackUrl = "";
	String brandUrl = "";
	String brandAuthUrl = "";
	/**
	 * File name of the camera shot under selretix/Camera on external storage, read when the camera
	 * returns.
	 */
	String photoFileName = "";
	// 品牌、品牌授权文件是否需要上传的标识
	boolean hasBrand = true;
	boolean hasBrandAuth = true;

	private String memberId;
	// 已有的供应商信息，没有则为null
	SupplierInfoResp$SupplierSeller supplierInfo;

	private RadioGroup brandGroup, brandAuthGroup;
	private MyRadioButton brandYes, brandNo, brandAuthYes, brandAuthNo;
	private BrandRadioListener radioListener;
	private Button submitButton;
	TextView tipFront, tipBack, tipBrand;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_apply);
		supplierInfo = (SupplierInfoResp$SupplierSeller) getIntent().getSerializableExtra("supplier");
		imageLoader = ConfigManager.imageLoader;
		displayOptions = ToastUtils.getImageOptions(R.drawable.account_default);
		/* 设置中心标题 */
		setTitle(R.string.title_activity_seller_apply);
		tipFront = (TextView) findViewById(R.id.tip_id_front);
		tipBack = (TextView) findViewById(R.id.tip_id_back);
		tipBrand = (TextView) findViewById(R.id.tip_brand);

		idFrontLayout = (RelativeLayout) findViewById(R.id.id_front_layout);
		idBackLayout = (RelativeLayout) findViewById(R.id.id_back_layout);
		brandLayout = (RelativeLayout) findViewById(R.id.brand_layout);
		brandAuthLayout = (RelativeLayout) findViewById(R.id.brand_auth_layout);
		idFrontImage = (ImageView) findViewById(R.id.id_front_image);
		idBackImage = (ImageView) findViewById(R.id.id_back_image);
		brandImage = (ImageView) findViewById(R.id.brand_image);
		brandAuthImage = (ImageView) findViewById(R.id.brand_auth_image);
		idFrontDelete = (ImageView) findViewById(R.id.id_front_delete);
		idBackDelete = (ImageView) findViewById(R.id.id_back_delete);
		brandDelete = (ImageView) findViewById(R.id.brand_delete);
		brandAuthDelete = (ImageView) findViewById(R.id.brand_auth_delete);
		brandGroup = (RadioGroup) findViewById(R.id.brand_radio_group);
		brandAuthGroup = (RadioGroup) findViewById(R.id.brand_auth_radio_group);
		brandYes = (MyRadioButton) findViewById(R.id.brand_yes);
		brandNo = (MyRadioButton) findViewById(R.id.brand_no);
		brandAuthYes = (MyRadioButton) findViewById(R.id.brand_auth_yes);
		brandAuthNo = (MyRadioButton) findViewById(R.id.brand_auth_no);
		submitButton = (Button) findViewById(R.id.submit);

		// Yes is checked by default to agree with hasBrand and hasBrandAuth starting true.
		brandYes.setChecked(true);
		brandAuthYes.setChecked(true);

		clickListener = new SellerApply$ViewOnClickListener(this);
		radioListener = new BrandRadioListener(this);

		brandGroup.setOnCheckedChangeListener(radioListener);
		brandAuthGroup.setOnCheckedChangeListener(radioListener);

		idFrontImage.setOnClickListener(clickListener);
		idBackImage.setOnClickListener(clickListener);
		brandImage.setOnClickListener(clickListener);
		brandAuthImage.setOnClickListener(clickListener);
		idFrontDelete.setOnClickListener(clickListener);
		idBackDelete.setOnClickListener(clickListener);
		brandDelete.setOnClickListener(clickListener);
		brandAuthDelete.setOnClickListener(clickListener);

		idFrontLayout.setOnClickListener(clickListener);
		idBackLayout.setOnClickListener(clickListener);
		brandLayout.setOnClickListener(clickListener);
		brandAuthLayout.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);

		photoPopup = new ImagePickerPopup(context);
		photoPopup.setOnPickListener(new PhotoPopupListener(this));

		// Prefilled slots show the stored image and delete icon, and their layout listener is
		// removed. The picker opens for a slot again only after delete re-attaches it.
		if (supplierInfo != null) {
			idFrontUrl = supplierInfo.getFile1_rsurl();
			idFrontImage.setVisibility(View.VISIBLE);
			imageLoader.displayImage(idFrontUrl, idFrontImage, displayOptions);
			idFrontDelete.setVisibility(View.VISIBLE);
			idFrontLayout.setOnClickListener(null);
			idBackUrl = supplierInfo.getFile2_rsurl();
			idBackImage.setVisibility(View.VISIBLE);
			imageLoader.displayImage(idBackUrl, idBackImage, displayOptions);
			idBackDelete.setVisibility(View.VISIBLE);
			idBackLayout.setOnClickListener(null);
			brandUrl = supplierInfo.getFile3_rsurl();
			// A missing brand URL switches the radio to no and clears hasBrand, so submit will not
			// require that image.
			if (brandUrl == null || "".equals(brandUrl)) {
				brandYes.setChecked(false);
				brandNo.setChecked(true);
				hasBrand = false;
			} else {
				brandYes.setChecked(true);
				hasBrand = true;
				brandImage.setVisibility(View.VISIBLE);
				imageLoader.displayImage(brandUrl, brandImage, displayOptions);
				brandDelete.setVisibility(View.VISIBLE);
				brandLayout.setOnClickListener(null);
			}
			brandAuthUrl = supplierInfo.getFile4_rsurl();
			if (brandAuthUrl == null || "".equals(brandAuthUrl)) {
				brandAuthYes.setChecked(false);
				brandAuthNo.setChecked(true);
				hasBrandAuth = false;
			} else {
				brandAuthYes.setChecked(true);
				hasBrandAuth = true;
				brandAuthImage.setVisibility(View.VISIBLE);
				imageLoader.displayImage(brandAuthUrl, brandAuthImage, displayOptions);
				brandAuthDelete.setVisibility(View.VISIBLE);
				brandAuthLayout.setOnClickListener(null);
			}
		}

		memberId = PrefsUtils.getString("MERBERID", "");
		// The round trip through long normalises the stored id, e.g. "007" becomes "7"; a
		// non-numeric value throws here.
		long memberIdLong = Long.valueOf(memberId);

		SupplierInfoCallback callback = new SupplierInfoCallback(this);
		AddressApi.getSupplierInfo(String.valueOf(memberIdLong), this, callback);

		// 设置存放照片的文件夹
		String fileName = Environment.getExternalStorageDirectory() + "/selretix/Camera";
		File f = new File(fileName);
		if (!f.exists()) {
			f.mkdirs();
		}
	}

	// 关闭选择图片的弹窗
	void dismissPhotoPopup() {
		// Does nothing when photoPopup is null.
		if (photoPopup != null) {
			photoPopup.close();
		}
	}

	/**
	 * 上传图片，获得photoPath和photoUrl
	 * 
	 * @param photoPath
	 *            图片本地路径的uri
	 * @param target
	 *            图片对应的位置：1 身份证正面，2 身份证背面，3 品牌，4 品牌授权
	 */
	private void uploadPhoto(Uri photoPath, int target) {
		// The URI must be readable. If it is not, bitmap is null and nothing is uploaded.
		Bitmap bitmap = readPhotoBitmap(photoPath);
		if (bitmap == null) {
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// 创建MultipartEntity对象，用于上传图片
		MultipartEntity httpEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		// 将图片转成流
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// The whole image is held in memory as PNG bytes; PNG is lossless, so the quality value of
		// 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
		byte[] logoData = outStream.toByteArray();
		// The part name and file name are the same for every slot; only target tells the uploads
		// apart.
		httpEntity.addPart("file", new ByteArrayBody(logoData, "temp.png"));
		ImageUploader.upload("", httpEntity, "0", "temp.png", this,
				new PhotoUploadCallback(this, target));
	}

	/**
	 * 根据图片路径的uri，读出图片，转成Bitmap
	 */
	private Bitmap readPhotoBitmap(Uri url) {
		Bitmap bitmap = null;
		try {
			bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
					url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Any result other than cancel is handled, not just RESULT_OK.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case requestBrand:
				// Picked-image result: the image URI comes in the returned intent.
				Uri photoPath = data.getData();
				// The slot comes from photoTarget, not from the request code.
				uploadPhoto(photoPath, photoTarget);
				break;
			case requestIdFront:
				// Camera result: the image is read back by photoFileName from the external camera
				// folder, which needs storage to be present.
				if (ToastUtils.hasSdCard()) {

					Uri cameraPath = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory()
							+ "//selretix/Camera/"
							+ photoFileName
							));
					uploadPhoto(cameraPath, photoTarget);
				} else {
					Toast.makeText(this, "未找到存储卡，无法存储照片！",
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
		// Base handling runs after the upload has been started, for every result code.
		super.onActivityResult(requestCode, resultCode, data);
	};

}
