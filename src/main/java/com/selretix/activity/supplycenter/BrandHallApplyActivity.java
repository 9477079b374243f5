/*
 * Shows a form for applying for a brand hall, collecting a license picture and five optional
 * pictures through Upload_Layout views, and fills the form from a SupplierInfoResp.SupplierBrand
 * extra when one is passed. All six layouts share one UploadListener. onActivityResult hands a
 * camera or album picture to whichever layout cameraUpload refers to at that moment, and sets
 * uploading first. The submit button's BrandHallClickListener reads the input fields, uploading,
 * licenseUrl and photoUrl2 to photoUrl6 directly from these package-private fields, so they are
 * the state shared between screen and listener.
 */
package com.selretix.activity.supplycenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.selretix.R;
import com.selretix.activity.DetailActivity;
import com.selretix.common.AppConfig;
import com.selretix.common.Upload_Layout;
import com.selretix.vo.response.SupplierInfoResp;

import java.io.File;

public class BrandHallApplyActivity extends DetailActivity {
	
	// 品牌店铺详情
	SupplierInfoResp.SupplierBrand supplierBrand;
	
	/**
	 * Id from the "id" extra, 0 when absent; the submit listener uses it only when no
	 * supplierBrand was passed and it is above 0.
	 */
	long brandId;
	
	// 品牌名
	EditText brandNameInput;
	// 商家名称
	EditText supplierNameInput;
	// 对接人姓名
	EditText linkManInput;
	// 联系方式
	EditText linkPhoneInput;
	// 企业地址
	EditText addressInput;
	
	/***********************************************/
	// 拍照或相册选取图片对象
	
	Upload_Layout cameraUpload;
	
	/***********************************************/
	
	// 营业执照
	Upload_Layout licenseUpload;	
	// 可选图片 2-6
	Upload_Layout photoUpload2;	
	Upload_Layout photoUpload3;
	Upload_Layout photoUpload4;	
	Upload_Layout photoUpload5;	
	Upload_Layout photoUpload6;	
	
	/**
	 * A single instance is created in onCreate and given to all six upload layouts.
	 */
	private UploadListener uploadListener;
	
	/***********************************************/
	
	// 申请品牌
	private Button submitButton;
	private BrandHallClickListener clickListener;

	private String pendingPath = "";
	
	// 营业执照
	String licenseUrl = "";
	// 可选图片 2-6 的地址
	String photoUrl2 = "";	
	/**
	 * Each photoUrl stays "" unless an edited brand supplies a non-empty address; the submit
	 * listener sends only non-empty ones, so "" means no picture in that slot.
	 */
	String photoUrl3 = "";
	String photoUrl4 = "";	
	String photoUrl5 = "";	
	String photoUrl6 = "";
	
