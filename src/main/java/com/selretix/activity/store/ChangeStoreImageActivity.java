/*
 * Replaces a store picture with a photo from the camera or the album. onCreate shows the title and
 * the current picture from the extras, and onClick launches the camera or the picker.
 * onActivityResult turns the reply into a Bitmap, previews it and hands it to upload, which posts
 * it as a multipart PNG and returns the server URL.
 */
package com.selretix.activity.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.ByteArrayBody;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.selretix.R;
import com.selretix.base.BaseActivity;
import com.selretix.intf.ToolsIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.utils.SysUtils;
import com.selretix.xutils.XRequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 更改店铺图标或店招：拍照或从相册选图，上传后以结果码 200 返回 "fileUrl"
 */
@ContentView(R.layout.activity_change_store_logo)
public class ChangeStoreImageActivity extends BaseActivity {

	/**
	 * Request codes that let onActivityResult tell the camera reply from the album reply.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;

	@ViewInject(R.id.btn_back)
	private Button btnLeft;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.iv_new_photo)
	private ImageView ivNewPhoto;
	@ViewInject(R.id.progress)
	private ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with the application's activity list, then binds the annotated views;
		// injection must run before any injected field is used.
		AndroidApplication.Instance().addActivity(this);
		ViewUtils.inject(this);
		btnLeft.setVisibility(View.VISIBLE);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			tvTitle.setText(bundle.getString("title"));
			String fileUrl = bundle.getString("fileUrl");
			// A null or empty fileUrl leaves the image view as laid out.
			if (fileUrl != null && !"".equals(fileUrl)) {
				imageLoader.displayImage(fileUrl, ivNewPhoto, options);
			}
		}
	}

	@OnClick({ R.id.btn_back, R.id.btn_take_photo, R.id.btn_select_from_local })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_take_photo:
			// Without an output URI, the camera returns only a small thumbnail bitmap in the
			// "data" extra, which is what onActivityResult reads.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			break;
		case R.id.btn_select_from_local:
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_ALBUM);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a reply with no intent, does nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap bitmap = null;
		if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
			bitmap = (Bitmap) data.getExtras().get("data");
		} else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
			InputStream in = null;
			try {
				in = getContentResolver().openInputStream(data.getData());
				bitmap = BitmapFactory.decodeStream(in);
			} catch (FileNotFoundException e) {
				SysUtils.ToastShort("读取图片失败");
			} finally {
				// The stream is closed whether or not decoding worked; a close error is ignored.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
		}
		if (bitmap != null) {
			ivNewPhoto.setImageBitmap(bitmap);
			upload(bitmap);
		}
	}

	private void upload(Bitmap bitmap) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect, and the whole image is
		// buffered in memory.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		String fileName = "store.png";
		MultipartEntity file = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		file.addPart("file", new ByteArrayBody(bos.toByteArray(), fileName));
		SysUtils.beginLoading(progress);
		// The loading bar starts before the upload, and onFinish ends it.
		ToolsIntf.fileUpload("", file, "0", fileName, this, new XRequestCallBack() {
			@Override
			public void onSuccess(JSONObject json) {
				Intent intent = new Intent();
				intent.putExtra("fileUrl", json.getString("file_rsurl"));
				// Result code 200 is not RESULT_OK, so the caller must check for 200 to read
				// fileUrl.
				setResult(200, intent);
				finish();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				// On failure the screen stays open, so the user can pick another picture.
				SysUtils.ToastShort("上传图片失败");
			}

			@Override
			public void onFinish() {
				SysUtils.endLoading(progress);
			}
		});
	}
}
