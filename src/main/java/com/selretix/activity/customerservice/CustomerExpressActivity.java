/*
 * Collects return-shipment details for an after-sales order. The courier company is picked on
 * another screen and comes back through onActivityResult. A photo is taken or picked, cropped to
 * 280 by 280, then uploaded at once. onActivityResult branches on request code: camera (1) and
 * gallery (3) both go to the crop step, and the crop answers on code 2, which encodes and sends
 * the image. Field and button clicks share one listener built with the activity.
 */
package com.selretix.activity.customerservice;

import com.selretix.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;
import com.selretix.activity.DetailActivity;
import com.selretix.activity.order.PhotoPopupCallback;
import com.selretix.net.ImageUploader;
import com.selretix.popup.ImagePickerPopup;
import com.selretix.utils.ImageCropUtils;
import com.selretix.utils.KeyboardUtils;
import com.selretix.utils.ToastUtils;
import com.selretix.vo.ExpressModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomerExpressActivity extends DetailActivity {

	LinearLayout imageContainer, inputContainer;
	List<String> imagePaths = new ArrayList<String>();
	EditText companyInput, trackingNumberInput, phoneInput, remarkInput;
	String orderServiceId;
	/**
	 * Set only when the courier picker answers on request code 0.
	 */
	ExpressModel selectedExpress;
	ImagePickerPopup photoPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_express);
		setTitleText("填写退货物流");
		Intent intent = getIntent();
		orderServiceId = intent.getStringExtra("order_service_id");
		companyInput = (EditText) findViewById(R.id.express_company_input);
		trackingNumberInput = (EditText) findViewById(R.id.express_no);
		phoneInput = (EditText) findViewById(R.id.express_phone);
		remarkInput = (EditText) findViewById(R.id.express_remark);
		imageContainer = (LinearLayout) findViewById(R.id.express_image_container);
		inputContainer = (LinearLayout) findViewById(R.id.express_input_container);
		// clickListener is a field initializer, which runs during construction, so it is already
		// non-null here even though it is declared lower in the class.
		inputContainer.setOnClickListener(clickListener);
		photoPopup = new ImagePickerPopup(this);
		photoPopup.setCallback(new PhotoPopupCallback(this, photoPopup));
		companyInput.setOnClickListener(clickListener);
		findViewById(R.id.express_company_arrow).setOnClickListener(clickListener);
		findViewById(R.id.express_submit).setOnClickListener(clickListener);
		KeyboardUtils.hideSoftInput(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:// 选择物流公司
				if (data != null) {
					selectedExpress = (ExpressModel) data.getSerializableExtra("model");
					companyInput.setText(selectedExpress.name);
				}
				break;
			case 1:// 裁剪存储卡上的照片
				if (ToastUtils.hasSdCard()) {
					// The camera wrote its picture to order_img.jpg at the storage root. Cropping
					// reuses request code 2, so the cropped bitmap comes back through the same
					// branch as a gallery crop.
					ImageCropUtils.cropImage(this,
							Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/order_img.jpg")),
							280, 280, 2);
					
				} else {
					Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
				}
				break;
			case 2:// 裁剪结果
				if (data != null) {
					photo = data.getExtras().getParcelable("data");

					Bitmap bitmap = photo;
					// 初始化任务，设置并且上传图片
					MultipartEntity requestParams = new MultipartEntity(
							HttpMultipartMode.BROWSER_COMPATIBLE);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// PNG is lossless, so the quality argument of 100 has no effect; the whole
					// bitmap is encoded in memory before the upload.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
					byte[] data2 = stream.toByteArray();
					ByteArrayBody fileBody = new ByteArrayBody(data2, "temp.png");
					requestParams.addPart("file", fileBody);

					// The bitmap goes to the callback with the request, so it is still at hand
					// when the upload answers.
					ImageUploader.uploadImage("", requestParams, "0", "temp.png", this,
							new PhotoUploadCallback(this, bitmap));
				}
				break;

			case 3:// 裁剪所选图片
				// A gallery pick is cropped to the same size and answers on the same code 2 as a
				// camera shot.
				ImageCropUtils.cropImage(this, data.getData(), 280, 280, 2);
				break;

			}
		}
	}

	private Bitmap photo;// 图片
	private View.OnClickListener clickListener = new CustomerExpressActivity$ExpressFormClickListener(this);

}