	/**
	 * Set true in onActivityResult just before an upload starts; while it is true the submit
	 * listener refuses to send and asks the user to wait.
	 */
	boolean uploading = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_via_brand_layout);
		
		// 得到传递过来的参数
		supplierBrand = (SupplierInfoResp.SupplierBrand) getIntent().getSerializableExtra("supplierBrand");
		
		brandId = getIntent().getLongExtra("id", 0);
		// 中间部分布局标题
		setTitle(R.string.text_brand);
		
		// 品牌名
		brandNameInput = (EditText)findViewById(R.id.brand_name);
		// 商家名称
		supplierNameInput = (EditText)findViewById(R.id.supplier_name);
		// 对接人姓名
		linkManInput = (EditText)findViewById(R.id.link_man);
		// 联系方式
		linkPhoneInput = (EditText)findViewById(R.id.link_phone);
		// 企业地址
		addressInput = (EditText)findViewById(R.id.address_input);
		
		/***********************************************/
		
		uploadListener = new UploadListener(BrandHallApplyActivity.this);
		
		/***********************************************/
		
		// 营业执照布局
		licenseUpload = (Upload_Layout) findViewById(R.id.upload_layout1);
		
		photoUpload2 = (Upload_Layout) findViewById(R.id.upload_layout2);
		photoUpload3 = (Upload_Layout) findViewById(R.id.upload_layout3);
		
		photoUpload4 = (Upload_Layout) findViewById(R.id.upload_layout4);
		photoUpload5 = (Upload_Layout) findViewById(R.id.upload_layout5);
		photoUpload6 = (Upload_Layout) findViewById(R.id.upload_layout6);
		
		// 监听
		licenseUpload.setListener_(uploadListener);
		photoUpload2.setListener_(uploadListener);
		photoUpload3.setListener_(uploadListener);
		
		photoUpload4.setListener_(uploadListener);
		photoUpload5.setListener_(uploadListener);
		photoUpload6.setListener_(uploadListener);
		
		/***********************************************/
		
		// 提交申请按钮
		submitButton = (Button) findViewById(R.id.btn_submit);
		// 监听
		clickListener = new BrandHallClickListener(BrandHallApplyActivity.this);
		submitButton.setOnClickListener(clickListener);
		
		// 编辑时填充传递过来的参数
		if (supplierBrand !=null) {
			
			// 品牌名
			brandNameInput.setText(supplierBrand.getBrand_name());
			// 商家名称
			supplierNameInput.setText(supplierBrand.getSupplier_name());
			// 对接人姓名
			linkManInput.setText(supplierBrand.getLink_man());
			// 联系方式
			linkPhoneInput.setText(supplierBrand.getLink_pone());
			// 企业地址
			addressInput.setText(supplierBrand.getSupplier_address());
			
			// 营业执照
			licenseUrl = supplierBrand.getFile1_rsurl();
			
			// 对图片进行加载
			licenseUpload.setUploadUrl_(licenseUrl);
			// Unlike slots 2 to 6, the license address is stored and shown as given, with no null
			// or empty check.
			licenseUpload.showImage(licenseUrl);
			
			// A slot with a null or empty address is left untouched, so its photoUrl keeps "" and
			// no image is loaded into it.
			if (supplierBrand.getFile2_rsurl() != null && !"".equals(supplierBrand.getFile2_rsurl())) {
				photoUrl2 = supplierBrand.getFile2_rsurl();
				photoUpload2.setUploadUrl_(photoUrl2);
				photoUpload2.showImage(photoUrl2);
			}
			
			if (supplierBrand.getFile3_rsurl() != null && !"".equals(supplierBrand.getFile3_rsurl())) {
				photoUrl3 = supplierBrand.getFile3_rsurl();
				photoUpload3.setUploadUrl_(photoUrl3);
				photoUpload3.showImage(photoUrl3);
			}
			
			if (supplierBrand.getFile4_rsurl() != null && !"".equals(supplierBrand.getFile4_rsurl())) {
				photoUrl4 = supplierBrand.getFile4_rsurl();
				photoUpload4.setUploadUrl_(photoUrl4);
				photoUpload4.showImage(photoUrl4);
			}
	        if (supplierBrand.getFile5_rsurl() != null && !"".equals(supplierBrand.getFile5_rsurl())) {
	        	photoUrl5 = supplierBrand.getFile5_rsurl();
	        	photoUpload5.setUploadUrl_(photoUrl5);
	        	photoUpload5.showImage(photoUrl5);
			}
	        if (supplierBrand.getFile6_rsurl() != null && !"".equals(supplierBrand.getFile6_rsurl())) {
	        	photoUrl6 = supplierBrand.getFile6_rsurl();
	        	photoUpload6.setUploadUrl_(photoUrl6);
	        	photoUpload6.showImage(photoUrl6);
			}
		}
		
		// 保存照片的目录
		File dirFirstFolder = new File(AppConfig.PHOTO_DIR);
		// The camera branch of onActivityResult decodes its file from this directory, so it has to
		// exist before a picture is taken.
		if (!dirFirstFolder.exists()) { //如果不存在，那就建立这个文件夹
			dirFirstFolder.mkdirs();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 0 is Activity.RESULT_CANCELED, so any other code, including RESULT_OK (-1), is handled;
		// a cancelled pick only reaches super below.
		if (resultCode != 0) {// 获取到了新照片
			switch (requestCode) {
			// 使用相机拍照
			case 1:
				try {
					
					// The path is built from cameraUpload's current type, so it has to be the same
					// file the camera wrote, PHOTO_DIR/<type>.jpg.
					String filenameString = AppConfig.PHOTO_DIR + "/" + cameraUpload.getCurrentType_() + ".jpg";
					File tempFile = new File(filenameString);
					// 解析生成的图片
					// 建立图片对象
					Bitmap bm = BitmapFactory.decodeFile(filenameString);
					// 判断是否获取到了图片对象
					if (null != bm) {
						// uploading is raised only when a bitmap was decoded; a missing or
						// unreadable file skips the upload and leaves the flag as it was.
						uploading = true;
						cameraUpload.upload(tempFile, bm);
					}
				} catch (Exception e) {
					// 打印异常
					e.printStackTrace();
					// Any exception while decoding or uploading is only logged; the user gets no
					// message.
					Log.v("BrandHallApplyActivity.java" , "拍照上传图片发生异常："+e.getMessage());
				}
				break;
			// 从相册中选取图片
			case 3:
				try {
					// 获取到当前选取图片的文件
					File file = getFileFromUri(data.getData());
					// 获取Bitmap
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()); 
					if (bitmap != null){
						uploading = true;
						cameraUpload.upload(file, bitmap);
					}
				} catch (Exception e) {
					// 打印异常
					e.printStackTrace();
					Log.v("BrandHallApplyActivity.java" , "相册选取上传图片发生异常："+e.getMessage());
				}
				break;
			default:
				break;
			}
		}
		// super runs for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
