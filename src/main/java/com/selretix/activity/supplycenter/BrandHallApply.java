/*
 * Collects a brand hall application made of five text fields and six required document images, one
 * per slot. onCreate binds the views and registers one shared click listener on them. When a
 * supplierBrand extra is given, it prefills four of the texts and all six image slots from it.
 * Images come from the camera or gallery through the photo popup, and onActivityResult uploads the
 * result into the slot held in pickTarget. submitApply checks the fields and images in order and
 * toasts the first one missing; otherwise it sends the request with the six file URLs.
 */
package com.selretix.activity.supplycenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;
import com.selretix.ConfigManager;
import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.net.AddressApi;
import com.selretix.net.ImageUploader;
import com.selretix.popup.ImagePickerPopup;
import com.selretix.utils.PrefsUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.request.RegisterBrandhallReq;
import com.selretix.vo.response.SupplierInfoResp$SupplierBrand;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 申请品牌馆
 */
public class BrandHallApply extends DetailActivity {
	EditText brandNameEdit, enterpriseNameEdit, linkManEdit, linkPhoneEdit, addressEdit;
	/**
	 * Opened by the click listener and closed through dismissPhotoPopup.
	 */
	ImagePickerPopup photoPopup;
	/**
	 * The views are matched by number: slot n uses pickLayoutn, previewImagen, deleteButtonn and
	 * fileUrln.
	 */
	RelativeLayout pickLayout1, pickLayout2, pickLayout3, pickLayout4, pickLayout5, pickLayout6;
	ImageView previewImage1, previewImage2, previewImage3, previewImage4, previewImage5, previewImage6;
	ImageView deleteButton1, deleteButton2, deleteButton3, deleteButton4, deleteButton5, deleteButton6;
	/**
	 * Package-visible so that the listener can re-attach itself to a pick area after a delete.
	 */
	BrandHallApply$ViewOnClickListener imageClickListener;
	private SupplierInfoResp$SupplierBrand supplierBrand;
	private Button submitButton;
	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;
	/**
	 * This is the camera output file name, which case 1 of onActivityResult resolves under
	 * selretix/Camera on external storage.
	 */
	String cameraFileName = "";
	/**
	 * An empty string marks a slot with no image; submitApply checks each of the six against "".
	 */
	String fileUrl1 = "";
	String fileUrl2 = "";
	String fileUrl3 = "";
	String fileUrl4 = "";
	String fileUrl5 = "";
	String fileUrl6 = "";
	private final int slot1Code=1;
	private final int slot2Code=2;
	private final int slot3Code=3;
	private final int slot4Code=4;
	private final int slot5Code=5;
	private final int slot6Code=6;
	//当前选择图片的位置（1-6）
	int pickTarget = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brandhall_apply);
		// This extra is optional; without it the form starts empty.
		supplierBrand = (SupplierInfoResp$SupplierBrand) getIntent().getSerializableExtra("supplierBrand");
		imageLoader = ConfigManager.imageLoader;
		// Images that fail to load show the selretix_picture_failed drawable.
		imageOptions = ToastUtils.getImageOptions(R.drawable.selretix_picture_failed);
		setTitle(R.string.brandhall_apply);
		brandNameEdit = (EditText) findViewById(R.id.et_brandname);
		enterpriseNameEdit = (EditText) findViewById(R.id.et_enterprisename);
		linkManEdit = (EditText) findViewById(R.id.et_linkman);
		linkPhoneEdit = (EditText) findViewById(R.id.et_linkphone);
		addressEdit = (EditText) findViewById(R.id.et_address);
		//通过layout中的Id获取点选图片
		pickLayout1 = (RelativeLayout) findViewById(R.id.rl_brand_file1);
		pickLayout2 = (RelativeLayout) findViewById(R.id.rl_brand_file2);
		pickLayout3 = (RelativeLayout) findViewById(R.id.rl_brand_file3);
		pickLayout4 = (RelativeLayout) findViewById(R.id.rl_brand_file4);
		pickLayout5 = (RelativeLayout) findViewById(R.id.rl_brand_file5);
		pickLayout6 = (RelativeLayout) findViewById(R.id.rl_brand_file6);
		//通过layout中的Id获取删除图标
		deleteButton1 = (ImageView) findViewById(R.id.iv_brand_file1_delete);
		deleteButton2 = (ImageView) findViewById(R.id.iv_brand_file2_delete);
		deleteButton3 = (ImageView) findViewById(R.id.iv_brand_file3_delete);
		deleteButton4 = (ImageView) findViewById(R.id.iv_brand_file4_delete);
		deleteButton5 = (ImageView) findViewById(R.id.iv_brand_file5_delete);
		deleteButton6 = (ImageView) findViewById(R.id.iv_brand_file6_delete);
		//通过layout中的Id获取预览图片
		previewImage1 = (ImageView) findViewById(R.id.iv_brand_file1);
		previewImage2 = (ImageView) findViewById(R.id.iv_brand_file2);
		previewImage3 = (ImageView) findViewById(R.id.iv_brand_file3);
		previewImage4 = (ImageView) findViewById(R.id.iv_brand_file4);
		previewImage5 = (ImageView) findViewById(R.id.iv_brand_file5);
		previewImage6 = (ImageView) findViewById(R.id.iv_brand_file6);
		submitButton = (Button) findViewById(R.id.bt_brand_apply_submit);
		//设置图片点击监听事件
		imageClickListener = new BrandHallApply$ViewOnClickListener(this);
		//注册监听
		deleteButton1.setOnClickListener(imageClickListener);
		//注册监听
		deleteButton2.setOnClickListener(imageClickListener);
		//注册监听
		deleteButton3.setOnClickListener(imageClickListener);
		//注册监听
		deleteButton4.setOnClickListener(imageClickListener);
		//注册监听
		deleteButton5.setOnClickListener(imageClickListener);
		//注册监听
		deleteButton6.setOnClickListener(imageClickListener);
		//注册监听
		previewImage1.setOnClickListener(imageClickListener);
		//注册监听
		previewImage2.setOnClickListener(imageClickListener);
		//注册监听
		previewImage3.setOnClickListener(imageClickListener);
		//注册监听
		previewImage4.setOnClickListener(imageClickListener);
		//注册监听
		previewImage5.setOnClickListener(imageClickListener);
		//注册监听
		previewImage6.setOnClickListener(imageClickListener);
		//注册监听
		pickLayout1.setOnClickListener(imageClickListener);
		//注册监听
		pickLayout2.setOnClickListener(imageClickListener);
		//注册监听
		pickLayout3.setOnClickListener(imageClickListener);
		//注册监听
		pickLayout4.setOnClickListener(imageClickListener);
		//注册监听
		pickLayout5.setOnClickListener(imageClickListener);
		//注册监听
		pickLayout6.setOnClickListener(imageClickListener);
		//设置提交按钮监听事件
		submitButton.setOnClickListener(imageClickListener);
		//监听图片选择弹出视图
		photoPopup = new ImagePickerPopup(context);
		// The popup reports the user's choice to PhotoPopupCallback, which is built with this
		// activity.
		photoPopup.setOnPickListener(new PhotoPopupCallback(this));
		
		// Prefilling puts all six slots in their filled state, with preview and delete icon
		// visible. The address field is not prefilled.
		if (supplierBrand != null) {
			brandNameEdit.setText(supplierBrand.getBrand_name());
			enterpriseNameEdit.setText(supplierBrand.getSupplier_name());
			linkManEdit.setText(supplierBrand.getLink_man());
			linkPhoneEdit.setText(supplierBrand.getLink_pone());
			fileUrl1 = supplierBrand.getFile1_rsurl();
			previewImage1.setVisibility(View.VISIBLE);
			imageLoader.displayImage(fileUrl1, previewImage1, imageOptions);
			deleteButton1.setVisibility(View.VISIBLE);
			// With its listener removed, the pick area ignores taps until the delete case
			// re-attaches one.
			pickLayout1.setOnClickListener(null);
			
			fileUrl2 = supplierBrand.getFile2_rsurl();
			previewImage2.setVisibility(View.VISIBLE);
			imageLoader.displayImage(fileUrl2, previewImage2, imageOptions);
			deleteButton2.setVisibility(View.VISIBLE);
			pickLayout2.setOnClickListener(null);
			
			fileUrl3 = supplierBrand.getFile3_rsurl();
			previewImage3.setVisibility(View.VISIBLE);
			imageLoader.displayImage(fileUrl3, previewImage3, imageOptions);
			deleteButton3.setVisibility(View.VISIBLE);
			pickLayout3.setOnClickListener(null);
			
			fileUrl4 = supplierBrand.getFile4_rsurl();
			previewImage4.setVisibility(View.VISIBLE);
			imageLoader.displayImage(fileUrl4, previewImage4, imageOptions);
			deleteButton4.setVisibility(View.VISIBLE);
			pickLayout4.setOnClickListener(null);
			
			fileUrl5 = supplierBrand.getFile5_rsurl();
			previewImage5.setVisibility(View.VISIBLE);
			imageLoader.displayImage(fileUrl5, previewImage5, imageOptions);
			deleteButton5.setVisibility(View.VISIBLE);
			pickLayout5.setOnClickListener(null);
			
			fileUrl6 = supplierBrand.getFile6_rsurl();
			previewImage6.setVisibility(View.VISIBLE);
			imageLoader.displayImage(fileUrl6, previewImage6, imageOptions);
			deleteButton6.setVisibility(View.VISIBLE);
			pickLayout6.setOnClickListener(null);
		}
		// 创建文件夹
		File currentFolder = new File(Environment.getExternalStorageDirectory() + "/selretix/Camera");
		// The folder is created here so it already exists before any photo is taken into it.
		if (!currentFolder.exists()) {
			currentFolder.mkdirs();
		}
	}
	//校验输入并提交品牌馆申请
	void submitApply() {
		if ("".equals(brandNameEdit.getText().toString())) {
			ToastUtils.showToast("品牌名不能为空");
		} else if ("".equals(enterpriseNameEdit.getText().toString())) {
			ToastUtils.showToast("企业名称不能为空");
		} else if ("".equals(linkManEdit.getText().toString())) {
			ToastUtils.showToast("对接人姓名不能为空");
		} else if ("".equals(linkPhoneEdit.getText().toString())) {
			ToastUtils.showToast("联系电话不能为空");
		} else if ("".equals(addressEdit.getText().toString())) {
			ToastUtils.showToast("企业地址不能为空");
		} else if ("".equals(fileUrl1)) {
			ToastUtils.showToast("请选择营业执照");
		} else if ("".equals(fileUrl2)) {
			ToastUtils.showToast("请选择组织机构代码证");
		} else if ("".equals(fileUrl3)) {
			ToastUtils.showToast("请选择税务登记证");
		} else if ("".equals(fileUrl4)) {
			ToastUtils.showToast("请选择纳税人资格证");
		} else if ("".equals(fileUrl5)) {
			ToastUtils.showToast("请选择开户银行许可证");
		} else if ("".equals(fileUrl6)) {
			ToastUtils.showToast("请选择商标注册证");
		} else {
			//发送申请品牌信息请求
			RegisterBrandhallReq req = new RegisterBrandhallReq();
			// Long.valueOf throws NumberFormatException when the stored id is empty or not
			// numeric.
			req.setMember_id(Long.valueOf(PrefsUtils.getString("MERBERID","")));
			req.setBrand_name(brandNameEdit.getText().toString());
			req.setSupplier_name(enterpriseNameEdit.getText().toString());
			req.setLink_man(linkManEdit.getText().toString());
			req.setLink_pone(linkPhoneEdit.getText().toString());
			req.setSupplier_address(addressEdit.getText().toString());
			req.setFile1_rsurl(fileUrl1);
			req.setFile2_rsurl(fileUrl2);
			req.setFile3_rsurl(fileUrl3);
			req.setFile4_rsurl(fileUrl4);
			req.setFile5_rsurl(fileUrl5);
			req.setFile6_rsurl(fileUrl6);
			// The reply to this request is handled by RegisterBrandCallback, built with this
			// activity.
			AddressApi.registerBrandhall(req, this,
					new RegisterBrandCallback(this));
		}
	}
	//关闭图片选择弹出视图
	void dismissPhotoPopup() {
		if (photoPopup != null) {
			photoPopup.dismissPopup();
		}
	}
	//处理拍照或相册选择的结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_CANCELED is handled. Request code 1 is the camera and 3 is
		// the gallery; other codes only reach super.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 1://拍照
				if (ToastUtils.hasSdCard()) {
					// 判断存储卡是否可以用，可用进行存储
					File f = new File(Environment.getExternalStorageDirectory()
							+ "//selretix/Camera/" + cameraFileName);//取得的图片放在这个路径
					// pickTarget, set when the popup was opened, chooses the slot that receives
					// the photo.
					uploadImage(Uri.fromFile(f), pickTarget);
				} else {
					Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
				}
				break;
			case 3://从相册选择
				// For a gallery pick, the chosen image's Uri is read from data.
				uploadImage(data.getData(), pickTarget);//利用uploadImage把图片上传
				break;
			}
		}
		// super runs after the upload has been started, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}
	//从Uri读取图片
	private Bitmap loadBitmap(Uri uri) {
		// Any failure to read the image, such as a missing file or an unreadable Uri, is caught
		// and gives null; uploadImage then shows a toast.
		Bitmap bitmap = null;
		try {
			bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	//上传网络图片
	private void uploadImage(Uri uri, int result) {
		// The whole image is decoded at full size, encoded as PNG, and sent from memory as a
		// multipart part named "file" with file name temp.png. PNG is lossless, so the quality
		// value of 100 has no effect.
		Bitmap bitmap = loadBitmap(uri);
		if (bitmap == null) {
			ToastUtils.showToast("图片读取失败");
			return;
		}
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] data = baos.toByteArray();
		entity.addPart("file", new ByteArrayBody(data,"temp.png"));
		// result carries the slot number into ImageUploadCallback.
		ImageUploader.upload("", entity, "0", "temp.png", this,new ImageUploadCallback(this, result));
	}
}
