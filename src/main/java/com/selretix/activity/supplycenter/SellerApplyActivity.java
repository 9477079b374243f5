/*
 * Screen for applying as a seller, where the user supplies two ID photos and, optionally, a brand
 * picture and a brand-authorisation picture. onCreate wires the radio groups, the submit button
 * and four Upload_Layout pickers to shared listeners. When an existing supplier record arrives in
 * the intent, onCreate prefills the form from it, and it also requests fresh supplier info for the
 * stored member id. onActivityResult receives camera or gallery images and hands them to
 * photoLayout for upload. The package-visible fields (file URLs, isBrand, isBrandAuth, uploading,
 * supplier, supplierId) are the state that the click listener reads when building the submit
 * request.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.AppConfig;
import com.selretix.common.MyRadioButton;
import com.selretix.common.UploadListener;
import com.selretix.common.Upload_Layout;
import com.selretix.net.AddressApi;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.response.SupplierInfoResp;

import java.io.File;

public class SellerApplyActivity extends DetailActivity {
	TextView topHintView, tipView, bottomHintView;
	private RadioGroup brandGroup, authGroup;
	private MyRadioButton brandYesButton, brandNoButton, authYesButton,
			authNoButton;
	private Button submitButton;
	private SellerApplyActivity$ViewOnClickListener clickListener;
	private SellerRadioListener radioListener;
	/**
	 * photoLayout is the picker that onActivityResult uploads the returned image into.
	 */
	Upload_Layout idFrontLayout, idBackLayout, brandLayout,
			authLayout, photoLayout;
	UploadListener uploadListener;
	private String storageDir;
	
	private String memberId;
	private String uploadUrl = "";
	boolean isBrand = true;//默认有品牌
	boolean isBrandAuth = true;//默认有品牌授权
	
	/**
	 * An empty string means no picture has been chosen yet; that is the value the submit listener
	 * tests for. onCreate overwrites these from the supplier record when one is passed in.
	 */
	String file1Url = "";
	String file2Url = "";
	String file3Url = "";
	String file4Url = "";
	SupplierInfoResp.SupplierSeller supplier;
	/**
	 * Read from the "id" extra, defaulting to 0. The submit listener uses it only when supplier is
	 * null and the value is positive.
	 */
	long supplierId;
	/**
	 * Set to true in onActivityResult just before an upload starts. While it is true, the submit
	 * listener refuses to send the form.
	 */
	boolean uploading = false;//是否有图片正在上传

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sellerapply);

		supplier = (SupplierInfoResp.SupplierSeller) getIntent().getSerializableExtra(
				"supplier");
		supplierId = getIntent().getLongExtra("id", 0);

		setTitle(R.string.activity_seller_apply_text);

		// Photos go to external storage when ToastUtils.hasSdCard reports one, and otherwise to
		// the app's private cache directory.
		if (ToastUtils.hasSdCard()) {
			storageDir = Environment.getExternalStorageDirectory().toString();
		} else {
			storageDir = getCacheDir().getAbsolutePath().toString();
		}

		topHintView = (TextView) findViewById(R.id.sellerapply_textview_top);
		tipView = (TextView) findViewById(R.id.sellerapply_textview_tip);
		bottomHintView = (TextView) findViewById(R.id.sellerapply_textview_bottom);
		brandGroup = (RadioGroup) findViewById(R.id.sellerapply_radiogroup_brand);
		authGroup = (RadioGroup) findViewById(R.id.sellerapply_radiogroup_brand_auth);
		brandYesButton = (MyRadioButton) findViewById(R.id.sellerapply_radiobutton_brand_yes);
		brandNoButton = (MyRadioButton) findViewById(R.id.sellerapply_radiobutton_brand_no);
		authYesButton = (MyRadioButton) findViewById(R.id.sellerapply_radiobutton_brand_auth_yes);
		authNoButton = (MyRadioButton) findViewById(R.id.sellerapply_radiobutton_brand_auth_no);
		submitButton = (Button) findViewById(R.id.sellerapply_submit);

		// Both "yes" buttons start checked, to match the defaults of true for isBrand and
		// isBrandAuth.
		brandYesButton.setChecked(true);
		authYesButton.setChecked(true);

		clickListener = new SellerApplyActivity$ViewOnClickListener(this);
		radioListener = new SellerRadioListener(this);
		brandGroup.setOnCheckedChangeListener(radioListener);
		authGroup.setOnCheckedChangeListener(radioListener);
		submitButton.setOnClickListener(clickListener);

		// A single UploadCallback instance serves all four upload layouts.
		uploadListener = new UploadCallback(this);
		idFrontLayout = (Upload_Layout) findViewById(R.id.sellerapply_layout_idfront);
		idBackLayout = (Upload_Layout) findViewById(R.id.sellerapply_layout_idback);
		brandLayout = (Upload_Layout) findViewById(R.id.sellerapply_layout_brand);
		authLayout = (Upload_Layout) findViewById(R.id.sellerapply_layout_brand_auth);
		idFrontLayout.setListener_(uploadListener);
		idBackLayout.setListener_(uploadListener);
		brandLayout.setListener_(uploadListener);
		authLayout.setListener_(uploadListener);

		// The two ID photos are copied unconditionally. For the brand and authorisation pictures,
		// an empty or null URL flips the radio to "no" and clears the matching flag, so submit
		// does not demand those pictures.
		if (supplier != null) {
			file1Url = supplier.getFile1_rsurl();
			idFrontLayout.setUploadUrl_(file1Url);
			idFrontLayout.showImage(file1Url);
			file2Url = supplier.getFile2_rsurl();
			idBackLayout.setUploadUrl_(file2Url);
			idBackLayout.showImage(file2Url);
			file3Url = supplier.getFile3_rsurl();
			if (file3Url != null && !"".equals(file3Url)) {
				brandYesButton.setChecked(true);
				isBrand = true;
				brandLayout.setUploadUrl_(file3Url);
				brandLayout.showImage(file3Url);
			} else {
				brandYesButton.setChecked(false);
				brandNoButton.setChecked(true);
				isBrand = false;
			}
			file4Url = supplier.getFile4_rsurl();
			if (file4Url != null && !"".equals(file4Url)) {
				authYesButton.setChecked(true);
				isBrandAuth = true;
				authLayout.setUploadUrl_(file4Url);
				authLayout.showImage(file4Url);
			} else {
				authYesButton.setChecked(false);
				authNoButton.setChecked(true);
				isBrandAuth = false;
			}
		}
		
		// The stored id is parsed to a Long and turned back into a string, so an empty or
		// non-numeric value throws here. The response is handled by SupplierInfoCallback2.
		memberId = PrefsUtils.getString("MERBERID", "");
		AddressApi.getSupplierInfo(String.valueOf(Long.valueOf(memberId)), SellerApplyActivity.this,
				new SupplierInfoCallback2(SellerApplyActivity.this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		// Any result other than RESULT_CANCELED is processed, and super is called afterwards in
		// every case.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			// The camera writes to a file named after the picker's current type. For example, type
			// 2 gives <photoDir>/2.jpg.
			case 1: { // 拍照
				try {
					String fullPath = AppConfig.photoDir + "/"
							+ photoLayout.getCurrentType_() + ".jpg";
					File f = new File(fullPath);
					Bitmap bitmap = BitmapFactory.decodeFile(fullPath);
					// If decodeFile returns null, for example because the file is missing, no
					// upload starts and uploading is left unchanged.
					if (bitmap != null) {
						uploading = true;
						photoLayout.upload(f, bitmap);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.v("SellerApplyActivity.java", "拍照上传照片发生异常："+e.getMessage());
				}

				break;
			}
			// For gallery picks, the image comes from the returned content Uri. A null data intent
			// throws inside the try block and ends up in the log.
			case 3: {// 从相册选取
				try {
					File f = getFileFromUri(data.getData());
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(
							getContentResolver(), data.getData());
					if (bitmap != null) {
						uploading = true;
						photoLayout.upload(f, bitmap);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.v("SellerApplyActivity.java", "相册选取上传图片发生异常："+e.getMessage());
				}
				break;
			}
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
